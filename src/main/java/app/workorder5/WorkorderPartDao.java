/*
 * Imports server results for work order parts, records the sync outcome of uploaded parts and
 * saves restocked quantities. The three import methods stamp each incoming part as synced and try
 * a stored-record write first, falling back to insertAndGetId when that write reports no rows.
 * applyPartSyncResult and applyPartSyncRef add their counts to the shared SyncResultHolder.updater
 * tallies, while updatePartsSync records none. changePartState sets a part's sync reference before
 * its state and, for stock parts, resets its price. The abstract writes and queries are supplied
 * by a subclass, and update comes from BaseDao.
 */
package app.workorder5;

import android.content.SyncResult;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import fiix.storage.BaseEntity;
import fiix.storage.SyncResultHolder;
import fiix.storage.workorder.FiixWorkorderPart;

import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.List;

public abstract class WorkorderPartDao extends BaseDao {

    /**
     * Import API results into the local database.
     *
     * @param meta       metadata
     * @param syncState  the sync reference stamped on each item
     * @param imported   list of items to import
     */
    public void applyPartSyncResult(final SyncResult meta,
                                    final String syncState,
                                    final List<FiixWorkorderPart> imported) {
        // Entries are counted from the list size before any write, so every item counts as an
        // entry even if neither write stores it. An empty list adds zero and skips the loop.
        SyncResultHolder.updater.addEntries(imported.size());
        for (FiixWorkorderPart incoming : imported) {
            // The incoming objects are changed in place, so the getters below pass the new
            // reference and SYNCED state, and the caller's list holds the stamped parts
            // afterwards.
            incoming.setSyncRef(syncState);
            incoming.setSyncState(SyncState.SYNCED);
            // The second argument fills the syncedAt column. Each item reads the clock on its own,
            // so items in one batch can carry different times.
            int updates = insertPartRecord(
                    incoming.getRemoteId(),
                    System.currentTimeMillis(),
                    incoming.getSyncUpdated(),
                    incoming.getSyncRef(),
                    incoming.getSyncState(),
                    incoming.getViewOrdinal(),
                    incoming.getWorkorderId(),
                    incoming.getAssetId(),
                    incoming.getStockId(),
                    incoming.getPartId(),
                    incoming.getConsumedQuantity(),
                    incoming.getPlannedQuantity(),
                    incoming.getStockQuantity(),
                    incoming.getAisle(),
                    incoming.getRow(),
                    incoming.getBin(),
                    incoming.getLocation(),
                    incoming.getLocationId(),
                    incoming.getCode(),
                    incoming.getName()
            );
            // insertAndGetId runs only when insertPartRecord touched no rows. Any positive result counts
            // as a single insert. Unlike the asset import, no synced time is refreshed here.
            int inserts = updates < 1 && insertAndGetId(incoming) > 0 ? 1 : 0;
            // The raw row count is added as updates, while inserts adds at most one per item. If
            // insertPartRecord returns 0 and insertAndGetId returns 7, this adds 0 updates and 1
            // insert. If it returns 1, the insert is never tried, and this adds 1 update and 0
            // inserts.
            SyncResultHolder.updater.addUpdates(updates);
            SyncResultHolder.updater.addInserts(inserts);
        }
    }

    /**
     * Runs the same per-item write, fallback and counting as applyPartSyncResult, for callers that
     * have no SyncResult to pass.
     */
    public void applyPartSyncRef(final String syncState,
                                 final List<FiixWorkorderPart> imported) {
        SyncResultHolder.updater.addEntries(imported.size());
        for (FiixWorkorderPart incoming : imported) {
            incoming.setSyncRef(syncState);
            incoming.setSyncState(SyncState.SYNCED);
            int updates = insertPartRecord(
                    incoming.getRemoteId(),
                    System.currentTimeMillis(),
                    incoming.getSyncUpdated(),
                    incoming.getSyncRef(),
                    incoming.getSyncState(),
                    incoming.getViewOrdinal(),
                    incoming.getWorkorderId(),
                    incoming.getAssetId(),
                    incoming.getStockId(),
                    incoming.getPartId(),
                    incoming.getConsumedQuantity(),
                    incoming.getPlannedQuantity(),
                    incoming.getStockQuantity(),
                    incoming.getAisle(),
                    incoming.getRow(),
                    incoming.getBin(),
                    incoming.getLocation(),
                    incoming.getLocationId(),
                    incoming.getCode(),
                    incoming.getName()
            );
            // The && short-circuits, so insertAndGetId is called only for parts that
            // insertPartRecord reported as untouched. This avoids a second write of a part that
            // already has a row.
            int inserts = updates < 1 && insertAndGetId(incoming) > 0 ? 1 : 0;
            SyncResultHolder.updater.addUpdates(updates);
            SyncResultHolder.updater.addInserts(inserts);
        }
    }

