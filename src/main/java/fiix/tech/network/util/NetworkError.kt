/*
 * HTTP statuses and internal failure kinds, each paired with a numeric code. resolve turns a raw
 * code into one of these values.
 */
package fiix.tech.network.util

enum class NetworkError(val code: Int) {
    UNKNOWN(-1),
    UNKNOWN_400(-2),
    UNKNOWN_500(-3),
    NO_CONNECTION(10),
    RESPONSE_NO_DATA(13),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    INTERNAL(500);

    companion object {
        const val KEY = "NetworkError"
        /**
         * Returns an exact code match first, so -2 gives UNKNOWN_400. Otherwise it falls back by
         * leading digit: 404 gives UNKNOWN_400, and 302 or -7 gives UNKNOWN.
         */
        fun resolve(code: Int): NetworkError {
            var result = values().firstOrNull { it.code == code }
            if (result == null) {
                result = when {
                    // The leading digit decides, so 504 gives UNKNOWN_500.
                    code.toString().startsWith("4") -> UNKNOWN_400
                    code.toString().startsWith("5") -> UNKNOWN_500
                    else -> UNKNOWN
                }
            }
            return result
        }
    }
}
