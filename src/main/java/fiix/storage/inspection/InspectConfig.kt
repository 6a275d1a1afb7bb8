/*
 * Holds an inspection's disposition and option list, which default to UNSET and empty when absent
 * from JSON.
 */
package fiix.storage.inspection

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InspectConfig(
    @Json(name = "disposition") val disposition: InspectDisposition = InspectDisposition.UNSET,
    @Json(name = "options") val options: List<InspectOption> = emptyList()
)
