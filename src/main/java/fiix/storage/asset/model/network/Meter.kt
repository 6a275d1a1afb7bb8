/*
 * Describes a meter as received over the network, with an id, a name, numeric delta, range and
 * reading values, a reading timestamp, a type and a unit. Every parameter has a default, so
 * MeterJsonAdapter can create one when keys are missing: remoteId falls back to an empty string
 * and the rest to null.
 */
package fiix.storage.asset.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meter(
    @Json(name = "id")
    var remoteId: String = "",

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "delta")
    var delta: Double? = null,

    @Json(name = "readingAboveDeltaAllowed")
    var readingAboveDeltaAllowed: Boolean? = null,

    @Json(name = "rangeFrom")
    var rangeFrom: Double? = null,

    @Json(name = "rangeTo")
    var rangeTo: Double? = null,

    @Json(name = "initialMeterReading")
    var initialMeterReading: Double? = null,

    @Json(name = "lastMeterReading")
    var lastMeterReading: Double? = null,

    @Json(name = "lastMeterReadingAt")
    var lastMeterReadingAt: Long? = null,

    @Json(name = "meterType")
    var meterType: MeterType? = null,

    @Json(name = "meterUnit")
    var meterUnit: MeterUnit? = null
)
