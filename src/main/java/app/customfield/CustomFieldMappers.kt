/*
 * Converts stored custom field rows into per-entity response groups and back: groupFields buckets
 * rows by entity id and type, and toCustomFields expands one response into rows.
 */
package app.customfield

import fiix.storage.customfield.CustomField
import fiix.storage.customfield.CustomFieldResponse
import fiix.storage.customfield.CustomFieldResponseData

/**
 * A null value becomes an empty string, so a round trip through toCustomFields never gives back
 * null.
 */
fun CustomField.toResponseData(): CustomFieldResponseData {
    return CustomFieldResponseData(this.fieldId, this.value ?: "")
}

fun List<CustomField>.groupFields(): List<CustomFieldResponse> {
    val result = mutableMapOf<CustomFieldResponseKey, MutableList<CustomFieldResponseData>>()
    for (field in this) {
        val key = CustomFieldResponseKey(field.entityId, field.entityType)
        val list = result[key] ?: mutableListOf()
        list.add(field.toResponseData())
        result[key] = list
    }
    return result.map { CustomFieldResponse(it.key.id, it.key.type, it.value) }
}

fun CustomFieldResponse.toCustomFields(): List<CustomField> {
    val result = mutableListOf<CustomField>()
    for (field in fields) {
        result.add(CustomField(entityId, entityType, field.fieldName, field.value))
    }
    return result
}
