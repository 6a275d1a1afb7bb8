/*
 * Converts miscellaneous cost DTOs into FiixMiscCost models, singly or as a list, through
 * MiscCostDtoToFiixMiscCostMapper.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.tech.network.model.dto.MiscCostDto
import fiix.tech.network.model.mapper.MiscCostDtoToFiixMiscCostMapper

fun MiscCostDto.mapToMiscCost() = MiscCostDtoToFiixMiscCostMapper().map(this)

/**
 * The bound reference builds one mapper and reuses it for every element; an empty list maps to an
 * empty list.
 */
fun List<MiscCostDto>.mapToMiscCostList() =
  map(MiscCostDtoToFiixMiscCostMapper()::map).toList()
