package app.workorder5;

import android.content.SyncResult;

import androidx.lifecycle.LiveData;

import fiix.storage.SyncResultHolder;
import fiix.storage.asset.FiixAsset;
import fiix.storage.workorder.FiixWorkorder;
import fiix.storage.workorder.FiixWorkorderAsset;

import app.asset.dao.AssetStateLabels;
import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;
import app.text.StringUtils;

import java.util.List;
import java.util.UUID;

public abstract class WorkorderAssetDao extends BaseDao {

    /**
     * Import API results into the local database.
     *
     * @param meta       metadata
     * @param syncState  the sync reference stamped on each item
     * @param imported   list of items to import
     */
    public void applyAssetSyncResult(final SyncResult meta,
                                     final String syncState,
                                     final List<FiixWorkorderAsset> imported) {
        // Counts every incoming record as an entry before the loop, so an empty list adds zero and
        // writes nothing.
        SyncResultHolder.updater.addEntries(imported.size());
        for (FiixWorkorderAsset incoming : imported) {
            // The record is stamped with the sync reference and marked SYNCED before insertAsset
            // reads them, so those columns carry the new values rather than whatever the server
            // sent.
            incoming.setSyncRef(syncState);
            incoming.setSyncState(SyncState.SYNCED);
            int updates = insertAsset(
                    incoming.getRemoteId(),
                    System.currentTimeMillis(),
                    incoming.getSyncUpdated(),
                    incoming.getSyncRef(),
                    incoming.getSyncState(),
                    incoming.getViewOrdinal(),
                    incoming.getWorkorderId(),
                    incoming.getAssetId(),
                    incoming.getAssetCode(),
                    incoming.getName()
            );
            // save is called after insertAsset for every record, so each record passes through
            // both paths. Any positive return from save counts as exactly one insert.
            int inserts = save(incoming) > 0 ? 1 : 0;
            SyncResultHolder.updater.addUpdates(updates);
            SyncResultHolder.updater.addInserts(inserts);
            if (inserts > 0) {
                // The synced time is refreshed only when save reported a row. A record touched
                // only by insertAsset keeps the time passed there.
                updateAssetSyncTime(incoming.getRemoteId(), System.currentTimeMillis());
            }
        }
    }

    public abstract long save(FiixWorkorderAsset asset);

    public abstract int updateAssetSyncTime(String remoteId, long syncedAt);

    public abstract void setAllAssetsSyncedAt(long syncedAt);

    // == Mobile UI Operations ==

    /**
     * Bring the work order's asset records in line with the given asset ids.
     * @param workorder target
     * @param assetIds assets to mark, zero or more
     */
    public void syncWorkorderAssets(final FiixWorkorder workorder, final String[] assetIds) {
        // Move the asset records over when the two work order ids differ.
        if (StringUtils.isNotEmpty(workorder.getRemoteId())
                && StringUtils.isNotEmpty(workorder.getAccountName())
                && !workorder.getRemoteId().equals(workorder.getAccountName())) {
            // This runs only when both ids are non-empty and differ. Asset records are then moved
            // from the work order's account name (its temporary id) onto its remote id before the
            // state updates below, which key on the remote id.
            setAssetWorkorder(workorder.getRemoteId(), System.currentTimeMillis(), workorder.getAccountName());
        }

        // This first pass runs before any new records are created in the loop below, so records
        // created here are not touched by it.
        updateAssetStatus(workorder.getRemoteId(), assetIds, SyncState.CREATED, SyncState.DRAFT);

        // Records that were SYNCED or MODIFIED and whose asset ids are not in assetIds become
        // DELETED. An empty assetIds array leaves no ids to skip.
        updateAssetsState(
                workorder.getRemoteId(),
                System.currentTimeMillis(),
                assetIds,
                SyncState.DELETED,
                SyncState.SYNCED,
                SyncState.MODIFIED
        );

        // Records whose ids are in assetIds and were DELETED become MODIFIED. This restores assets
        // that had been removed and are now chosen again.
        setAssetStatesInWorkorder(
                workorder.getRemoteId(),
                System.currentTimeMillis(),
                assetIds,
                SyncState.MODIFIED,
                SyncState.DELETED
        );

        // Create a record for each asset id returned by the filter.
        for (String assetId : filterAssetIds(workorder.getRemoteId(), assetIds, SyncState.DELETED)) {
            FiixWorkorderAsset newAsset = new FiixWorkorderAsset();
            // A new record in a DRAFT work order stays DRAFT. In any other work order it is
            // CREATED so it is later sent to the server.
            newAsset.setSyncState(SyncState.DRAFT.equals(workorder.getSyncState())
                    ? SyncState.DRAFT
                    : SyncState.CREATED);
            newAsset.setCreated(System.currentTimeMillis());
            // Modified is copied from created so both hold the same instant, rather than two
            // separate clock reads.
            newAsset.setModified(newAsset.getCreated());
            // A random UUID serves as the local remote id until the server assigns one.
            newAsset.setRemoteId(UUID.randomUUID().toString());
            newAsset.setWorkorderId(workorder.getRemoteId());
            newAsset.setAssetId(assetId);
            AssetStateLabels labels = getAssetTypeInfo(assetId);
            // The label fields are copied across as they stand: draftCode goes to assetCode,
            // deletedCode to name, modifiedCode to description and label to imageUrl.
            newAsset.setAssetCode(labels.draftCode);
            newAsset.setName(labels.deletedCode);
            newAsset.setDescription(labels.modifiedCode);
            newAsset.setImageUrl(labels.label);
            insert(newAsset);
            markAssetsDeleted(workorder.getRemoteId(), assetId, SyncState.DELETED);
        }

        // This runs for every id in assetIds, including ids already handled in the loop above, so
        // the same call can happen twice for one asset.
        for (String assetId : assetIds) {
            markAssetsDeleted(workorder.getRemoteId(), assetId, SyncState.DELETED);
        }

        // Deletion and the state updates that follow run after all records are created and marked,
        // so they apply to the final set of rows.
        deleteWorkorderAssets(workorder.getRemoteId());

        updateWorkorderAssetState(workorder.getRemoteId(), SyncState.DELETED, SyncState.DELETED, SyncState.DRAFT);
        setWorkorderAssetState(System.currentTimeMillis(), workorder.getRemoteId(), SyncState.DELETED);

        setWorkorderAssetStates(System.currentTimeMillis(), workorder.getRemoteId(), SyncState.DELETED);
    }


