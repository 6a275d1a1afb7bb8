package network.asset

import fiix.tech.network.model.ResultOf
import fiix.tech.network.nonsync.MoveAssetRequest
import fiix.tech.network.nonsync.NetworkModel
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.withContext
import dispatch.AuthSession
import dispatch.CoroutineDispatchers

class MoveAssetModel(
    private val dispatchers: CoroutineDispatchers = AuthSession()
) : NetworkModel() {
    /**
     * Returns null on success and the failure's error code otherwise; a null result becomes
     * UNKNOWN.
     */
    suspend fun moveAsset(request: MoveAssetRequest): NetworkError? {
        // The request runs on the io dispatcher supplied at construction, which defaults to
        // AuthSession.
        return withContext(dispatchers.io) {
            val result = requestSync(request, this)
            when (result) {
                is ResultOf.Success<*> -> null
                is ResultOf.Failure -> result.errorCode
                null -> NetworkError.UNKNOWN
            }
        }
    }
}
