package fiix.tech.network.model.mapper

import fiix.storage.asset.model.network.Meter
import fiix.tech.network.model.dto.MeterDto

/**
 * Mirror of MeterDtoToMeterMapper. Both must map the same fields, or a round trip will
 * drop the reading and the delta flag.
 */
class MeterToMeterDtoMapper : Mapper<Meter, MeterDto> {

    private val meterTypeToMeterTypeDtoMapper = MeterTypeToMeterTypeDtoMapper()
    private val meterUnitToMeterUnitDtoMapper = MeterUnitToMeterUnitDtoMapper()

    override fun map(input: Meter): MeterDto = MeterDto(
        remoteId = input.remoteId,
        name = input.name,
        delta = input.delta,
        readingAboveDeltaAllowed = input.readingAboveDeltaAllowed,
        rangeFrom = input.rangeFrom,
        rangeTo = input.rangeTo,
        initialMeterReading = input.initialMeterReading,
        lastMeterReading = input.lastMeterReading,
        lastMeterReadingAt = input.lastMeterReadingAt,
        meterType = input.meterType?.let { meterTypeToMeterTypeDtoMapper.map(it) },
        meterUnit = input.meterUnit?.let { meterUnitToMeterUnitDtoMapper.map(it) }
    )
}
