/*
 * Holds one meter as exchanged in JSON: its id, delta and range limits, its first and latest
 * readings with a timestamp, and its nested type and unit.
 */
package fiix.tech.network.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * remoteId defaults to an empty string and every other property to null; a key absent from the
 * JSON keeps that default.
 */
@JsonClass(generateAdapter = true)
data class MeterDto(
    @Json(name = "id") var remoteId: String = "",
    @Json(name = "name") var name: String? = null,
    @Json(name = "delta") var delta: Double? = null,
    @Json(name = "readingAboveDeltaAllowed") var readingAboveDeltaAllowed: Boolean? = null,
    @Json(name = "rangeFrom") var rangeFrom: Double? = null,
    @Json(name = "rangeTo") var rangeTo: Double? = null,
    @Json(name = "initialMeterReading") var initialMeterReading: Double? = null,
    @Json(name = "lastMeterReading") var lastMeterReading: Double? = null,
    @Json(name = "lastMeterReadingAt") var lastMeterReadingAt: Long? = null,
    @Json(name = "meterType") var meterType: MeterTypeDto? = null,
    @Json(name = "meterUnit") var meterUnit: MeterUnitDto? = null
)