    /**
     * Uses updatePartRecord, which also takes syncExtras, in place of insertPartRecord. Nothing is
     * added to SyncResultHolder.updater, so parts written here do not show in the entry, update or
     * insert tallies.
     */
    public void updatePartsSync(final String syncState,
                                final List<FiixWorkorderPart> imported,
                                final List syncExtras) {
        for (FiixWorkorderPart incoming : imported) {
            incoming.setSyncRef(syncState);
            incoming.setSyncState(SyncState.SYNCED);
            int rows = updatePartRecord(
                    incoming.getRemoteId(),
                    System.currentTimeMillis(),
                    incoming.getSyncUpdated(),
                    incoming.getSyncRef(),
                    incoming.getSyncState(),
                    incoming.getViewOrdinal(),
                    incoming.getWorkorderId(),
                    incoming.getAssetId(),
                    incoming.getStockId(),
                    incoming.getPartId(),
                    incoming.getConsumedQuantity(),
                    incoming.getPlannedQuantity(),
                    incoming.getStockQuantity(),
                    incoming.getAisle(),
                    incoming.getRow(),
                    incoming.getBin(),
                    incoming.getLocation(),
                    incoming.getLocationId(),
                    incoming.getCode(),
                    incoming.getName(),
                    syncExtras
            );
            // When the update touched no rows, the part is inserted instead, so a part not yet stored
            // still ends up in the database.
            if (rows < 1) {
                // The returned row id is ignored, so a failed insert here goes unreported.
                insertAndGetId(incoming);
            }
        }
    }


    public abstract void setPartPrice(long modified, String remoteId, double price);

    public abstract void setPartQuantityAndState(String remoteId, long updated, double qty, SyncState syncState, SyncState excludeState);

    public abstract void setPartTotals(String remoteId, double price, double quantity, long times);

    /**
     * Works on the caller's objects and saves each one with its own update call, so a failure
     * partway leaves the earlier parts saved. An empty list does nothing.
     */
    public void restockParts(final String syncRef,
                             final SyncState syncState,
                             final List<FiixWorkorderPart> restockParts) {

        // Fold each part's delta quantity into its consumed quantity, then save it
        for (FiixWorkorderPart part : restockParts) {
            part.setSyncState(syncState);
            part.setSyncRef(syncRef);
            // The pending delta is folded into the consumed quantity. With consumed 2.0 and delta
            // 3.0 the part is saved with consumed 5.0.
            part.setConsumedQuantity(part.getConsumedQuantity() + part.getDeltaQuantity());
            // Zeroing the delta means that calling this again on the same objects does not add the
            // same quantity a second time.
            part.setDeltaQuantity(0d);
            part.setModified(System.currentTimeMillis());
            update(part);
        }

    }


    /**
     * The importers treat the returned int as a count of rows touched, and a result below 1
     * triggers an insert. plannedQuantity is a boxed Double and may be null, while
     * consumedQuantity and stockQuantity are primitives.
     */
    protected abstract int insertPartRecord(String remoteId,
                                            long syncedAt,
                                            long syncUpdated,
                                            String syncRef,
                                            SyncState syncState,
                                            long viewOrdinal,
                                            String workorderId,
                                            String assetId,
                                            String stockId,
                                            String partId,
                                            double consumedQuantity,
                                            Double plannedQuantity,
                                            double stockQuantity,
                                            String aisle,
                                            String row,
                                            String bin,
                                            String location,
                                            String locationId,
                                            String partCode,
                                            String name
    );

