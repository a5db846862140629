// Stand-in for HMS Core analytics (no registry here serves it): turns on its log.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    static volatile boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }
}
