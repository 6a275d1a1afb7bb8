/*
 * Runs as a WorkManager worker that sends the IDs of local equipment, location and tool
 * attachments in the SYNCED or DELETED states to the server's ID-check endpoints and gathers the
 * IDs the server returns. doWork reads the three lists, runs one idCheck per non-empty list, and
 * passes any matches to AttachmentRepository.countMapped. An OperationLog keyed by the work
 * request ID is stored in SyncLogSingleton after the checks and ended with PASS or FAIL. Factory
 * builds the worker from a FiixDatabase and a FiixClient for a ChildCustomWorkerFactory.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.attachment.db.AttachmentRepository
import fiix.storage.attachment.FiixAttachment
import app.attachment.db.ParentType
import app.storage.convert.SyncState
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import logging.Logger

/**
 * runAttempts is passed to BaseWorker, which uses it as the retry budget checked by
 * isRunAttemptExceedLimit.
 */
class AttachmentRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val attachmentRepository: AttachmentRepository,
    private val client: FiixClient,
    runAttempts: Int = 2
) : BaseWorker(context, workerParams, runAttempts) {

    override suspend fun doWork(): Result {
        // Each list holds attachments of one parent type whose state is SYNCED or DELETED; a null
        // or empty list skips that parent's ID check.
        val equipmentFiles = attachmentRepository.listByParent(ParentType.EQUIPMENT, SyncState.SYNCED, SyncState.DELETED)
        val locations = attachmentRepository.listByParent(ParentType.LOCATION, SyncState.SYNCED, SyncState.DELETED)
        val toolFiles = attachmentRepository.listByParent(ParentType.TOOL, SyncState.SYNCED, SyncState.DELETED)
        // The log is registered in SyncLogSingleton only after all checks succeed, so the catch
        // blocks can find no entry for this run and their end calls then do nothing.
        val opLog: OperationLog

        try {
            opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())
            // Collects IDs from all three parent types so countMapped is called at most once per
            // run.
            val idChecksErrored = mutableListOf<String>()

                if (equipmentFiles.isNullOrEmpty().not()) {
                    // Only IDs that appear both in the local list and in the server's returned IDs
                    // are kept, e.g. local [a, b, c] with returned [b, x] adds only b.
                    client.idCheck("/v3", "/equipments/files", equipmentFiles!!).onSuccess { ids ->
                        idChecksErrored.addAll(equipmentFiles.filter { it in ids })
                    }.onFailure {
                        Logger.error("doWork: failed to perform ID  check equipment attachments")
                        // This return leaves doWork itself, so any later parent types are not
                        // checked in this run and nothing is passed to countMapped.
                        return if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                }

                if (locations.isNullOrEmpty().not()) {
                    client.idCheck("/v3", "/locations/files", locations!!).onSuccess { ids ->
                        idChecksErrored.addAll(locations.filter { it in ids })
                    }.onFailure {
                        Logger.error(it, "doWork: failed to perform ID  check location attachments")
                        return if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                }

                if (toolFiles.isNullOrEmpty().not()) {
                    client.idCheck("/v3", "/tools/files", toolFiles!!).onSuccess { ids ->
                        idChecksErrored.addAll(toolFiles.filter { it in ids })
                    }.onFailure {
                        Logger.error(it, "doWork: failed to perform ID  check tool attachments")
                        return if (!isRunAttemptExceedLimit()) {
                            Result.retry()
                        } else {
                            Result.failure()
                        }
                    }
                }

                // With no matches the repository is not touched at all.
                if (idChecksErrored.isNotEmpty()) {
                    Logger.info("doWork: removing ${idChecksErrored.size} attachments")
                    attachmentRepository.countMapped(idChecksErrored)
                }

            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog
        } catch (e: HughException) {
            // An UNAUTHORIZED error fails the work outright instead of reporting success.
            if (e.networkError == NetworkError.UNAUTHORIZED)        {
                val announcement =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.warn(announcement)
                val registeredLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                registeredLog?.end(BaseSyncLog.Result.FAIL, announcement)
                return Result.failure()
            } else {
                Logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // Other network errors end as success carrying the error code in the output data,
                // so WorkManager does not retry them.
                return Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (error: Exception) {
            var msg = "An exception occurred: ${error.message} on worker id ${workerParams.id}"
            val registeredLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            registeredLog?.end(BaseSyncLog.Result.FAIL, msg)
            // The log receives the full message, while the output data is cut to its first 1,000
            // characters, e.g. a 1,500-character message keeps only characters 0 to 999.
            if (msg.length > 1_000) msg = msg.substring(0, 1_000)
            return Result.success(createData(msg))
        }
        // Reached only when no exception was thrown and no ID check failed.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return Result.success()
    }

    class Factory(private val db: FiixDatabase, private val client: FiixClient) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // Each worker gets a fresh AttachmentRepository over the database's attachment DAO,
            // and its retry budget is set to 2.
            return AttachmentRemoveWorker(context, workerParams, AttachmentRepository(db.attachmentDao()), client, 2)
        }
    }
}
