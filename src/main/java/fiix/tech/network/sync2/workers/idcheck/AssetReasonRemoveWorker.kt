/*
 * Removes local asset reasons that the server reports as deleted. Reasons in DRAFT or CREATED
 * state are left out, so only the remaining remote ids are checked. The ids the client returns are
 * deleted from the repository. Each run is tracked by an OperationLog keyed by the work id in the
 * SyncLogSingleton map. The log is ended as PASS on completion or FAIL on errors. An UNAUTHORIZED
 * network error fails the work. Other HughExceptions and exceptions return success, with an error
 * message built by createData.
 */
package fiix.tech.network.sync2.workers.idcheck

import app.storage.convert.SyncState
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetReasonRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import timber.log.Timber

class AssetReasonRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val assetReasonRepository: AssetReasonRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return AssetReasonRemoveWorker(context, workerParams, AssetReasonRepository(db.assetReasonDao()), client)
        }
    }

    override suspend fun doWork(): Result {

        // Reasons still in DRAFT or CREATED state are not sent to the server, so this check does
        // not delete them.
        val assetReasons = assetReasonRepository.getRemoteIdsNotInSyncStatesTx(SyncState.DRAFT, SyncState.CREATED)
        val result: Result
        try {
            val id = workerParams.id.toString()
            val opInfo = OperationLog(id)
            opInfo.start(System.currentTimeMillis())

            // A null or empty id list skips the network call.
            if (!assetReasons.isNullOrEmpty()) {
                // The returned ids are the ones deleted locally below.
                val deletedObjectIds = client.assetReasonIdCheck(assetReasons)
                if (deletedObjectIds.isNotEmpty()) {
                    Timber.d("doWork: removing ${deletedObjectIds.size} asset reasons")
                    assetReasonRepository.deleteByRemoteIdsTx(deletedObjectIds.toList())
                }
            }
            result = Result.success()
            // The log is added to the map only after the check and deletes have finished without
            // throwing.
            SyncLogSingleton.instance.operationLogMap[opInfo.id] = opInfo
        } catch (hughException: HughException) {
            // Unauthorized ends the work as failed; other network errors become success with the
            // error code passed to createData.
            return if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Timber.w(message)
                // The safe-call lookup ends an entry only if the map already holds one under this
                // work id.
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL, message
                )

                Result.failure()
            } else {
                Timber.w("authenticateOrFail: HughException ${hughException.networkError.code} : ${hughException.message}")
                Result.success(
                    createData(
                        "A ${hughException.networkError.code} error occurred: ${hughException.compactError}",
                        hughException.networkError.code
                    )
                )
            }

        } catch (exception: Exception) {
            var message = "An exception occurred: ${exception.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL, message
            )
            // Caps the message at 1000 characters before it goes to createData; the sync log above
            // receives the full text.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return Result.success(createData(message))
        }
        // Reached only on the success path, because every catch block returns.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )
        return result
    }
}
