/*
 * Turns failed server calls into a FiixServerErrorException, logs it through Logger under the
 * caller's tag, and then throws it. Every public method passes through throwServerError, which
 * builds, logs and throws the exception in that order. None of them returns normally; each differs
 * only in how it derives the display text, the error code and the detail.
 */
package app.error

import logging.Logger
import fiix.tech.network.FiixServerErrorException
import fiix.tech.network.model.Result
import fiix.tech.network.util.HughException
import retrofit2.Response

object ServerErrorHandler {
    
    /**
     * The display text is appended after a fixed server-error sentence. Logging comes before the
     * throw, so the error is recorded even if a caller catches and drops the exception.
     */
    private fun throwServerError(tag: String?, errorDisplayText: String, errorCode: Int, errorDetail: String) {
        val exception = FiixServerErrorException(
            "The server encountered an unexpected error. \n$errorDisplayText",
            errorCode,
            errorDetail
        )
        logServerError(tag, exception)
        throw exception
    }

    private fun logServerError(tag: String?, exception: FiixServerErrorException) {
        Logger.logger.error(exception, "FiixServerException for tag $tag")
    }
    
    /**
     * Because the display text here is that same fixed sentence, the final message contains it
     * twice. For example, a 500 "Internal Server Error" reply gives code 500 and detail "Internal
     * Server Error".
     */
    fun handleErrorResponse(tag: String?, response: Response<*>) {
        throwServerError(
            tag = tag,
            errorDisplayText = "The server encountered an unexpected error.",
            errorCode = response.code(),
            errorDetail = response.message()
        )
    }

    /**
     * When the body is a Result, each of its errors is written as "[code] detail", joined by ", ".
     * For example, errors 4 "a" and 7 "b" give "[4] a, [7] b". With no response or no body, the
     * response's own code and message are used instead.
     */
    fun handleResultResponse(tag: String?, response: Response<*>?, resultMessage: String?) {
        val result = response?.body() as Result<*>?
        
        if (result != null) {
            // Handle case where response body is a Result object with errors
            val errorDetails = buildString {
                // A Result body with a null error list yields empty detail.
                val errors = result.errors.orEmpty()
                for (i in errors.indices) {
                    append("[${errors[i].code}] ${errors[i].detail}")
                    if (i + 1 < errors.size) {
                        append(", ")
                    }
                }
            }
            
            throwServerError(
                tag = tag,
                errorDisplayText = resultMessage ?: "",
                errorCode = response!!.code(),
                errorDetail = errorDetails
            )
        } else {
            // Handle case where there is no response or no response body
            throwServerError(
                tag = tag,
                errorDisplayText = resultMessage ?: "",
                errorCode = response?.code() ?: -1,
                errorDetail = response?.message() ?: ""
            )
        }
    }
    
    /**
     * The code comes from the exception's networkError, and the detail comes from its message, or
     * an empty string if the message is null.
     */
    @Throws(HughException::class)
    fun throwHughException(tag: String?, hughErrorException: HughException, resultMessage: String?) {
        throwServerError(
            tag = tag,
            errorDisplayText = "HughException: ${resultMessage ?: ""}",
            errorCode = hughErrorException.networkError.code,
            errorDetail = hughErrorException.message ?: ""
        )
        throw hughErrorException
    }
}
