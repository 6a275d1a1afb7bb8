/*
 * Pulls assets of a type chosen by each subclass from the server page by page and writes each page
 * into the local asset store. doWork takes a value from assetRepository.getCount for assetType,
 * passes it to every getAssets call, and hands each non-empty page to performUpdate, which stamps
 * the assets as synced under syncRef before replaceLinks stores them. Subclasses supply assetType
 * and getAssets and may override performUpdate. An UNAUTHORIZED HughException fails the work;
 * other exceptions return success with an error message in the output data.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import app.asset.dao.AssetType
import app.storage.convert.SyncState
import fiix.storage.asset.FiixAsset
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.coroutineScope
import logging.Logger

abstract class BaseAssetBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val assetRepository: AssetFacade
) : BaseWorker(context, workerParams) {

    protected abstract val assetType: AssetType

    override suspend fun doWork() = coroutineScope {
        // Time of last inserted asset
        val lastUpdatedAssetTime = assetRepository.getCount(assetType)

        try {
            val operationLog = OperationLog(workerParams.id.toString())
            operationLog.start(System.currentTimeMillis());

            //region Get Server model
            val firstCall = getAssets(lastUpdatedAssetTime)
            val firstData = firstCall.data
            if (!firstData.isNullOrEmpty()) {
                performUpdate(firstData, assetRepository)
            }
            // If we have more to gather, grab it; stop at the first empty page
            for (i in 1 until (firstCall.page.totalPages)) {
                val nextPage = getAssets(lastUpdatedAssetTime, page = i).data
                if (nextPage.isNullOrEmpty()) break
                performUpdate(nextPage, assetRepository)
            }
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog;
            val log =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
            Result.success()
        } catch (e: HughException) {
            // failure() marks this work failed in WorkManager, which also fails any work chained
            // after it; the other branches return success and carry the error in the output data
            // instead.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.error(message)
                val log =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                log?.end(BaseSyncLog.Result.FAIL, message)
                Result.failure()
            } else {
                val message = "${e.networkError.code} : ${e.message}"
                Logger.logger.error("authenticateOrFail: HughException $message")
                Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            var message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            val log =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.FAIL, message)
            // The log above already received the full text; only the output data is cut to its
            // first 1000 characters, so a 1500-character message keeps indices 0 through 999.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            Result.success(createData(message))
        }
    }

    protected abstract suspend fun getAssets(
        lastUpdatedAssetTime: Long,
        page: Int = 0
    ): fiix.tech.network.model.Result<List<FiixAsset>>

    protected open fun performUpdate(assets: List<FiixAsset>, assetRepository: AssetFacade) {
        updateAssetSyncReference(
            assets.toMutableList(),
            assetRepository,
            listOf(SyncState.MODIFIED)
        )
    }

    private fun updateAssetSyncReference(
        entities: List<FiixAsset>,
        repository: AssetFacade,
        excludeSyncStates: List<SyncState>
    ) {
        // Mutates the given asset objects in place, giving each one the same syncRef and SYNCED
        // state but a modified time read separately per asset.
        entities.forEach { asset ->
            asset.syncRef = syncRef
            asset.syncState = SyncState.SYNCED
            asset.modified = System.currentTimeMillis()
        }
        repository.replaceLinks(syncRef, entities, excludeSyncStates)
    }

}
