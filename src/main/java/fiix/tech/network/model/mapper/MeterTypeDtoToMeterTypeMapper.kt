/*
 * Copies a meter type DTO's code and description into a new stored meter type.
 */
package fiix.tech.network.model.mapper

import fiix.storage.asset.model.network.MeterType
import fiix.tech.network.model.dto.MeterTypeDto

class MeterTypeDtoToMeterTypeMapper : Mapper<MeterTypeDto, MeterType> {
    override fun map(input: MeterTypeDto): MeterType = MeterType(
        code = input.code,
        description = input.description
    )
}
