/*
 * Declares the data-access contract for the units-of-measure lookup table and implements one
 * shared routine on top of it. saveSynced stores a downloaded batch by first updating each unit's
 * row through bindAndInsert, then inserting only when no row was updated, and reports the counts
 * to SyncResultHolder.updater.
 */
package app.maintenance.data;

import android.content.SyncResult;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;
import fiix.storage.BaseEntity;
import fiix.storage.SyncResultHolder;
import fiix.storage.lookup.FiixUnitsOfMeasure;
import java.util.List;

/**
 * DAO of the units of measure lookup.
 */
public abstract class UnitsOfMeasureDaoBase extends BaseDao {

    public abstract long insertReplace(BaseEntity entity);

    public abstract Cursor queryCursor(SupportSQLiteQuery query);

    public abstract int deleteByRemoteIds(List<String> remoteIds);

    public abstract List<FiixUnitsOfMeasure> findNotSynced(SyncState... states);

    public abstract List<String> findRemoteIdsNotSynced(SyncState[] states);

    public abstract FiixUnitsOfMeasure findByRemoteId(String remoteId);

    public abstract Long latestSyncUpdated(SyncState... states);

    protected abstract int bindAndInsert(String remoteId, long modified, long syncUpdated, String syncRef,
                                         SyncState syncState, long viewOrdinal, int unitPrecision,
                                         String unitLabel, String unitSymbol, MeasureUnits units);

    /**
     * Marks each unit SYNCED under the sync ref and writes it over its stored row; units not stored
     * yet are inserted.
     */
    public void saveSynced(SyncResult syncResult, String syncRef, List entities) {
        SyncResultHolder.updater.addEntries(entities.size());
        // The raw list is cast element by element, so an element of another type throws
        // ClassCastException after earlier units are already written; undoing those writes is left
        // to any surrounding transaction.
        for (FiixUnitsOfMeasure unit : (List<FiixUnitsOfMeasure>) entities) {
            unit.setSyncRef(syncRef);
            unit.setSyncState(SyncState.SYNCED);
            // The caller's objects are changed in place before binding. modified is the current
            // time, for example 1700000000000 ms, and is written only on this update path.
            final int updates = bindAndInsert(unit.getRemoteId(), System.currentTimeMillis(),
                    unit.getSyncUpdated(), unit.getSyncRef(), unit.getSyncState(), unit.getViewOrdinal(),
                    unit.getPrecision(), unit.getUnitsLabel(), unit.getUnitsSymbol(), unit.getUnits());
            // For a batch of three where two remote ids are already stored, this adds 3 entries, 2
            // updates and 1 insert; an ignored insert returns -1 and counts as 0.
            final long inserted = updates > 0 ? -1 : insert(unit);
            SyncResultHolder.updater.addUpdates(updates);
            SyncResultHolder.updater.addInserts(inserted > 0 ? 1 : 0);
        }
    }
}
