/*
 * Runs as a WorkManager job that does work only when the tenant setting "isStateControlEnabled" is
 * true. In that case it fetches state control rules through FiixClient and writes them into
 * TenantSettingsStore as global flags, per-site flags and the set of site ids. A failed fetch
 * calls clearPreferences and retries until isRunAttemptExceedLimit is true, then fails with error
 * data. Progress goes into an OperationLog that is stored in SyncLogSingleton under the worker id,
 * and the catch blocks look it up by that same id. Factory holds the store and client so a
 * ChildCustomWorkerFactory can build each worker.
 */
package fiix.tech.network.sync2.workers.postsync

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
import logging.Logger

class StateControlRulesWorker(context: Context,
    workerParams: WorkerParameters,
    private val fiixPrefs: TenantSettingsStore,
    private val client: FiixClient

) : BaseWorker(context, workerParams){



    override suspend fun doWork(): Result {
        // When the flag is off, the else branch at the end calls clearPreferences and succeeds
        // without making any network call.
        if (fiixPrefs.getBooleanSetting("isStateControlEnabled")) {

            try {
                // The log is put into SyncLogSingleton only after the rules are stored. The
                // failure branch and the catch blocks can therefore find no entry, in which case
                // the safe-call end does nothing.
                val log = OperationLog(workerParams.id.toString())
                log.start(System.currentTimeMillis())
                val isStateControlVar = client.getStateControl()

                // A Result holding an exception takes the clear-and-retry branch. A success whose
                // value is null stores nothing but still reports success.
                if (isStateControlVar.exceptionOrNull() == null){
                    val result = isStateControlVar.getOrNull()
                    result?.let {
                        fiixPrefs.putBooleanSetting("isStateBasedAccessEnabledFiix", it.stateBasedAccessEnabled)
                        fiixPrefs.putBooleanSetting("isCompletionNotesRequired", it.completionNoteRequiredOnClosedWorkOrders)

                        // Keys are the prefix plus the site id. For example, siteRules {"12": [a,
                        // b]} writes siteRulesAllowClosingWorkOrders12 and
                        // siteRulesAllowReopeningClosedWorkOrders12. Because the key ignores the
                        // rule, b's values overwrite a's.
                        val siteIds = result.siteRules.keys.toSet<String>()
                        siteIds.forEach {key ->
                            if (result.siteRules[key] != null) {
                                result.siteRules[key]?.forEach { siteRule ->
                                    fiixPrefs.putBooleanSetting("siteRulesAllowClosingWorkOrders"+key, siteRule.allowClosingWorkOrders)
                                    fiixPrefs.putBooleanSetting("siteRulesAllowReopeningClosedWorkOrders"+key, siteRule.allowReOpeningWorkOrders)

                                }
                            }
                        }

                        // Storing the id set lets readers rebuild each per-site key name from its
                        // prefix.
                        fiixPrefs.putStringSetSetting("SiteRulesIds", siteIds)
                    }

                } else{
                    fiixPrefs.clearPreferences()
                    val errorMessage = "Could not retrieve state control rules"
                    val errorData = createData(errorMessage)
                    // The computed result is returned, so the worker fails or retries here
                    return if (isRunAttemptExceedLimit()) {

                        Result.failure(errorData)
                    } else {
                        Result.retry()
                    }
                }

                val logSingleton = SyncLogSingleton.instance
                logSingleton.operationLogMap[log.id] = log
                val updatedLog =
                    logSingleton.operationLogMap[workerParams.id.toString()]

                updatedLog?.end(
                    BaseSyncLog.Result.PASS,
                    "Worker id ${workerParams.id}  has completed"
                )

                return Result.success()

            } catch (e: HughException) {
                // UNAUTHORIZED fails the work with no retry. Every other network error is logged
                // and returned as success carrying the message and code, so WorkManager does not
                // mark the work failed.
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
                // The full message is written to the log first. Only the output Data is cut to
                // 1000 characters, which keeps it under WorkManager's Data size limit.
                if (message.length > 1000){
                    message = message.substring(0, 1000)
                }
                return Result.success(createData(message))
            }
        }
        else{
            fiixPrefs.clearPreferences()
            return Result.success()
        }

    }

    /**
     * Captures the shared store and client once and passes them into every worker it creates.
     */
    class Factory(private val fiixPrefs: TenantSettingsStore, private val client: FiixClient) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return StateControlRulesWorker(context, workerParams, fiixPrefs, client)
        }
    }

}