    /**
     * Takes the same fields as insertPartRecord in the same order, plus syncExtras as a raw List.
     * updatePartsSync falls back to an insert when this returns less than 1.
     */
    protected abstract int updatePartRecord(String remoteId,
                                            long syncedAt,
                                            long syncUpdated,
                                            String syncRef,
                                            SyncState syncState,

                                            long viewOrdinal,
                                            String workorderId,
                                            String assetId,
                                            String stockId,
                                            String partId,
                                            double consumedQuantity,
                                            Double plannedQuantity,
                                            double stockQuantity,
                                            String aisle,
                                            String row,
                                            String bin,
                                            String location,
                                            String locationId,
                                            String partCode,
                                            String name,
                                            List syncExtras
    );

    /**
     * The argument order is the time, then the sync reference, then the remote id. Swapping the
     * two strings would still compile.
     */
    public abstract void setPartSynced(long modified, String syncRef, String remoteId);


    /**
     * Stamp the part (specified by its remote identifier) with a sync reference and set its sync state.
     *
     * @param syncRef       the operation identifier as used in the sync process
     * @param remoteId      the remote identifier of the part
     * @param syncState     the sync state to set
     * @param createOnly    whether the record was created or modified
     * @param isStock       whether to reset the part's price to zero
     */
    public void changePartState(final String syncRef, final String remoteId, final SyncState syncState, boolean createOnly, boolean isStock) {
        // The sync reference is set before the state. Each of these steps reads the clock on its
        // own, so their stored times can differ slightly.
        setPartSynced(System.currentTimeMillis(), syncRef, remoteId);
        // True routes to setPartStateCreated. False routes to setPartStateDeleted, and both are
        // given the same syncState.
        if (createOnly) {
            setPartStateCreated(System.currentTimeMillis(), remoteId, syncState);
        } else {
            setPartStateDeleted(System.currentTimeMillis(), remoteId, syncState);
        }
        // Only stock parts get a zero price, written with setPartPrice under its own timestamp.
        // Other parts keep their stored price.
        if (isStock) {
            setPartPrice(System.currentTimeMillis(), remoteId, 0d);
        }
    }

    public abstract void setPartCost(String remoteId, double price);

    public abstract void setPartStateDeleted(long syncUpdated, String remoteId, SyncState syncState);

    public abstract void setPartStateCreated(long syncCreated, String remoteId, SyncState syncState);


    public abstract FiixWorkorderPart getPartByRemoteId(String argRemoteId);

    /**
     * The caller builds the SQL, and the returned Cursor is the caller's to close.
     */
    public abstract Cursor queryParts(SimpleSQLiteQuery query);

    public abstract int deleteParts(List<FiixWorkorderPart> imported);

    public abstract int deletePartsByWorkorder(String workorderId);

    public abstract List<FiixWorkorderPart> getPartsByState(SyncState syncState);

    public abstract List<SyncState> getPartsByWorkorder(String remoteId);

    public abstract List<String> getPartsByStates(SyncState[] syncState);

    public abstract long[] insertAll(BaseEntity[] entities);

    /**
     * Accepts any BaseEntity, not only parts. The import methods count a result above 0 as one
     * successful insert.
     */
    public abstract long insertAndGetId(BaseEntity entity);

    public abstract Long getLatestSyncUpdated(SyncState ... syncState);

    public abstract FiixWorkorderPart getPartByPartId(String argPartId);

    public abstract FiixWorkorderPart getPartByWorkorderAndPart(String workorderId, String partId);

    public abstract FiixWorkorderPart getPartByKeys(String argWorkorderId, String argPartId, String assetId);

    public abstract List<FiixWorkorderPart> getWorkorderPartsByState(String remoteId, SyncState ... excluded);

    public abstract LiveData liveWorkorderParts(String remoteId, SyncState ... excluded);

    public abstract List<String> getPartRemoteIdsByStates(SyncState... states);

    public abstract int deletePartsByRemoteIds(List<String> remoteIds);
}
