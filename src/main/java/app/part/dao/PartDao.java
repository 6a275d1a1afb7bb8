package app.part.dao;

import android.content.SyncResult;
import app.storage.convert.BaseDao;
import app.storage.convert.SyncState;
import fiix.storage.BaseEntity;
import fiix.storage.SyncResultHolder;
import fiix.storage.part.FiixPart;
import java.util.List;

/**
 * DAO of the stored parts.
 */
public abstract class PartDao<T extends FiixPart> extends BaseDao {

    public abstract long insertOrIgnore(BaseEntity entity);

    public abstract T findByRemoteId(String remoteId);

    public abstract int deleteByRemoteIds(List<String> remoteIds);

    public abstract int deleteWorkOrderParts(String... remoteIds);

    public abstract List<String> findUnsyncedRemoteIds(SyncState[] excludeState);

    protected abstract int updateSyncFields(String remoteId, long timestamp, String label,
                                            SyncState state, String name, String image,
                                            PartType type, String siteId, String description,
                                            String category, String barcodeSecondary,
                                            String serialNumber, String barcode, String code,
                                            String sku, String parentId, String parentName, String reqOwner,
                                            String siteName, String regionName, long currentTimestamp);

    /**
     * Marks each part SYNCED under the sync ref and writes its synced fields; parts not stored yet
     * are inserted.
     */
    public void sync(SyncResult syncResult, String syncRef, List<T> items) {
        SyncResultHolder.updater.addEntries(items.size());
        for (T part : items) {
            part.setSyncRef(syncRef);
            part.setSyncState(SyncState.SYNCED);
            // Arguments follow the column order of the update: code, barcode and scancode, the
            // parent code and name, make and model each go to their own column.
            final int updates = updateSyncFields(part.getRemoteId(), part.getSyncUpdated(),
                    part.getSyncRef(), part.getSyncState(), part.getName(), part.getImageUrl(),
                    part.getPartType(), part.getCode(), part.getDescription(), part.getCategoryLabel(),
                    part.getBarcode(), part.getSerialNumber(), part.getScancode(), part.getInventoryCode(),
                    part.getUnspscCode(), part.getParentId(), part.getParentCode(), part.getParentName(),
                    part.getMake(), part.getModel(), System.currentTimeMillis());
            final long inserted = updates > 0 ? -1 : insertOrIgnore(part);
            SyncResultHolder.updater.addUpdates(updates);
            SyncResultHolder.updater.addInserts(inserted > 0 ? 1 : 0);
        }
    }
}
