package fiix.tech.network.model

import fiix.tech.network.util.NetworkError

/**
 * Convenience class to handle success and failure scenarios
 * Use the extension functions doIfSuccess and doIfFailure to handle the success or failure callbacks
 */
sealed class ResultOf<out T> {
    /**
     * page is optional so non-paged calls can build Success from data alone.
     */
    data class Success<out R>(val data: R, val page: Page? = null) : ResultOf<R>()
    /**
     * Both fields are var and defaulted, so a bare Failure() means UNKNOWN with no message.
     */
    data class Failure(var errorCode: NetworkError = NetworkError.UNKNOWN, var message: String? = null) :
        ResultOf<Nothing>()
}
