package fiix.tech.network.fcm

/**
 * Actions the server can send to the client.
 */
enum class FcmDataAction {
    /**
     * Matched by exact, case-sensitive name; any other string, including null, maps to DEFAULT.
     */
    SYNC_ALL,
    DEFAULT;

    companion object {
        /**
         * Get an action from a string. If not found, returns the default.
         */
        fun from(value: String?) = values().find { it.toString() == value } ?: DEFAULT
    }
}
