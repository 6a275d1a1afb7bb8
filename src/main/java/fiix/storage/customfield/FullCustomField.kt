/*
 * Joins a stored CustomField with the set of metadata records that may describe it and turns the
 * pair into display-ready objects. getMetaByEntity picks the metadata for the field's entity type.
 * asCustomField and asLinkCustomField copy the stored identity, value and sync state into new
 * objects that take their label and type from that metadata. Both lateinit properties must be set
 * before any method runs, or access throws.
 */
package fiix.storage.customfield

import androidx.annotation.Keep
import app.customfield.CustomFieldType
import app.customfield.MetaDataField
import app.storage.convert.EntityType
import fiix.ext.roundToScale

@Keep
class FullCustomField {

    lateinit var customField: CustomField
    lateinit var meta: Set<CFMeta>

    private fun formatValue(type: CustomFieldType, value: String?): String? {
        return when {
            value != null -> {
                when (type) {
                    CustomFieldType.QUANTITY -> {
                        // Quantities are rounded with roundToScale(3), other types pass through
                        // unchanged, and null stays null.
                        value.roundToScale(3)
                    }
                    else -> {
                        value
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    fun asCustomField(): CustomField {
        val selectedMeta = getMetaByEntity()
        return CustomField(
            customField.entityId,
            customField.entityType,
            customField.fieldId,
            formatValue(selectedMeta.fieldType, customField.value)
        ).apply {
            label = selectedMeta.fieldLabel
            type = selectedMeta.fieldType
            // originalValue receives the same formatted value, so per isMemoryModified the copy
            // starts out unmodified.
            originalValue = formatValue(selectedMeta.fieldType, customField.value)
            syncState = customField.syncState
        }
    }

    fun asLinkCustomField(): MetaDataField {
        val selectedMeta = getMetaByEntity()
        return MetaDataField(selectedMeta).apply {
            entityId = customField.entityId
            entityType = customField.entityType
            fieldId = customField.fieldId
            // Unlike asCustomField, this copies the raw value without formatting it.
            value = customField.value
            originalValue = customField.value
            displayValue = findOptionLabel(customField)
            label = selectedMeta.fieldLabel
            type = selectedMeta.fieldType
            syncState = customField.syncState
        }
    }

    fun getMetaByEntity(): CFMeta {
        // Asset fields are described by the asset category's metadata.
        val entityType = if (customField.entityType == EntityType.ASSET) {
            EntityType.ASSET_CATEGORY
        } else {
            customField.entityType
        }
        // first throws NoSuchElementException when no metadata matches the chosen entity type;
        // with several matches, the set's iteration order decides which one wins.
        return meta.first {
            it.entityType == entityType
        }
    }
}
