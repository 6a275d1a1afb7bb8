/*
 * Copies a stored meter type's code and description into its DTO, the reverse of
 * MeterTypeDtoToMeterTypeMapper.
 */
package fiix.tech.network.model.mapper

import fiix.storage.asset.model.network.MeterType
import fiix.tech.network.model.dto.MeterTypeDto

class MeterTypeToMeterTypeDtoMapper : Mapper<MeterType, MeterTypeDto> {
    override fun map(input: MeterType): MeterTypeDto = MeterTypeDto(
        code = input.code,
        description = input.description
    )
}
