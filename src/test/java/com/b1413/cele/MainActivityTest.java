/*
 * Checks MainActivity's startup and its handling of each bridge method by reading what reaches
 * stdout and the HiAnalytics log tag. Each test captures stdout, builds a fresh activity, waits
 * for its token thread, then calls methods through the stub messenger. The messenger answers
 * synchronously, so the replies and log lines are complete when send returns.
 */
package com.b1413.cele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.aaid.HmsInstanceId;

import config.ServicesConfig;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Swapped in before the activity is built so that startup prints land in printed; restore
        // puts the real stdout back.
        System.setOut(new PrintStream(printed, true));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.joinTokenThread();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private List<String> analyticsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiAnalytics")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private List<String> call(String method, Object arguments) {
        // Dropping earlier lines leaves only this call's analytics output in the returned list.
        ShadowLog.clear();
        List<String> replies = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send(AppStart.CHANNEL, new MethodCall(method, arguments));
        // Every known method must reply exactly one success with a null result; the name unknown
        // must reply notImplemented.
        assertEquals(method.equals("unknown") ? "[notImplemented]" : "[success null]", replies.toString());
        return analyticsLog();
    }

    private static void assertEvent(String expected, List<String> log) {
        assertEquals(log.toString(), 1, log.size());
        // startsWith is used because the stub's onEvent appends the user profiles after the
        // bundle.
        assertTrue(log.get(0), log.get(0).startsWith("event " + expected));
    }

    @Test
    public void startLogsOnAndSetsReportPolicies() {
        List<String> log = analyticsLog();
        // These lines exist only if analytics logging was enabled before the policies were set,
        // since the stub drops log lines until then. threshold=0 is also what a never-set
        // threshold shows.
        assertTrue(log.toString(), log.contains("policy ON_MOVE_BACKGROUND_POLICY threshold=0"));
        assertTrue(log.toString(), log.contains("policy ON_SCHEDULED_TIME_POLICY threshold=600"));
    }

    @Test
    public void pushTokenIsPrintedAndSentToServer() throws Exception {
        String appId = ServicesConfig.fromContext(activity).getString("client/app_id");
        String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
        // The token is recomputed the way the stub derives it, from the same app id, scope and
        // package, so it matches what startup got. All of stdout must be exactly these two
        // prefixed copies with no line breaks, so any other print during startup fails the test.
        assertEquals("1-----0--------" + token + "2-----0--------" + token, printed.toString());
    }

    @Test
    public void servicesConfigGivesNullForMissingPath() {
        ServicesConfig config = ServicesConfig.fromContext(activity);
        // This is the client app_id value held in the app's services JSON asset.
        assertEquals("104413001", config.getString("client/app_id"));
        assertNull(config.getString("client/no_id"));
        assertNull(config.getString("server/app_id"));
        // app_id holds a string, so the walk stops there and the result is null.
        assertNull(config.getString("client/app_id/deeper"));
    }

    @Test
    public void pageTracking() {
        assertEvent("enterPage Bundle[{enterPage=home}]", call("enterPage", "home"));
        assertEvent("leavePage Bundle[{leavePage=home}]", call("leavePage", "home"));
    }

    @Test
    public void signInSetsUserProfileAndSignOut() {
        List<String> log = call("login", "u-42");
        // Exactly two lines are expected, with the sign-in event logged before the profile line.
        assertEquals(2, log.size());
        assertTrue(log.get(0), log.get(0).startsWith("event $SignIn Bundle[{login=success}]"));
        assertEquals("profile userProfile=u-42", log.get(1));
        assertEvent("$SignOut Bundle[{logout=success}]", call("logout", null));
    }

    @Test
    public void businessEvents() {
        assertEvent("fast_question Bundle[{fast_question=how long}]", call("question", "how long"));
        assertEvent("yuyue Bundle[{yuyue=2026-12-20}]", call("yuyue", "2026-12-20"));
        // The argument text passes through unchanged as the order_parms value.
        assertEvent("create_order Bundle[{order_parms={id=7}}]", call("create_order", "{id=7}"));
        assertEvent("order_status Bundle[{order_parms=paid}]", call("order_status", "paid"));
        // An unknown method logs nothing.
        assertEquals(0, call("unknown", "x").size());
    }
}
