/*
 * Runs as a WorkManager job. When a tenant flag is on, it asks the client for misc costs newer
 * than the stored last sync time, tags each one SYNCED with this worker's syncRef and passes the
 * list to MiscCostSyncManager.updateSyncStates. Each run starts an OperationLog and stores it in
 * SyncLogSingleton under the worker id, then ends it as PASS or FAIL. An UNAUTHORIZED
 * HughException fails the work, while other exceptions still return success with an error message
 * as output data.
 */
package fiix.tech.network.sync2.workers.pull

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.storage.convert.SyncState
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import repository.MiscCostSyncManager
import fiix.storage.misccost.components.models.FiixMiscCost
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
 * Pulls misc costs changed since the last sync and stores them as synced. It only runs when the
 * tenant setting "fiix_allowNorbeVelApiCall" is on.
 */
internal class NorbeVelBulkWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val miscCostRepo: MiscCostSyncManager,
    private val fiixPrefs: TenantSettingsStore,
    private val client: FiixClient
) : BaseWorker(context, workerParams) {



    override suspend fun doWork(): Result {
        return coroutineScope {
            try {

                val operationLog = OperationLog(workerParams.id.toString())
                operationLog.start(System.currentTimeMillis())

                // When the setting is off, nothing is fetched, yet the run is still logged and
                // ends as PASS.
                if (isAllowed()) {
                    // A failed request throws, so nothing is written and the run does not end as
                    // PASS.
                    fetchMiscCost(miscCostRepo)?.apply {
                        // toMutableList makes a new list that holds the same objects, so the field
                        // changes made in upsertList reach the fetched items themselves.
                        with(toMutableList()) {
                            upsertList(this, miscCostRepo, listOf(SyncState.MODIFIED))
                        }
                    }
                }


                // apply stores this log and hands back the map, which let returns, so get on the
                // same id finds the log just stored and ends it as PASS.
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
                        // this run's log is put in the map only after the fetch and write succeed.
                        SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                            ?.end(BaseSyncLog.Result.FAIL, cancelMessage)
                        Result.failure()
                    }
                    else -> {
                        Logger.warn("authenticateOrFail: HughException ${e.networkError.code} : ${e.message}")
                        // Any code other than UNAUTHORIZED is treated as a finished run: success
                        // is returned with the message and code as output data, so WorkManager
                        // does not retry it.
                        Result.success(
                            createData(
                                "A ${e.networkError.code} error occurred: ${e.compactError}",
                                e.networkError.code
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                var exceptionMessage =
                    "An exception occurred: ${e.message} on worker id ${workerParams.id}"
                SyncLogSingleton.instance.operationLogMap[workerParams.id.toString()]
                    ?.end(BaseSyncLog.Result.FAIL, exceptionMessage)
                // Only the output message is capped at 1000 characters; the operation log above
                // was ended with the full text.
                if (exceptionMessage.length > 1000) {
                    exceptionMessage = exceptionMessage.substring(0, 1000)
                }
                return@coroutineScope Result.success(createData(exceptionMessage))
            }
        }
    }

    /**
     * Callers pass MODIFIED as the state to exclude. The repository is nullable, and the update is
     * skipped when it is null.
     */
    private fun upsertList(
        entities: List<FiixMiscCost>,
        repository: MiscCostSyncManager?,
        excludeSyncStates: List<SyncState>
    ) {
        entities.forEach {
            it.syncRef = this.syncRef
            it.syncState = SyncState.SYNCED
            // Both timestamps are zeroed on every pulled row, so the cost list orders it by its
            // server update time.
            it.created = 0L
            it.modified = 0L
        }

        repository?.updateSyncStates(
            entities,
            excludeSyncStates
        )
    }

    /**
     * If there is no stored sync time, 0 is used, which asks for all records. A failed result
     * is thrown, so this never returns null.
     */
    suspend fun fetchMiscCost(miscCostRepo: MiscCostSyncManager): List<FiixMiscCost>? {
        val lastSync = miscCostRepo.getLastSyncTime() ?: 0L
        return client.getMiscCosts(lastSync).getOrThrow()
    }

    /**
     * This is read on each run, so a change to the setting takes effect on the next run.
     */
    fun isAllowed(): Boolean = fiixPrefs.getBooleanSetting("fiix_allowNorbeVelApiCall")

    class Factory(
        private val db: FiixDatabase,
        private val fiixPrefs: TenantSettingsStore,
        private val client: FiixClient
    ) : ChildCustomWorkerFactory {


        // Each worker gets a new MiscCostSyncManager over the database's misc cost DAO, while all
        // workers from this factory share the settings store and client.
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return NorbeVelBulkWorker(context, workerParams, MiscCostSyncManager(db.miscCostDao()), fiixPrefs, client)
        }
    }
}
