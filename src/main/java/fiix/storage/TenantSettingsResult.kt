/*
 * Holds tenant-wide settings read from and written to JSON by TenantSettingsResultJsonAdapter, and
 * each @Json name is the key that adapter handles. A field keeps its default (0, false, an empty
 * map or null) when its key is missing from the input.
 */
package fiix.storage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TenantSettingsResult {
  /**
   * Stays 0 when the key is missing, but an explicit JSON null is rejected by the adapter rather
   * than read as 0.
   */
  @Json(name = "updated")
  var updated: Long = 0

  @Json(name = "allowNegativeStock")
  var isAllowNegativeStock = false

  @Json(name = "blockWhenOutOfStock")
  var isBlockWhenOutOfStock = false

  @Json(name = "promptWhenOutOfStock")
  var isPromptWhenOutOfStock = false

  @Json(name = "failureCodeEnabled")
  var isFailureCodeEnabled = false

  @Json(name = "displayBusinessTracking")
  var isDisplayBusinessTracking = false

  @Json(name = "customFieldsEnabled")
  var isCustomFieldsEnabled = false

  @Json(name = "defaultWorkRequestStatusId")
  var defaultWorkRequestStatusId: String? = null

  @Json(name = "defaultWorkOrderStatusId")
  var defaultWorkOrderStatusId: String? = null

  @Json(name = "allowMultiAssetWorkOrders")
  var isAllowMultiAssetWorkOrders = false

  @Json(name = "esignaturesEnabled")
  var isESignaturesEnabled = false

  /**
   * Defaults to an empty map, so callers can iterate it without a null check; keys map to per-site
   * settings.
   */
  @Json(name = "siteSettings")
  var siteSettings: Map<String, TenantSiteSettingsResult> = emptyMap()

  /**
   * Can be null, and the adapter stores an explicit JSON null here as null.
   */
  @Json(name = "failureCodeSettings")
  var failureCodeSettings: FailureCodeSettings? = null

  @Json(name = "isV6WorkOrdersEnabled")
  var isV6WorkOrdersEnabled: Boolean = false

  @Json(name = "isV6EquipmentEnabled")
  var isV6EquipmentEnabled: Boolean = false

  @Json(name = "quickCompleteTasksEnabled")
  var isQuickCompleteTasksEnabled: Boolean = false

  @Json(name = "allActiveWorkOrdersEnabled")
  var isAllActiveWorkOrdersEnabled: Boolean = false

  @Json(name = "inspectionTaskNAOptionEnabled")
  var isInspectionTaskNAOptionEnabled: Boolean = false
}
