/*
 * Declares the queries that AssetDao runs against stored failure codes, on top of BaseSyncDao
 * bound to the "failure_codes" name. Lookups come by type, by code and type, by ids and by entity,
 * plus counts, id lists, deletion and latest update time.
 */
package app.storage.failurecodes

import androidx.room.RoomDatabase

import app.storage.convert.BaseSyncDao

import fiix.storage.failurecodes.FailureCodes

abstract class BaseFailureCodesDao(roomDatabase: RoomDatabase) :
    BaseSyncDao<FailureCodes>(roomDatabase, "failure_codes") {

    abstract fun getAll(): List<FailureCodes>

    abstract fun getByType(type: RuleCategory): List<FailureCodes>

    /**
     * The code may be null, and the result is a single code or null when nothing matches.
     */
    abstract fun getByCodeAndType(code: String?, type: RuleCategory): FailureCodes?

    abstract fun countAll(): Int

    abstract fun count(): Long

    abstract fun getByIds(codeId: List<String>): List<FailureCodes>

    abstract fun getByEntityId(entityId: String): List<FailureCodes>

    /**
     * AssetDao calls this only when `getByEntityId` returns nothing for the same entity.
     */
    abstract fun getDefaultsByEntityId(entityId: String): List<FailureCodes>

    abstract fun deleteByIds(it: List<String>)

    abstract fun getAllIds(): List<String>

    /**
     * Latest server update time of the stored codes, or null with none stored.
     */
    abstract fun getLatestUpdated(): Long?
}
