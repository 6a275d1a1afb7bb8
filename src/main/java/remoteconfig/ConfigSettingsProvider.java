/*
 * Supplies remote config settings together with a retry count.
 */
package remoteconfig;

public interface ConfigSettingsProvider {
    RemoteConfigSettings getSettings();
    int getRetryCount();
}
