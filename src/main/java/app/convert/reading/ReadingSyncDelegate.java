/*
 * Adapts a ReadingSyncBase to BaseSyncRepository by passing each call to the wrapped instance,
 * which is held both here and in the superclass. Most methods forward their arguments unchanged.
 * countReadings runs through the inherited deleteInBatches with the delegate's countReadings as
 * the per-batch operation, and countAll calls countByState with no states.
 */
package app.convert.reading;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;

import androidx.lifecycle.LiveData;

import fiix.storage.reading.FiixMeterReading;

import java.util.List;

public class ReadingSyncDelegate extends BaseSyncRepository<FiixMeterReading> {

    /*
     * delegate
     */
    private final ReadingSyncBase delegate;

    /*
     * ReadingSyncDelegate
     */
    public ReadingSyncDelegate(ReadingSyncBase delegate) {
        // The same instance goes to the superclass and to the field, so the inherited helpers and
        // these forwarding methods work on one store.
        super(delegate);

        // Initialize the members
        this.delegate = delegate;
    }

    @Override
    public void deleteByRemoteIds(
        String syncRef,
        List items
    ) {
        delegate.syncReadings(
            null,
            syncRef,
            items
        );
    }

    /*
     * countReadings
     */
    public int countReadings(
        List<FiixMeterReading> readings
    ) {
        // The readings are deleted through the base class's batching helper, not by a direct
        // DAO call.
        return deleteInBatches(
            readings,
            delegate::countReadings
        );
    }

    /*
     * observeReadings
     */
    public LiveData<Integer> observeReadings(
        String assetId,
        SyncState... syncStates
    ) {
        // Returns whatever LiveData the delegate produces; this class adds no mapping or caching.
        return delegate.observeReadings(
            assetId,
            syncStates
        );
    }

    /*
     * countAll
     */
    public Long countAll() {
        // Calling countByState with no arguments passes an empty SyncState array, not null.
        return delegate.countByState();
    }

    /*
     * findByStates
     */
    public List<FiixMeterReading> findByStates(
        SyncState... syncStates
    ) {
        // The varargs array is handed through as is, so calling with no states passes an empty
        // array.
        return delegate.findByStates(syncStates);
    }

    /*
     * findByState
     */
    public List<FiixMeterReading> findByState(
        SyncState syncState
    ) {
        return delegate.findByState(syncState);
    }

    /*
     * updateSyncState
     */
    public void updateSyncState(
        String assetId,
        String remoteId,
        SyncState syncState,
        boolean syncFailed
    ) {
        delegate.updateSyncState(
            System.currentTimeMillis(),
            assetId,
            remoteId,
            syncState,
            syncFailed
        );
    }
}
