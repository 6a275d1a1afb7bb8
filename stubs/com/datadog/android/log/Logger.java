// Stand-in for com.datadog.android.log.Logger (the Datadog SDK is not served here): writes the
// messages at or above its minimum priority to logcat under its service name, when logcat output
// is on.
package com.datadog.android.log;

import android.util.Log;

public class Logger {
    private final String serviceName;
    private final int minPriority;
    private final boolean logcatLogsEnabled;

    private Logger(Builder builder) {
        serviceName = builder.serviceName;
        minPriority = builder.minPriority;
        logcatLogsEnabled = builder.logcatLogsEnabled;
    }

    public void log(int priority, String message, Throwable throwable) {
        if (priority < minPriority || !logcatLogsEnabled) return;
        String text = tags.isEmpty() ? message : tags + " " + message;
        Log.println(priority, serviceName, throwable == null ? text : text + "\n" + Log.getStackTraceString(throwable));
    }

    private final java.util.Set<String> tags = new java.util.LinkedHashSet<>();

    /** Adds a tag ("key:value") that every later message of this logger carries. */
    public void addTag(String tag) {
        tags.add(tag);
    }

    public static class Builder {
        private String serviceName = "android";
        private int minPriority = Log.VERBOSE;
        private boolean logcatLogsEnabled;
        /**
         * This flag and the two bundle flags below are stored but never read here, while the
         * Datadog Logger uses them to add network details and trace and RUM context to its logs.
         */
        private boolean networkInfoEnabled;
        private boolean bundleWithTraceEnabled = true;
        private boolean bundleWithRumEnabled = true;

        public Builder setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder setDatadogLogsMinPriority(int priority) {
            this.minPriority = priority;
            return this;
        }

        public Builder setNetworkInfoEnabled(boolean enabled) {
            this.networkInfoEnabled = enabled;
            return this;
        }

        public Builder setLogcatLogsEnabled(boolean enabled) {
            this.logcatLogsEnabled = enabled;
            return this;
        }

        public Builder setBundleWithTraceEnabled(boolean enabled) {
            this.bundleWithTraceEnabled = enabled;
            return this;
        }

        public Builder setBundleWithRumEnabled(boolean enabled) {
            this.bundleWithRumEnabled = enabled;
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }
    }
}
