// Stand-in for com.datadog.android.Datadog (the Datadog SDK is not served here): remembers the
// credentials, configuration and consent it was started with; sends nothing anywhere.
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;

public final class Datadog {
    private static Credentials credentials;
    private static Configuration configuration;
    private static TrackingConsent consent;
    private static int verbosity = Integer.MAX_VALUE;

    private Datadog() {
    }

    public static synchronized void initialize(Context context, Credentials credentials,
            Configuration configuration, TrackingConsent trackingConsent) {
        if (Datadog.credentials != null) return;
        Datadog.credentials = credentials;
        Datadog.configuration = configuration;
        Datadog.consent = trackingConsent;
    }

    public static synchronized boolean isInitialized() {
        return credentials != null;
    }

    public static void setVerbosity(int level) {
        verbosity = level;
    }

    static int getVerbosity() {
        return verbosity;
    }
}
