/*
 * Declares storage queries for the stock lines of cycle counts, plus two routines that write stock
 * lines back as synced. Both routines set the sync reference and the SYNCED state on the given
 * objects before writing them. markSynced tolerates a null list and null items, tries an update
 * and then an insert for each line, and reports counts to SyncResultHolder. markSyncedExcluding
 * passes a list of sync states along with its update query, inserts only when that update changed
 * no row, and records nothing in the holder.
 */
package app.cyclecount.dao

import fiix.storage.SyncResultHolder
import fiix.storage.cyclecount.CycleCountStocks
import app.storage.convert.BaseDao
import fiix.storage.BaseEntity
import app.storage.convert.SyncState

@JvmSuppressWildcards
abstract class CycleCountStocksDao: BaseDao() {
    abstract fun findBySyncStateAndCycleCount(syncState: SyncState, cycleCountId: String?): List<CycleCountStocks>

    abstract fun findByCodeAndCycleCount(code: String?, cycleCount: String?): List<CycleCountDetails>

    abstract fun findExcludingSyncStates(excludeSyncStates: Array<SyncState>): List<String>

    abstract fun insertIgnore(entity: BaseEntity): Long

    abstract fun deleteByRemoteIds(remoteIds: List<String>): Int

    abstract fun updateCountedQuantity(countedQuantity: Double?, cycleCountStockId: String?, syncState: SyncState, countedBy: String?)

    abstract fun findByCycleCountId(cycleCountId: String?): List<CycleCountDetails>

    /**
     * Returns the number of changed rows, which markSynced adds to the update tally.
     */
    abstract fun upsertCycleCountStock(
        remoteId: String?,
        syncUpdated: Long,
        entitySyncUpdated: Long,
        syncRef: String?,
        syncState: SyncState,
        countedBy: String?,
        cycleCountId: String?,
        dateCounted: String?,
        quantityStockCount: Double?,
        stockId: String?
    ): Int

    open fun markSynced(syncRef: String, list: List<CycleCountStocks?>?) {
        // A null list returns at once, before the entry count is touched.
        val entities = list ?: return
        // Null items are counted too: for [a, null, b] the holder gets 3 entries while only a and
        // b are written.
        val entries = entities.count()
        SyncResultHolder.addEntries(entries)
        entities.forEach {
            if (it != null) {
                it.syncRef = syncRef
                it.syncState = SyncState.SYNCED
                val rowsUpdated = upsertCycleCountStock(
                    remoteId = it.remoteId,
                    syncUpdated = System.currentTimeMillis(),
                    entitySyncUpdated = it.syncUpdated,
                    syncRef = it.syncRef,
                    syncState = it.syncState,
                    countedBy = it.countedBy,
                    cycleCountId = it.cycleCountId,
                    dateCounted = it.dateCounted,
                    quantityStockCount = it.quantityStockCount,
                    stockId = it.stockId
                )
                var inserted = 0

                // Here the insert follows every upsert, unlike in markSyncedExcluding; a result
                // above zero adds one insert, so one line can count as both an update and an
                // insert.
                if (insert(it) > 0) {
                    inserted = 1
                }

                SyncResultHolder.let { entryRepo ->
                    entryRepo.addUpdates(rowsUpdated)
                    entryRepo.addInserts(inserted)
                }
            }
        }
    }

    /**
     * Takes the same values as upsertCycleCountStock plus excludeSyncStates, which the subclass
     * query receives unchanged.
     */
    abstract fun upsertCycleCountStockExcluding(
        remoteId: String?,
        syncUpdated: Long,
        entitySyncUpdated: Long,
        syncRef: String?,
        syncState: SyncState,
        countedBy: String?,
        cycleCountId: String?,
        dateCounted: String?,
        quantityStockCount: Double?,
        stockId: String?,
        excludeSyncStates: List<SyncState>
    ): Int

    /**
     * Unlike markSynced, this adds nothing to SyncResultHolder and needs a non-null list of
     * non-null entities, though syncRef may be null.
     */
    open fun markSyncedExcluding(syncRef: String?, entities: List<CycleCountStocks>, excludeSyncStates: List<SyncState>) {
        entities.forEach { entity ->
            entity.syncState = SyncState.SYNCED
            entity.syncRef = syncRef
            val rowsUpdated = this.upsertCycleCountStockExcluding(
                remoteId = entity.remoteId,
                syncUpdated = System.currentTimeMillis(),
                entitySyncUpdated = entity.syncUpdated,
                syncRef = entity.syncRef,
                syncState = entity.syncState,
                countedBy = entity.countedBy,
                cycleCountId = entity.cycleCountId,
                dateCounted = entity.dateCounted,
                quantityStockCount = entity.quantityStockCount,
                stockId = entity.stockId,
                excludeSyncStates = excludeSyncStates
            );
            // No row was changed, so the entity is inserted instead
            if (rowsUpdated < 1) {
                this.insert(entity)
            }
        }
    }
}
