// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (firebase-config is
// not served here): its default fetch interval, twelve hours.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;
}
