/*
 * Removes local misc cost types that the server reports back from an id check, as a WorkManager
 * background job. doWork first checks the same tenant switch as the misc cost worker. It then
 * loads misc cost types, passing DRAFT and CREATED as the excluded sync states, and posts them to
 * the v3 types endpoint. It deletes the remote ids returned. The call fails, succeeds or is
 * retried depending on the id-check outcome and the exception type. The operation log enters the
 * shared SyncLogSingleton map only when the work ends normally.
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
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository
import app.storage.convert.SyncState

/**
 * Worker that checks the local misc cost types, other than draft or created ones, against the server
 * and removes the local rows whose remote ids come back. It uses the same tenant setting as the misc
 * cost worker, so both are switched on or off together.
 */
class NorbeVelTypeRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val miscCostTypeRepo: MiscCostTypeRepository,
    private val fiixPrefs: TenantSettingsStore,
    private val client: FiixClient,
    runAttempt: Int = 2
) : BaseWorker(context, workerParams, runAttempt ) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            // The log is only put into the shared map on the success path. Error branches close an
            // entry only if one was stored earlier under this worker id.
            val opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())

            // If the setting is false, nothing is queried or sent, and the worker still returns
            // success.
            if(isAllowed()) {
                // The repository gets DRAFT and CREATED through excludedSyncStates, and the rows
                // it returns are what the server checks.
                val miscCostTypes =
                    miscCostTypeRepo.findBySyncStates(
                        excludedSyncStates = listOf(
                            SyncState.DRAFT,
                            SyncState.CREATED
                        )
                    )

                // With no rows to check, no request is made and no rows are deleted.
                if (!miscCostTypes.isNullOrEmpty()) {
                    // This uses version path /v3, while the misc cost worker uses /v4. The whole
                    // type list goes in a single request.
                    val idCheck = client.idCheck(
                        versionPath = "/v3",
                        path = "/workorders/costs/types",
                        request = miscCostTypes
                    )

                    idCheck.onFailure {
                        Logger.logError(it, "RETRY : NorbeVelTypeId worker idCheck failed")
                        // The return exits doWork from inside the failure lambda, so onSuccess and
                        // the PASS log are skipped. It retries while the base worker's attempt
                        // limit, set to 2 by the factory, is not exceeded. After that it fails.
                        return@coroutineScope if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                    idCheck.onSuccess {
                        // Only the ids the server returns are deleted, and a null or empty answer
                        // deletes nothing.
                        if (!it.isNullOrEmpty()) {
                            miscCostTypeRepo.deleteByRemoteIds(ids = it)
                        }
                    }

                }
            }

            val operationResult = Result.success()
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

            // Closes the entry stored under the worker id with PASS. The safe call does nothing
            // when that key is missing.
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.
            end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
            return@coroutineScope operationResult
        } catch (e: HughException) {
            // An unauthorized error is the one outcome that returns failure. Other network errors
            // return success with the code placed in the output data.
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

            // Any other exception is reported as success, so WorkManager does not retry it. The
            // stored message is capped at 1000 characters, so a 1200-character message loses its
            // last 200.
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
        // This is the same key the misc cost worker reads, so the two workers are switched on and
        // off together.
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
            // Each call builds a new MiscCostTypeRepository over db.miscCostTypeDao() and sets
            // runAttempt to 2.
            return NorbeVelTypeRemoveWorker(
                context = context,
                workerParams = workerParams,
                fiixPrefs = fiixPrefs,
                client = client,
                miscCostTypeRepo = MiscCostTypeRepository(db.miscCostTypeDao()),
                runAttempt = 2
            )
        }
    }
}
