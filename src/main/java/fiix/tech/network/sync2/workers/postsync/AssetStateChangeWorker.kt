/*
 * Sends one pending asset state change, kept as JSON in a tenant setting, to the server, and
 * records it locally only after the server accepts it. doWork parses the setting, starts an
 * operation log under the worker id, posts through the client, then either writes the change
 * through the asset facade and blanks the setting, or shows an asset notification. Only an
 * UNAUTHORIZED HughException makes the work fail. Other HughExceptions and other exceptions return
 * success with error output data. Factory builds the facade over the database's asset DAO and a
 * new settings store.
 */
package fiix.tech.network.sync2.workers.postsync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import app.asset.dao.AssetStateChangeJson
import app.notification.AssetStateNotifier
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.FiixClient
import fiix.tech.network.FiixServerErrorException
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

class AssetStateChangeWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val assetRepository: AssetFacade,
    private val fiixPref: TenantSettingsStore,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        var isSuccessful = false
        // Parsing happens before the try. When fromJson returns null, the post is skipped and the
        // worker still returns success.
        val assetState = AssetStateChangeJson.fromJson(
            fiixPref.getStringSetting("fiix_asset_changes_", "")
        )

        try {
            workerParams.id.toString().also {
                OperationLog(it).start(System.currentTimeMillis())
            }

            if (assetState != null) {
                try {
                    val response = client.assetStateChangePost(assetState)
                    // A null response and a response reporting an error both count as failure. For
                    // example, a non-null response whose hasError() is false is recorded locally
                    // and then cleared.
                    isSuccessful = (response != null) && (response.hasError().not())
                    if (isSuccessful) {
                        // The local record is written only after the server has accepted the
                        // change. The setting is blanked afterwards, so a later run does not post
                        // the same change again.
                        assetRepository.recordStatusChange(
                            assetState.assetId,
                            assetState.changedState,
                            assetState.changeTimestamp,
                            assetState.changeReasonId
                        )
                        // The pending change has been committed, so clear it
                        fiixPref.putStringSetting("fiix_asset_changes_", "")
                    } else {
                        // On a rejected post the setting is left untouched, so the same change is
                        // still stored for a later run.
                        Logger.d("Failed to commit asset state change.")
                        AssetStateNotifier.showAssetStateNotification(applicationContext, assetState.assetId)
                    }
                } catch (e: FiixServerErrorException) {
                    Logger.error(e, "Failed to commit asset state change.")
                    AssetStateNotifier.showAssetStateNotification(applicationContext, assetState.assetId)
                }
            }
            // Success is returned whether or not the post went through, so WorkManager does not
            // retry this run.
            return Result.success()
        } catch (e: HughException) {
            // This is the only path that returns failure. It ends the operation log started above
            // with FAIL, if the log is still in the shared map.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.info(msg)
                var logOperation =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                logOperation?.end(BaseSyncLog.Result.FAIL, msg)
                return Result.failure()
            }

            // Other network errors succeed, carrying the error code and the compact message in
            // output data built by createData.
            Logger.info("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
            val data = createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code)
            return Result.success(data)
        } catch (e: Exception) {
            var msg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            var logOperation =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            logOperation?.end(BaseSyncLog.Result.FAIL, msg)
            // The log receives the full message. The output data gets at most 1000 characters,
            // which keeps it within WorkManager's size limit for Data.
            if (msg.length > 1000) {
                msg = msg.substring(0, 1000)
            }
            return Result.success(createData(msg))
        }
    }

    internal class Factory(private val db: FiixDatabase,
                           private val client: FiixClient
    ) : ChildCustomWorkerFactory  {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return AssetStateChangeWorker(
                context,
                workerParams,
                AssetFacade(db.assetDao()),
                TenantSettingsStore(context),
                client
            )
        }
    }
}
