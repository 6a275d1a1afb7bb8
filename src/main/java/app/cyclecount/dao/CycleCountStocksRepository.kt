/*
 * Wraps CycleCountStocksDao, acting both as the BaseSyncRepository over nullable stock lines and
 * as the BaseRepository tied to this DAO. Lookups and edits pass straight through with non-null
 * arguments. Quantity edits are always stored as MODIFIED. Both sync overrides hand batches to the
 * DAO's synced-marking routines.
 */
package app.cyclecount.dao

import fiix.storage.cyclecount.CycleCountStocks
import app.storage.convert.BaseSyncRepository
import app.storage.convert.SyncState
import fiix.tech.network.sync2.workers.pull.BaseRepository

open class CycleCountStocksRepository(
    private val cycleCountStockDao: CycleCountStocksDao,
) : BaseSyncRepository<CycleCountStocks?>(cycleCountStockDao), BaseRepository<CycleCountStocks, CycleCountStocksDao> {
    /**
     * Nothing is deleted here: the batch goes to markSynced, which also skips null items.
     */
    override fun deleteByRemoteIds(syncRef: String, readings: List<CycleCountStocks?>) {
        cycleCountStockDao.markSynced(syncRef, readings)
    }

    /**
     * The ids are deleted in chunks through deleteInBatches, which returns the final total.
     */
    fun deleteByRemoteIds(cycleCountRemoteIds: List<String>): Int {
        return deleteInBatches(cycleCountRemoteIds) { ids ->
            cycleCountStockDao.deleteByRemoteIds(ids)
        }
    }

    open fun findByCycleCountId(cycleCountId: String): List<CycleCountDetails> =
        cycleCountStockDao.findByCycleCountId(cycleCountId)

    fun findBySyncStateAndCycleCount(syncState: SyncState, cycleCountId: String): List<CycleCountStocks> =
        cycleCountStockDao.findBySyncStateAndCycleCount(syncState, cycleCountId)

    /**
     * The vararg is copied into an array because the DAO takes an Array parameter.
     */
    fun findExcludingSyncStates(vararg excludeSyncStates: SyncState): List<String> =
        cycleCountStockDao.findExcludingSyncStates(arrayOf(*excludeSyncStates))

    fun findByCodeAndCycleCount(code: String, cycleCount: String): List<CycleCountDetails> {
        return cycleCountStockDao.findByCodeAndCycleCount(code, cycleCount)
    }

    fun markQuantityModified(countedQuantity: Double?, cycleCountStockId: String, countedBy: String) {
        cycleCountStockDao.updateCountedQuantity(
            countedQuantity = countedQuantity,
            cycleCountStockId = cycleCountStockId,
            syncState = SyncState.MODIFIED,
            countedBy = countedBy
        )
    }

    /**
     * A null exclusion list becomes an empty one before it reaches the DAO.
     */
    override fun markSyncedExcluding(syncRef : String, cycleCount: List<CycleCountStocks>, excludedSyncStates: List<SyncState>?) =
        cycleCountStockDao.markSyncedExcluding(syncRef, cycleCount, excludedSyncStates.orEmpty())
}
