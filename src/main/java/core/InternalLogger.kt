package core

/**
 * Reports the SDK's own failures, apart from the app's logs.
 */
fun interface InternalLogger {
    fun error(message: String, throwable: Throwable?)
}
