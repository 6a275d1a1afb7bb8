package app.lansatia.dao

import app.lanralio.convert.BaseSyncDao
import database.AppDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the "charge_department" table; the table name is handed to BaseSyncDao.
 */
abstract class ChargeDepartmentDao(roomDatabase: AppDatabase) : BaseSyncDao(roomDatabase, "charge_department") {
    abstract fun getChargeDepartments(): Flow

    abstract fun countChargeDepartments(): Long
}
