/*
 * Answers whether a Feature is enabled locally, always, or for a key.
 */
package fiix.featureflag.core;

public interface FeatureChecker {
    boolean isEnabledLocally(Feature feature);

    boolean isAlwaysEnabled(Feature feature);

    boolean isEnabledForKey(Feature feature, String key);

    int level();
}
