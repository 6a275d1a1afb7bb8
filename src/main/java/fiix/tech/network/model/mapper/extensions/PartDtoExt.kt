package fiix.tech.network.model.mapper.extensions

import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderPartDto
import fiix.tech.network.model.mapper.FiixWorkOrderPartToWorkOrderPartDtoMapper
import fiix.tech.network.model.mapper.PartDtoToFiixPartMapper

/**
 * These use PartDtoToFiixPartMapper, not the mapper the work order mapper uses for its parts.
 */
fun WorkOrderPartDto.mapToFiixWorkOrderPart(): FiixWorkorderPart = PartDtoToFiixPartMapper().map(this)

fun List<WorkOrderPartDto>.mapToFiixWorkOrderParts(): List<FiixWorkorderPart> = PartDtoToFiixPartMapper().let { mapper -> map { mapper.map(it) } }

/**
 * Reverse direction, from the stored part back to the network form.
 */
fun FiixWorkorderPart.mapToWorkOrderPartDto(): WorkOrderPartDto = FiixWorkOrderPartToWorkOrderPartDtoMapper().map(this)

fun List<FiixWorkorderPart>.mapToWorkOrderPartDtos(): List<WorkOrderPartDto> = FiixWorkOrderPartToWorkOrderPartDtoMapper().let { mapper -> map { mapper.map(it) } }
