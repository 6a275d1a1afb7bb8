/*
 * Pulls failure codes and failure code rules from the server and stores them through an AssetDao,
 * running as a WorkManager worker built by its nested Factory. doWork starts an OperationLog under
 * the worker id and registers it. It then runs both pulls concurrently, each asking only for
 * records newer than that type's last sync time, and ends the log as PASS once both have been
 * awaited. Only an unauthorized HughException produces a failure result; every other caught error
 * returns success carrying error details in the output data.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.failurecodes.AssetDao
import fiix.storage.FiixDatabase
import fiix.storage.failurecodes.FailureCodeRules
import fiix.storage.failurecodes.FailureCodes
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import logging.Logger

class FailureCodesWorker(
    context: Context,
    workerParams: WorkerParameters,
    val failureCodesRepo: AssetDao,
    val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * Each worker it creates gets a new AssetDao built over the database's failure code DAO and
     * failure code link DAO.
     */
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return FailureCodesWorker(
                context = context,
                workerParams = workerParams,
                failureCodesRepo = AssetDao(db.failureCodeDao(), db.failureCodeLinkDao()),
                client = client
            )
        }
    }

    private fun saveFailureCodes(result: List<FailureCodes>) {
        failureCodesRepo.insertFailureCodes(result)
    }

    private fun saveRules(result: List<FailureCodeRules>) {
        failureCodesRepo.insertFailureCodeRules(result)
    }

    /**
     * Both pulls share one supervisorScope, so an exception from either is rethrown by its await
     * and reaches the catch blocks below without failing the scope.
     */
    override suspend fun doWork(): Result = supervisorScope {
        try {
            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())
            // The log is registered before the pulls, so the failure paths below can end it.
            SyncLogSingleton.instance.operationLogMap[log.id] = log
            val failureCodes = async {
                // A null response or null data skips the save, and the async then completes with
                // no value, so its await below does not throw.
                client.getFailureCodes(failureCodesRepo.lastSyncTime(FailureCodes::class.java))?.run {
                    data?.let {
                        saveFailureCodes(it)
                    }
                }
            }

            val rules = async {
                client.getFailureCodeRules(failureCodesRepo.lastSyncTime(FailureCodeRules::class.java))?.run {
                    data?.let {
                        saveRules(it)
                    }
                }
            }
            // If this await throws, control jumps to the catch blocks without awaiting the rules
            // pull. supervisorScope still waits for that child before returning, but its outcome
            // is never examined.
            failureCodes.await()
            rules.await()

            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
            Result.success()

        } catch (e: HughException) {
            // UNAUTHORIZED ends the log as FAIL and fails the work. Any other network error
            // returns success with the error code and compact error placed in the output data.
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.warn(msg)
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL, msg
                )
                Result.failure()
            } else {
                Logger.logger.warn(("authenticateOrFail: HughException " + e.networkError.code.toString()) + " : " + e.message)
                Result.success(
                    createData(
                        "A " + e.networkError.code.toString() + " error occurred: " + e.compactError,
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            // The log receives the full message and only the worker output is cut. For example, a
            // 1,250-character message is passed whole to end but returned as its first 1,000
            // characters.
            var errorMsg = "An exception occurred: " + e.message + " on worker id " + workerParams.id

            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL, errorMsg
            )
            if (errorMsg.length > 1000) {  // character limit
                errorMsg = errorMsg.substring(0, 1000)
            }
            Result.success(createData(errorMsg))
        }
    }
}
