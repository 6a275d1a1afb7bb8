/*
 * Checks every stored business against the server and hands the ids the server returns to
 * businessRepository.countByRemoteIds. Factory builds the worker from the shared database and
 * client. doWork runs a single check, stores an OperationLog under the worker id on success, and
 * ends it with PASS. Errors map to WorkManager results as in the asset workers: UNAUTHORIZED
 * fails, and other errors end as success with output data. Unlike the asset base class, there is
 * no retry branch for a failed check.
 */
package fiix.tech.network.sync2.workers.idcheck

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.business.BusinessRepository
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

class BusinessRemoveWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val businessRepository: BusinessRepository,
    private val client: FiixClient
) :
    BaseWorker(context, workerParams) {

    /**
     * Builds a fresh BusinessRepository over db.businessDao() for each worker it creates.
     */
    class Factory(
        private val db: FiixDatabase,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {

        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return BusinessRemoveWorker(
                context = context,
                workerParams = workerParams,
                businessRepository = BusinessRepository(db.businessDao()),
                client = client
            )
        }
    }

    override suspend fun doWork(): Result {
        // No sync state is excluded here. getAll runs outside the try, so its exceptions are not
        // turned into a result by the catch blocks below.
        val businesses = businessRepository.getAll()
        val result = try {
            val log = OperationLog(workerParams.id.toString())
            log.start(System.currentTimeMillis())

            if (businesses.isNotEmpty()) {
                // The ids come back directly, with no success or failure wrapper, so only an
                // exception thrown from this call changes the outcome.
                val invalidIds = client.businessIdCheck(businesses)
                if (invalidIds.isNotEmpty()) {
                    // Runs only when the server returned at least one id; an empty response leaves
                    // the repository untouched.
                    businessRepository.countByRemoteIds(invalidIds.toList())
                }
            }
            SyncLogSingleton.instance.operationLogMap[log.id] = log
            Result.success()
        } catch (e: HughException) {
            // Only UNAUTHORIZED fails the work; other network codes finish as success, with the
            // code in the output data.
            return if (e.networkError === NetworkError.UNAUTHORIZED) {
                val message = "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                Logger.w(message)

                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]?.end(BaseSyncLog.Result.FAIL, message)
                Result.failure()

            } else {
                Logger.w("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
            }
        } catch (ex: Exception) {
            var message = "An exception occurred: ${ex.message} on worker id ${workerParams.id}"
            val log = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            log?.end(BaseSyncLog.Result.FAIL, message)

            // Caps the output text at 1000 characters, after the log was ended with the full
            // message.
            if (message.length > 1000)
                message = message.substring(startIndex = 0, endIndex = 1000)

            return Result.success(createData(message))
        }

        // Reached only after the try succeeds, because both catch blocks return; the log stored
        // above is ended with PASS.
        val updatedLog = SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        updatedLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return result
    }
}
