// Stand-in for HMS Core push (no registry here serves it), with no server: the token is computed
// from the app id, the scope and the app's package name; a blank app id is refused.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException("getToken refused: no app id");
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (appId + "/" + scope + "/" + context.getPackageName()).getBytes(StandardCharsets.UTF_8));
            // Unlike a server-issued token, this is SHA-256 hex with leading zeros dropped, so it
            // may run under 64 characters.
            return new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new ApiException(e.toString());
        }
    }
}
