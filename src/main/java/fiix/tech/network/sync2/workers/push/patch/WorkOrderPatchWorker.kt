/*
 * Pushes locally modified work orders to the server in one batch and, once the server accepts
 * them, stores them back as SYNCED. doWork loads every MODIFIED work order, sends the whole list
 * through WorkOrderService, and turns each outcome into a WorkManager Result. A rejected batch or
 * a HughException retries while run attempts remain. An unauthorized error fails the work, and
 * other errors end as success with output data. An OperationLog keyed by the worker id is started
 * on each run, put in SyncLogSingleton only after the batch succeeds, and ended PASS or FAIL
 * through that map.
 */
package fiix.tech.network.sync2.workers.push.patch

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.workorder5.WorkOrderRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.model.mapper.extensions.mapToWorkOrderDtoList
import fiix.tech.network.service.workOrder.WorkOrderService
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

class WorkOrderPatchWorker(
        context: Context,
        workerParams: WorkerParameters,
        private val workOrderRepository: WorkOrderRepository,
        private val workOrderService: WorkOrderService
) : BaseWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        workerKey = "WO Patch"
        // Read before the try, so an exception thrown by this query escapes doWork instead of
        // reaching the handlers below.
        val workOrders = workOrderRepository.findByState(SyncState.MODIFIED)

        val result = try {
            val operationLog = OperationLog(id.toString())

            // Log the start of the doWork() function
            operationLog.start(System.currentTimeMillis())

            // An empty or null list ends the run as success, with only a message in the output
            // data.
            if (workOrders.isNullOrEmpty()) {
                return Result.success(createData("No work orders to update"))
            }
            val patchResult = try {
                val resource = workOrderService.updateWorkOrders(workOrders.mapToWorkOrderDtoList())
                // A failed resource leaves the work orders MODIFIED. The run retries until
                // isRunAttemptExceedLimit reports the limit, then fails, attaching the message
                // data when createData returned some.
                if (resource.exceptionOrNull() != null) {
                    Logger.warn("doWork: failed to patch workorders")
                    val failureData = createData("Failed to patch WO's")
                    return if (!isRunAttemptExceedLimit()) {
                        Result.retry()
                    } else if (failureData != null) {
                        Result.failure(failureData)
                    } else {
                        Result.failure()
                    }
                }
                // Marks every sent work order SYNCED under syncRef. It runs only after the whole
                // batch was accepted, so nothing is marked SYNCED when the batch is rejected.
                workOrderRepository.upsert(
                        syncRef,
                        SyncState.SYNCED,
                        workOrders
                )
                Result.success()
            } catch (e: HughException) {
                // Retry until the run attempts are used up, then let the outer handler take it
                if (isRunAttemptExceedLimit()) {
                    throw e
                }
                return Result.retry()
            }

            // Store the OperationLog in the SyncLogSingleton
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog

            patchResult
        } catch (e: HughException) {
            // Unauthorized errors fail the work so WorkManager stops retrying it. The ?. lookup
            // ends a log only if one was already stored under this worker id.
            return if (e.networkError == NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id $id due to ${e.message}"
                Logger.warn(message)
                SyncLogSingleton.instance.operationLogMap[id.toString()]
                        ?.end(BaseSyncLog.Result.FAIL, message)
                Result.failure()
            } else {
                // Any other HughException is returned as success, so WorkManager does not retry
                // it; the error text and network code are passed on in the output data.
                Logger.warn("authenticateOrFail: HughException " + e.networkError.code + " : ${e.message}")
                Result.success(
                        createData(
                                "A ${e.networkError.code} error occurred: ${e.compactError}",
                                e.networkError.code
                        )
                )
            }
        } catch (e: Exception) {
            // The log is ended with the full message before the message is cut to its first 1000
            // characters for the output data.
            var stringMessage = "An exception occurred: ${e.message} on worker id ${id}"
            SyncLogSingleton.instance.operationLogMap[id.toString()]
                    ?.end(BaseSyncLog.Result.FAIL, stringMessage)
            if(stringMessage.length > 1000) {
                stringMessage = stringMessage.substring(0, 1000)
            }
            return Result.success(createData(stringMessage))
        }

        // Log the completion of the doWork() function
        SyncLogSingleton.instance.operationLogMap[id.toString()]
                ?.end(BaseSyncLog.Result.PASS, "Worker id ${id}  has completed")

        // Reached only when the try produced patchResult. The log was ended PASS just above, found
        // under the same id string it was stored with.
        return result
    }

    class Factory(
            private val db: FiixDatabase,
            private val workOrderService: WorkOrderService
    ) : ChildCustomWorkerFactory {

        override fun create(
                context: Context,
                workerParams: WorkerParameters
        ): ListenableWorker {
            // Each created worker gets its own WorkOrderRepository built on the database's work
            // order DAO.
            return WorkOrderPatchWorker(
                    context,
                    workerParams,
                    WorkOrderRepository(db.workOrderDao()),
                    workOrderService
            )
        }
    }
}
