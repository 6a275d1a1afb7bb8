package fiix.tech.network.sync2.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import fiix.storage.BaseEntity
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError

import app.storage.convert.BaseSyncRepository
import app.storage.convert.SyncState

import timber.log.Timber

/**
 * Base worker class extended from [CoroutineWorker]
 */
abstract class BaseWorker(
    val context: Context,
    val workerParams: WorkerParameters,
    private val runAttemptLimit: Int = 3
) :
    CoroutineWorker(context, workerParams) {

    /**
     * Key under which createData stores the output message; subclasses may set their own key.
     */
    protected var workerKey = "BaseWorker"
    /**
     * Read once when the worker is constructed, so every entity marked by updateSyncReference gets
     * the sync reference current at that moment.
     */
    protected val syncRef = SyncLogSingleton.instance.syncRef

    /**
     * Runs [block] while timing it in an [OperationLog]
     *
     * An unauthorized [HughException] fails the work; any other error ends it successfully with the
     * error message in its output data. The operation log of a completed worker is signed off as passed.
     */
    protected fun authenticateOrFail(block: () -> Result): Result {
        // The operation log is put into the shared map only after block returns, so a lookup for
        // this worker id in a catch branch finds only a log stored earlier under the same id.
        val workStatus: Result = try {
            // Make operational log ready to use
            val id = workerParams.id.toString()
            val operationLog = OperationLog(id)
            operationLog.start(System.currentTimeMillis()) // start time for operational duration
            val status: Result = block()
            // On successful completion of worker, the operation log is stored in the operation log map
            SyncLogSingleton.instance.operationLogMap[operationLog.id] = operationLog
            status
        } catch (exception: HughException) {
            // Only an unauthorized error fails the work; other network errors return success so
            // that dependent work can still run, with the error code kept in the output data.
            return if (exception.networkError == NetworkError.UNAUTHORIZED) {
                val errorMessage =
                    "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${exception.message}"
                Timber.w(errorMessage)
                val operationLog =
                    SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                operationLog?.end(BaseSyncLog.Result.FAIL, errorMessage)
                Result.failure()
            } else {
                Timber.w("authenticateOrFail: HughException ${exception.networkError.code} : ${exception.message}")

                Result.success(
                    createData(
                        value = "A ${exception.networkError.code} error occurred: " + exception.compactError,
                        exception.networkError.code
                    )
                )
            }
        } catch (exception: Exception) {
            // A non-network error is also reported as success, carrying its message in the output
            // instead of a failure state.
            var errorString = "An exception occurred: " + exception.message + " on worker id ${workerParams.id}"
            // This will end the operation log upon encountering any error or an exception
            val operationLog =
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
            operationLog?.end(BaseSyncLog.Result.FAIL, errorString)
            // The message is cut to 1000 characters to keep the output data small; for example, a
            // 1500-character message keeps only its first 1000.
            errorString = if (errorString.length > 1000) {
                errorString.substring(0, 1000)
            } else {
                errorString
            }
            return Result.success(createData(errorString))
        }
        // This ensures every completed worker has its operation log signed off
        val operationLog =
            SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
        // This is reached only when block returned without throwing, whatever Result it gave, so a
        // retry or failure from block is still logged as PASS.
        operationLog?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
        return workStatus
    }

    /**
     * Fails the work of [worker] for an unauthorized request: [message] is logged and ends its
     * operation log as failed.
     */
    protected fun authenticateOrFail(worker: BaseWorker, message: String): Result {
        Timber.w("authenticateOrFail: $message")
        SyncLogSingleton.instance.operationLogMap[worker.workerParams.id.toString()]
            ?.end(BaseSyncLog.Result.FAIL, message)
        return Result.failure()
    }

    /**
     * Return a [Data] object that includes the [NetworkError] error code and error message
     */
    fun createData(value: String, errorCode: Int? = null): Data =
        Data.Builder().putString(workerKey, value).run {
            // The error code is added only when one is given, so readers of "NetworkError" must
            // handle a missing key.
            errorCode?.let {
                putInt("NetworkError", it)
            }
            build()
        }

    /**
     * Return true if [runAttemptCount] reaches or exceeds specified maximum count
     */
    protected fun isRunAttemptExceedLimit(limit: Int = runAttemptLimit): Boolean =
        runAttemptCount >= limit

    /**
     * Execute [block] and retry if [runAttemptCount] has not reached the limit.
     * Otherwise throw the [exception] parameter if not null,
     * or fail with the [data] parameter if not null, or fail without data.
     */
    protected fun retryOnFailureOrException(
        data: Data? = null,
        exception: Exception? = null,
        block: () -> Unit = {}
    ): Result =
        if (!isRunAttemptExceedLimit()) {
            // block runs only while attempts remain; once the limit is reached, a non-null
            // exception is thrown, then data is used, then a plain failure, in that order.
            block()
            Result.retry()
        } else exception?.let {
            throw it
        } ?: data?.let {
            Result.failure(it)
        } ?: Result.failure()

    /**
     * Marks every entity as synced under the current sync reference and modification time before
     * handing the list to the repository; an empty list is passed through unchanged.
     */
    protected fun <T : BaseEntity> updateSyncReference(entities: List<T>, repository: BaseSyncRepository<in T>) {
        entities.forEach {
            it.syncRef = syncRef
            it.syncState = SyncState.SYNCED
            it.modified = System.currentTimeMillis()
        }
        repository.deleteByRemoteIds(syncRef, entities)
    }

    /**
     * The same stamping and hand-over as updateSyncReference(entities, repository), called on the list.
     */
    @JvmName("updateListSyncReference")
    protected fun <T : BaseEntity> MutableList<T>.updateSyncReference(repository: BaseSyncRepository<in T>) =
        updateSyncReference(this, repository)

    /**
     * updateSyncReference for a set of entities.
     */
    protected fun <T : BaseEntity> updateSyncReference(entities: Set<T>, repository: BaseSyncRepository<in T>) =
        updateSyncReference(entities.toList(), repository)
}
