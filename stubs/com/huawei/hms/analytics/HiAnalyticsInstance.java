// Stand-in for HMS Core analytics, with no server: it keeps the user profiles it is given
// (shown with each event) and, once HiAnalyticsTools.enableLog() was called, logs each call
// through android.util.Log.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HiAnalyticsInstance {
    private static final String TAG = "HiAnalytics";

    private final Map<String, String> userProfiles = new HashMap<>();

    public void setReportPolicies(Set<ReportPolicy> policies) {
        for (ReportPolicy policy : policies) {
            log("policy " + policy + " threshold=" + policy.getThreshold());
        }
    }

    public void onEvent(String eventId, Bundle params) {
        log("event " + eventId + " " + params + " profiles=" + userProfiles);
    }

    public void setUserProfile(String name, String value) {
        userProfiles.put(name, value);
        log("profile " + name + "=" + value);
    }

    private static void log(String message) {
        if (HiAnalyticsTools.logEnabled) {
            Log.i(TAG, message);
        }
    }
}
