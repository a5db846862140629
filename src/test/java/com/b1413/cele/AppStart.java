/*
 * Its output all goes to stdout: Android log lines through ShadowLog, whatever startup prints once
 * the token thread is joined, a blank line, then one line per call such as login -> [success
 * null]. The stub messenger answers synchronously, so each printed reply list is already complete.
 */
package com.b1413.cele;

import static org.junit.Assert.assertNotNull;

import io.flutter.plugin.common.MethodCall;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric hosts MainActivity, then this plays the Dart side, sending each line of
 * the file named by -Dcalls (a method name, then its argument) on app_native_bridge.
 * Run it with: mvn -q test -Dtest=AppStart -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static final String CHANNEL = "app_native_bridge";

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls");
        assertNotNull("Name a calls file with -Dcalls=FILE", calls);
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        joinTokenThread();
        System.out.println();
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Splits at the first space only, so "create_order {id=7}" gives method create_order
            // with the string argument {id=7}, and a bare name passes null. Arguments are always
            // strings, and extra spaces after the name stay in the argument.
            String[] parts = line.trim().split(" ", 2);
            System.out.println(parts[0] + " -> " + activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                    .send(CHANNEL, new MethodCall(parts[0], parts.length > 1 ? parts[1] : null)));
        }
    }

    /** Waits for the push token thread that MainActivity starts. */
    static void joinTokenThread() throws InterruptedException {
        // Only live threads whose class is declared inside MainActivity, nested or anonymous,
        // match. A plain Thread running a lambda is not joined. Each join waits at most 10 s and
        // then moves on without failing.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == MainActivity.class) {
                thread.join(10_000);
            }
        }
    }
}
