// Stand-in for com.datadog.android.privacy.TrackingConsent (the Datadog SDK is not served here).
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
