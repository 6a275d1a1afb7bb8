/*
 * Throwable with an integer type taken from the companion constants and a message that can be
 * replaced. logMessage prefixes the current message with the type in brackets.
 * getTypeFromNetworkError maps a NetworkError onto those types.
 */
package fiix.tech.network.util

class SimpleError @JvmOverloads constructor(
    val type: Int,
    message: String? = "",
) : Throwable(message) {

    val logMessage: String
        get() = "[$type] $message"

    /**
     * Declared as var, so code can reassign the message after construction. logMessage then shows
     * the new text, for example "[10] timeout".
     */
    override var message: String? = message

    companion object {
        const val AUTH_UNKNOWN = 0
        const val AUTH_TENANT = 1
        const val AUTH_USER = 2
        const val AUTH_USER_FORBIDDEN = 3
        const val AUTH_SSO = 12
        const val NETWORK_CONNECTION = 10
        const val SERVER = 11
        const val RESPONSE_NO_DATA = 13
        const val CLIENT = 13
        const val RESPONSE_NO_RESULT = 14
        const val DB_NO_DATA = 20

        /**
         * UNAUTHORIZED, FORBIDDEN and UNKNOWN_500 have no branch of their own and fall to
         * AUTH_TENANT.
         */
        fun getTypeFromNetworkError(errorCode: NetworkError): Int {
            return when (errorCode) {
                NetworkError.UNKNOWN -> AUTH_UNKNOWN
                NetworkError.UNKNOWN_400 -> CLIENT
                NetworkError.NO_CONNECTION -> NETWORK_CONNECTION
                NetworkError.INTERNAL -> SERVER
                NetworkError.RESPONSE_NO_DATA -> CLIENT
                else -> AUTH_TENANT
            }
        }
    }

}
