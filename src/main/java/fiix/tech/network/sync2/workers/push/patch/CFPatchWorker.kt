/*
 * Pushes locally modified custom fields to the server, then deletes those rows locally. doWork
 * reads the modified fields and groups them into CustomFieldResponse payloads. It sends the
 * payloads with FiixClient, then deletes the fields by entity id on the IO dispatcher. A failed
 * step becomes retry or failure, depending on BaseWorker's run-attempt limit. HughException and
 * other exceptions that escape become re-authentication or a success result carrying error data.
 * An OperationLog keyed by the worker id is started, stored in SyncLogSingleton and ended with
 * PASS or FAIL.
 */
package fiix.tech.network.sync2.workers.push.patch

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.ListenableWorker.Result.failure
import androidx.work.ListenableWorker.Result.retry
import androidx.work.ListenableWorker.Result.success
import androidx.work.WorkerParameters
import app.customfield.CustomFieldRepository
import app.customfield.CustomFieldsDao
import app.customfield.groupFields
import logging.Logger
import fiix.storage.FiixDatabase
import fiix.storage.customfield.CustomField
import fiix.storage.customfield.CustomFieldResponse
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CFPatchWorker(
    context: Context,
    workerParams: WorkerParameters,
    internal val cfRepo: CustomFieldRepository,
    private val client: FiixClient
): BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            // async followed at once by await runs the query in this scope and waits for it, so it
            // behaves like a direct call.
            val fields = async { cfRepo.getModifiedFields() }.await()
            val group: List<CustomFieldResponse> = fields.groupFields()
            // With nothing to push, the work ends as success before any OperationLog is created.
            if (group.isEmpty()) return@coroutineScope success()
            val opResult: Result
            try {
                // The log id is the WorkManager request id, which is the same key the later
                // operationLogMap lookups use.
                val log = OperationLog(workerParams.id.toString())
                log.start(System.currentTimeMillis())
                //Update Server
                opResult = run opResult@ {
                    try {
                        // updateCustomFields returns true on success, and not() flips it so the
                        // apply block runs only on failure. That block leaves the labelled run
                        // early with retry or failure, so the local delete is skipped.
                        client.updateCustomFields(group).not().apply {
                            if (this) {
                                Logger.w("doWork: Failed to update custom fields")
                                val data = createData("Failed to patch custom fields")
                                return@opResult if (!isRunAttemptExceedLimit()) {
                                    retry()
                                } else {
                                    if (data != null) failure(data)
                                    else
                                        failure()
                                }
                            }
                        }
                        //Update DB
                        val updateResult = withContext(Dispatchers.IO) {
                            // Rows are deleted by the entityId of the original modified fields,
                            // not of the grouped payloads. A false return leads to retry or
                            // failure below.
                            fields.map { it.entityId }.let {
                                cfRepo.deleteFieldsById(it)
                            }
                        }
                        if (updateResult) {
                            return@opResult success()
                        } else {
                            val data = createData("Failed to update custom_fields as SYNCED")
                            return@opResult if (!isRunAttemptExceedLimit()) {
                                retry()
                            } else {
                                if (data != null) failure(data)
                                else
                                    failure()
                            }

                        }
                    } catch (e: Exception) {
                        // Any exception here, including a HughException from the client, becomes
                        // retry until the attempt limit is reached. After that it is rethrown to
                        // the outer handlers.
                        if (isRunAttemptExceedLimit()) throw e
                        retry()
                    }
                }

                // The log is registered only after the server and database steps have produced
                // opResult.
                SyncLogSingleton.instance.operationLogMap[log.id] = log
            } catch (e: HughException) {
                // UNAUTHORIZED hands over to authenticateOrFail. Any other network error ends as
                // success carrying its code, so WorkManager does not run this work again.
                return@coroutineScope if (e.networkError == NetworkError.UNAUTHORIZED) {
                    val errorMsg = "cancelling task worker id ${workerParams.id} due to ${e.message}"
                    authenticateOrFail(this@CFPatchWorker, errorMsg)
                } else {
                    Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                }
            } catch (e: Exception) {
                var errorMsg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                val currentLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                currentLog?.end(BaseSyncLog.Result.FAIL, errorMsg)
                // The full message is logged first, and only the returned data is cut to 1000
                // characters. For example, a 1200-character message keeps characters 0 to 999.
                if (errorMsg.length > 1000) errorMsg = errorMsg.substring(0,1000)
                return@coroutineScope success(createData(errorMsg))
            }
            val currentLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            currentLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
            // The PASS end above runs whatever opResult holds, including retry or failure.
            opResult
        }
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        /**
         * A new CustomFieldRepository over the database DAO is built for each worker instance.
         */
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            val repos = CustomFieldRepository(db.cfDao)
            return CFPatchWorker(context, workerParams, repos, client)
        }
    }
}

/** The custom field DAO of the database. */
private val FiixDatabase.cfDao: CustomFieldsDao
    get() = customFieldDao()
