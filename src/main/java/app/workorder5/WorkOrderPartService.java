package app.workorder5;

import android.content.SyncResult;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;
import app.text.StringUtils;

import fiix.storage.workorder.FiixWorkorderPart;

import java.util.List;

public class WorkOrderPartService extends BaseSyncRepository<FiixWorkorderPart> {

    private final WorkorderPartDao service;

    @Override
    public void deleteByRemoteIds(String remoteId, List refs) {
        service.applyPartSyncRef(remoteId, refs);
    }

    public WorkOrderPartService(WorkorderPartDao service) {
        super(service);
        this.service = service;
    }

    public FiixWorkorderPart getPartByRemoteId(String syncRef) {
        return service.getPartByRemoteId(syncRef);
    }

    public Cursor queryParts(SimpleSQLiteQuery query) {
        return service.queryParts(query);
    }

    public int deleteParts(List<FiixWorkorderPart> deleteParts) {
        return deleteInBatches(deleteParts, service::deleteParts);
    }

    public int deletePartsByWorkorder(String remoteId) {
        return service.deletePartsByWorkorder(remoteId);
    }

    public Long countByStates() {
        return service.getLatestSyncUpdated();
    }

    public List<FiixWorkorderPart> getPartsByState(SyncState repairState) {
        return service.getPartsByState(repairState);
    }

    public List<SyncState> getPartsByWorkorder(String remoteId) {
        return service.getPartsByWorkorder(remoteId);
    }

    public List<FiixWorkorderPart> getPendingPartsByWorkorder(String remoteId) {
        return service.getWorkorderPartsByState(remoteId, SyncState.DELETED, SyncState.DRAFT);
    }

    public LiveData<List<FiixWorkorderPart>> liveWorkorderParts(String remoteId) {
        return service.liveWorkorderParts(remoteId, SyncState.DELETED, SyncState.DRAFT);
    }

    public void upsertPart(FiixWorkorderPart part) {
        part.setModified(System.currentTimeMillis());
        service.insertAndGetId(part);
    }

    public List<String> getPartsByStates(SyncState... syncRefs) {
        return service.getPartsByStates(syncRefs);
    }


    public FiixWorkorderPart getPartByPartId(String workorderId) {
        return service.getPartByPartId(workorderId);
    }

    public FiixWorkorderPart getPartByKeys(String workorderRemoteId, String partKey, String asUuid) {
        if (StringUtils.isNotEmpty(partKey)) {
            return service.getPartByKeys(workorderRemoteId, partKey, asUuid);
        } else {
            return service.getPartByWorkorderAndPart(workorderRemoteId, asUuid);
        }
    }

    public void applySyncResult(SyncResult syncResult, String remoteId, List<FiixWorkorderPart> parts) {
        service.applyPartSyncResult(syncResult, remoteId, parts);
    }

    public void applySyncRef(String remoteId, List ids) {
        service.applyPartSyncRef(remoteId, ids);
    }


    public void updateQuantity(String syncRef, double remotePartId) {
        service.setPartQuantityAndState(syncRef, System.currentTimeMillis(), remotePartId,
                SyncState.CREATED, SyncState.MODIFIED);
    }


    public void updateTotals(String syncRef, double cost, double quantity) {
        service.setPartTotals(syncRef, cost, quantity, System.currentTimeMillis());
    }

    public void restockParts(String remoteId, SyncState syncState, List<FiixWorkorderPart> parts) {
        service.restockParts(remoteId, syncState, parts);
    }

    public void changePartState(String siteId, String id, SyncState deleted, boolean grandmaRemoved, boolean forQuantity) {
        service.changePartState(siteId, id, deleted, grandmaRemoved, forQuantity);
    }

    public void setPartCost(String remoteId, double cost) {
        service.setPartCost(remoteId, cost);
    }

    public void updatePartsSync(String syncRef, List finalRemoteIds, List<FiixWorkorderPart> finalParts) {
        service.updatePartsSync(syncRef, finalRemoteIds, finalParts);
    }

    /**
     * The remote ids of the parts in states other than the given ones.
     */
    public List<String> getBySyncStates(SyncState... states) {
        return service.getPartRemoteIdsByStates(states);
    }

