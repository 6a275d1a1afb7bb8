package mapper

import entity.FiixMeter
import fiix.storage.asset.model.network.Meter

/**
 * Maps a meter as the server sends it inside an equipment to the row stored in the Meter table.
 */
class MeterMapper {
    fun toFiixMeter(meter: Meter): FiixMeter = FiixMeter().apply {
        remoteId = meter.remoteId
        name = meter.name
        delta = meter.delta
        readingAboveDeltaAllowed = meter.readingAboveDeltaAllowed
        rangeFrom = meter.rangeFrom
        rangeTo = meter.rangeTo
        initialMeterReading = meter.initialMeterReading
        lastMeterReading = meter.lastMeterReading
        lastMeterReadingAt = meter.lastMeterReadingAt
        meterTypeCode = meter.meterType?.code
        meterTypeDescription = meter.meterType?.description
        meterUnitId = meter.meterUnit?.id
        meterUnitName = meter.meterUnit?.name
        meterUnitSymbol = meter.meterUnit?.symbol
        meterUnitPrecision = meter.meterUnit?.precision
    }

    companion object {
        val instance = MeterMapper()
    }
}
