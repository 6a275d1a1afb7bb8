package fiix.tech.network.model

import kotlin.Result as CallResult

/**
 * Generic Extensions for the Result Class
 */

// Unwraps a successful result to just its data.
// A successful result without data becomes a failure.
fun <T> CallResult<Result<T>>.mapToNullableResult(): CallResult<T?> {
    // Success and failure are decided by the exception alone, before data is inspected.
    val throwable = exceptionOrNull()
    return if (throwable == null) {
        // A success whose Result or data is null is turned into a failure, so a success here
        // always carries non-null data.
        when (getOrNull()?.data) {
            null -> CallResult.failure(Exception("Status returned 200 but result.data was null"))
            else -> CallResult.success(getOrNull()?.data)
        }
    } else CallResult.failure(throwable)
}

fun <T> CallResult<Result<T>>.mapToResult(): CallResult<T> {
    val throwable = exceptionOrNull()
    // No null check here: a null Result or null data comes back as a success, and the cast to T is
    // unchecked.
    return if (throwable == null) CallResult.success(getOrNull()?.data as T) else CallResult.failure(throwable)
}
