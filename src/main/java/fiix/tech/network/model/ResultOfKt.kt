/*
 * Extension helpers that run a callback only for the matching ResultOf branch, passing the
 * Failure's errorCode and message or the Success's data.
 */
package fiix.tech.network.model

import fiix.tech.network.util.NetworkError

fun <T> ResultOf<T>.doIfFailure(callback: (errorCode: NetworkError, message: String?) -> Unit) {
    when (this) {
        is ResultOf.Failure -> callback(errorCode, message)
        else -> {} // Don't care
    }
}

fun <T> ResultOf<T>.doIfSuccess(callback: (data: T) -> Unit) {
    when (this) {
        is ResultOf.Success -> callback(data)
        else -> {} // Don't care
    }
}
