/*
 * Fetches asset category metadata from the server and saves it through AssetCategoryRepository in
 * a background worker. doWork sets workerKey, starts an OperationLog, calls
 * getAssetCategoryMetadata and passes the result to saveReadings. The log is stored in
 * SyncLogSingleton's map under the worker id only after both steps succeed, and is then ended
 * PASS. An UNAUTHORIZED HughException gives failure, and any other exception gives success with
 * message data from createData. Factory builds a repository over db.assetCategoryDao() for each
 * worker.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.assetcategory.AssetCategoryRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

class AssetCategoryMetadataWorker(
    context: Context,
    workerParams: WorkerParameters,
    val client: FiixClient,
    private val assetCategoryMetadataRepository: AssetCategoryRepository
) : BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // workerKey is set before the try, so it holds this value on every exit path.
        workerKey = "AssetCategoryMetadata"
        // Errors other than UNAUTHORIZED are reported as a successful result carrying the error data
        val result = try {
            val log = OperationLog(workerParams.id.toString()).apply {
                start(System.currentTimeMillis())
            }
            val assets = client.getAssetCategoryMetadata()
            // Saving runs only if the fetch returned without throwing, and a throw from either
            // call skips the log registration below.
            assetCategoryMetadataRepository.saveReadings(assets)
            Result.success().also {
                SyncLogSingleton.instance.operationLogMap[log.id] =
                    log
            }
        } catch (e: Exception) {
            return when (e) {
                is HughException -> {
                    when (e.networkError) {
                        // Only this case fails the work, and WorkManager then fails any work
                        // chained after it as well.
                        NetworkError.UNAUTHORIZED -> {
                            val msg =
                                "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                            timber.log.Timber.w(msg)
                            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                                BaseSyncLog.Result.FAIL, msg
                            )
                            Result.failure()
                        }

                        else -> {
                            val msg =
                                "A ${e.networkError.code} error occurred: ${e.compactError}"
                            // The log line uses e.message, while the output message uses
                            // compactError and the error code.
                            timber.log.Timber.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                            Result.success(
                                createData(
                                    msg,
                                    e.networkError.code
                                )
                            )
                        }
                    }
                }

                else -> {
                    var msg = "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                        BaseSyncLog.Result.FAIL, msg
                    )
                    // The log already received the full text, so a 1,500-character message is cut
                    // to its first 1,000 characters only for createData.
                    if (msg.length > 1000) msg = msg.substring(0, 1000)
                    Result.success(createData(msg))
                }
            }
        }
        // Reached only on success, since every catch branch returns.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed"
        )
        return result
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient,
    ) : ChildCustomWorkerFactory {
        /**
         * Each call builds a new AssetCategoryRepository and passes along the shared client.
         */
        override fun create(
            context: Context,
            workerParams: WorkerParameters
        ): ListenableWorker = AssetCategoryMetadataWorker(
            context,
            workerParams,
            client,
            AssetCategoryRepository(db.assetCategoryDao())
        )
    }
}
