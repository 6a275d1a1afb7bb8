/*
 * Posts every locally created work order part to the server in turn. For each accepted part it
 * marks the local row SYNCED under the server's id, then saves the returned part as the sync
 * result. A null response returns from inside the loop, retrying until BaseWorker's attempt limit
 * and failing after it. A FiixServerErrorException retries until that limit and is then rethrown.
 * Any other exception goes straight to the outer handlers, which fail only on UNAUTHORIZED and
 * otherwise return success with error data. Parts posted before a stop stay synced.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.workorder5.WorkOrderPartService
import fiix.storage.DaoProviders
import fiix.storage.FiixDatabase
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.FiixClient
import fiix.tech.network.FiixServerErrorException
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

class WorkOrderPartPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderPartRepository: WorkOrderPartService,
    private val client: FiixClient
): BaseWorker(context, workerParams) {

    /**
     * Stores the server's returned part through saveSyncResult under BaseWorker's syncRef. At the
     * only call the parameter is the same object as the field.
     */
    private fun processResponse(response: FiixWorkorderPart, workOrderPartRepository: WorkOrderPartService) {
        workOrderPartRepository.saveSyncResult(syncRef, listOf(response))
    }

    override suspend fun doWork(): Result {
        workerKey = "WO Part Post"
        // Read outside the try, so a failure here is not turned into a result by the handlers
        // below.
        val parts = workOrderPartRepository.findByState(SyncState.CREATED)
        Logger.logger.debug("doWork: found ${parts.size} locally created parts")
        try {
            val postOp = OperationLog(workerParams.id.toString())
            postOp.start(System.currentTimeMillis())
            for (part in parts) {
                try {
                    val woPartPostResponse = client.workorderPartPost(part)
                    if (woPartPostResponse != null) {
                        // The local row switches from its old remoteId to the server's and becomes
                        // SYNCED before the response itself is saved.
                        workOrderPartRepository.updateSyncState(part.remoteId, woPartPostResponse.remoteId, SyncState.SYNCED, true, true)
                        // Reset on the response object before it is saved, so the stored copy
                        // carries 0 in syncUpdated.
                        woPartPostResponse.syncUpdated = 0
                        processResponse(woPartPostResponse, workOrderPartRepository)
                    } else {
                        Logger.logger.error("doWork: failed to create part")
                        val reason = "Failed to create part"
                        val data = createData(reason)
                        // Returning here leaves the loop at the first null response. Later parts
                        // stay CREATED for the next run, and no operation log is ended on either
                        // branch.
                        return if (isRunAttemptExceedLimit()) {
                            if (data != null) {
                                Result.failure(data)
                            } else {
                                Result.failure()
                            }
                        } else {
                            Result.retry()
                        }
                    }
                } catch (exception: FiixServerErrorException) {
                    if (isRunAttemptExceedLimit()) {
                        throw exception
                    } else {
                        return Result.retry()
                    }
                }
            }
            // Reached only after every part was posted, including when the list is empty.
            SyncLogSingleton.instance.operationLogMap[postOp.id] = postOp
        } catch (exception: HughException) {
            // UNAUTHORIZED returns failure. Other codes return success with the code and compact
            // message as data, so WorkManager does not rerun the work.
            if (exception.networkError == NetworkError.UNAUTHORIZED) {
                val reason = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${exception.message}"
                Logger.logger.error(reason)
                val operationLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(
                    BaseSyncLog.Result.FAIL,
                    reason
                )
                return Result.failure()
            } else {
                Logger.logger.error("authenticateOrFail: HughException ${exception.networkError.code} : ${exception.message}")
                return Result.success(createData("A ${exception.networkError.code} error occurred: ${exception.compactError}", exception.networkError.code))
            }
        } catch (exception: Exception) {
            val reason = "An exception occurred: ${exception.message} on worker id ${workerParams.id}"
            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(
                BaseSyncLog.Result.FAIL,
                reason
            )
            // The reason is capped at 1000 characters before it becomes output data.
            return Result.success(createData(reason.take(1000)))
        }

        // The PASS end applies to whatever log is stored under the worker id. If no entry exists
        // there, the safe call skips it.
        val operationLog =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        operationLog?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )
        return Result.success()
    }

    class Factory(
        private val db: FiixDatabase, private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {

            // Each worker gets its part repository from DaoProviders for the given context.
            val woPartRepo = DaoProviders.provideWorkOrderPartRepository(context)
            return WorkOrderPartPostWorker(
                context,
                workerParams,
                woPartRepo,
                client
            )
        }
    }
}
