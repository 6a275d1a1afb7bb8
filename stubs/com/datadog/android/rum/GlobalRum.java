// Stand-in for com.datadog.android.rum.GlobalRum (the Datadog SDK is not served here): holds the
// one registered monitor.
package com.datadog.android.rum;

public final class GlobalRum {
    private static RumMonitor monitor;

    private GlobalRum() {
    }

    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (monitor != null) return false;
        monitor = rumMonitor;
        return true;
    }

    public static synchronized RumMonitor get() {
        return monitor;
    }
}
