package support.suppress

import platform.ThrowableStrategy

/**
 * Strategy for handling throwables that may occur when reporting exceptions. On API 19 and above, or when the
 * API level cannot be determined, throwables are suppressed; otherwise the base implementation handles them.
 *
 */
abstract class SuppressingThrowableStrategy : ThrowableStrategy() {
    /**
     * Provides the SDK version of the current system.
     */
    private object SdkVersion {
        /**
         * Returns the SDK version of the current system, or `null` if the version cannot be determined.
         *
         * @return the SDK version, or `null` if the version cannot be determined
         */
        val sdkInt: Int? = try {
            // Reflection keeps this free of a compile-time Android dependency. Off Android the
            // lookup throws and the version stays null.
            val sdkIntField = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            // A value that is not an Int becomes null rather than throwing.
            sdkIntField.get(null) as? Int
        } catch (throwable: Throwable) {
            // Any failure, including linkage errors, gives null. The takeIf below turns zero or
            // negative values into null as well.
            null
        }?.takeIf { it > 0 }
    }

    /**
     * Determines whether the SDK level is at least the given level.
     * @param level the given level
     * @return true if the version is at least the given level or cannot be determined
     */
    private fun isSdkAtLeast(level: Int): Boolean = SdkVersion.sdkInt?.let { it >= level } ?: true

    /**
     * Handles the original exception together with the exception that occurred while reporting it.
     *
     * @param cause the original exception
     * @param exception the error that occurred
     */
    override fun recordException(cause: Throwable, exception: Throwable) {
        // Unknown version counts as new enough, so off Android the exception is suppressed.
        // Throwable.addSuppressed is only present from API 19.
        if (isSdkAtLeast(19)) {
            // delegate to SDK implementation where possible
            cause.addSuppressed(exception)
        } else {
            // Older devices lack addSuppressed, so the base strategy handles the pair.
            super.recordException(cause, exception)
        }
    }
}
