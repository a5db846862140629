/*
 * Looks up a named config text, preferring a JVM system property and falling back to a file on
 * external storage only while that storage is mounted.
 */
package storage;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** System config content: the system property of a name, else the file .SystemConfig/name on external storage. */
public final class ConfigStore {
    private ConfigStore() {
    }

    /** The content kept under name, or null where neither place holds it. */
    public static String read(String name) throws IOException {
        String content = System.getProperty(name);
        if (content != null || !ExternalStorage.isAvailable()) {
            return content;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        // Gives null for a directory or a missing file at that path. A read failure throws
        // IOException, and the bytes are decoded as UTF-8.
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }
}
