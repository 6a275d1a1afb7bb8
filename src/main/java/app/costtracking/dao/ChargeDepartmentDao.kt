/*
 * Room DAO for ChargeDepartment rows, built on BaseSyncDao with the "charge_department" table
 * name.
 */
package app.costtracking.dao

import app.storage.convert.BaseSyncDao
import androidx.room.RoomDatabase
import fiix.storage.costtracking.ChargeDepartment
import kotlinx.coroutines.flow.Flow

abstract class ChargeDepartmentDao(roomDatabase: RoomDatabase) : BaseSyncDao<ChargeDepartment>(roomDatabase, "charge_department") {
    abstract fun getChargeDepartments(): Flow<List<ChargeDepartment>>

    abstract fun countChargeDepartments(): Long

    /**
     * A single insert goes through the list insert; the result is -1 when the returned id list is
     * empty.
     */
    override fun insertEntity(entity: ChargeDepartment): Long = insertEntities(listOf(entity)).firstOrNull() ?: -1L
}
