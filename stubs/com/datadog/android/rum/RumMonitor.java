// Stand-in for com.datadog.android.rum.RumMonitor (the Datadog SDK is not served here): a monitor
// that records nothing.
package com.datadog.android.rum;

public class RumMonitor {
    private RumMonitor() {
    }

    public static class Builder {
        public RumMonitor build() {
            return new RumMonitor();
        }
    }
}
