/*
 * Pulls asset bill-of-materials data from the server in a background worker and hands it to the
 * local repository. doWork reads the repository's row count, requests a stream from the client
 * with that count, collects it into a mutable list and applies updateSyncReference against the
 * repository. An OperationLog is registered in SyncLogSingleton's map by worker id and ended PASS
 * on success. An UNAUTHORIZED HughException returns failure, and any other exception returns
 * success with message data. Factory wraps the database's BOM DAO in a new repository for each
 * worker.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.bom.dao.AssetBOMRepository
import fiix.storage.FiixDatabase
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

class AssetBOMWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val assetBOMRepository: AssetBOMRepository,
    private val client: FiixClient
) : BaseWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Called outside the try, so an exception from the count is not turned into result data
        // and leaves doWork directly.
        val nextPullSync = assetBOMRepository.getCount()
        // Errors other than UNAUTHORIZED are reported as a successful result carrying the error data
        val result = try {
            val log = OperationLog(workerParams.id.toString()).apply {
                start(System.currentTimeMillis())
            }

            // toMutableList collects the whole stream before any of it reaches the repository.
            client.getAssetBOMStream(nextPullSync).toMutableList()
                .updateSyncReference(assetBOMRepository)

            Result.success().also {
                SyncLogSingleton.instance.operationLogMap[log.id] =
                    log
            }
        } catch (e: Exception) {
            return when (e) {
                is HughException -> {
                    when (e.networkError) {
                        // Only this case fails the work, and WorkManager then also fails any work
                        // chained after it.
                        NetworkError.UNAUTHORIZED -> {
                            val msg =
                                "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                            timber.log.Timber.w(msg)
                            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
                                BaseSyncLog.Result.FAIL,
                                msg
                            )
                            Result.failure()
                        }

                        else -> {
                            val msg =
                                "A ${e.networkError.code} error occurred: ${e.compactError}"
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
                        BaseSyncLog.Result.FAIL,
                        msg
                    )
                    // Clipped after the log is ended, so the log keeps the full text while the
                    // output data is limited to 1,000 characters.
                    if (msg.length > 1000) msg = msg.substring(0, 1000)
                    Result.success(createData(msg))
                }
            }
        }
        // Only reached after the try succeeded, because each catch branch returns.
        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(
            BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed"
        )
        return result
    }

    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            // A fresh AssetBOMRepository is built around db.assetBomDao() for each worker, while
            // the client is shared.
            return AssetBOMWorker(context, workerParams, AssetBOMRepository(db.assetBomDao()),
                client)
        }
    }
}
