/*
 * Declares the asset table queries and builds a batch upsert on top of them. upsertAssetsWithIds
 * marks each incoming asset as synced under one sync ref. It then looks up which remote ids
 * already have rows through upsertBatch, in chunks. Matched assets go to upsertReasons as
 * AssetSyncRecord rows and the rest go to updateEntities, all inside one telemetry span.
 * deleteAndCount chains four write queries over one list and sums their counts.
 */
package app.asset.dao;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.LiveData;

import app.attachment.db.OwnerType;
import app.storage.convert.BaseDao;
import app.storage.convert.SyncDao;
import app.storage.convert.SyncState;
import app.task.dao.IdHolder;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import fiix.storage.BaseEntity;
import fiix.storage.asset.FiixAsset;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import telemetry.Telemetry;
import telemetry.TelemetryCategory;

public abstract class AssetDao extends BaseDao implements SyncDao {
    public abstract int insertAssets(List<FiixAsset> assets);

    public abstract int updateAssets(List<FiixAsset> assets);

    protected abstract List<IdHolder> upsertBatch(List<String> remoteIds, List<String> syncRef);

    abstract Flow fetchByRemoteIdsAndRef(List<String> ids, String kind);

    public void upsertAssets(String syncRef, List<FiixAsset> assets) {
        // Passes an empty list as the existing argument, which is forwarded unchanged to every
        // upsertBatch call.
        upsertAssetsWithIds(syncRef, assets, CollectionsKt.emptyList());
    }

    public void upsertAssetsWithIds(String syncRef, List<FiixAsset> assets, List<String> existing) {
        Telemetry.getInstance().begin("AssetDaoUpsert", "", "db://AssetDaoUpsert", MapsKt.emptyMap());
        // Kotlin's map returns a fresh ArrayList, so the chunk loop below can shrink it without
        // touching assets.
        final List<String> ids = CollectionsKt.map(assets, FiixAsset::getRemoteId);
        List<IdHolder> holders = new ArrayList<>();
        // look up existing rows in chunks of at most 900 ids
        while (!ids.isEmpty()){
            // Clearing this view also removes its ids from ids, so each pass consumes up to 900.
            // For 2000 ids the batches are 900, 900 and 200, and the loop ends once ids is empty.
            final List<String> subList = ids.subList(0, Integer.min(900, ids.size()));
            holders.addAll(upsertBatch(subList, existing));
            subList.clear();
        }
        // Keys the lookup results by their query value; if two holders share a key, the later one
        // is kept.
        final Map<String, IdHolder> partitioned = CollectionsKt.associateBy(holders, IdHolder::getQuery);
        final List<AssetSyncRecord> reasons = new ArrayList<>();
        final List<FiixAsset> reducedAssets = new ArrayList<>();
        for (FiixAsset asset : assets) {
            // Every asset gets SYNCED and the ref before branching, so both lists built below
            // carry the new sync fields.
            asset.setSyncState(SyncState.SYNCED);
            asset.setSyncRef(syncRef);
            if (partitioned.containsKey(asset.getRemoteId())) {
                final IdHolder idHolder = partitioned.get(asset.getRemoteId());
                // The null check covers a key mapped to a null holder, in which case the record
                // gets a null last id.
                reasons.add(AssetSyncMapper.fromForUpdate(idHolder != null ? idHolder.getLastId() : null, asset));
            } else {
                reducedAssets.add(asset);
            }
        }
        // Matched assets go out as sync records, while assets with no looked-up row are written
        // through updateEntities.
        upsertReasons(reasons);
        updateEntities(reducedAssets);
        // Reports the full input size as records affected, however the assets were split between
        // the two writes.
        Telemetry.getInstance().end("AssetDaoUpsert", null, assets.size(), TelemetryCategory.OTHER, MapsKt.mapOf(new Pair("recordsAffected", assets.size())));
    }

    abstract void upsertReasons(List<AssetSyncRecord> reasons);

    public abstract FiixAsset findByRemoteId(String id);

    public abstract void updateWoCount(long modified, SyncState... states);

    public abstract void updateWoCountForStatus(long modified, String woStatus, SyncState... states);

    public abstract void updateEntities(List<FiixAsset> entities);

    public abstract int replaceEntity(BaseEntity entity);

    public abstract String resolveRemoteId(String id);

    public abstract int deleteAssets(List<FiixAsset> assets);

    public int deleteAndCount(List<FiixAsset> results) {
        // Runs the four writes left to right on the same list and returns the sum of their row
        // counts. With an empty list each call still runs.
        return insertAssets(results) + updateAssets(results) + deleteByObjectType(OwnerType.ASSET, results) + deleteAssets(results);
    }

    public abstract int deleteByObjectType(OwnerType type, List<FiixAsset> unused);

    public abstract List<Flow> queryByRefAndStates(String id, String remoteId, SyncState... syncState);

    public abstract List<Flow> queryByStates(String id, SyncState... syncState);

    public abstract LiveData<Flow> observeAssetById(String id);

    abstract Flow findAssetSingle(String id);

    public abstract Flow findAssetById(String id);

    abstract List<String> listRemoteIdsByRef(String syncRef, String kind);

    abstract Flow findAssetByRefAndId(String syncRef, String remoteId);

    abstract int countBySyncState(String syncRef, String syncState, SyncState status);

    public abstract List<FiixAsset> findAllByRemoteIds(String... ids);

    public abstract void updateAssetSync(long id, String ref, AssetStatus updated, Long created, String sync);

    abstract LiveData<List<Flow>> observeAll();

    public abstract LiveData<List<Flow>> observeAssetsByRef(String syncRef);

    abstract AssetType getEntityKind(String remoteId);

    abstract List<FiixAsset> queryByEntityKind(AssetType kind, List<String> remoteId);

    abstract Flow fetchByRemoteIds(List<String> ids);

    public abstract long countByEntityKind(AssetType kind, SyncState... state);

    public abstract List<FiixAsset> queryByEntityKindAndStates(AssetType kind, SyncState[] state);

}
