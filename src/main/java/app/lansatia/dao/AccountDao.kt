package app.lansatia.dao

import app.lanralio.convert.BaseSyncDao
import database.AppDatabase
import streams.AssetSingle

/**
 * Room DAO for the "account" table; the table name is handed to BaseSyncDao.
 */
abstract class AccountDao(roomDatabase: AppDatabase) : BaseSyncDao(roomDatabase, "account") {
    abstract fun getAccounts(): AssetSingle

    abstract fun countAccounts(): Long
}
