/*
 * A misc cost of a work order, with estimated and actual quantity, unit cost and total.
 * FiixMiscCostJsonAdapter reads and writes its JSON, mapping the keys updated, id and ordinal onto
 * the inherited syncUpdated, remoteId and viewOrdinal.
 */
package fiix.storage.misccost.components.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@JsonClass(generateAdapter = true)
class FiixMiscCost : BaseEntity() {
    @Json(name = "description") var description: String? = null
    @Json(name = "estimatedQuantity")var estimatedQuantity: Double? = null
    @Json(name = "estimatedUnitCost")var estimatedUnitCost: Double? = null
    @Json(name = "actualTotalCost")var actualTotalCost: Double? = null
    @Json(name = "estimatedTotalCost") var estimatedTotalCost: Double? = null
    @Json(name = "actualUnitCost") var actualUnitCost: Double? = null
    @Json(name = "actualQuantity") var actualQuantity: Double? = null
    @Json(name = "workOrderId") var workOrderId: String? = null
    @Json(name = "costTypeId") var costTypeId: String? = null

    /** Name of the cost type, kept with the cost for display. */
    @Transient
    var costTypeName: String? = null

    @Transient
    var transientText: String? = null
}
