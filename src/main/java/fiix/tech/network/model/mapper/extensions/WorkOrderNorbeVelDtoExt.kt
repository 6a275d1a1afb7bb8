package fiix.tech.network.model.mapper.extensions

import fiix.storage.norbevel.components.models.FiixMiscCost
import fiix.tech.network.model.dto.NorbeVelDto
import fiix.tech.network.model.mapper.NorbeVelDtoToFiixNorbeVelMapper

fun NorbeVelDto.mapToNorbeVel() = NorbeVelDtoToFiixNorbeVelMapper().map(this)

/**
 * A single mapper serves the whole list, and the result keeps the input order.
 */
fun List<NorbeVelDto>.mapToNorbeVelList() =
  map(NorbeVelDtoToFiixNorbeVelMapper()::map).toList()
