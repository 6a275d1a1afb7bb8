package fiix.tech.core

/**
 * The environment the app runs in, as the start-up log reports it.
 */
object AppEnvironment {
    object Flags {
        /** Any build not flagged as a production build is a development build. */
        val isDevelopment: Boolean get() = !AppState.FeatureFlags.productionBuild
    }
}
