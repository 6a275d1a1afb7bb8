/*
 * Stores downloaded meter readings locally and declares the query methods that a subclass
 * supplies. syncReadings walks a batch in order: it fills in units from the symbol when they are
 * missing, stamps each reading with the sync reference and the SYNCED state, calls insertReading
 * and then the inherited insert, and records the counts in SyncResultHolder. items must be
 * non-null, because its size is added to the counter before the loop. ReadingSyncDelegate wraps an
 * instance of this class and forwards its calls here.
 */
package app.convert.reading;

import android.content.SyncResult;

import androidx.lifecycle.LiveData;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;
import app.maintenance.data.MeasureUnits;
import app.text.StringUtils;

import fiix.storage.SyncResultHolder;
import fiix.storage.reading.FiixMeterReading;

import java.math.BigDecimal;
import java.util.List;

public abstract class ReadingSyncBase extends BaseDao {

    /*
     * insertReading
     */
    protected abstract int insertReading(
        String remoteId,
        long viewOrdinal,
        long syncUpdated,
        String syncRef,
        SyncState syncState,
        long assetViewOrdinal,
        String assetId,
        long timestamp,
        BigDecimal value,
        MeasureUnits units,
        String unitsId,
        String unitsSymbol,
        String unitsLabel,
        String userId,
        String userName,
        int precision
    );

    /*
     * updateSyncState
     */
    public abstract void updateSyncState(
        long viewOrdinal,
        String remoteId,
        String syncRef,
        SyncState syncState,
        boolean syncFailed
    );

    /**
     * The newest sync_updated of the readings outside the given states (with no states given, of
     * every reading), or null when none is stored; countAll in the delegate relies on this.
     */
    public abstract Long countByState(
        SyncState... syncStates
    );

    public abstract List<FiixMeterReading> findByState(
        SyncState syncState
    );

    public abstract List<FiixMeterReading> findByStates(
        SyncState[] syncStates
    );

    public abstract LiveData<Integer> observeReadings(
        String assetId,
        SyncState... syncState
    );

    public abstract int countReadings(
        List<FiixMeterReading> readings
    );

    /*
     * resolveReadingPart
     */
    private void resolveReadingPart(
        FiixMeterReading reading
    ) {
        // Any Throwable from the lookup is swallowed, so a symbol that MeasureUnits.find rejects
        // leaves units null instead of aborting the batch. A units value that is already set is
        // never replaced.
        try {
            // Find the enum when value is null but symbol is provided
            if (reading.getUnits() == null &&
                StringUtils.isNotEmpty(reading.getUnitsSymbol())) {
                reading.setUnits(
                    MeasureUnits.find(
                        reading.getUnitsSymbol()
                    )
                );
            }
        } catch (Throwable ignored) {
        }
    }

    /*
     * syncReadings
     */
    public void syncReadings(
        SyncResult syncResult,
        String syncRef,
        List<FiixMeterReading> items
    ) {
        // Update the counter
        SyncResultHolder.Companion.add(items.size());

        // Insert the flattened items
        for (FiixMeterReading reading : items) {
            // Units are resolved before insertReading, so both the row values and the object given
            // to insert carry the resolved units.
            resolveReadingPart(reading);

            // Set the sync information
            reading.setSyncRef(syncRef);
            // syncRef and the state are set on the object and then read back through its getters.
            // This ensures insertReading and insert see the same values.
            reading.setSyncState(SyncState.SYNCED);

            // Update the row with new values
            int updates = insertReading(
                reading.getRemoteId(),
                System.currentTimeMillis(),
                reading.getSyncUpdated(),
                reading.getSyncRef(),
                reading.getSyncState(),
                reading.getViewOrdinal(),
                reading.getAssetId(),
                reading.getTimestamp(),
                reading.getValue(),
                reading.getUnits(),
                reading.getUnitsId(),
                reading.getUnitsSymbol(),
                reading.getUnitsLabel(),
                reading.getUserId(),
                reading.getUserName(),
                reading.getPrecision()
            );
            // insert's long result is reduced to 1 when positive and 0 otherwise. For example, a
            // returned value of 42 counts as one insert, and 0 or -1 counts as none.
            int inserts = insert(reading) > 0L ? 1 : 0;

            // Update the counter
            SyncResultHolder.Companion.addUpdates(updates);
            // The update and insert totals are added once per reading, so after the loop they sum
            // across the whole batch.
            SyncResultHolder.Companion.addInserts(inserts);
        }
    }
}
