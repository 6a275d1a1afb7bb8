/*
 * Holds the custom field metadata returned for one entity. Its JSON key entityId fills
 * assetCategoryId.
 */
package fiix.storage.customfield

import app.storage.convert.EntityType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CFMetaResponse(
    @Json(name = "entityId") val assetCategoryId: String? = "",
    @Json(name = "entityType") val entityType: EntityType,
    @Json(name = "metadata") val metadata: List<CFMeta>? = null,
)
