/*
 * Runs a sync step for sites: reads local sites with status DRAFT or CREATED through
 * SiteRepository.getSitesByStatus and, when any exist, sends them to FiixClient.sitesIdCheck, then
 * passes the returned ids to countByIds. Each run starts an OperationLog and, once the check
 * completes, registers it in the shared SyncLogSingleton map, where the end-of-run code closes it.
 * Caught errors become WorkManager results: failure for an unauthorized network error, and success
 * with error output for the rest. The Factory creates the worker with a repository over
 * db.siteDao().
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import app.sync.storage.SiteRepository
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
 * Remove sites during the sync process that no longer exist on the server
 */
class SiteRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val siteRepository: SiteRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        // build list from stored in DB
        val storedList = siteRepository.getSitesByStatus(SyncState.DRAFT, SyncState.CREATED)

        // Every call that can reach the network or change the log map is inside this try; the site
        // read above is not.
        try {
            val workId = workerParams.id.toString()
            val operationLog = OperationLog(workId).apply {
                start(System.currentTimeMillis())
            }

            // id-check on remote size if needed
            if (!storedList.isNullOrEmpty()) {
                // With no local DRAFT or CREATED sites the check is skipped, and the run still
                // ends as PASS.
                val removingMs = client.sitesIdCheck(storedList)
                if (removingMs.isNotEmpty()) {
                    Logger.logger.info("doWork: removing ${removingMs.size} sites")
                    // no more references to these sites, delete on the app or fail
                    siteRepository.countByIds(removingMs.toList())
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
                // Ends the log as FAIL only if an entry already exists under this worker id,
                // because the log started above is put in the map only after the check.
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
            var message =
                "An exception occurred: ${exception.message} on worker id ${workerParams.id}"
            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(BaseSyncLog.Result.FAIL, message)
            // The FAIL entry keeps the untruncated text, while the returned data is limited to the
            // first 1,000 characters; for example, 1,100 characters become 1,000.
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
        // Closing as PASS happens outside the try, so it is reached only when no exception was
        // caught above.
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
            // A new SiteRepository is built over db.siteDao() for every worker created.
            return SiteRemoveWorker(
                context, workerParams,
                SiteRepository(db.siteDao()),
                client
            )
        }
    }
}
