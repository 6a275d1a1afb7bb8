/*
 * Pulls participants changed since the participant repository's sync timestamp and, as a
 * WorkManager job, passes them with that repository to the base worker's updateSyncReference.
 * doWork starts an operation log under the WorkManager id. The log goes into the shared
 * SyncLogSingleton map only after the pull has been handed on. The normal path ends the log as
 * PASS; the catch blocks end any log found under that id as FAIL. Only an UNAUTHORIZED network
 * error returns Result.failure(); other errors return success with a message in the output data.
 * The nested Factory wraps the database's participant DAO in a new ParticipantRepository per
 * worker.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import app.storage.participant.ParticipantRepository
import timber.log.Timber

 class SiteParticipantBulkWorker(context: Context,
                                 workerParams: WorkerParameters,
                                 private val participantRepository: ParticipantRepository,
                                 private val client: FiixClient) : BaseWorker(context, workerParams)  {

    override suspend fun doWork(): Result  {

        // No stored timestamp means 0L, so the stream is requested from time zero.
        var latestSyncTime = participantRepository.getSyncTimestamp() ?: 0L

        val workResult = try {

            var opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())
            // An exception from the stream call or from updateSyncReference skips the registration
            // below and goes straight to the catch blocks.
            updateSyncReference(client.getParticipantStream(latestSyncTime).toMutableList(), participantRepository)
            var returnResult = Result.success()
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

            returnResult
        } catch (ex: HughException) {

            when (ex.networkError) {
                NetworkError.UNAUTHORIZED -> {
                    val failMsg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${ex.message}"
                    Timber.w(failMsg)
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, failMsg)
                    // This is the only path on which WorkManager sees the work as failed.
                    return Result.failure()
                }
                else -> {
                    Timber.w("authenticateOrFail: HughException ${ex.networkError.code} : ${ex.message}")
                    return Result.success(createData("A ${ex.networkError.code} error occurred: ${ex.compactError}", ex.networkError.code))
                }
            }
        } catch (ex: Exception) {
            var msg = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, msg)
            // The FAIL log above receives the full message; the output data keeps at most the
            // first 1,000 characters.
            if(msg.length > 1000) {
                msg = msg.substring(0, 1000)
            }
            return Result.success(createData(msg))
        }

        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id} "+" has completed")
        return workResult
    }


        class Factory(private val db: FiixDatabase,
                  private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return SiteParticipantBulkWorker(context,
                    workerParams,
                    ParticipantRepository(db.participantDao()),
                    client)
        }
    }
}
