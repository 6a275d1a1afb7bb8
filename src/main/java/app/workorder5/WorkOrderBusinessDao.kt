/*
 * Room DAO over the work_order_business table. Its queries count or observe rows for given work
 * orders, leaving out rows marked deleted, and can count rows by syncState. upsertBusinesses
 * writes a sync batch: for each model with a remote id it first runs an INSERT OR IGNORE carrying
 * the given syncRef, then passes the same model to the inherited insert.
 */
package app.workorder5

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.storage.convert.BaseDao
import app.storage.convert.SyncState
import fiix.storage.BaseEntity
import fiix.storage.workorder.FiixWorkOrderBusiness
import fiix.storage.workorder.WorkOrderBusinessDetails

@Dao
@JvmSuppressWildcards
abstract class WorkOrderBusinessDao : BaseDao() {

    @Query("SELECT rowid, businessId, state, modified FROM work_order_business")
    abstract fun getAll(): List<String>

    /**
     * Counts rows whose syncState is one of the states passed in.
     */
    @Query("SELECT COUNT(1) FROM work_order_business WHERE syncState IN (:state)")
    abstract fun countByStates(vararg state: SyncState): Long?

    @Query("SELECT * FROM work_order_business WHERE workorderId = :workOrderId AND deleted = 0")
    abstract fun observeByWorkOrderId(workOrderId: String?): LiveData<List<WorkOrderBusinessDetails>>

    /**
     * Counts the rows for one work order, skipping rows marked deleted.
     */
    @Query("SELECT COUNT(1) FROM work_order_business WHERE workorderId = :workOrderId AND deleted = 0")
    abstract fun countByWorkOrderId(workOrderId: String?): Int

    /**
     * Matches the given ids against the workorderId column, not remoteId, and counts only rows
     * that are not marked deleted.
     */
    @Query("SELECT COUNT(1) FROM work_order_business WHERE workorderId IN (:remoteIds) AND deleted = 0")
    abstract fun countByRemoteIds(remoteIds: List<String>): Int

    /**
     * On a key conflict the existing row is replaced by this entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrReplace(entity: BaseEntity): Long

    /**
     * If a row with the same key already exists the statement does nothing, so existing values are
     * kept; new rows always start with deleted = 0.
     */
    @Query("INSERT OR IGNORE INTO work_order_business (remoteId, modified, syncUpdated, syncRef, syncState, workOrderId, assetId, relationshipType, businessId, deleted) VALUES(:remoteId, :modified, :syncUpdated, :syncRef, :syncState, :workOrderId, :assetId, :relationshipType, :businessId, 0)")
    protected abstract fun insertBusiness(
        remoteId: String?,
        modified: Long,
        syncUpdated: Long,
        syncRef: String?,
        syncState: SyncState,
        workOrderId: String?,
        assetId: String?,
        relationshipType: PartnerType,
        businessId: String?,
    ): Int

    /**
     * Runs the raw insert first and then the inherited insert for each model; models with a null
     * remoteId are skipped by both.
     */
    open fun upsertBusinesses(syncRef: String, entities: List<FiixWorkOrderBusiness>) {
        entities.forEach { model ->
            // skip entries without a remote id
            model.remoteId?.let {
                // modified is stamped with the current time instead of a value from the model,
                // while syncUpdated and syncState come from the model.
                insertBusiness(it,
                    System.currentTimeMillis(),
                    model.syncUpdated,
                    syncRef,
                    model.syncState,
                    model.workorderId,
                    model.assetId,
                    model.relationshipType,
                    model.businessId)
                insert(model)
            }
        }
    }

}
