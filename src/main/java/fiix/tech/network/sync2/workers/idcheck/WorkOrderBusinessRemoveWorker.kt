/*
 * Loads every local work order business row, sends the rows to the server's id check through
 * FiixClient, and passes any ids the server returns to the repository's countByRemoteIds. An
 * OperationLog keyed by the worker id is started inside the try, put into SyncLogSingleton's
 * operationLogMap after the check, and ended PASS at the end or FAIL from the catch branches. A
 * failed check retries until BaseWorker's attempt limit is reached. Unauthorized errors fail the
 * work, while other errors finish as success with the error text in the output data. The nested
 * Factory builds the worker from the database's DAO and the shared client.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.workorder5.WorkOrderBusinessRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import timber.log.Timber

class WorkOrderBusinessRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderBusinessRepository: WorkOrderBusinessRepository,
    private val client: FiixClient,
    runAttempt: Int = 2
) : BaseWorker(context, workerParams, runAttempt) {
    override suspend fun doWork(): Result {
        // grab all the objects in the business table required an id check
        val workOrderBusinesses = workOrderBusinessRepository.getAll()

        val result = try {
            val key = workerParams.id.toString()
            val operationLog = OperationLog(key)
            operationLog.start(System.currentTimeMillis())

            if (workOrderBusinesses.isNotEmpty()) {
                // An empty table skips the network call and still succeeds. The return inside
                // onFailure is a non-local return from doWork, so a failed check skips storing the
                // log and the PASS end below.
                client.workOrderBusinessIdCheck(workOrderBusinesses).onSuccess { workOrderPartIds ->
                    if (workOrderPartIds?.isNotEmpty() == true) {
                        workOrderBusinessRepository.countByRemoteIds(workOrderPartIds)
                    }
                }.onFailure { error ->
                    Timber.e(error, "doWork: work order business remove worker idCheck failed")
                    return if (!isRunAttemptExceedLimit()) Result.retry() else Result.failure()
                }
            }

            Result.success().also {
                SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
            }
        } catch (ex: HughException) {
            // Unauthorized ends with failure, so WorkManager does not run the work again. Any
            // other network error ends as success, so the work is not retried, and the code and
            // compact error travel in the output data.
            return if (ex.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${ex.message}"
                Timber.w(message)
                // The lookup finds an entry only if one was stored under this worker id by an
                // earlier run; otherwise the safe call skips ending the log.
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                    BaseSyncLog.Result.FAIL,
                    message
                )
                Result.failure()
            } else {
                Timber.w("authenticateOrFail: HughException ${ex.networkError.code} : ${ex.message}")
                Result.success(
                    createData(
                        "A ${ex.networkError.code} error occurred: ${ex.compactError}",
                        ex.networkError.code
                    )
                )
            }
        } catch (ex: Exception) {
            var errorMsg = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                BaseSyncLog.Result.FAIL,
                errorMsg
            )
            // The operation log gets the full message, but the output data keeps at most 1000
            // characters, so a 1500-character message is cut to its first 1000.
            if (errorMsg.length > 1000) {
                errorMsg = errorMsg.substring(0, 1000)
            }
            return Result.success(
                createData(
                    errorMsg
                )
            )
        }

        // Only the success path reaches this line, since every catch branch and the onFailure
        // branch return early.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )
        return result
    }

    class Factory(private val db: FiixDatabase, private val client: FiixClient) :
        ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            // Passes a runAttempt of 2 explicitly, the same as the constructor default.
            return WorkOrderBusinessRemoveWorker(
                context,
                workerParams,
                WorkOrderBusinessRepository(db.workOrderBusinessDao()),
                client,
                2
            )
        }
    }
}
