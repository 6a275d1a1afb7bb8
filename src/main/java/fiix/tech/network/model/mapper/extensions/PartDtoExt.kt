/*
 * Two-way conversion shortcuts for work-order parts, DTO to FiixWorkorderPart and back, each
 * offered in a single-item and a list form.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.network.model.dto.WorkOrderPartDto
import fiix.tech.network.model.mapper.FiixWorkOrderPartToWorkOrderPartDtoMapper
import fiix.tech.network.model.mapper.WorkOrderPartDtoToFiixWorkOrderPartMapper

/**
 * These use WorkOrderPartDtoToFiixWorkOrderPartMapper, as the work order mapper does for its parts.
 */
fun WorkOrderPartDto.mapToFiixWorkOrderPart(): FiixWorkorderPart = WorkOrderPartDtoToFiixWorkOrderPartMapper().map(this)

/**
 * One mapper instance is created per call and reused for each element; an empty list gives an
 * empty list and creates no entities.
 */
fun List<WorkOrderPartDto>.mapToFiixWorkOrderParts(): List<FiixWorkorderPart> = WorkOrderPartDtoToFiixWorkOrderPartMapper().let { mapper -> map { mapper.map(it) } }

/**
 * The reverse direction goes through FiixWorkOrderPartToWorkOrderPartDtoMapper, constructed with
 * no arguments, for both the single and the list form.
 */
fun FiixWorkorderPart.mapToWorkOrderPartDto(): WorkOrderPartDto = FiixWorkOrderPartToWorkOrderPartDtoMapper().map(this)

fun List<FiixWorkorderPart>.mapToWorkOrderPartDtos(): List<WorkOrderPartDto> = FiixWorkOrderPartToWorkOrderPartDtoMapper().let { mapper -> map { mapper.map(it) } }
