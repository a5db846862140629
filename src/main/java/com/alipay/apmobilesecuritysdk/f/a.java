package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import crypto.CryptoUtil;
import storage.ConfigStore;
import storage.ExternalStorage;
import storage.PreferenceStore;
import util.StringUtil;

public class a
{
    /**
     * Returns null on a null context, a blank store or key name, a missing entry, or any failure
     * including decryption, so callers cannot tell these cases apart.
     */
    public static String a(Context paramContext, String paramString1, String paramString2)
    {
        String str;
        if ((paramContext == null) || (StringUtil.isBlank(paramString1)) || (StringUtil.isBlank(paramString2)))
        {
            str = null;
            return str;
        }

        try
        {
            // The empty default makes a missing entry blank, which returns null below.
            String stored = PreferenceStore.getString(paramContext, paramString1, paramString2, "");
            if (StringUtil.isBlank(stored))
                return null;

            str = CryptoUtil.decrypt(CryptoUtil.defaultKey(), stored);
            return str;
        }
        catch (Throwable paramThrowable)
        {
        }

        return null;
    }

    /**
     * Locking on the class keeps this read from interleaving with the synchronized writer below.
     */
    public static String a(String paramString1, String paramString2)
    {
        synchronized (a.class)
        {
            if ((StringUtil.isBlank(paramString1)) || (StringUtil.isBlank(paramString2)))
                return null;

            try
            {
                String content = ConfigStore.read(paramString1);
                if (StringUtil.isBlank(content))
                    return null;

                // getString throws when the key is absent, and the catch turns that into null.
                String value = new JSONObject(content).getString(paramString2);
                if (StringUtil.isBlank(value))
                    return null;

                return CryptoUtil.decrypt(CryptoUtil.defaultKey(), value);
            }
            catch (Throwable paramThrowable)
            {
                return null;
            }
        }
    }

    /**
     * Stores the value encrypted with the same default key the Context reader decrypts with; blank
     * names or a null context do nothing, and failures are swallowed.
     */
    public static void a(Context paramContext, String paramString1, String paramString2, String paramString3)
    {
        try
        {
            if ((!StringUtil.isBlank(paramString1)) && (!StringUtil.isBlank(paramString2)))
            {
                if (paramContext == null)
                    return;

                String encrypted = CryptoUtil.encrypt(CryptoUtil.defaultKey(), paramString3);

                Map<String, String> localMap = new HashMap<>();
                localMap.put(paramString2, encrypted);
                PreferenceStore.putStrings(paramContext, paramString1, localMap);
                return;
            }

            return;
        }
        catch (Throwable paramThrowable)
        {
        }
    }

    public static void a(String paramString1, String paramString2, String paramString3)
    {
        synchronized (a.class)
        {
            if ((StringUtil.isBlank(paramString1)) || (StringUtil.isBlank(paramString2)))
                return;

            try
            {
                String content = ConfigStore.read(paramString1);
                JSONObject localJSONObject = new JSONObject();
                // Content that is not valid JSON is replaced by an empty object rather than
                // aborting.
                if (StringUtil.isNotBlank(content))
                {
                    try
                    {
                        localJSONObject = new JSONObject(content);
                    }
                    catch (Exception localException)
                    {
                        localJSONObject = new JSONObject();
                    }
                }
                localJSONObject.put(paramString2, CryptoUtil.encrypt(CryptoUtil.defaultKey(), paramString3));
                String json = localJSONObject.toString();

                // Keeps the merged JSON in the system properties and in the external config file
                try
                {
                    System.setProperty(paramString1, json);
                }
                catch (Throwable paramThrowable)
                {
                }

                if (ExternalStorage.isAvailable())
                {
                    String path = ".SystemConfig" + File.separator + paramString1;
                    try
                    {
                        // Availability is checked again because it can change after the first
                        // check.
                        if (ExternalStorage.isAvailable())
                        {
                            File file = new File(Environment.getExternalStorageDirectory(), path);
                            file.getParentFile().mkdirs();
                            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    catch (Exception localException)
                    {
                    }
                }
            }
            catch (Throwable paramThrowable)
            {
            }
        }
    }
}
