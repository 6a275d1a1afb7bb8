/*
 * Runs the shared id check for asset removal workers. A subclass names an asset type and a server
 * path. doWork loads the stored remote ids of that type, asks the client which of them the server
 * reports back, and hands those ids to performUpdate. Outcomes map onto WorkManager results: a
 * failed id-check call retries until the attempt limit, UNAUTHORIZED fails the work, and any other
 * caught error still ends as success, with output data from createData. An OperationLog keyed by
 * the worker id is put into the shared SyncLogSingleton map and is ended with PASS after a
 * successful run.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import app.asset.dao.AssetType
import app.storage.convert.SyncState
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

/**
 * Subclasses supply the path and type through the two abstract methods and may override
 * performUpdate to add cleanup. runAttemptCount defaults to 2 and is handed to BaseWorker.
 */
abstract class BaseAssetRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val assetRepository: AssetFacade,
    private val client: FiixClient,
    runAttemptCount: Int = 2
) :
    BaseWorker(context, workerParams, runAttemptCount) {

    /**
     * Server path handed to client.idCheck, for example "/equipments" in EquipmentRemoveWorker.
     */
    protected abstract fun getAssetPath(): String
    /**
     * Selects which stored assets are read for the check.
     */
    protected abstract fun getAssetType(): AssetType

    /**
     * Stored assets other than local drafts are sent for an id check; ids the server returns are
     * handed to performUpdate.
     * The operation log is stored only after a successful run, so the catch blocks can end a log
     * only if one was stored earlier under this worker id.
     */
    override suspend fun doWork(): Result {
        // The remote ids of the subclass's type other than DRAFT and CREATED are checked; a null or
        // empty result skips the network call.
        val assets = assetRepository.queryByType(getAssetType(), SyncState.DRAFT, SyncState.CREATED)
        // Filled only from a successful id-check response; if it stays empty, performUpdate is
        // skipped.
        val invalidIds = ArrayList<String>()

        val result = try {
            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())

            if (!assets.isNullOrEmpty()) {
                // The return inside onFailure leaves doWork at once, so no log is stored and the
                // PASS step at the end is skipped.
                client.idCheck(
                    path = getAssetPath(),
                    ids = assets as List<String>
                ).onSuccess {
                    if (!it.isNullOrEmpty()) {
                        invalidIds.addAll(it)
                    }
                }.onFailure {
                    Logger.w(throwable = it, message = "doWork: base asset remove worker idCheck failed")
                    // Each failed check asks for a retry until isRunAttemptExceedLimit reports the
                    // limit, and then the work fails.
                    return if (isRunAttemptExceedLimit()) Result.failure() else Result.retry()
                }
            }

            if (invalidIds.isNotEmpty()) {
                performUpdate(assetRepository, invalidIds)
            }

            SyncLogSingleton.instance.operationLogMap[log.id] = log
            Result.success()
        } catch (e: HughException) {
            // Only UNAUTHORIZED fails the work. Any other network code ends as success carrying
            // the code and compact error, so WorkManager does not retry it.
            return if (e.networkError === NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.w(message)

                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, message)
                Result.failure()

            } else {
                Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (ex: Exception) {
            var message = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            val log = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.FAIL, message)

            // Caps the output text at 1000 characters; the log was already ended with the full
            // message.
            if (message.length > 1000)
                message = message.substring(startIndex = 0, endIndex = 1000)

            return Result.success(createData(message))
        }

        // Reached only from the try path, since every catch branch returns. The entry stored just
        // above is ended with PASS.
        val updatedLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        updatedLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return result
    }

    /**
     * Logs the count and hands the ids to assetRepository.countSyncable; overrides call super
     * first and then do their own work.
     */
    protected open fun performUpdate(assetRepository: AssetFacade, invalidAssetIds: List<String>) {
        Logger.i("doWork: removing ${invalidAssetIds.size} assets")
        assetRepository.countSyncable(invalidAssetIds)
    }
}
