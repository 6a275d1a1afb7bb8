/*
 * Holds an asset category's move-tracking and move-control flags. Every parameter has a default,
 * so JSON lacking any key still decodes.
 */
package fiix.storage.metadata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetCategoryMetadata(
  @Json(name = "categoryId")
  val assetCategoryId: String = "",
  @Json(name = "isMoveTrackingEnabled")
  val moveTracking: Boolean = false,
  @Json(name = "isMoveControlEnabled")
  val moveControl: Boolean = false
)
