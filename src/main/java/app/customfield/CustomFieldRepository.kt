/*
 * Wraps CustomFieldsDao with entity-aware rules: it rejects empty entity ids, sends asset and work
 * order lookups to their own DAO queries, and stamps metadata and sync state onto objects before
 * writing them. Callers save edited values through markFieldsModified, and getModifiedFields later
 * collects the rows in that state.
 */
package app.customfield

import app.storage.convert.EntityType
import app.storage.convert.SyncState
import fiix.storage.customfield.CFEntity
import fiix.storage.customfield.CFMeta
import fiix.storage.customfield.CustomField

open class CustomFieldRepository(customFieldsDao: CustomFieldsDao) {
    private var dao: CustomFieldsDao = customFieldsDao

    /**
     * The only state queried as pending, and the same state that markFieldsModified sets.
     */
    private val modifiedStates = listOf(SyncState.MODIFIED)

    fun getModifiedFields(): List<CustomField> = dao.loadModifiedFields(modifiedStates)

    open fun hasFieldData(entity: CFEntity): Boolean {
        if (entity.entityId.isEmpty()) {
            return false
        }
        return dao.hasField(entity.entityId, entity.entityType)
    }

    open fun hasFieldsForCategory(entityType: EntityType, assetCategoryId: String): Boolean {
        return dao.countFields(entityType, assetCategoryId) > 0
    }

    /**
     * Mutates each CFMeta in place, so the caller's list also carries the new type and category id
     * when the DAO writes it.
     */
    fun saveMetaData(metaData: List<CFMeta>, entityType: EntityType, assetCategoryId: String) {
        for (meta in metaData) {
            meta.entityType = entityType
            meta.assetCategoryId = assetCategoryId
        }
        dao.updateFields(metaData)
    }

    fun saveFieldData(fieldData: List<CustomField>) {
        dao.saveFields(fieldData)
    }

    fun loadEntityFields(entity: CFEntity): List<CustomField> {
        // Blank ids, including whitespace-only ones, return no fields without reaching the DAO.
        if (entity.entityId.isBlank()) {
            return emptyList()
        }
        return when (entity.entityType) {
            // An asset's values are stored under the entity type they came with (hasFieldData
            // looks them up the same way).
            EntityType.ASSET, EntityType.ASSET_CATEGORY -> dao.loadAssetFieldData(entity.entityId, entity.entityType)
            EntityType.WORKORDER -> dao.loadWorkOrderFieldData(entity.entityId)
        }
    }

    fun loadFieldTypesFor(entityType: EntityType, assetCategoryId: String): List<CFMeta> {
        return when (entityType) {
            // Field types for a single asset are read from the category definition, so ASSET and
            // ASSET_CATEGORY return the same list for a given category id.
            EntityType.ASSET, EntityType.ASSET_CATEGORY -> dao.loadFieldTypes(EntityType.ASSET_CATEGORY, assetCategoryId)
            EntityType.WORKORDER -> dao.loadFieldTypes(EntityType.WORKORDER)
        }
    }

    fun markFieldsModified(fieldData: List<CustomField>): Int {
        for (field in fieldData) {
            field.syncState = SyncState.MODIFIED
        }
        return dao.insertFields(fieldData)
    }

    fun deleteFieldsById(fieldIds: List<String>): Boolean {
        return dao.deleteFields(fieldIds) > 0
    }
}
