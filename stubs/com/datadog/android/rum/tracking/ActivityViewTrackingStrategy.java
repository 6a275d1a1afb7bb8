// Stand-in for com.datadog.android.rum.tracking.ActivityViewTrackingStrategy (the Datadog SDK is
// not served here).
package com.datadog.android.rum.tracking;

public class ActivityViewTrackingStrategy {
    public final boolean trackExtras;

    public ActivityViewTrackingStrategy(boolean trackExtras) {
        this.trackExtras = trackExtras;
    }
}
