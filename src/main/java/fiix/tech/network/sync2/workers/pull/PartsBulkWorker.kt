/*
 * Pulls parts changed since a stored timestamp into the local part repository as a WorkManager
 * job, then advances that timestamp. doWork reads the timestamp from tenant settings and streams
 * records from the client. It hands a mutable copy of the records to the base worker's
 * updateSyncReference and then writes back the new timestamp. An operation log keyed by the
 * WorkManager id is started, put into the shared SyncLogSingleton map once the pull and timestamp
 * write succeed, and ended as PASS on the normal path. Only an UNAUTHORIZED network error yields
 * Result.failure(); other errors return success carrying error data. The nested Factory builds
 * each worker with a new PartRepository over the database's part DAO.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import app.part.dao.PartRepository
import timber.log.Timber

class PartsBulkWorker(context: Context,
                      workerParams: WorkerParameters,
                      private val partsRepository: PartRepository,
                      private val client: FiixClient,
                      private val fiixPrefs: TenantSettingsStore) : BaseWorker(context, workerParams)  {

    override suspend fun doWork(): Result  {

        // The same key is written after the pull, and the value read here is kept when the stream
        // comes back empty.
        var latestSyncTime = fiixPrefs.getLongSetting("next_sync_timestamp_parts")

        // The try is an expression, but every catch branch returns from doWork, so workResult can
        // only be Result.success() and the PASS log below runs only when nothing was thrown.
        val workResult = try {

            var opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())
            val records = client.getPartsStream(latestSyncTime)
            updateSyncReference(records.toMutableList(), partsRepository)
            // Uses the newest syncUpdated of the records as the next starting point; an empty
            // stream leaves the stored timestamp unchanged.
            fiixPrefs.putLongSetting("next_sync_timestamp_parts", records.maxOfOrNull { it.syncUpdated } ?: latestSyncTime)
            var returnResult = Result.success()
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

            returnResult
        } catch (ex: HughException) {

            when (ex.networkError) {
                // An authorization error is the only case reported to WorkManager as a failure;
                // the log is ended as FAIL only if the map already holds an entry for this worker
                // id.
                NetworkError.UNAUTHORIZED -> {
                    val failMsg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${ex.message}"
                    Timber.w(failMsg)
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, failMsg)
                    return Result.failure()
                }
                else -> {
                    Timber.w("authenticateOrFail: HughException ${ex.networkError.code} : ${ex.message}")
                    // Other network errors still finish as success, with the compact error text
                    // and the error code passed to createData for the output data.
                    return Result.success(createData("A ${ex.networkError.code} error occurred: ${ex.compactError}", ex.networkError.code))
                }
            }
        } catch (ex: Exception) {
            var msg = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, msg)
            // The log above has already received the full message; only the output data copy is
            // cut, so a 1,500-character message keeps its first 1,000 characters.
            if(msg.length > 1000) {
                msg = msg.substring(0, 1000)
            }
            return Result.success(createData(msg))
        }

        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id} "+" has completed")
        return workResult
    }

    class Factory(private val db: FiixDatabase,
                  private val client: FiixClient,
                  private val fiixPrefs: TenantSettingsStore
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // Each created worker gets its own PartRepository wrapping the DAO of the database
            // held by the factory.
            return PartsBulkWorker(context,
                workerParams,
                PartRepository(db.partDao()),
                client,
                fiixPrefs)
        }
    }
}
