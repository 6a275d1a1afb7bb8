package fiix.tech.network.sync2.workers.postsync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.tasks.data.PendingChangeCounter
import fiix.storage.FiixDatabase
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.network.sync2.workers.BaseWorker
import fiix.tech.network.sync2.workers.factories.ChildCustomWorkerFactory

/**
 * Decides after a sync whether the app should log out, and stores that decision as a boolean
 * tenant setting. The decision is true only when the permission-change set contains the inspection
 * N/A option key and no sync changes are pending. Otherwise false is written, which overwrites any
 * earlier true. The Factory takes the settings store passed in and wraps the database's sync state
 * DAO in a PendingChangeCounter.
 */
class CheckLogoutWorker(context: Context,
                        workerParams: WorkerParameters,
                        private val fiixPrefs: TenantSettingsStore,
                        private val syncStatesRepository: PendingChangeCounter
) :
    BaseWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // When the set is null, the null-safe call yields null, and "== true" turns that into
        // false.
        val changedPermissionItems = fiixPrefs.getStringSetSetting("fiix_prefs_is_permission_changed")
        val hasInspectionItemChange = changedPermissionItems?.contains("fiix_inspection_task_na_option_enabled") == true
        // For example, 3 pending changes give false, so the logout waits until every pending
        // change has been synced.
        val hasNoPendingSyncTransactions = syncStatesRepository.countPendingChanges() == 0
        val shouldLogout = hasInspectionItemChange && hasNoPendingSyncTransactions
        // The flag is written on every run, so a later run can reset a true back to false.
        fiixPrefs.putBooleanSetting("fiix_prefs_logout", shouldLogout)
        return Result.success()
    }

    internal class Factory(private val db: FiixDatabase,
                           private val fiixPrefs: TenantSettingsStore
    ) : ChildCustomWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): ListenableWorker {
            return CheckLogoutWorker(
                context,
                workerParams,
                fiixPrefs,
                PendingChangeCounter(db.syncStateDao()))
        }
    }
}
