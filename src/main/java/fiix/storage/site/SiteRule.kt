/*
 * Moshi-parsed flags saying whether work orders may be closed and reopened; both keys are
 * required.
 */
package fiix.storage.site

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteRule(
        @Json(name = "allowClosingWorkOrders") val allowClosingWorkOrders: Boolean,
        @Json(name = "allowReOpeningWorkOrders") val allowReOpeningWorkOrders: Boolean
)