    public abstract int updateAssetStatus(String remoteId, String[] skipRemoteIds, SyncState... states);

    public abstract int updateAssetsState(String remoteId, long modified, String[] skipAssetIds, SyncState newState, SyncState... existingState);

    public abstract int setAssetStatesInWorkorder(String remoteId, long modified, String[] assetIds, SyncState newState, SyncState... existingState);

    public abstract void setAssetWorkorder(String accountId, long modified, String accountName);

    public abstract void setAssetSyncedAt(String remoteId, long time);

    public abstract int insertAsset(String remoteId, long time, long syncUpdated, String syncRef, SyncState syncState, long viewOrdinal, String workorderId, String assetId, String assetCode, String name);

    public abstract void setAssetSyncRef(String syncRef, long syncMod, String remoteId);

    /**
     * Move the asset from its local remote identifier to the server's and set its sync state.
     *
     * @param syncRef       the local remote identifier the record is stored under
     * @param remoteId      the server's remote identifier of the record
     * @param syncState     the sync state to set
     * @param isNew         whether the record was created rather than modified
     */
    public void changeAssetState(final String syncRef, final String remoteId, final SyncState syncState, boolean isNew) {
        // The record is moved to the server's id first. Each step then reads the clock on its own,
        // so the timestamps can differ slightly.
        setAssetSyncRef(syncRef, System.currentTimeMillis(), remoteId);
        // isNew chooses which timestamp column receives the state: created for new records,
        // modified for existing ones.
        if (isNew) {
            setAssetStateCreated(remoteId, System.currentTimeMillis(), syncState);
        } else {
            setAssetStateModified(remoteId, System.currentTimeMillis(), syncState);
        }
        setAssetSyncedAt(remoteId, System.currentTimeMillis());
    }

    public abstract void setAssetStateModified(String remoteId, long syncUpdated, SyncState syncState);

    public abstract void setAssetStateCreated(String remoteId, long syncCreated, SyncState syncState);

    public abstract void markAssetsDeleted(String workorderId, String assetId, SyncState... activeStates);

    public abstract void setWorkorderAssetState(long time, String workorderId, SyncState deleted);

    abstract int countAssets();

    public abstract void updateAssetStateSync(String remoteId, long time, SyncState state);

    /**
     * Stamps every asset record with the same current time.
     */
    public void markAssetsSynced() {
        setAllAssetsSyncedAt(System.currentTimeMillis());
    }

    public abstract void setWorkorderAssetStates(long time, String workorderId, SyncState... activeStates);

    public abstract int deleteAssets(List<FiixWorkorderAsset> imported);

    public abstract void deleteWorkorderAssets(String workorderId);

    public abstract void updateWorkorderAssetState(String remoteId, SyncState oldState, SyncState... newState);

    public abstract String[] filterAssetIds(String workorderId, String[] assetIds, SyncState... state);

    public abstract List<FiixWorkorderAsset> getAssetsByState(SyncState syncState);

    public abstract List<FiixWorkorderAsset> getAssetsByStates(SyncState[] syncState);

    public abstract FiixAsset getAssetByRemoteId(String remoteId);

    public abstract AssetStateLabels getAssetTypeInfo(String assetId);

    public abstract List<FiixWorkorderAsset> getAssetsByWorkorder(String workorderId, SyncState... programState);

    public abstract Long countAssetsByStates(SyncState... syncState);

    public abstract List<FiixWorkorderAsset> getWorkorderAssetsByState(String remoteId, SyncState... excluded);

    public abstract LiveData liveAssetsByState(String remoteId, SyncState... excluded);

    public abstract LiveData liveWorkorderAssets(String remoteId, SyncState... states);

    public abstract String findAssetRemoteId(String key, SyncState... states);

    public abstract int deleteAssetsByRemoteIds(List<String> remoteIds);

    /**
     * The assets of the work order whose links are in none of the excluded states, in link order.
     */
    public abstract List<FiixAsset> getAssetsOfWorkorder(String workorderId, SyncState... excluded);

    public abstract LiveData<List<FiixAsset>> liveAssetsOfWorkorder(String workorderId, SyncState... excluded);

    /**
     * The asset ids of the work order's links in none of the excluded states.
     */
    public abstract LiveData<List<String>> liveAssetIdsOfWorkorder(String workorderId, SyncState... excluded);
}
