package network.asset

import fiix.tech.network.model.ResultOf
import fiix.tech.network.nonsync.MoveAssetRequest
import fiix.tech.network.nonsync.NetworkModel
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.plus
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
        // requestSync sets its state where it is called (the main thread); the request runs on the
        // io dispatcher supplied at construction, which defaults to AuthSession.
        return coroutineScope {
            val result = requestSync(request, this + dispatchers.io)
            when (result) {
                is ResultOf.Success<*> -> null
                is ResultOf.Failure -> result.errorCode
                null -> NetworkError.UNKNOWN
            }
        }
    }
}
