/*
 * Runs one step of a WorkManager sync: reads the local parts in DRAFT or CREATED state, sends them
 * to FiixClient.partsIdCheck and deletes, through PartRepository, the ids that check returns.
 * Progress is recorded in an OperationLog kept in the shared SyncLogSingleton map under the worker
 * id. An UNAUTHORIZED HughException ends the work as failed, and every other caught error ends it
 * as success with an error message in the output data. The nested Factory wires each worker to the
 * database's part dao.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.part.dao.PartRepository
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
 * Remove parts during the sync process that no longer exist on the server
 */
class PartsRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val partRepository: PartRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    /**
     * The stored list is read before the try, so an exception from that read is not handled by the
     * catch blocks and leaves doWork directly.
     */
    override suspend fun doWork(): Result {

        // build list from stored in DB
        val storedList = partRepository.getByStates(SyncState.DRAFT, SyncState.CREATED)

        try {
            val workId = workerParams.id.toString()
            val operationLog = OperationLog(workId).apply {
                start(System.currentTimeMillis())
            }

            // id-check on remote size if needed
            if (!storedList.isNullOrEmpty()) {
                // Skipped for a null or empty list, so no network call or deletion happens when
                // there is nothing local to check.
                val removingMs = client.partsIdCheck(storedList)
                if (removingMs.isNotEmpty()) {
                    Logger.logger.info("doWork: removing ${removingMs.size} parts")
                    // no more references to these parts, delete on the app or fail
                    partRepository.deleteByIds(removingMs.toList())
                }
            }

            // The log is stored only after the check and any deletion finish; when either throws,
            // the catch blocks find an entry under the worker id only if one was stored there
            // before.
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog

        } catch (hughException: HughException) {
            // special hughException handling
            if (hughException.networkError == NetworkError.UNAUTHORIZED) {
                val msg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${hughException.message}"
                Logger.logger.error(msg)
                val operationLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(BaseSyncLog.Result.FAIL, msg)
                return Result.failure()
            } else {
                Logger.logger.error("authenticateOrFail: HughException ${hughException.networkError.code} : ${hughException.message}")
                return Result.success(
                    createData(
                        "A ${hughException.networkError.code} error occurred: ${hughException.compactError}",
                        hughException.networkError.code
                    )
                )
            }
        } catch (exception: Exception) {
            // process failure
            var message = "An exception occurred: ${exception.message} on worker id ${workerParams.id}"
            val operationLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(BaseSyncLog.Result.FAIL, message)
            // The log gets the full message and only the output copy is cut, so a 1,250-character
            // message keeps its first 1,000 characters.
            if (message.length > 1000) {
                message = message.substring(0, 1000)
            }
            return Result.success(
                createData(message)
            )
        }

        // pass result
        val operationLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        operationLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")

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
            // Each call makes a new PartRepository over db.partDao() and reuses the factory's
            // client.
            return PartsRemoveWorker(
                context, workerParams,
                PartRepository(db.partDao()),
                client
            )
        }
    }
}
