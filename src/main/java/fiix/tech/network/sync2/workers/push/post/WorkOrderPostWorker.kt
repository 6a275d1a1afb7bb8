/*
 * Background work that pushes locally created work orders to the remote service and reports the
 * outcome to WorkManager. The nested factory builds each worker with a repository taken from the
 * context and a shared service. doWork loads the orders in CREATED state and posts them one by
 * one. Each success marks the order synced under the id the server returned. Each failure chooses
 * retry or failure from the run attempt count. The operation log is kept in SyncLogSingleton under
 * the worker id and closed as PASS only when the loop ends without an exception.
 */
package fiix.tech.network.sync2.workers.push.post

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.error.ServerErrorHandler
import fiix.storage.DaoProviders
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.mapper.extensions.mapToWorkOrder
import fiix.tech.network.model.mapper.extensions.mapToWorkOrderDto
import fiix.tech.network.service.workOrder.WorkOrderService
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger
import app.storage.convert.SyncState
import app.workorder5.WorkOrderRepository

class WorkOrderPostWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val workOrderRepository: WorkOrderRepository,
    private val workOrderService: WorkOrderService,
) : BaseWorker(context, workerParams) {

    class Factory(
        private val workOrderService: WorkOrderService
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // A new repository is taken from the context for each worker, while the service
            // instance is shared by every worker this factory creates.
            val workOrderRepository = DaoProviders.provideWorkOrderRepository(context)
            return WorkOrderPostWorker(
                context,
                workerParams,
                workOrderRepository,
                workOrderService,
            )
        }
    }

    /**
     * Thrown exceptions return early from the catch blocks, so only a normal finish reaches the
     * PASS log at the end.
     */
    override suspend fun doWork(): Result {
        /*
            - gets all work orders in CREATED state
            - maps each to a WorkOrderDto
            - calls web api to create it
            - if success, marks it SYNCED with the remote id and updates the sync reference
         */
        val workorders = workOrderRepository.findByState(SyncState.CREATED)

        val finalResult: Result = try {
            // start log
            val nev = OperationLog(workerParams.id.toString())
            nev.start(System.currentTimeMillis())
            var result: Result = Result.success()

            // The loop does not stop at a failure, and each later failure replaces the earlier
            // result. For example, if A fails while attempts remain and B succeeds, the result
            // stays retry.
            for (wo in workorders) {
                val workOrderDto = wo.mapToWorkOrderDto()

                val workOrderDtoResult = workOrderService.createWorkOrder(workOrderDto)
                // If the service returns a null dto, or it maps to null, nothing is marked synced,
                // but the order still counts as a success below.
                workOrderDtoResult
                    .onSuccess { dto ->
                        dto?.mapToWorkOrder()?.let { workorder ->
                            workOrderRepository.markSyncedRepo(
                                wo.remoteId,
                                workorder.remoteId,
                                SyncState.SYNCED,
                                true
                            )
                            // The single saved order is wrapped in a one-element list for
                            // updateSyncReference.
                            processResponse(workorder, workOrderRepository)
                        }
                        // A success keeps an earlier retry or failure, so a later order that
                        // succeeds does not hide it.
                        result = if (result is Result.Success) Result.success() else result
                    }
                    .onFailure {
                        val failureMessage = "failed to create WorkOrder"
                        when (it) {
                            is HughException -> {
                                when (it.networkError) {
                                    // Only 500 errors go to the server error handler with the
                                    // exception attached.
                                    NetworkError.UNKNOWN_500 -> {
                                        ServerErrorHandler.instance.e(
                                            "WorkOrderPostWorker",
                                            it,
                                            "Failed to create Work Order on the remote server [metaId: ${wo.remoteId}]: ${it.networkError.code} ${it.message}"
                                        )
                                    }
                                    // 400, 401 and 403 are logged as permission denials and carry
                                    // no exception.
                                    NetworkError.UNKNOWN_400,
                                    NetworkError.UNAUTHORIZED,
                                    NetworkError.FORBIDDEN -> {
                                        Logger.logger.log("Permission denied for Create Work Order on the remote server [metaId: ${wo.remoteId}]")
                                    }
                                    else -> {
                                        Logger.logger.log("Unknown network error for Create Work Order [metaId: ${wo.remoteId}]")
                                    }
                                }
                            }
                            else -> {
                                // Throwables that are not HughException are logged with only the
                                // generic message.
                                Logger.logger.log("doWork: $failureMessage")
                            }
                        }

                        // createData may return null, and in that case the failure is reported
                        // without output data.
                        val outputErrorData: Data? = createData(failureMessage)

                        // if total run attempts have not exceeded quota, we can retry.
                        result = if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else if (outputErrorData != null) {
                            Result.failure(outputErrorData)
                        } else {
                            Result.failure()
                        }
                    }
            }
            // store the log
            SyncLogSingleton.instance.operationLogMap[nev.id] = nev
            result
        } catch (e: HughException) {
            // An unauthorized error fails the work outright, so WorkManager does not run it again.
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.logger.log(message)
                // The safe call skips ending the log if nothing is stored under this id yet, since
                // the new log is only stored after the loop.
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                    ?.end(BaseSyncLog.Result.FAIL, message)
                Result.failure()
            } else {
                Logger.logger.log("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // Other HughException errors are reported as success carrying the error code, so
                // the work is not retried.
                Result.success(
                    createData(
                        "A ${e.networkError.code} error occurred: ${e.compactError}",
                        e.networkError.code
                    )
                )
            }
        } catch (e: Exception) {
            var message = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
            // The log receives the full message before it is cut below.
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                ?.end(BaseSyncLog.Result.FAIL, message)
            // keep the output data short
            if (message.length > 1000) {
                // For example, a message of 1500 characters keeps only its first 1000 characters
                // in the output data.
                message = message.substring(0, 1000)
            }
            return Result.success(createData(message))
        }
        // mark log as complete.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            ?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return finalResult
    }

    private fun processResponse(
        workorder: FiixWorkorder,
        workOrderRepository: WorkOrderRepository
    ) {
        updateSyncReference(listOf(workorder), workOrderRepository)
    }

    companion object {
        private const val TAG = "WorkOrderPostWorker"
    }
}

/**
 * The getter returns the receiver itself, so instance.e calls e on the same handler.
 */
private val ServerErrorHandler.instance: ServerErrorHandler
    get() = this

/** Records a server error of the tag with its cause. */
private fun ServerErrorHandler.e(tag: String, error: Throwable, message: String) {
    // The handler itself is not used here; the error goes to the logger with the tag in the text.
    Logger.logger.error(error, "FiixServerException for tag $tag: $message")
}
