// Stand-in for com.datadog.android.core.configuration.Configuration (the Datadog SDK is not
// served here): which features are on and how views are tracked.
package com.datadog.android.core.configuration;

import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy;

public class Configuration {
    public final boolean logsEnabled;
    public final boolean tracesEnabled;
    public final boolean crashReportsEnabled;
    public final boolean rumEnabled;
    public final ActivityViewTrackingStrategy viewTrackingStrategy;

    private Configuration(Builder builder) {
        logsEnabled = builder.logsEnabled;
        tracesEnabled = builder.tracesEnabled;
        crashReportsEnabled = builder.crashReportsEnabled;
        rumEnabled = builder.rumEnabled;
        viewTrackingStrategy = builder.viewTrackingStrategy;
    }

    public static class Builder {
        private final boolean logsEnabled;
        private final boolean tracesEnabled;
        private final boolean crashReportsEnabled;
        private final boolean rumEnabled;
        private ActivityViewTrackingStrategy viewTrackingStrategy;

        public Builder(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
            this.logsEnabled = logsEnabled;
            this.tracesEnabled = tracesEnabled;
            this.crashReportsEnabled = crashReportsEnabled;
            this.rumEnabled = rumEnabled;
        }

        public Builder useViewTrackingStrategy(ActivityViewTrackingStrategy strategy) {
            this.viewTrackingStrategy = strategy;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
