/*
 * Encrypts short string values with CryptoUtil's default key and reads them back, using one of two
 * stores: per-name preference stores reached through a Context, or per-name JSON documents that
 * hold one encrypted value per key. Reads return null instead of throwing, whether the arguments
 * are blank, nothing is stored or decryption fails. Writes swallow every failure. The two JSON
 * overloads lock on the class, so one of them cannot run while the other is partway through its
 * read-merge-write.
 */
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
     * Returns null for a null context, a blank name or key, a missing or blank entry (the lookup
     * defaults to an empty string), or any decryption error.
     */
    public static String a(Context context, String name, String key)
    {
        if ((context == null) || (StringUtil.isBlank(name)) || (StringUtil.isBlank(key)))
        {
            return null;
        }

        try
        {
            String stored = PreferenceStore.getString(context, name, key, "");
            if (StringUtil.isBlank(stored))
                return null;

            return CryptoUtil.decrypt(CryptoUtil.defaultKey(), stored);
        }
        catch (Throwable e)
        {
        }

        return null;
    }

    public static String a(String name, String key)
    {
        synchronized (a.class)
        {
            if ((StringUtil.isBlank(name)) || (StringUtil.isBlank(key)))
                return null;

            try
            {
                String content = ConfigStore.read(name);
                if (StringUtil.isBlank(content))
                    return null;

                // getString throws when the key is absent, and the catch below turns that into
                // null.
                String value = new JSONObject(content).getString(key);
                if (StringUtil.isBlank(value))
                    return null;

                return CryptoUtil.decrypt(CryptoUtil.defaultKey(), value);
            }
            catch (Throwable e)
            {
                return null;
            }
        }
    }

    /**
     * A null context or a blank name or key writes nothing; otherwise the single entry is passed
     * to putStrings as a one-element map.
     */
    public static void a(Context context, String name, String key, String value)
    {
        try
        {
            if ((!StringUtil.isBlank(name)) && (!StringUtil.isBlank(key)))
            {
                if (context == null)
                    return;

                String encrypted = CryptoUtil.encrypt(CryptoUtil.defaultKey(), value);

                Map<String, String> values = new HashMap<>();
                values.put(key, encrypted);
                PreferenceStore.putStrings(context, name, values);
            }
        }
        catch (Throwable e)
        {
        }
    }

    public static void a(String name, String key, String value)
    {
        synchronized (a.class)
        {
            if ((StringUtil.isBlank(name)) || (StringUtil.isBlank(key)))
                return;

            try
            {
                // Merges into the existing document; blank or unparsable content starts a fresh
                // object, so other keys survive only when the old JSON parses. Example: stored
                // {"x":…} plus key "y" yields both "x" and "y".
                String content = ConfigStore.read(name);
                JSONObject jsonObject = new JSONObject();
                if (StringUtil.isNotBlank(content))
                {
                    try
                    {
                        jsonObject = new JSONObject(content);
                    }
                    catch (Exception e)
                    {
                        jsonObject = new JSONObject();
                    }
                }
                // put replaces any earlier value under the same key.
                jsonObject.put(key, CryptoUtil.encrypt(CryptoUtil.defaultKey(), value));
                String json = jsonObject.toString();

                // Keeps the merged JSON in the system properties and in the external config file
                try
                {
                    // A failing setProperty is ignored so the file write below still runs.
                    System.setProperty(name, json);
                }
                catch (Throwable e)
                {
                }

                if (ExternalStorage.isAvailable())
                {
                    String path = ".SystemConfig" + File.separator + name;
                    try
                    {
                        if (ExternalStorage.isAvailable())
                        {
                            File file = new File(Environment.getExternalStorageDirectory(), path);
                            // Creates the .SystemConfig folder under external storage first;
                            // Files.write then replaces the whole file with the merged JSON.
                            file.getParentFile().mkdirs();
                            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            catch (Throwable e)
            {
            }
        }
    }
}
