// Stand-in for HMS Core analytics' report policies: when events would be reported (no server here).
package com.huawei.hms.analytics.type;

public enum ReportPolicy {
    ON_MOVE_BACKGROUND_POLICY,
    ON_SCHEDULED_TIME_POLICY;

    private long threshold;

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public long getThreshold() {
        return threshold;
    }
}
