/*
 * Checks local misc costs against the server and deletes the rows the server names, as a
 * WorkManager background job. doWork reads the tenant switch, loads misc costs for the DRAFT and
 * CREATED sync states, and sends that list to the id-check endpoint. The remote ids that come back
 * are deleted locally. An operation log is started at the beginning and put into the shared
 * SyncLogSingleton map only on the success path. Factory builds each worker with a fresh
 * MiscCostSyncManager over the database's misc cost DAO.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.coroutineScope
import logging.Logger
import repository.MiscCostSyncManager
import app.storage.convert.SyncState

/**
 * Worker that asks the server which local misc costs, other than draft or created ones, it reports back, then
 * deletes those local rows by remote id. When the tenant setting is off, it does nothing and still
 * succeeds.
 */
class NorbeVelRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val miscCostRepo: MiscCostSyncManager,
    private val fiixPrefs: TenantSettingsStore,
    private val client: FiixClient,
    runAttempt: Int = 2
) : BaseWorker(context, workerParams, runAttempt ) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            // The log goes into the shared map only after the work finishes, so the error paths
            // below can close an entry only if one already exists under this worker id.
            val opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())

            // With the switch off, the query and network call are skipped, but the worker still
            // reaches the success result below.
            if(isAllowed()) {
                // The list is queried by the DRAFT and CREATED states and becomes the request body
                // sent to the server unchanged.
                val miscCosts =
                    miscCostRepo.findBySyncStates(
                        syncStates = listOf(
                            SyncState.DRAFT,
                            SyncState.CREATED
                        )
                    )

                // A null or empty list sends no request, so nothing is deleted and the job
                // succeeds.
                if (!miscCosts.isNullOrEmpty()) {
                    val idCheck = client.idCheck(
                        versionPath = "/v4",
                        path = "/workorders/costs",
                        request = miscCosts
                    )

                    idCheck.onFailure {
                        Logger.logError(it, "doWork: NorbeVel Worker idCheck failed")
                        // This return exits doWork from inside the lambda, so onSuccess and the
                        // PASS log are never reached. It retries until the base worker reports the
                        // attempt limit, which the factory sets to 2.
                        return@coroutineScope if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                    idCheck.onSuccess {
                        // The server's answer is a list of remote ids, and only those ids are
                        // deleted. Null or empty means no local change.
                        if (!it.isNullOrEmpty()) {
                            miscCostRepo.deleteByRemoteIds(ids = it)
                        }
                    }

                }
            }

            val operationResult = Result.success()
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

            // The safe call skips closing the log when no entry is stored under the worker id.
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.
            end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
            return@coroutineScope operationResult
        } catch (e: HughException) {
            // Unauthorized is the only case that returns failure. Any other network error is
            // reported as success with its code in the output data, so the job is not retried.
            return@coroutineScope if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: " +
                        "cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logWarning(message)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.
                end(BaseSyncLog.Result.FAIL, message)
                Result.failure()
            } else {
                Logger.logWarning("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            val message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"

            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.
            end(BaseSyncLog.Result.FAIL, message)

            // Other exceptions also end as success, with the message cut to 1000 characters. For
            // example, a 1500-character message keeps only characters 0 to 999.
            return@coroutineScope Result.success(
                if (message.length > 1000) {
                    createData(message.substring(0, 1000))
                } else {
                    createData(message)
                }
            )
        }
    }

    // Tenant setting that gates the misc cost API calls.
    fun isAllowed(): Boolean {
        // This key is shared with the misc cost type worker, so one setting controls both.
        return fiixPrefs.getBooleanSetting("fiix_allowNorbeVelApiCall")
    }

    /**
     * A worker factory is required for any workers that require dependencies.
     */
    class Factory(
        private val db: FiixDatabase,
        private val fiixPrefs: TenantSettingsStore,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            // Each worker gets a new repository over db.miscCostDao(). runAttempt is always 2
            // here, whatever the constructor default.
            return NorbeVelRemoveWorker(
                context = context,
                workerParams = workerParams,
                fiixPrefs = fiixPrefs,
                client = client,
                miscCostRepo = MiscCostSyncManager(db.miscCostDao()),
                runAttempt = 2
            )
        }
    }
}
