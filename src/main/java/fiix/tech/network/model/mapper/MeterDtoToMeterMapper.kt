/*
 * Rebuilds a stored meter from its network DTO. Scalar fields are copied, and the nested meter
 * type and unit are converted through their own mappers.
 */
package fiix.tech.network.model.mapper

import fiix.storage.asset.model.network.Meter
import fiix.tech.network.model.dto.MeterDto

/**
 * Reverse of MeterToMeterDtoMapper.
 */
class MeterDtoToMeterMapper : Mapper<MeterDto, Meter> {

    private val meterTypeDtoMapper = MeterTypeDtoToMeterTypeMapper()
    private val meterUnitDtoMapper = MeterUnitDtoToMeterUnitMapper()

    override fun map(input: MeterDto): Meter = Meter().apply {
        remoteId = input.remoteId
        name = input.name
        delta = input.delta
        readingAboveDeltaAllowed = input.readingAboveDeltaAllowed
        rangeFrom = input.rangeFrom
        rangeTo = input.rangeTo
        initialMeterReading = input.initialMeterReading
        lastMeterReading = input.lastMeterReading
        lastMeterReadingAt = input.lastMeterReadingAt
        // A null type or unit stays null and its mapper is not called, so only values that are
        // present get converted.
        meterType = input.meterType?.let { meterTypeDtoMapper.map(it) }
        meterUnit = input.meterUnit?.let { meterUnitDtoMapper.map(it) }
    }
}
