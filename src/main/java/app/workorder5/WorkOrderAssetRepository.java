/*
 * Wraps the work order asset DAO for sync code and screens. Most methods forward to one DAO call,
 * some fixing the sync states passed (DELETED, DRAFT) or stamping the current time. The
 * constructor hands the same DAO to the base sync repository, whose batching helper drives
 * upsertAll. Work orders are tied to assets through saveWithParts and linkAssets, and
 * assetNamesFor joins the names of linked assets that are not DELETED.
 */
package app.workorder5;

import fiix.storage.workorder.FiixWorkorderAsset;
import android.content.SyncResult;

import androidx.lifecycle.LiveData;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;

import fiix.storage.asset.FiixAsset;
import fiix.storage.workorder.FiixWorkorder;

import java.util.List;

public class WorkOrderAssetRepository extends BaseSyncRepository<FiixWorkorderAsset> {
    /**
     * The same DAO given to the base class, kept here to reach its asset-specific queries.
     */
    private final WorkorderAssetDao service;

    @Override
    public void deleteByRemoteIds(String siteId, List remoteIds) {
        service.applyAssetSyncResult(null, siteId, remoteIds);
    }

    public long upsertAll(List<String> remoteIds) {
        // The ids are handed to the base batching helper with deleteAssetsByRemoteIds as the per-batch
        // action; the return is the summed result of the batches.
        return deleteInBatches(remoteIds, service::deleteAssetsByRemoteIds);
    }

    public WorkOrderAssetRepository(WorkorderAssetDao service) {
        super(service);
        this.service = service;
    }

    public List<FiixWorkorderAsset> findByState(SyncState location) {
        return service.getAssetsByState(location);
    }

    public Long getLastSyncTime() {
        return service.countAssetsByStates();
    }

    public void deleteAll(List<FiixWorkorderAsset> deletes) {
        service.deleteAssets(deletes);
    }

    public List<FiixWorkorderAsset> findByStates(SyncState... syncStates) {
        return service.getAssetsByStates(syncStates);
    }

    public FiixAsset findAssetByRemoteId(String remoteId) {
        return service.getAssetByRemoteId(remoteId);
    }

    public List<FiixWorkorderAsset> findByTextAndStates(String siteId, SyncState... syncStates) {
        return service.getAssetsByWorkorder(siteId, syncStates);
    }

    public List<FiixWorkorderAsset> findByTextAndStatesOrdered(String siteId, SyncState... syncStates) {
        return service.getWorkorderAssetsByState(siteId, syncStates);
    }

    public LiveData<List<FiixAsset>> findDraftsByText(String siteId) {
        // DELETED and DRAFT are passed as the DAO's state arguments, the same pair the asset id
        // list below leaves out.
        return service.liveAssetsByState(siteId, SyncState.DELETED, SyncState.DRAFT);
    }

    public LiveData<List<FiixWorkorderAsset>> findByTextAndStatesList(String siteId, SyncState... syncStates) {
        return service.liveWorkorderAssets(siteId, syncStates);
    }

    public String findNameByRemoteId(String remoteId) {
        // Only DELETED is passed as the state argument.
        return service.findAssetRemoteId(remoteId, SyncState.DELETED);
    }

    public void saveSyncResult(SyncResult syncResult, String syncRef, List<FiixWorkorderAsset> entities) {
        service.applyAssetSyncResult(syncResult, syncRef, entities);
    }

    public void clearAll() {
        service.markAssetsSynced();
    }

    public void saveWithParts(FiixWorkorder workorder, String... mfrRefs) {
        service.syncWorkorderAssets(workorder, mfrRefs);
    }

    public void updateSyncState(String siteId, String workorderRemoteId, SyncState lastUpdateSyncState, boolean isFromWorkOrderBase) {
        service.changeAssetState(siteId, workorderRemoteId, lastUpdateSyncState, isFromWorkOrderBase);
    }

    public int countPending() {
        return service.countAssets();
    }

    public void markSynced(String siteId, SyncState syncState) {
        // The time is read at call time in milliseconds. The first argument goes in as the DAO's
        // first key, and markSyncState passes a work order id in that place.
        service.updateAssetStateSync(siteId, System.currentTimeMillis(), syncState);
    }

    public List<FiixAsset> loadAssetsFromWorkorderId(String workorderId, SyncState... excludedStates) {
        return service.getAssetsOfWorkorder(workorderId, excludedStates);
    }

    public LiveData<List<FiixAsset>> loadWorkOrderAssets(String workorderId, SyncState... excludedStates) {
        return service.liveAssetsOfWorkorder(workorderId, excludedStates);
    }

    /**
     * The asset ids of the work order's links, leaving out deleted and draft ones.
     */
    public LiveData<List<String>> loadWorkOrderAssetIdListWithAssetId(String workorderId) {
        return service.liveAssetIdsOfWorkorder(workorderId, SyncState.DELETED, SyncState.DRAFT);
    }

    /**
     * Links the work order to exactly these assets (links to other assets are marked DELETED).
     */
    public void linkAssets(FiixWorkorder workorder, String... assetIds) {
        saveWithParts(workorder, assetIds);
    }

    /**
     * The display names of the work order's assets, joined with ", " (a draft's own links are DRAFT).
     */
    public String assetNamesFor(String workorderId) {
        StringBuilder names = new StringBuilder();
        // Only DELETED links are left out, so DRAFT links still count here.
        for (FiixAsset asset : loadAssetsFromWorkorderId(workorderId, SyncState.DELETED)) {
            // The separator goes before every name but the first: one asset gives "A", two give
            // "A, B", and no assets give an empty string.
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(asset.getName());
        }
        return names.toString();
    }

    public void markSyncState(String workorderId, SyncState syncState) {
        // Reuses markSynced, so the update gets the current time as its stamp.
        markSynced(workorderId, syncState);
    }
}
