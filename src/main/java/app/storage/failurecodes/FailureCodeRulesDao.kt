/*
 * Declares the rule queries for AssetDao over BaseSyncDao bound to "failure_code_rules". Ids may
 * include nulls, and the latest sync time is non-null, unlike for codes.
 */
package app.storage.failurecodes

import androidx.room.RoomDatabase

import app.storage.convert.BaseSyncDao

import fiix.storage.failurecodes.FailureCodeRules

abstract class FailureCodeRulesDao(roomDatabase: RoomDatabase) :
    BaseSyncDao<FailureCodeRules>(roomDatabase, "failure_code_rules") {

    abstract fun getAll(): List<FailureCodeRules>

    abstract fun deleteByIds(it: List<String>)

    abstract fun count(): Long

    abstract fun getAllIds(): List<String?>

    abstract fun getLatestSyncUpdated(): Long
}
