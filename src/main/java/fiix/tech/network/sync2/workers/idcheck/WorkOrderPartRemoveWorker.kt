/*
 * Loads work order parts through getBySyncStates with DRAFT and CREATED, sends them to the
 * server's id check through FiixClient, and deletes the ids the server returns through
 * WorkOrderPartService. The worker id keys an OperationLog that is started in the try, put into
 * SyncLogSingleton's map only when the check did not fail, and ended PASS at the end or FAIL in a
 * catch branch. A failed check retries until BaseWorker's limit is reached. Unauthorized errors
 * fail the work, and other errors complete as success with the message in the output data. The
 * nested Factory wires the service to the database's work order part DAO.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.workorder5.WorkOrderPartService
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

/**
 * Deletes local work order parts, other than draft or created ones, whose ids the server reports
 * in its id check.
 */
class WorkOrderPartRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderPartRepository: WorkOrderPartService,
    private val client: FiixClient,
    runAttempt: Int = 2
) : BaseWorker(context, workerParams, runAttempt) {
    override suspend fun doWork(): Result {
        // grab all the work order parts that require an id check: all but the draft and created ones
        val workOrderParts =
            workOrderPartRepository.getBySyncStates(SyncState.DRAFT, SyncState.CREATED)

        val result = try {
            val key = workerParams.id.toString()
            val operationLog = OperationLog(key)
            operationLog.start(System.currentTimeMillis())

            // A null or empty list makes no network call, and the work still completes with
            // success.
            if (!workOrderParts.isNullOrEmpty()) {
                // The return in onFailure leaves doWork directly, so a failed check neither stores
                // the operation log nor ends it with PASS.
                client.workorderPartsIdCheck(workOrderParts).onSuccess { workOrderPartIds ->
                    if (workOrderPartIds?.isNotEmpty() == true) {
                        workOrderPartRepository.deleteByIds(workOrderPartIds)
                    }
                }.onFailure { error ->
                    Timber.e(error, "doWork: work order part remove worker idCheck failed")
                    // Each retry reloads the parts other than DRAFT and CREATED from scratch, because doWork
                    // runs again from the top.
                    return if (!isRunAttemptExceedLimit()) Result.retry() else Result.failure()
                }
            }

            // The log enters the shared map only here, after a check that either succeeded or was
            // skipped.
            Result.success().also {
                SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
            }
        } catch (ex: HughException) {
            // Unauthorized returns failure, which stops the work without a retry. Other network
            // errors return success so the work is not retried, and the output data carries the
            // code and compact error.
            return if (ex.networkError == NetworkError.UNAUTHORIZED) {
                val message =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${ex.message}"
                Timber.w(message)
                // The entry exists only if an earlier run stored one under this worker id;
                // otherwise the safe call does nothing.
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
            // Truncation happens after the log is ended, so only the output data is capped; a
            // 1500-character message keeps its first 1000 characters.
            if (errorMsg.length > 1000) {
                errorMsg = errorMsg.substring(0, 1000)
            }
            return Result.success(
                createData(
                    errorMsg
                )
            )
        }

        // Every catch branch and the onFailure branch return early, so only a successful try
        // reaches this PASS end.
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
            // Builds a new WorkOrderPartService over the DAO for each worker and passes a
            // runAttempt of 2, the same as the default.
            return WorkOrderPartRemoveWorker(
                context,
                workerParams,
                WorkOrderPartService(db.workOrderPartDao()),
                client,
                2
            )
        }
    }
}
