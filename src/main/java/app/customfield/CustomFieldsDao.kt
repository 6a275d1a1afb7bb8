/*
 * Declares the storage queries for custom field values and metadata. saveFields is the one
 * concrete method: it picks which fields to insert from the per-field statuses that checkNeedsSync
 * returns.
 */
package app.customfield

import app.storage.convert.EntityType
import app.storage.convert.SyncState
import fiix.storage.customfield.CFMeta
import fiix.storage.customfield.CustomField

@JvmSuppressWildcards
abstract class CustomFieldsDao {

    abstract fun loadWorkOrderFieldData(entityId: String, entityType: EntityType = EntityType.WORKORDER): List<CustomField>

    abstract fun loadAssetFieldData(entityId: String, entityType: EntityType = EntityType.ASSET_CATEGORY): List<CustomField>

    abstract fun insertFields(fieldData: List<CustomField>): Int

    abstract fun deleteFields(fieldIds: List<String>): Int

    abstract fun loadModifiedFields(syncStates: List<SyncState>): List<CustomField>

    open fun saveFields(fieldData: List<CustomField>) {
        // Statuses are matched to fieldData by index, so checkNeedsSync must return one entry per
        // field, in the same order.
        val statuses = checkNeedsSync(fieldData)
        val insertFields = mutableListOf<CustomField>()
        for (i in statuses.indices) {
            // toLong lets any Number subtype that the implementation returns be compared. Only
            // fields whose status equals -1 are inserted.
            if (statuses[i].toLong() == -1L) {
                insertFields.add(fieldData[i])
            }
        }
        // No insert call is made when no status matched.
        if (insertFields.isNotEmpty()) {
            insertFields(insertFields)
        }
    }

    abstract fun checkNeedsSync(fieldData: List<CustomField>): List<Number>

    abstract fun countFields(entityType: EntityType, assetCategoryId: String): Int

    abstract fun hasField(entityId: String, entityType: EntityType): Boolean

    abstract fun loadFieldTypes(entityType: EntityType, assetCategoryId: String = ""): List<CFMeta>

    abstract fun updateFields(metaData: List<CFMeta>)
}
