/*
 * Data-class equality on id and type makes this the grouping key in groupFields.
 */
package app.customfield

import app.storage.convert.EntityType

internal data class CustomFieldResponseKey(val id: String, val type: EntityType)
