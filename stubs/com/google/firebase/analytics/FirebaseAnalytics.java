// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not served
// here): keeps the user id, user properties and logged events in memory and writes them to logcat.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private String userId;
    private String currentScreen;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name); else userProperties.put(name, value);
        Log.d(TAG, "user property " + name + " = " + value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    /**
     * Any name is kept here, while Firebase Analytics drops events whose names break its rules,
     * such as more than 40 characters or a reserved prefix like firebase_.
     */
    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        Log.d(TAG, "event " + name + " " + params);
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName != null ? screenName : screenClassOverride;
    }
}
