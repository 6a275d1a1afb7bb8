/*
 * Gives the app one object for reading and writing assets. Each method passes its arguments to the
 * AssetDao given at construction, and that same DAO is also handed to BaseSyncRepository. Most
 * methods are a single call. createDraft and findMatching choose between two DAO calls by whether
 * a string is empty, and saveAsset fills in, stamps and marks an asset before updating it. The
 * load* methods and getAssetType near the end route through the shorter-named methods above them
 * rather than to the DAO, so changing one of those also changes its alias.
 */
package app.asset.dao;

import app.storage.convert.BaseSyncRepository;
import app.storage.convert.SyncState;
import app.text.StringUtils;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.LiveData;

import fiix.storage.asset.FiixAsset;
import fiix.storage.asset.FiixAssetDetails;

import java.util.List;

public class AssetFacade extends BaseSyncRepository<FiixAsset> {
    /**
     * Same object as the one passed to super, held as AssetDao so the asset-specific queries are
     * reachable.
     */
    private AssetDao database;

    public AssetFacade(final AssetDao dao) {
        super(dao);
        this.database = dao;
    }

    public void createDraft(final String qualifier) {
        // A non-empty qualifier selects the DAO method that takes it, otherwise the one without
        // it; both receive the current time in milliseconds and the DRAFT and DELETED states.
        if (StringUtils.isNotEmpty(qualifier)) {
            this.database.updateWoCountForStatus(System.currentTimeMillis(), qualifier, SyncState.DRAFT, SyncState.DELETED);
        } else {
            this.database.updateWoCount(System.currentTimeMillis(), SyncState.DRAFT, SyncState.DELETED);
        }
    }

    public void replaceLinks(final String itemId, final List records, final List existing) {
        this.database.upsertAssetsWithIds(itemId, records, existing);
    }

    @Override
    public void deleteByRemoteIds(final String itemId, final List entries) {
        this.database.upsertAssets(itemId, entries);
    }

    public FiixAsset findAsset(final String remoteId) {
        return this.database.findByRemoteId(remoteId);
    }

    public int countSyncable(final List recordIds) {
        // The lambda casts whatever deleteInBatches hands it to List and calls deleteAndCount; the
        // int returned is deleteInBatches' own result.
        return this.deleteInBatches(recordIds, (result) -> this.database.deleteAndCount((List) result));
    }

    public boolean hasRecords(final String recordId) {
        // Any match gives true; an empty result gives false.
        return this.database.findAllByRemoteIds(recordId).size() > 0;
    }

    public AssetType getRecord(final String entity) {
        return this.database.getEntityKind(entity);
    }

    public long getCount(final AssetType type) {
        return this.database.countByEntityKind(type);
    }

    public LiveData observeAll() {
        return this.database.observeAll();
    }

    public void deleteAssets(final List entries) {
        this.database.deleteAssets(entries);
    }

    public boolean isMissing(final String itemId) {
        final String found = this.database.resolveRemoteId(itemId);
        // Only a null remote id from the DAO counts as missing; any non-null string does not.
        return found == null;
    }

    public List queryByType(final AssetType type, final SyncState... states) {
        return this.database.queryByEntityKindAndStates(type, states);
    }

    public Flow observeAsset(final String key) {
        return this.database.findAssetSingle(key);
    }

    public Flow observeLinked(final String ref, final String id) {
        return this.database.findAssetByRefAndId(ref, id);
    }

    public List listLinked(final String entityId, final String recordId) {
        return this.database.listRemoteIdsByRef(entityId, recordId);
    }

    public List filterByType(final AssetType type, final List entries) {
        return this.database.queryByEntityKind(type, entries);
    }

    public List findMatching(final String qualifier, final String value) {
        // A non-empty value adds the ref filter to the qualifier and the DELETED and DRAFT states;
        // otherwise only the qualifier and the states are passed.
        return StringUtils.isNotEmpty(value) ?
                this.database.queryByRefAndStates(qualifier, value, SyncState.DELETED, SyncState.DRAFT) :
                this.database.queryByStates(qualifier, SyncState.DELETED, SyncState.DRAFT);
    }

    public LiveData observeByParent(final String parentId) {
        return this.database.observeAssetById(parentId);
    }

    public Flow<FiixAsset> observeChildren(final String parentId) {
        return this.database.findAssetById(parentId);
    }

    public LiveData observeStatus(final String type) {
        return this.database.observeAssetsByRef(type);
    }

    public Flow observeIds(final List assetIds) {
        return this.database.fetchByRemoteIds(assetIds);
    }

    public Flow observeFiltered(final List filters, final String cutoff) {
        return this.database.fetchByRemoteIdsAndRef(filters, cutoff);
    }

    public void saveAsset(final FiixAsset asset) {
        // An asset without a serial number takes its remote id as one, e.g. an empty serial with
        // remote id "A-7" is saved with serial "A-7"; if both are empty the serial is left alone.
        // The caller's object itself is changed.
        if (StringUtils.isEmpty(asset.getSerialNumber())) {
            if (StringUtils.isNotEmpty(asset.getRemoteId())) {
                asset.setSerialNumber(asset.getRemoteId());
            }
        }
        // Timestamp and MODIFIED are set before update so the stored row carries them.
        asset.setModified(System.currentTimeMillis());
        asset.setSyncState(SyncState.MODIFIED);
        this.database.update(asset);
    }

    public void recordStatusChange(final String id, final AssetStatus state, final Long since, final String reason) {
        this.database.updateAssetSync(System.currentTimeMillis(), id, state, since, reason);
    }

    public void markUnsynced(final String itemId, final String groupId) {
        this.database.countBySyncState(itemId, groupId, SyncState.MODIFIED);
    }

    /**
     * The assets of the type in the given sync states.
     */
    public List<FiixAsset> loadAssetsByType(final AssetType type, final List<SyncState> states) {
        // The typed list is passed raw to the same DAO query filterByType uses.
        return this.database.queryByEntityKind(type, (List) states);
    }

    /**
     * The children of parentId or, without one, the top-level assets of the site.
     */
    public Flow<List<FiixAsset>> loadAssetHierarchy(final String siteId, final String parentId) {
        return observeLinked(siteId, parentId);
    }

    /**
     * As loadAssetHierarchy, with each asset's count of sub-assets.
     */
    public List<FiixAssetDetails> loadAssetHierarchyDetails(final String siteId, final String parentId) {
        return listLinked(siteId, parentId);
    }

    /**
     * Emits whenever the asset table changes.
     */
    public LiveData getStateTimestamp() {
        return observeAll();
    }

    public LiveData loadByRemoteId(final String remoteId) {
        return observeByParent(remoteId);
    }

    public Flow<List<FiixAsset>> loadAllAssetsBySite(final String siteId) {
        return observeAsset(siteId);
    }

    public LiveData loadByScanCodeId(final String scanCode) {
        return observeStatus(scanCode);
    }

    /**
     * Assets matching the code, in the site when one is given.
     */
    public List<FiixAsset> loadByCode(final String code, final String siteId) {
        // The site id fills findMatching's value slot, so it alone picks the query: a site id adds
        // the ref filter, while an empty one searches by code and states only.
        return findMatching(code, siteId);
    }

    public AssetType getAssetType(final String remoteId) {
        return getRecord(remoteId);
    }
}
