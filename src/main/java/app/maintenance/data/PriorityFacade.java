/*
 * Wraps a PriorityDao as a BaseSyncRepository and forwards each call to it without further logic.
 * The lists come back as LiveData, while the remote id lookup and the latest sync time are
 * blocking reads.
 */
package app.maintenance.data;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;

import androidx.lifecycle.LiveData;

import fiix.storage.lookup.FiixPriority;

import java.util.List;

/**
 * Generic facade for priority data.
 */
public class PriorityFacade extends BaseSyncRepository<FiixPriority> {
    private PriorityDao repository;

    public PriorityFacade(PriorityDao repository) {
        super(repository);
        this.repository = repository;
    }

    /**
     * Hands the list to saveSynced with no SyncResult, so each item is stamped with syncRef and
     * the SYNCED state and then updated or inserted.
     */
    @Override
    public void deleteByRemoteIds(String syncRef, List<FiixPriority> fiixObjects) {
        repository.saveSynced(null, syncRef, fiixObjects);
    }

    public FiixPriority lookupByRemoteId(String remoteId) {
        return repository.findByRemoteId(remoteId);
    }

    public LiveData<List<FiixPriority>> getSortedPriorities(SyncState... exclude) {
        return repository.getSortedPriorities(exclude);
    }

    /**
     * Passes an empty exclude list, so no state is filtered out. The result is the highest
     * sync_updated over all rows, or null for an empty table.
     */
    public Long getLatestSyncUpdated() {
        return repository.getLatestSyncUpdated();
    }

    /**
     * Every priority in display order, leaving out those in the given states.
     */
    public LiveData<List<FiixPriority>> listAll(SyncState... exclude) {
        return repository.getSortedPriorities(exclude);
    }

    public LiveData<List<FiixPriority>> getPriorities(SyncState... exclude) {
        return repository.getPriorities(exclude);
    }
}
