/*
 * Checks local site participants against the server during sync and deletes the ones the client
 * reports. doWork loads participants in DRAFT or CREATED state from ParticipantRepository, hands a
 * non-empty list to FiixClient.siteParticipantsIdCheck and passes the returned ids to deleteByIds.
 * An OperationLog for the run is started, then placed in SyncLogSingleton's shared map keyed by
 * its id, and the closing step looks it up by worker id to end it as PASS or FAIL. The Factory
 * supplies the repository and client when WorkManager asks for this worker.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.storage.participant.ParticipantRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import logging.Logger
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

/**
 * Remove site participants during the sync process that no longer exist on the server
 */
class SiteParticipantRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val siteParticipantRepository: ParticipantRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * Only an unauthorized network error returns failure(); other HughExceptions and any other
     * Exception return success with a message, so WorkManager treats those runs as completed.
     */
    override suspend fun doWork(): Result {

        // build list from stored in DB
        val storedList = siteParticipantRepository.getByStates(SyncState.DRAFT, SyncState.CREATED)

        try {
            val workId = workerParams.id.toString()
            val operationLog = OperationLog(workId).apply {
                start(System.currentTimeMillis())
            }

            // id-check on remote size if needed
            if (!storedList.isNullOrEmpty()) {
                // Not reached when no DRAFT or CREATED participant is stored, so that case makes
                // no request.
                val removingMs = client.siteParticipantsIdCheck(storedList)
                if (removingMs.isNotEmpty()) {
                    Logger.logger.info("doWork: removing ${removingMs.size}")
                    // no more references to these site participants, delete on the app or fail
                    siteParticipantRepository.deleteByIds(removingMs.toList())
                }
            }

            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog

        } catch (hughException: HughException) {
            // special hughException handling
            if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val msg =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Logger.logger.error(msg)
                val operationLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(BaseSyncLog.Result.FAIL, msg)
                return Result.failure()
            } else {
                Logger.logger.error("authenticateOrFail: HughException ${hughException.networkError.code} : ${hughException.message}")
                // The output data carries the readable message with the network error code, and
                // also the code itself as a separate argument to createData.
                return Result.success(
                    createData(
                        "A ${hughException.networkError.code} error occurred: ${hughException.compactError}",
                        hughException.networkError.code
                    )
                )
            }
        } catch (exception: Exception) {
            // process failure
            var message =
                "An exception occurred: ${exception.message} on worker id ${workerParams.id}"
            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(BaseSyncLog.Result.FAIL, message)
            // Truncation happens after the log has ended with the full text; for example, a
            // 1,400-character message becomes 1,000 characters in the returned data.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return Result.success(
                createData(message)
            )
        }

        // pass result
        val operationLog =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        // Runs only when the try block completed without an exception; if no entry exists under
        // the worker id string, this lookup is null and nothing is ended.
        operationLog?.end(
            BaseSyncLog.Result.PASS,
            "Worker id ${workerParams.id}  has completed"
        )

        return Result.success()
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker {
            return SiteParticipantRemoveWorker(
                context, workerParams,
                ParticipantRepository(db.participantDao()),
                client
            )
        }
    }
}
