/*
 * Holds two optional lists of id strings; with the adapter shown, an omitted key yields an empty
 * list.
 */
package fiix.storage.cyclecount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CycleCountIdCheck(

        @Json(name = "cycleCountStockIds")
        val cycleCountStockIds: List<String>? = emptyList(),

        @Json(name = "ids")
        val ids: List<String>? = emptyList(),
)
