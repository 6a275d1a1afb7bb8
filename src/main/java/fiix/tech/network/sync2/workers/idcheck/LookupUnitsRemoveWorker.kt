/*
 * A WorkManager worker that sends the remote ids of locally stored units of measure to the
 * server's units id check and deletes every id the server returns, with a Factory wrapping the
 * database's units DAO in a UnitsOfMeasureDaoProxy. The OperationLog is started, put into the
 * SyncLogSingleton map only after the check and delete complete, and ended with PASS by a final
 * lookup under the worker id. UNAUTHORIZED fails the work; other errors report success with an
 * error message as output.
 */
package fiix.tech.network.sync2.workers.idcheck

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
import logging.Logger
import app.storage.convert.SyncState
import app.maintenance.data.UnitsOfMeasureDaoProxy

class LookupUnitsRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val unitsOfMeasureRepository: UnitsOfMeasureDaoProxy,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Read before the try, with DRAFT and CREATED as the states passed to the proxy; a null or
        // empty result means no server call.
        val idsToRemove = unitsOfMeasureRepository.findRemoteIdsNotSynced(SyncState.DRAFT, SyncState.CREATED)

        try {
            val opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())

            if (!idsToRemove.isNullOrEmpty()) {
                // The returned ids are used directly, so a failed check can only show up as an
                // exception caught below; doWork has no retry branch.
                val removeList = client.unitsOfMeasureIdCheck(idsToRemove)
                if (removeList.isNotEmpty()) {
                    Logger.d(
                        "doWork: removing ${removeList.size} units of measure"
                    )

                    // An empty check result skips this delete call entirely.
                    unitsOfMeasureRepository.deleteByRemoteIds(removeList.toList())
                }
            }
            // Registered under the worker id once the delete has finished, so the closing lookup
            // below finds it and ends it with PASS.
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog
        } catch (e: HughException) {
            if (e.networkError == NetworkError.UNAUTHORIZED) {
                val msg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.w(msg)

                // close log
                val opLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                opLog?.end(BaseSyncLog.Result.FAIL, msg)

                return Result.failure()
            } else {
                Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                // Non-UNAUTHORIZED network errors report success with text and code in the output
                // data, so WorkManager neither retries nor fails the chain.
                return Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (e: Exception) {
            var msg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"

            // close log
            val opLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            opLog?.end(BaseSyncLog.Result.FAIL, msg)
            //we ensure length can not be over 1000 in this way
            msg = msg.substring(0, msg.length.coerceAtMost(1000))
            return Result.success(createData(msg))
        }

        // close log
        val opLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        opLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return Result.success()

    }

    class Factory constructor(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return LookupUnitsRemoveWorker(context, workerParams, UnitsOfMeasureDaoProxy(db.unitsOfMeasureDao()), client)
        }
    }
}
