// Stand-in for com.datadog.android.core.configuration.Credentials (the Datadog SDK is not served
// here).
package com.datadog.android.core.configuration;

/**
 * Unlike the SDK's data class, this stub compares by identity and accepts a null token.
 */
public class Credentials {
    public final String clientToken;
    public final String envName;
    public final String variant;
    public final String rumApplicationId;
    public final String serviceName;

    public Credentials(String clientToken, String envName, String variant, String rumApplicationId, String serviceName) {
        this.clientToken = clientToken;
        this.envName = envName;
        this.variant = variant;
        this.rumApplicationId = rumApplicationId;
        this.serviceName = serviceName;
    }
}
