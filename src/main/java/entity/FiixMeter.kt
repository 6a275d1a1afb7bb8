package entity

import androidx.room.Ignore
import fiix.storage.BaseEntity

/**
 * A meter of an asset as stored in the Meter table, with its last reading.
 */
class FiixMeter : BaseEntity() {
    var name: String? = null
    var delta: Double? = null
    var readingAboveDeltaAllowed: Boolean? = null
    var rangeFrom: Double? = null
    var rangeTo: Double? = null
    var initialMeterReading: Double? = null
    var lastMeterReading: Double? = null
    var lastMeterReadingAt: Long? = null
    var meterTypeCode: String? = null
    var meterTypeDescription: String? = null
    var meterUnitId: String? = null
    var meterUnitName: String? = null
    var meterUnitSymbol: String? = null
    var meterUnitPrecision: Double? = null
    var assetRemoteId: String? = null

    /** Set by the asset pull for a meter its asset did not have stored yet: it is inserted, not updated. */
    @Ignore
    var isNew: Boolean = false
}
