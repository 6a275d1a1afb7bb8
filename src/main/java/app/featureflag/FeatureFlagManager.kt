package app.featureflag

/** Whether a feature is on for the user, as the work order view model asks it. */
typealias FeatureFlagManager = featureflags.FeatureFlags
