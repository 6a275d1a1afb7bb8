/*
 * Pulls tenant settings updated since the stored "fiix_updated" time and saves them to the
 * settings store as a WorkManager job. doWork starts an operation log under the WorkManager id and
 * registers it in the shared SyncLogSingleton map. It then asks the client for settings and hands
 * a non-null result to saveSettings. The log is ended as PASS after the try on the normal path and
 * as FAIL in the catch blocks. An UNAUTHORIZED network error is the only outcome reported as
 * Result.failure(); a null response and other errors return success with a message in the output
 * data. The nested Factory passes its settings store and client straight into each worker.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import timber.log.Timber

 class SettingsWorker(context: Context,
                      workerParams: WorkerParameters,
                      private val fiixPrefs: TenantSettingsStore,
                      private val client: FiixClient) : BaseWorker(context, workerParams)  {

    override suspend fun doWork(): Result {
        workerKey = "Settings"
        val latestSyncTime = fiixPrefs.getLongSetting("fiix_updated")

        val workResult = try {
            var opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())
            // The log is registered before the fetch, so the failure paths below can end it.
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

            val tenantSettings = client.settings(latestSyncTime, null)
            // A null response is not thrown as an error: the worker returns success with a message
            // in the output data and skips saving, so the stored settings stay as they were.
            if(tenantSettings == null) {
                Timber.w("doWork: failed to get settings")
                return Result.success(createData("Failed to get settings"))
            }
            fiixPrefs.saveSettings(tenantSettings)

            Result.success()
        } catch (ex: HughException) {
            when (ex.networkError) {
                // Only this branch reports failure to WorkManager, after ending the registered log
                // as FAIL.
                NetworkError.UNAUTHORIZED -> {
                    val failMsg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${ex.message}"
                    Timber.w(failMsg )
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, failMsg)
                    return Result.failure()
                }
                else -> {
                    Timber.w("authenticateOrFail: HughException ${ex.networkError.code} : ${ex.message}")
                    // Any other network error becomes success, with the error code and compact
                    // message in the output data.
                    return Result.success(createData("A ${ex.networkError.code} error occurred: ${ex.compactError}", ex.networkError.code))
                }
            }
        } catch (ex: Exception) {
            var msg = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, msg)
            // The log has already received the full text; only the output data is limited to the
            // first 1,000 characters.
            if(msg.length > 1000) {
                msg = msg.substring(0, 1000)
            }
            return Result.success(createData(msg))
        }

        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id} "+" has completed")
        return workResult
    }

    class Factory(private val fiixPrefs: TenantSettingsStore,
                  private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return SettingsWorker(context, workerParams, fiixPrefs, client)
        }
    }
}
