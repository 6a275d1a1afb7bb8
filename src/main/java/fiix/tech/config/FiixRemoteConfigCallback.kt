package fiix.tech.config

/**
 * Receives the shared config once a fetch attempt completes.
 */
interface FiixRemoteConfigCallback {
    /**
     * Called when the remote config finishes being fetched either successfully or unsuccessfully.
     *
     * @param config The config being fetched
     */
    fun onRemoteConfigFetched(config: FiixRemoteConfig)
}
