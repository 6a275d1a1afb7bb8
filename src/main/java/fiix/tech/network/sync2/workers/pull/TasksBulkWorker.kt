/*
 * Pulls tasks page by page since the stored sync timestamp and saves each page as synced. doWork
 * fetches and saves the first page, reads totalPages, and then walks the remaining pages with
 * repeatIndexAt. A failed page goes to handleOnFailure, which picks retry or failure, and pages
 * already saved stay saved. Thrown HughExceptions and other exceptions are mapped to results
 * directly. The OperationLog kept in SyncLogSingleton is closed as PASS or FAIL from the final
 * result.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.task.dao.TaskRepository
import fiix.storage.FiixDatabase
import fiix.storage.task.FiixTask
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

internal class TasksBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val taskRepository: TaskRepository,
    private val client: FiixClient,
) : BaseWorker(context, workerParams) {
    /**
     * Logs a message chosen by error kind: server errors, client or permission errors, any other
     * network error, or a generic one for errors that are not HughException. It then logs the
     * throwable. It returns retry until isRunAttemptExceedLimit reports the limit, then failure.
     */
    private fun handleOnFailure(exception: Throwable, entityName: String): Result {
        // handle specific errors
        if (exception is HughException) {
            when (exception.networkError) {
                NetworkError.INTERNAL, NetworkError.UNKNOWN_500 -> {
                    "Could not retrieve $entityName, the remote server may be down."
                }
                NetworkError.UNKNOWN_400,
                NetworkError.UNAUTHORIZED,
                NetworkError.FORBIDDEN -> {
                    "Could not retrieve $entityName, the specific item was not found or the user does not have permission"
                }
                else -> "An unknown network error occurred and the worker could not retrieve $entityName"
            }.let { Logger.logger.info(it) }
        } else {
            Logger.logger.info("Failed to retrieve $entityName.")
        }
        Logger.logger.error(exception)

        return if (!isRunAttemptExceedLimit()) {
            Result.retry()
        } else {
            Result.failure()
        }
    }

    private fun saveToDb(
        taskList: List<FiixTask>?,
        taskRepository: TaskRepository,
    ) {
        // A null page body is skipped, and the list is copied with toList before stamping.
        taskList?.let { taskUpsert(it.toList(), taskRepository) }
        Logger.logger.info("Persisted %d records", taskList?.size)
    }

    /**
     * Stamps each task with the worker's syncRef, SYNCED and the current time, then upserts them
     * all in one call, with MODIFIED passed as the excluded state.
     */
    private fun taskUpsert(taskList: List<FiixTask>, taskRepository: TaskRepository) {
        taskList.forEach {
            it.syncRef = syncRef
            it.syncState = SyncState.SYNCED
            it.modified = System.currentTimeMillis()
        }
        taskRepository.upsertTasks(syncRef, taskList, listOf(SyncState.MODIFIED))
    }

    override suspend fun doWork(): Result {
        return with(taskRepository.getSyncTimestamp() ?: 0L) {
            try {
                val log = OperationLog(workerParams.id.toString()).apply { start(System.currentTimeMillis()) }
                // The run label scopes early exits: return@run ends the whole fetch with that
                // Result without leaving doWork, so the log is still stored below.
                run {
                    client.getTasksPaged(this).onFailure { error ->
                        return@run handleOnFailure(error, "TasksBulkWorker tasks")
                    }.onSuccess { response ->
                        Logger.logger.info("Fetching page: 0")
                        saveToDb(response?.data, taskRepository)

                        // Pages after the first go from 1 to totalPages - 1. For example,
                        // totalPages 3 fetches pages 1 and 2, while totalPages 1 or 0 fetches
                        // none. A null response or totalPages ends with success after page 0 is
                        // saved.
                        repeatIndexAt(1, response?.page?.totalPages ?: return@run Result.success()) { currentPage ->
                            Logger.logger.debug("Fetching page: %d", currentPage)
                            client.getTasksPaged(this, currentPage).onFailure { error ->
                                return@run handleOnFailure(error, "Tasks")
                            }.onSuccess {
                                saveToDb(it?.data, taskRepository)
                            }
                            // Always continue; the loop stops early only through the return@run on
                            // a failed page.
                            true
                        }
                    }

                    // Reached only when no page failed.
                    Result.success()
                }
                .apply { SyncLogSingleton.instance.operationLogMap.put(log.id, log) }
            } catch (e: HughException) {
                return if (e.networkError == NetworkError.UNAUTHORIZED) {
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}".let {
                        Logger.logger.info(it)
                        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                            ?.end(BaseSyncLog.Result.FAIL, it)
                    }
                    Result.failure()
                } else {
                    Logger.logger.info("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                    Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                }
            } catch (e: Exception) {
                return "An exception occurred: ${e.message} on worker id ${workerParams.id}".let {
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                        ?.end(BaseSyncLog.Result.FAIL, it)
                    Result.success(createData(it.substring(0, if (it.length > 1000) 1000 else it.length)))
                }
            }
        }.apply {
            // Only the try path gets here, because the catch blocks return from doWork directly.
            // Retry or failure from handleOnFailure ends the log as FAIL.
            val passed = this is Result.Success
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                ?.end(
                    if (passed) BaseSyncLog.Result.PASS else BaseSyncLog.Result.FAIL,
                    if (passed) "Worker id ${workerParams.id}  has completed" else "Worker id ${workerParams.id}  has not completed"
                )
        }
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker =
            TasksBulkWorker(context, workerParams, TaskRepository(db.taskDao()), client)
    }
}

/**
 * Calls action with startIndex, startIndex + 1 and so on, while the index is below times and the
 * previous call returned true. With startIndex 1 and times 1, action is never called.
 */
inline fun repeatIndexAt(
    startIndex: Int,
    times: Int,
    action: (Int) -> Boolean
) {
    var index = startIndex
    while (index < times && action(index)) {
        index++
    }
}
