/*
 * Copies a meter unit DTO's id, name, symbol and precision unchanged into a new stored meter unit.
 */
package fiix.tech.network.model.mapper

import fiix.storage.asset.model.network.MeterUnit
import fiix.tech.network.model.dto.MeterUnitDto

class MeterUnitDtoToMeterUnitMapper : Mapper<MeterUnitDto, MeterUnit> {
    override fun map(input: MeterUnitDto): MeterUnit = MeterUnit(
        id = input.id,
        name = input.name,
        symbol = input.symbol,
        precision = input.precision
    )
}