    /**
     * Deletes the parts with these remote ids, in batches, and returns how many rows went.
     */
    public int deleteByIds(List<String> remoteIds) {
        return deleteInBatches(remoteIds, service::deletePartsByRemoteIds);
    }

    /**
     * Stores the pulled parts under the sync reference; parts in the excluded states are kept.
     */
    public void updateSyncReferences(String syncRef, List<FiixWorkorderPart> parts, List<SyncState> excludedStates) {
        service.updatePartsSync(syncRef, parts, excludedStates);
    }

    public Long getLatestSyncUpdated() {
        return countByStates();
    }

    public List<FiixWorkorderPart> getPartsBySyncState(SyncState syncState) {
        return getPartsByState(syncState);
    }

    public List<FiixWorkorderPart> findByState(SyncState syncState) {
        return getPartsByState(syncState);
    }

    /**
     * After a push: stamps the parts with the sync reference and state, folding their delta
     * quantities into the consumed ones.
     */
    public void updateSyncState(String syncRef, SyncState syncState, List<FiixWorkorderPart> parts) {
        restockParts(syncRef, syncState, parts);
    }

    /**
     * After a post: moves the part from its local remote id to the server's and sets its state.
     */
    public void updateSyncState(String remoteId, String newRemoteId, SyncState syncState, boolean createOnly, boolean isStock) {
        changePartState(remoteId, newRemoteId, syncState, createOnly, isStock);
    }

    /**
     * Stores the server's copies of the parts under the sync reference.
     */
    public void saveSyncResult(String syncRef, List<FiixWorkorderPart> parts) {
        applySyncRef(syncRef, parts);
    }

    public int deleteByWorkOrderId(String workorderId) {
        return deletePartsByWorkorder(workorderId);
    }

    /**
     * The sync states of the work order's parts, one per part.
     */
    public List<SyncState> listByWorkOrderId(String workorderId) {
        return getPartsByWorkorder(workorderId);
    }

    /**
     * Every part of the work order, in any state.
     */
    public List<FiixWorkorderPart> getWorkOrderPartsByWorkOrderId(String workorderId) {
        return service.getWorkorderPartsByState(workorderId);
    }

    public int deleteByRemoteIds(List<String> remoteIds) {
        return deleteByIds(remoteIds);
    }

    /**
     * Stores the parts as synced under the sync reference.
     */
    public void saveParts(SyncResult syncResult, String syncRef, List<FiixWorkorderPart> parts) {
        applySyncResult(syncResult, syncRef, parts);
    }

    /**
     * Stores a work order's parts from the server (an untyped list of parts) as synced.
     */
    @SuppressWarnings("unchecked")
    public void applySyncResultList(SyncResult syncResult, String syncRef, List parts) {
        applySyncResult(syncResult, syncRef, (List<FiixWorkorderPart>) parts);
    }

    public FiixWorkorderPart getPart(String remoteId) {
        return service.getPartByRemoteId(remoteId);
    }

    public FiixWorkorderPart getPartById(String remoteId) {
        return service.getPartByRemoteId(remoteId);
    }

    /**
     * The parts of the work order, neither deleted nor drafts; re-emits when parts change.
     */
    public LiveData<List<FiixWorkorderPart>> getPartsForWorkOrder(String workOrderId) {
        return liveWorkorderParts(workOrderId);
    }

    public void insertPart(FiixWorkorderPart part) {
        upsertPart(part);
    }

    /**
     * Sets the part's pending quantity change and marks it for the next sync.
     */
    public void updateDeltaQuantity(String remoteId, double deltaQuantity) {
        updateQuantity(remoteId, deltaQuantity);
    }

    /**
     * Writes the stock's quantity on hand to every work order part taken from that stock.
     */
    public void updateStockQuantity(String stockId, double quantityOnHand) {
        service.setPartCost(stockId, quantityOnHand);
    }

    /**
     * Sets the part's planned quantity and pending quantity change, and marks it for the next sync.
     */
    public void updateQuantities(String remoteId, double plannedQuantity, double deltaQuantity) {
        updateTotals(remoteId, plannedQuantity, deltaQuantity);
    }

    /**
     * Runs a raw query on the work order parts table, its values bound to the query's placeholders.
     */
    public Cursor query(sql.SqlQuery query) {
        return queryParts(query.toSimpleQuery());
    }
}
