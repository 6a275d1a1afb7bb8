/*
 * Pulls sites changed since the site repository's sync timestamp and, as a WorkManager job, passes
 * them with that repository to the base worker's updateSyncReference. doWork starts an operation
 * log under the WorkManager id and registers it in SyncLogSingleton before calling the client. On
 * the normal path the log ends as PASS. Exceptions end it as FAIL, and only an UNAUTHORIZED
 * network error becomes Result.failure(); other errors return success with a message in the output
 * data. The nested Factory wraps the database's site DAO in a new SiteRepository for each worker.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fiix.storage.FiixDatabase
import fiix.storage.site.FiixSite
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import app.sync.storage.SiteRepository
import timber.log.Timber

class SiteGetWorker(context: Context,
                    workerParams: WorkerParameters,
                    private val siteRepository: SiteRepository,
                    private val client: FiixClient) : BaseWorker(context, workerParams)  {

    override suspend fun doWork(): Result {

        // A missing timestamp falls back to 0L, so a repository with no stored time asks the
        // client for sites from time zero.
        var latestSyncTime = siteRepository.getSyncTimestamp() ?: 0L

        val workResult = try {

            var opLog = OperationLog(workerParams.id.toString())
            opLog.start(System.currentTimeMillis())
            // Registered before the pull, so the catch blocks below find this log and end it as FAIL.
            SyncLogSingleton.instance.operationLogMap[opLog.id] = opLog

            val result = client.sitesStream(latestSyncTime)
            // A null response or null data is not treated as an error: nothing is processed, yet
            // the worker still returns success and ends the log as PASS.
            result?.data?.let {
                processSites(it, siteRepository)
            }

            var returnResult = Result.success()

            returnResult
        } catch (ex: HughException) {

            when (ex.networkError) {
                NetworkError.UNAUTHORIZED -> {
                    val failMsg = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${ex.message}"
                    Timber.w(failMsg)
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, failMsg)
                    return Result.failure()
                }
                else -> {
                    Timber.w("authenticateOrFail: HughException ${ex.networkError.code} : ${ex.message}")
                    // Non-authorization errors return success, with the error code and compact
                    // message in the output data.
                    return Result.success(createData("A ${ex.networkError.code} error occurred: ${ex.compactError}", ex.networkError.code))
                }
            }
        } catch (ex: Exception) {
            var msg = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, msg)
            // The FAIL log above receives the full message; output data keeps at most its first
            // 1,000 characters.
            if(msg.length > 1000) {
                msg = msg.substring(0, 1000)
            }
            return Result.success(createData(msg))
        }

        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id} "+" has completed")
        return workResult
    }


    /**
     * Logs the batch size, then passes a mutable copy of the list to updateSyncReference; the
     * repository argument is the one the worker already holds.
     */
    private fun processSites(sitesList: List<FiixSite>, siteRepository: SiteRepository) {
        Timber.d("processSites: processing "+sitesList.size+" sites")
        this.updateSyncReference(sitesList.toMutableList(), siteRepository)
    }

        class Factory(private val db: FiixDatabase,
                  private val client: FiixClient
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return SiteGetWorker(context,
                                 workerParams,
                                 SiteRepository(db.siteDao()),
                                 client)
        }
    }
}
