/*
 * Runs as a WorkManager job. When the tenant flag allows, it fetches misc cost types newer than
 * the stored last sync time, marks each one SYNCED with this worker's syncRef and a fresh modified
 * time, and hands them to MiscCostTypeRepository.updateSyncStates. Logging and error handling
 * match the misc cost worker: the OperationLog is kept in SyncLogSingleton under the worker id,
 * UNAUTHORIZED fails the work, and other exceptions return success with a message as output data.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.tech.network.FiixClient
import fiix.tech.network.log.BaseSyncLog
import fiix.tech.network.log.OperationLog
import fiix.tech.network.log.SyncLogSingleton
import logging.Logger
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory
import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import kotlinx.coroutines.coroutineScope

/**
 * Pulls misc cost types changed since the last sync. It is gated by the same
 * "fiix_allowNorbeVelApiCall" setting as the misc cost worker.
 */
internal class NorbeVelTypeBulkWorker(
        context: Context,
        workerParams: WorkerParameters,
        private val miscCostTypeRepo: MiscCostTypeRepository,
        private val fiixPrefs: TenantSettingsStore,
        private val client : FiixClient
) : BaseWorker(context, workerParams) {



    override suspend fun doWork(): Result {
        return coroutineScope {
            try {

                val operationLog = OperationLog(workerParams.id.toString())
                operationLog.start(System.currentTimeMillis())

                // When the setting is off, or the fetch yields null, nothing is written and the
                // run still ends as PASS.
                if(isAllowed()) {
                    fetchMiscCostType(miscCostTypeRepo)?.apply {
                        upsertList(this, miscCostTypeRepo, listOf(SyncState.MODIFIED))
                    }
                }


                // apply returns the map after storing this log, so get on the worker id finds that
                // log and ends it as PASS.
                operationLog.let {
                    SyncLogSingleton.instance.operationLogMap.apply {
                        set(it.id, it)
                    }
                }?.get(workerParams.id.toString())
                        ?.end(BaseSyncLog.Result.PASS, "Worker id ${workerParams.id}  has completed")
                Result.success()
            } catch (e: HughException) {
                when (e.networkError) {
                    NetworkError.UNAUTHORIZED -> {
                        val cancelMessage =
                                "authenticateOrFail: cancelling task worker id ${workerParams.id} due to ${e.message}"
                        Logger.warn(cancelMessage)
                        // This finds an entry only if one is already stored under this id, because
                        // this run's log is stored only at the end of the try block.
                        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                                ?.end(BaseSyncLog.Result.FAIL, cancelMessage)
                        Result.failure()
                    }
                    else -> {
                        Logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                        // Any code other than UNAUTHORIZED yields success carrying the message and
                        // code, so the run is not retried.
                        Result.success(createData("A ${e.networkError.code} error occurred: ${e.compactError}", e.networkError.code))
                    }
                }
            } catch (e: Exception) {
                var exceptionMessage =
                        "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                        ?.end(BaseSyncLog.Result.FAIL, exceptionMessage)
                // The cap applies only to the output data; the operation log was already ended
                // with the full message.
                if(exceptionMessage.length > 1000) {
                    exceptionMessage = exceptionMessage.substring(0,1000)
                }
                return@coroutineScope Result.success(createData(exceptionMessage))
            }
        }
    }

    private fun upsertList(entities: List<FiixMiscCostType>, repository: MiscCostTypeRepository?, excludeSyncStates: List<SyncState>) {
        entities.forEach {
            it.syncRef = this.syncRef
            it.syncState = SyncState.SYNCED
            // modified is set to the time of the pull and created is left unchanged, whereas the
            // misc cost worker zeroes both fields.
            it.modified = System.currentTimeMillis()
        }

        repository?.updateSyncStates(
                entities,
                excludeSyncStates
        )
    }

    /**
     * Unlike fetchMiscCost, this returns the client's result as is, with no getOrThrow. The
     * declared return is nullable, and a null result skips the write. lastSync falls back to 0
     * when no sync time is stored.
     */
    suspend fun fetchMiscCostType(miscCostTypeRepo: MiscCostTypeRepository): List<FiixMiscCostType>? {
        val lastSync = miscCostTypeRepo.getLastSyncTime() ?: 0L
        return client.getMiscCostTypes(lastSync)
    }

    /**
     * This uses the same key as the misc cost worker, so one setting turns both pulls on or off.
     */
    fun isAllowed(): Boolean = fiixPrefs.getBooleanSetting("fiix_allowNorbeVelApiCall")

    class Factory(
            private val db: FiixDatabase,
            private val fiixPrefs: TenantSettingsStore,
            private val client : FiixClient
    ) : ChildCustomWorkerFactory {


        // Builds a new MiscCostTypeRepository over the database's misc cost type DAO for each
        // worker.
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return NorbeVelTypeBulkWorker(context, workerParams, MiscCostTypeRepository(db.miscCostTypeDao()), fiixPrefs, client)
        }
    }
}
