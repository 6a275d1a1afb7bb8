// Stand-in for com.gainsight.px.mobile.GainsightPX (the Gainsight PX SDK is not served here):
// keeps the identified user and account and the custom events in memory.
package com.gainsight.px.mobile;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GainsightPX {
    private static GainsightPX singleton;

    private final Context context;
    private final String apiKey;
    private final boolean recordScreenViews;
    private final List<String> events = new ArrayList<>();
    private User user;
    private Account account;

    private GainsightPX(Builder builder) {
        this.context = builder.context;
        this.apiKey = builder.apiKey;
        // The screen-view flag is stored but read nowhere here, so no screen views are recorded,
        // unlike the SDK.
        this.recordScreenViews = builder.recordScreenViews;
    }

    public static synchronized void setSingletonInstance(GainsightPX instance) {
        if (singleton != null) throw new IllegalStateException("Singleton instance already exists.");
        singleton = instance;
    }

    public static synchronized GainsightPX with(Context context) {
        if (singleton == null) singleton = new Builder(context, "").build();
        return singleton;
    }

    public synchronized GainsightPX identify(User user, Account account) {
        this.user = user;
        this.account = account;
        return this;
    }

    public synchronized GainsightPX custom(String name, Map<String, Object> properties) {
        events.add(name);
        // Only the event name is kept and the properties go to logcat; nothing reaches Gainsight
        // PX servers, unlike the SDK, which sends each custom event.
        Log.d("GainsightPX", "event " + name + " " + properties);
        return this;
    }

    public synchronized GainsightPX reset() {
        user = null;
        account = null;
        return this;
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private boolean recordScreenViews = true;

        public Builder(Context context, String apiKey) {
            this.context = context.getApplicationContext();
            this.apiKey = apiKey;
        }

        public Builder recordScreenViews(boolean record) {
            this.recordScreenViews = record;
            return this;
        }

        public GainsightPX build() {
            return new GainsightPX(this);
        }
    }
}
