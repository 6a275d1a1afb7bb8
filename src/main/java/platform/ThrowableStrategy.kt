package platform

/**
 * Handles an exception raised while another one was being reported: by default the second is
 * printed after the first.
 */
open class ThrowableStrategy {
    open fun recordException(cause: Throwable, exception: Throwable) {
        cause.printStackTrace()
        exception.printStackTrace()
    }
}
