/*
 * Exposes maintenance-type storage by passing each call straight to the MaintenanceTypeSyncDao it
 * is given, which it also hands to BaseSyncRepository.
 */
package app.maintenance.data;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.LiveData;

import fiix.storage.BaseEntity;
import fiix.storage.lookup.FiixMaintenanceType;

import java.util.List;

public class MaintenanceTypeRepository extends BaseSyncRepository<FiixMaintenanceType> {

    private final MaintenanceTypeSyncDao syncHelper;

    public MaintenanceTypeRepository(final MaintenanceTypeSyncDao syncHelper) {
        super(syncHelper);
        this.syncHelper = syncHelper;
    }

    /**
     * Runs the DAO's full syncAll, which updates and inserts; no delete is issued here.
     */
    @Override
    public void deleteByRemoteIds(final String syncCode, final  List<FiixMaintenanceType> remoteValues) {
        syncHelper.syncAll(syncCode, remoteValues);
    }

    public FiixMaintenanceType getByRemoteId(String remoteId) {
        return syncHelper.getByRemoteId(remoteId);
    }

    /**
     * Passes no states, so no row is left out of the maximum.
     */
    public Long getLatestSyncUpdated() {
        return syncHelper.latestSyncUpdatedExcluding();
    }

    public Flow observeAll() {
        return syncHelper.observeAll();
    }

    /**
     * Every maintenance type, as the export of the list reads it.
     */
    public Flow getMaintenanceTypeList() {
        return observeAll();
    }

    /**
     * Leaves out rows in DELETED or DRAFT state and re-emits when the table changes.
     */
    public LiveData<List<FiixMaintenanceType>> observeActive() {
        return syncHelper.observeExcludingSyncStates(SyncState.DELETED, SyncState.DRAFT);
    }
}
