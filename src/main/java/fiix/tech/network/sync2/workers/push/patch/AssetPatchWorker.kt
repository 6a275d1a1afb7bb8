/*
 * Pushes locally modified assets to the server from a WorkManager worker, as three concurrent
 * patches split by asset type. For equipment, facility and tool types in turn, the worker loads
 * MODIFIED assets from the AssetFacade, sends each non-empty group through the matching FiixClient
 * patch call, and passes the outcome to updateDBRecords. The three booleans are combined into
 * success, retry or failure, while HughException and other exceptions are mapped to Result values.
 * An OperationLog is registered in SyncLogSingleton and later ended with PASS or FAIL. The nested
 * Factory builds the worker with an AssetFacade over the database's asset DAO.
 */
package fiix.tech.network.sync2.workers.push.patch

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import app.asset.dao.AssetType
import app.storage.convert.SyncState
import fiix.storage.FiixDatabase
import fiix.storage.asset.FiixAsset
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import logging.Logger

class AssetPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val assetRepository: AssetFacade,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ): ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return AssetPatchWorker(
                context,
                workerParams,
                AssetFacade(db.assetDao()),
                client
            )
        }
    }

    override suspend fun doWork(): Result = coroutineScope {
        val result = try {
            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())

            // A standalone scope with a plain Job, not a child of the surrounding coroutineScope,
            // so a failure in one patch cancels its siblings through this Job, and the cancel in
            // the finally block stops any patch still running.
            val scope = CoroutineScope(Job())

            val equipmentPatch = scope.async {
                val assets = getAssets(assetRepository, AssetType.EQUIPMENT)
                if (assets.isNotEmpty()) {
                    val success = client.equipmentPatch(assets)
                    updateDBRecords(success, assets, assetRepository)
                    success
                } else {
                    // An empty group counts as success, so a type with nothing modified never
                    // forces a retry.
                    true
                }
            }

            val facilityPatch = scope.async {
                val assets = getAssets(assetRepository, AssetType.FACILITY)
                if (assets.isNotEmpty()) {
                    val success = client.locationsPatch(assets)
                    updateDBRecords(success, assets, assetRepository)
                    success
                } else {
                    true
                }
            }

            val toolPatch = scope.async {
                val assets = getAssets(assetRepository, AssetType.TOOL)
                if (assets.isNotEmpty()) {
                    val success = client.toolsPatch(assets)
                    updateDBRecords(success, assets, assetRepository)
                    success
                } else {
                    true
                }
            }

            val patchResult = try {
                // awaitAll rethrows the first exception from any patch. Example: equipment true,
                // facility false and tool true gives false, which yields retry, or failure once
                // the run-attempt limit is exceeded.
                val success = listOf(equipmentPatch, facilityPatch, toolPatch).awaitAll().all { it }

                when {
                    success -> Result.success()
                    isRunAttemptExceedLimit() -> Result.failure()
                    else -> Result.retry()
                }
            } catch (e: HughException) {
                // retry until the run attempt limit is reached, then let the outer handler deal with it
                if (isRunAttemptExceedLimit()) {
                    // The rethrown exception reaches the outer HughException handler, which maps
                    // it by network error.
                    throw e
                }
                Result.retry()
            } finally {
                scope.cancel()
            }

            // The log is registered only after all patches finish without escaping exceptions, so
            // the lookups in the catch blocks below use ?. and skip ending a log when none is
            // stored under this id.
            SyncLogSingleton.instance.operationLogMap[log.id] = log
            patchResult

        } catch (e: HughException) {
            return@coroutineScope when (e.networkError) {
                NetworkError.UNAUTHORIZED -> {

                    val msg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"

                    Logger.warn(msg)

                    // if id exists, log completed status
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                        ?.end(BaseSyncLog.Result.FAIL, msg)
                    Result.failure()
                }
                else -> {
                    Logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    // Network errors other than UNAUTHORIZED end the work as success, with the
                    // error code and message carried in the output data instead of triggering a
                    // retry.
                    Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                }
            }
        } catch (e: Exception) {
            var msg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                ?.end(BaseSyncLog.Result.FAIL, msg)
            // The stored log receives the full message, while the output data gets at most its
            // first 1000 characters. For example, a 1500-character message is cut to characters 0
            // to 999.
            if(msg.length > 1000)
            {
                msg = msg.substring(0,1000)
            }
            return@coroutineScope Result.success(createData(msg))
        }

        // if id exists, log completed status
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            ?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        result
    }

    /**
     * On success, only the assets in this batch are passed to updateSyncReference. On failure, the
     * assets are left in their current state and only logged.
     */
    private fun updateDBRecords(isSuccess: Boolean, assets: List<FiixAsset>, repository: AssetFacade) {
        if (isSuccess) {
            updateSyncReference(assets, repository)
        } else {
            // first() cannot fail here, because each caller passes only non-empty lists.
            Logger.error("Failed to update ${assets.first().location}")
        }
    }

    private fun getAssets(repo: AssetFacade, type: AssetType): List<FiixAsset> {
        // Only assets in the MODIFIED sync state are selected, so already-synced records are never
        // re-sent.
        return repo.loadAssetsByType(type, listOf(SyncState.MODIFIED))
    }
}
