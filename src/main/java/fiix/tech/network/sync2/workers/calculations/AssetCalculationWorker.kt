/*
 * Reads the tenant's default work-request status id from the settings store and passes it to the
 * asset facade's createDraft, then reports success. The factory supplies the facade and the
 * settings store.
 */
package fiix.tech.network.sync2.workers.calculations

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.asset.dao.AssetFacade
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory

class AssetCalculationWorker(context: Context, workerParams: WorkerParameters, private val assetRepository: AssetFacade, private val fiixPrefs: TenantSettingsStore
): BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The setting may be missing, so a null id is passed on as is.
        val defaultStatusId: String? = fiixPrefs.getStringSetting("fiix_defaultWorkRequestStatusId")
        assetRepository.createDraft(defaultStatusId)
       // Success is returned without checking anything createDraft produced.
       return Result.success()
    }


    /**
     * Each create call wraps the database's asset DAO in a new facade, so every worker instance
     * gets its own.
     */
    class Factory(
        private val db: FiixDatabase, private val fiixPrefs: TenantSettingsStore
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return AssetCalculationWorker(context, workerParams, AssetFacade(db.assetDao()),fiixPrefs)
        }
    }
}
