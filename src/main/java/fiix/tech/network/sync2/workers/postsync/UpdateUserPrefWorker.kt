/*
 * Runs as a WorkManager job that sends the currently selected site id to the server through
 * FiixClient.updateUserPref. The OperationLog is registered in SyncLogSingleton before any other
 * step, so every exit path can find it by the worker id. Errors from the update itself trigger a
 * retry while attempts remain. After that they are rethrown into the outer handlers: an
 * UNAUTHORIZED HughException fails the work, and other errors succeed with error data.
 */
package fiix.tech.network.sync2.workers.postsync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.site.UpdateSitePreference
import fiix.tech.core.AppState
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

class UpdateUserPrefWorker(context: Context,
     workerParams: WorkerParameters,
     private val client: FiixClient
) : BaseWorker(context, workerParams){

    override suspend fun doWork(): Result {
        try {
            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())
            // Registering here, before the request, is what lets the end calls below find the log
            // on both the pass and the fail paths.
            SyncLogSingleton.instance.operationLogMap[log.id] = log

            try {
                val siteId = AppState.SiteSelection2.getSelectedSiteId(context)
                // A null or empty site id skips the request entirely and still falls through to
                // PASS and success.
                siteId?.let {
                    if (it.isNotEmpty()){
                        val preference = UpdateSitePreference(it)
                        client.updateUserPref(preference)
                    }
                }
            }catch (ex: Exception){
                // This inner catch sits inside the outer try, so a rethrown exception reaches the
                // outer handlers. For example, on the last attempt an UNAUTHORIZED HughException
                // ends as Result.failure, while a plain exception ends as success with a message.
                return if (isRunAttemptExceedLimit()) {
                    throw ex
                } else {
                    Result.retry()
                }
            }

            val logSingleton = SyncLogSingleton.instance
            val updatedLog =
                logSingleton.operationLogMap[workerParams.id.toString()]

            updatedLog?.end(
                BaseSyncLog.Result.PASS,
                "Worker id ${workerParams.id}  has completed"
            )

            return Result.success()

        } catch (e: HughException) {
            // UNAUTHORIZED ends the log as FAIL and fails the work. Any other network error is
            // only logged and returned as success, with the compact error and code in the output
            // Data.
            return when (e.networkError) {
                NetworkError.UNAUTHORIZED -> {
                    val message =
                        "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}".also {
                            Logger.e(
                                message = it
                            )
                        }
                    val logSingleton = SyncLogSingleton.instance
                    val updatedLog =
                        logSingleton.operationLogMap[workerParams.id.toString()]
                    updatedLog?.end(
                        BaseSyncLog.Result.FAIL, message
                    )

                    Result.failure()
                }
                else -> {
                    "authenticateOrFail: HughException ${e.networkError.code} : ${e.message}".also {
                        Logger.e(
                            it
                        )
                    }
                    Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                }
            }
        }catch (e: Exception) {
            var message =
                "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            val logSingleton = SyncLogSingleton.instance
            val updatedLog =
                logSingleton.operationLogMap[workerParams.id.toString()]
            updatedLog?.end(
                BaseSyncLog.Result.FAIL, message
            )
            // The log receives the untruncated text. Only the Data payload is capped, so a
            // 1200-character message is returned as its first 1000 characters.
            if (message.length > 1000){
                message = message.substring(0, 1000)
            }
            return Result.success(createData(message))
        }


    }

    /**
     * Holds the client so that each worker the factory creates shares the same FiixClient.
     */
    class Factory(private val client: FiixClient) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return UpdateUserPrefWorker(context, workerParams, client)
        }
    }

}
