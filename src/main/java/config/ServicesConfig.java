/*
 * Reads the app's services JSON from its assets on each fromContext call and answers
 * slash-separated paths into it. Any read or parse failure surfaces as an IllegalStateException,
 * and a path that leaves the tree gives null.
 */
package config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's services config: the JSON file {@value #FILE} in its assets.
 */
public final class ServicesConfig {
    private static final String FILE = "agconnect-services.json";

    private final JSONObject json;

    private ServicesConfig(JSONObject json) {
        this.json = json;
    }

    public static ServicesConfig fromContext(Context context) {
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read reports end of stream with -1. The buffer is never empty, so a 0
            // return does not occur.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new ServicesConfig(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
    }

    /** Resolves a path such as {@code client/app_id} one segment at a time; null where it is missing. */
    public String getString(String path) {
        // Every segment but the last must name an object. For client/app_id/deeper, app_id holds a
        // string, so optJSONObject gives null and so does the method. Trailing empty pieces are
        // dropped by split, so client/ looks up client as a top-level string.
        String[] segments = path.split("/");
        JSONObject node = json;
        for (int i = 0; i < segments.length - 1 && node != null; i++) {
            node = node.optJSONObject(segments[i]);
        }
        // optString turns a non-string value such as a number into its text; only a missing key
        // gives the null fallback.
        return node == null ? null : node.optString(segments[segments.length - 1], null);
    }
}
