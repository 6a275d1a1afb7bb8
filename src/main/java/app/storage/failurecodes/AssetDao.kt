/*
 * Gives one entry point over two stores, one for failure codes and one for their rules, and passes
 * each read, write, count and delete to the matching store. Save and insert calls take the same
 * path to `insertNewEntities`. Count and last sync time pick the store by the entity class passed
 * in. Lookup by entity falls back to default codes when the entity has no codes of its own.
 */
package app.storage.failurecodes

import fiix.storage.failurecodes.FailureCodeRules
import fiix.storage.failurecodes.FailureCodes

open class AssetDao(
    private val codesDao: BaseFailureCodesDao,
    private val rulesDao: FailureCodeRulesDao,
) {

    fun getByType(type: RuleCategory) = codesDao.getByType(type)

    fun getByCodeAndType(code: String?, type: RuleCategory) = codesDao.getByCodeAndType(code, type)

    fun getAll() = codesDao.getAll()

    fun getAllRules() = rulesDao.getAll()

    /**
     * Matches by exact class equality, so any other class, including a subclass, yields 0 instead
     * of an error.
     */
    fun getCount(entityClass: Class<*>): Long {
        return if (entityClass == FailureCodes::class.java) {
            codesDao.count()
        } else if (entityClass == FailureCodeRules::class.java) {
            rulesDao.count()
        } else {
            0
        }
    }

    fun countAll(): Int {
        return codesDao.countAll()
    }

    fun getByIds(codeIds: List<String>): List<FailureCodes> {
        return codesDao.getByIds(codeIds)
    }

    /**
     * Defaults are read only when the entity-specific query returns an empty list, so one result
     * never mixes both kinds.
     */
    fun getByEntityId(entityId: String): List<FailureCodes> {
        val codes = codesDao.getByEntityId(entityId)
        if (codes.isEmpty()) {
            return codesDao.getDefaultsByEntityId(entityId)
        }
        return codes
    }

    fun saveCodes(failureCodes: List<FailureCodes>) {
        codesDao.insertNewEntities(failureCodes)
    }

    fun saveRules(rules: List<FailureCodeRules>) {
        rulesDao.insertNewEntities(rules)
    }

    fun deleteCodes(ids: List<String>) {
        return codesDao.deleteByIds(ids)
    }

    fun deleteRules(ids: List<String>) {
        return rulesDao.deleteByIds(ids)
    }

    fun insertFailureCodes(failureCodes: List<FailureCodes>) = saveCodes(failureCodes)

    fun insertFailureCodeRules(rules: List<FailureCodeRules>) = saveRules(rules)

    fun getCodeIds(): List<String> = codesDao.getAllIds()

    /**
     * The rules store may report null ids; dropping them lets both id getters return plain
     * non-null strings.
     */
    fun getRuleIds(): List<String> = rulesDao.getAllIds().filterNotNull()

    /**
     * Latest server update time of the stored codes or rules (by entity class), 0 with none stored.
     */
    fun lastSyncTime(entityClass: Class<*>): Long =
        when (entityClass) {
            // A null from the codes store, meaning none stored, becomes 0L. The rules store
            // already returns a non-null Long and is used as is.
            FailureCodes::class.java -> codesDao.getLatestUpdated() ?: 0L
            FailureCodeRules::class.java -> rulesDao.getLatestSyncUpdated()
            else -> 0L
        }
}
