/*
 * Shortcuts over WorkOrderBusinessDtoToFiixBusinessMapper. Because no argument is passed, entities
 * get SYNCED, and missing ids or relationship types get that mapper's empty-string and VENDOR
 * fallbacks.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.workorder.FiixWorkOrderBusiness
import fiix.tech.network.model.dto.WorkOrderBusinessDto
import fiix.tech.network.model.mapper.WorkOrderBusinessDtoToFiixBusinessMapper

fun WorkOrderBusinessDto.mapToFiixWorkOrderBusiness(): FiixWorkOrderBusiness = WorkOrderBusinessDtoToFiixBusinessMapper().map(this)

fun List<WorkOrderBusinessDto>.mapToFiixWorkOrderBusinessList(): List<FiixWorkOrderBusiness> =
    WorkOrderBusinessDtoToFiixBusinessMapper().let { mapper -> map { mapper.map(it) }.toList() }
