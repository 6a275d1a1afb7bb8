/*
 * Sends the remote ids of locally stored work order statuses to the client's id check on the v3
 * statuses path, as a WorkManager job, and deletes locally the ids the server returns. An
 * OperationLog begins before the check, is registered in SyncLogSingleton's shared map after it,
 * and is later fetched by worker id to be closed with PASS or FAIL. Factory creates a fresh
 * repository over the status DAO for every worker it builds, sharing one client.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.maintenance.data.WorkOrderStatusRepository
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
 * Checks the stored work order statuses against the server and deletes those its id check
 * names as gone. Unauthorized fails; other errors succeed with an error message in the output.
 */
class WorkOrderStatusRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderStatusRepository: WorkOrderStatusRepository,
    private val client: FiixClient,
    runAttempt: Int = 2,
) : BaseWorker(context, workerParams, runAttempt) {

    override suspend fun doWork(): Result {

        // DRAFT or CREATED statuses are not checked. This query sits outside the try, so anything
        // it throws skips the handlers below.
        val statusList = workOrderStatusRepository.findByStates(SyncState.DRAFT, SyncState.CREATED)

        try {

            // Create a new operation log entry
            val log = OperationLog(this.workerParams.id.toString())
            log.start(System.currentTimeMillis())


            // A null or empty result from the query means no request is made; the log is still
            // registered and closed as PASS.
            if (!statusList.isNullOrEmpty()) {

                // Because fold is inline, the onFailure return leaves doWork itself and skips
                // registering and closing the log; retry is chosen while isRunAttemptExceedLimit
                // is false, and failure after that.
                client.idCheck("/v3", "/workorders/statuses", statusList.map { it.remoteId }).fold(
                    onSuccess = {
                        if (!it.isNullOrEmpty()) {
                            Timber.d("doWork: removing ${it.size} status'")
                            // Deletes only for a non-empty server result; null or empty leaves local
                            // statuses as they are.
                            workOrderStatusRepository.deleteByRemoteIdList(it)
                        }
                    },
                    onFailure =  {
                        Timber.e(it,"doWork: work order status remove worker idCheck failed")
                        return if (!isRunAttemptExceedLimit()) Result.retry() else Result.failure()
                    }
                )
            }

            // Registration happens only here, so a throw earlier in the try leaves the handlers a
            // map lookup that may return null, in which case no log is closed.
            SyncLogSingleton.instance.operationLogMap[log.id] = log
        } catch (e: HughException) {
            // This clause stays before catch (Exception) because catches are tried in order. Only
            // UNAUTHORIZED yields failure; other network errors report success, with the code and
            // message in the output data.
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg = "authenticateOrFail: cancelling task worker id ${this.workerParams.id} due to ${e.message}"
                Timber.w(msg)
                val log = SyncLogSingleton.instance.operationLogMap[this.workerParams.id.toString()]
                log?.end(BaseSyncLog.Result.FAIL, msg)
                Result.failure()
            } else {
                Timber.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                Result.success(createData(
                    "A ${e.networkError.code} error occurred: ${e.compactError}",
                    e.networkError.code
                ))
            }
        } catch (e: Exception) {
            var msg = "An exception occurred: ${e.message} on worker id ${this.workerParams.id}"
            val log = SyncLogSingleton.instance.operationLogMap[this.workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.FAIL, msg)


            // The 1000-character cap applies to the output data only; the log was already closed
            // with the untruncated message.
            if (msg.length > 1000) {
                msg = msg.substring(0, 1000)
            }
            return Result.success(createData(msg))
        }

        val logEnd = SyncLogSingleton.instance.operationLogMap[this.workerParams.id.toString()]
        logEnd?.end(BaseSyncLog.Result.PASS, "Worker id ${this.workerParams.id}  has completed")

        return Result.success()
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ): ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            val workerRepository = WorkOrderStatusRepository(db.workOrderStatusDao())
            return WorkOrderStatusRemoveWorker(context, workerParams, workerRepository, client)
        }
    }
}
