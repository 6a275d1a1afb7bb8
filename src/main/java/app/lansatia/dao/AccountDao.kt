package app.lansatia.dao

import app.lanralio.convert.BaseSyncDao
import database.AppDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the "account" table; the table name is handed to BaseSyncDao.
 */
abstract class AccountDao(roomDatabase: AppDatabase) : BaseSyncDao(roomDatabase, "account") {
    abstract fun getAccounts(): Flow

    abstract fun countAccounts(): Long
}
