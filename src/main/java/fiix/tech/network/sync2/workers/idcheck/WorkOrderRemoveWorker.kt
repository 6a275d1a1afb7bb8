/*
 * Runs as a WorkManager job that sends the remote ids of locally stored work orders to the
 * client's id check on the v4 work order path and deletes whichever ids the server returns. An
 * operation log is started first and is placed in SyncLogSingleton's map only after the check.
 * Each later exit looks it up there by worker id to end it. The nested Factory builds a repository
 * over the database's work order DAO for each worker and passes in the shared client.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.workorder5.WorkOrderRepository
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
 * Checks the stored work orders against the server and deletes those the server's id check
 * names as gone. Unauthorized ends in failure; other errors end in success carrying an error
 * message.
 */
class WorkOrderRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderRepository: WorkOrderRepository,
    private val client: FiixClient,
    runAttempt: Int = 2,
) : BaseWorker(context, workerParams, runAttempt){
    override suspend fun doWork(): Result {

        // Rows still in DRAFT or CREATED are not checked. The query runs before the try, so an
        // exception here is not caught by the handlers below.
        val workOrders = workOrderRepository.findByStates(SyncState.DRAFT, SyncState.CREATED)

        try {

            // Create a new operation log entry
            val log = OperationLog(this.workerParams.id.toString())
            log.start(System.currentTimeMillis())

            // A null or empty list skips the network call, and the run still ends with a PASS log.
            if (!workOrders.isNullOrEmpty()) {
                // fold is inline, so the return in onFailure exits doWork directly: the log is
                // neither stored nor ended, and the job retries until the base worker's attempt
                // limit check reports it exceeded, then fails.
                client.idCheck("/v4", "/workorders", workOrders.map { it.remoteId }).fold(
                    onSuccess = {
                        if (!it.isNullOrEmpty()) {
                            Timber.d("doWork: removing ${it.size}")
                            // Deletes only when the server returned ids; a null or empty result
                            // leaves local data untouched.
                            workOrderRepository.deleteByRemoteIdList(it)
                        }
                    },
                    onFailure = {
                        Timber.e(it, "doWork: work order remove worker idCheck failed")
                        return if (!isRunAttemptExceedLimit()) Result.retry() else Result.failure()
                    }
                )
            }

            // Exceptions thrown before this line leave the map without this run's log, so the
            // handlers' lookups can find nothing and their ?. calls then end no log.
            SyncLogSingleton.instance.operationLogMap[log.id] = log
        } catch (e: HughException) {
            // This clause must come before the Exception clause, since the first matching catch
            // runs. Non-auth errors return success so WorkManager does not fail work chained after
            // this one.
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

            // Only the output data is capped, after the log got the full text; a 1,500-character
            // message keeps its first 1,000 characters.
            if (msg.length > 1000) {
                msg = msg.substring(0, 1000)
            }
            return Result.success(createData(msg))
        }

        val logEnd = SyncLogSingleton.instance.operationLogMap[this.workerParams.id.toString()]
        logEnd?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${this.workerParams.id}  has completed"
        )

        return Result.success()
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ): ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            val workerRepository = WorkOrderRepository(db.workOrderDao())
            return WorkOrderRemoveWorker(context, workerParams, workerRepository, client)
        }
    }
}
