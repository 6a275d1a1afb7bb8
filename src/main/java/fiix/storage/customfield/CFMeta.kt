/*
 * Describes one custom field: its id, label, type, optional list of choices, the entity type it
 * belongs to (WORKORDER by default) and an asset category. Moshi maps the first four properties to
 * the JSON keys id, label, type and options.
 */
package fiix.storage.customfield

import androidx.annotation.Keep
import app.customfield.CustomFieldType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.storage.convert.EntityType

@JsonClass(generateAdapter = true)
@Keep
class CFMeta(
    @Json(name = "id") var uniqueFieldName: String,
    @Json(name = "label") var fieldLabel: String? = null,
    @Json(name = "type") var fieldType: CustomFieldType,
    @Json(name = "options") var fieldOptions: List<MetaDataOptions>? = null,
    var entityType: EntityType = EntityType.WORKORDER,
    var assetCategoryId: String = "",
) {
    /**
     * Builds a field with an empty id and no options, keeping the other values as given.
     */
    constructor(
        fieldLabel: String?,
        fieldType: CustomFieldType,
        assetCategoryId: String = "",
        entityType: EntityType = EntityType.WORKORDER,
    ) : this("", fieldLabel, fieldType, null, entityType, assetCategoryId)
}
