/*
 * Declares the Room queries for stored misc costs on top of the shared sync DAO, passing its table
 * name up; the bodies sit in MiscCostDao_Impl. Most queries take a list of sync states that they
 * leave out. insertMissingCosts is the only method with a body here, and it uses
 * countMatchingCosts to decide, cost by cost, whether to insert.
 */
package misccost.dao

import app.storage.convert.BaseSyncDao
import app.storage.convert.SyncState
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.Update
import fiix.storage.misccost.components.models.FiixMiscCost

@Dao
abstract class MiscCostDao(roomDatabase: RoomDatabase) : BaseSyncDao<FiixMiscCost>(roomDatabase, "fiix_misc_cost") {

    abstract fun getMiscCostsWithType(workOrderId: String, syncState: List<@JvmWildcard SyncState>): List<FiixMiscCost>

    /**
     * Sum of the actual total costs of the work order's misc costs.
     */
    abstract fun observeMiscCosts(workOrderId: String, syncStates: List<@JvmWildcard SyncState>): LiveData<Double?>

    /**
     * In MiscCostDao_Impl this writes the given values onto the row whose remote_id matches and
     * whose state is not excluded, and returns how many rows it changed.
     */
    abstract fun countMatchingCosts(
        workOrderRid: String?,
        costTypeRid: String?,
        costTypeName: String?,
        description: String?,
        actualQuantity: Double?,
        actualUnitCost: Double?,
        actualTotalCost: Double?,
        estimatedQuantity: Double?,
        estimatedUnitCost: Double?,
        estimatedTotalCost: Double?,
        syncState: SyncState?,
        syncRef: String?,
        syncUpdated: Long,
        remoteId: String?,
        created: Long,
        modified: Long,
        syncStates: List<@JvmWildcard SyncState>
    ): Int

    /**
     * The first id finds the row by its current remote id and the second replaces it; the three
     * times go into sync_updated, created and modified, in that order.
     */
    abstract fun markSynced(id: String?, remoteId: String?, syncState: SyncState?, updatedAt: Long, remoteUpdatedAt: Long, syncedAt: Long)

    // Inserts only the costs that have no identical row yet
    @Transaction
    open fun insertMissingCosts(entities: List<FiixMiscCost>, excludedSyncStates: List<@JvmWildcard SyncState>) {
        for (cost in entities) {
            // Zero here means no stored row with this remote id outside the excluded states took
            // the new values; one or more means an existing row was updated in place.
            val matches = countMatchingCosts(
                cost.workOrderId,
                cost.costTypeId,
                cost.costTypeName,
                cost.description,
                cost.actualQuantity,
                cost.actualUnitCost,
                cost.actualTotalCost,
                cost.estimatedQuantity,
                cost.estimatedUnitCost,
                cost.estimatedTotalCost,
                cost.syncState,
                cost.syncRef,
                cost.syncUpdated,
                cost.remoteId,
                cost.created,
                cost.modified,
                excludedSyncStates
            )
            if (matches < 1) {
                // insertEntity goes to insertCost in MiscCostDao_Impl, an INSERT OR IGNORE, so a
                // cost whose key is already stored is skipped.
                insertEntity(cost)
            }
        }
    }

    abstract fun updateMiscCosts(remoteIds: List<@JvmWildcard String>, syncStates: List<@JvmWildcard SyncState>)

    abstract fun deleteMiscCosts(remoteIds: List<@JvmWildcard String>, syncStates: List<@JvmWildcard SyncState>)

    abstract fun insertMiscCosts(remoteIds: List<@JvmWildcard String>)

    abstract fun countByWorkOrderId(workOrderId: String?): Int

    /**
     * An empty exclusion list makes "NOT IN ()" true for every row, so it returns a cost in any
     * sync state.
     */
    abstract fun getMiscCostWithTypeByRemoteIdSync(remoteId: String?, syncStates: List<@JvmWildcard SyncState>): FiixMiscCost?

    /**
     * Sync states of the work order's misc costs.
     */
    abstract fun getMiscCostsByWorkOrderIdSync(workOrderId: String?): List<SyncState>

    abstract fun observeMiscCostWithTypeByRemoteId(remoteId: String?, syncStates: List<@JvmWildcard SyncState>): LiveData<List<FiixMiscCost>>

    companion object {
        const val TABLE_NAME: String = "fiix_misc_cost"
    }
}
