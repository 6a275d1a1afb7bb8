/*
 * IOException that carries a NetworkError, plus compactError: the message cut to 1000 characters,
 * or empty for a null message.
 */
package fiix.tech.network.util

import java.io.IOException

class HughException constructor(
    val networkError: NetworkError,
    message: String?,
) : IOException(message) {

    var compactError = ""

    init {
        compactError = message?.let { if (it.length > 1000) it.substring(0, 1000) else it } ?: ""
    }
}
