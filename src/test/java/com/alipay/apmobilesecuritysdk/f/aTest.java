/*
 * Drives the overloads of a.a under Robolectric and checks what lands in the SharedPreferences
 * file n, in system property n and in the file .SystemConfig/n on external storage. Each test
 * begins with storage mounted and ends with the property cleared.
 */
package com.alipay.apmobilesecuritysdk.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class aTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void mount() {
        // The shadow reports this state, so ExternalStorage.isAvailable() is true throughout every
        // test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void clearProperties() {
        // Tests set property n themselves; clearing it keeps one test's content from reaching the
        // next.
        System.clearProperty("n");
    }

    @Test
    public void preferenceValueIsStoredEncrypted() {
        a.a(context, "n", "k", "v");
        assertEquals("v", a.a(context, "n", "k"));
        // Reads the raw stored text directly. It must exist and must differ from the plain value.
        String raw = context.getSharedPreferences("n", Context.MODE_PRIVATE).getString("k", null);
        assertNotNull(raw);
        assertNotEquals("v", raw);
    }

    @Test
    public void preferenceErrorPathsGiveNullAndStoreNothing() {
        a.a(context, " ", "k", "v");
        a.a(context, "n", "", "v");
        a.a(null, "n", "k", "v");
        // Neither file may hold any entry after writes with a blank name, an empty key and a null
        // context.
        assertTrue(context.getSharedPreferences(" ", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("n", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(a.a((Context) null, "n", "k"));
        assertNull(a.a(context, "n", "k"));
        assertNull(a.a(context, "", "k"));
        // Plain text put under k directly must read back as null, not throw.
        context.getSharedPreferences("n", Context.MODE_PRIVATE).edit().putString("k", "not encrypted").commit();
        assertNull(a.a(context, "n", "k"));
    }

    @Test
    public void systemConfigValuesMergeAndComeBackFromTheFile() {
        a.a("n", "k1", "v1");
        a.a("n", "k2", "v2");
        assertEquals("v1", a.a("n", "k1"));
        assertEquals("v2", a.a("n", "k2"));
        // With the property cleared, the file checked next is the remaining place both values must
        // come back from.
        System.clearProperty("n");
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".SystemConfig/n").isFile());
        assertEquals("v1", a.a("n", "k1"));
        assertEquals("v2", a.a("n", "k2"));
    }

    @Test
    public void systemConfigErrorPaths() {
        a.a("", "k", "v");
        a.a("n", " ", "v");
        assertNull(System.getProperty("n"));
        assertNull(a.a("n", "k"));
        // Content that is not JSON must read as null, and the write that follows must still
        // succeed over it.
        System.setProperty("n", "not json");
        assertNull(a.a("n", "k"));
        a.a("n", "k", "v");
        assertEquals("v", a.a("n", "k"));
        assertNull(a.a("n", "missing"));
        assertNull(a.a(" ", "k"));
        // A JSON value that was never encrypted must read as null.
        System.setProperty("n", "{\"k\":\"not encrypted\"}");
        assertNull(a.a("n", "k"));
    }
}
