/*
 * Room DAO for Account rows, built on BaseSyncDao with the "account" table name.
 */
package app.costtracking.dao

import app.storage.convert.BaseSyncDao
import androidx.room.RoomDatabase
import fiix.storage.costtracking.Account
import kotlinx.coroutines.flow.Flow

abstract class AccountDao(roomDatabase: RoomDatabase) : BaseSyncDao<Account>(roomDatabase, "account") {
    abstract fun getAccounts(): Flow<List<Account>>

    abstract fun countAccounts(): Long

    /**
     * A single insert goes through the list insert; the result is -1 when no id comes back.
     */
    override fun insertEntity(entity: Account): Long = insertEntities(listOf(entity)).firstOrNull() ?: -1L
}
