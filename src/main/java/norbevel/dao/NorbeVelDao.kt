package norbevel.dao

import app.lanralio.convert.BaseSyncDao
import app.lanralio.convert.SyncState
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update
import fiix.storage.norbevel.components.models.FiixNorbeVel

/**
 * Both the table name passed to the base class and TABLE_NAME name the same table; a rename has to
 * change both along with the literal table names in the queries.
 */
@Dao
abstract class NorbeVelDao(roomDatabase: RoomDatabase) : BaseSyncDao<FiixNorbeVel?>(roomDatabase, "fiix_misc_cost") {
    /**
     * The asset code is looked up with the cost's workOrderId as the asset id; when no asset has
     * that id the subquery yields NULL for assetCode.
     */
    @Transaction
    @Query("SELECT *, (SELECT code FROM fiix_asset WHERE id = workOrderId) as assetCode FROM fiix_misc_cost WHERE workOrderId = :workOrderId AND syncState NOT IN (:excludedSyncStates) ORDER BY lower(accountCode)")
    abstract fun getMiscCostsWithType(workOrderId: String, excludedSyncStates: List<SyncState?>): List<FiixNorbeVel>

    @Transaction
    @Query("SELECT *, (SELECT code FROM fiix_asset WHERE id = workOrderId) as assetCode FROM fiix_misc_cost WHERE workOrderId = :workOrderId AND syncState NOT IN (:excludedSyncStates) ORDER BY lower(accountCode)")
    abstract fun observeMiscCosts(workOrderId: String, excludedSyncStates: List<SyncState?>): LiveData<List<FiixNorbeVel>>

    /**
     * Every column is compared with "=", so a row whose value in any of these columns is NULL
     * never counts as a match even against itself; a cost with a null amount is therefore always
     * treated as missing.
     */
    @Query("SELECT COUNT(*) FROM fiix_misc_cost WHERE workOrderId = :workOrderId AND accountId = :accountId AND accountCode = :accountCode AND chargeDepartmentId = :chargeDepartmentId AND amount = :amount AND taxAmount = :taxAmount AND discountAmount = :discountAmount AND total = :total AND taxRate = :taxRate AND exchangeRate = :exchangeRate AND syncState = :syncState AND syncRef = :syncRef AND syncUpdated = :syncUpdated AND remoteId = :remoteId AND created = :created AND modified = :modified AND syncState NOT IN (:excludedSyncStates)")
    abstract fun countMatchingCosts(
        workOrderId: String,
        accountId: String,
        accountCode: String,
        chargeDepartmentId: String,
        amount: Double?,
        taxAmount: Double?,
        discountAmount: Double?,
        total: Double?,
        taxRate: Double?,
        exchangeRate: Double?,
        syncState: SyncState?,
        syncRef: String,
        syncUpdated: Long,
        remoteId: String,
        created: Long,
        modified: Long,
        excludedSyncStates: List<SyncState?>
    ): Int

    /**
     * Updates every cost of the work order at once, not a single row, and always sets synced to 1
     * whatever syncState is passed.
     */
    @Query("UPDATE fiix_misc_cost SET syncRef = :syncRef, syncState = :syncState, syncUpdated = :syncUpdated, created = :created, modified = :modified, synced = 1 WHERE workOrderId = :workOrderId")
    abstract fun markSynced(workOrderId: String?, syncRef: String?, syncState: SyncState?, syncUpdated: Long, created: Long, modified: Long)

    // Inserts only the costs that have no identical row yet
    @Transaction
    open fun insertMissingCosts(entities: MutableList<FiixNorbeVel>, excludedSyncStates: List<SyncState?>) {
        for (cost in entities) {
            // The count runs once per entity inside the same transaction, so a list of n costs
            // issues n lookups; two identical costs in one list both see the table before either
            // is inserted, so both are inserted.
            val matches = countMatchingCosts(
                cost.workOrderId,
                cost.accountId,
                cost.accountCode,
                cost.chargeDepartmentId,
                cost.amount,
                cost.taxAmount,
                cost.discountAmount,
                cost.total,
                cost.taxRate,
                cost.exchangeRate,
                cost.syncState,
                cost.syncRef,
                cost.syncUpdated,
                cost.remoteId,
                cost.created,
                cost.modified,
                excludedSyncStates
            )
            // Zero matching rows means no identical row exists outside the excluded sync states; a
            // row that matches only in an excluded state does not block the insert.
            if (matches < 1) {
                insertEntity(cost)
            }
        }
    }

    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateMiscCosts(entities: MutableList<FiixNorbeVel>, excludedSyncStates: List<SyncState?>)

    @Transaction
    @Delete
    abstract fun deleteMiscCosts(entities: MutableList<FiixNorbeVel>, excludedSyncStates: List<SyncState?>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMiscCosts(entities: MutableList<FiixNorbeVel>)

    @Query("SELECT COUNT(*) FROM fiix_misc_cost WHERE workOrderId = :workOrderId")
    abstract fun countByWorkOrderId(workOrderId: String?): Int

    /**
     * An empty exclusion list makes "NOT IN ()" true for every row, so the default returns a cost
     * in any sync state.
     */
    @Transaction
    @Query("SELECT *, (SELECT code FROM fiix_asset WHERE id = workOrderId) as assetCode FROM  $TABLE_NAME WHERE remoteId = :remoteId AND syncState NOT IN (:excludeSyncState)")
    abstract fun getNorbeVelWithTypeByRemoteIdSync(remoteId: String?, excludeSyncState: List<SyncState?> = emptyList<SyncState>()): FiixNorbeVel?

    @Query("SELECT * FROM $TABLE_NAME WHERE workOrderId = :workOrderId")
    abstract fun getMiscCostsByWorkOrderIdSync(workOrderId: String?): MutableList<FiixNorbeVel?>?

    @Transaction
    @Query("SELECT *, (SELECT code FROM fiix_asset WHERE id = workOrderId) as assetCode FROM  $TABLE_NAME WHERE remoteId = :remoteId AND syncState NOT IN (:excludeSyncState)")
    abstract fun observeNorbeVelWithTypeByRemoteId(remoteId: String?, excludeSyncState: MutableList<SyncState?>): LiveData<FiixNorbeVel>

    companion object {
        const val TABLE_NAME: String = "fiix_misc_cost"
    }
}
