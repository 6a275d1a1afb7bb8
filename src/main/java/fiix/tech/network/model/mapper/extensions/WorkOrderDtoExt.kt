/*
 * Extension functions that convert work orders between the storage type and the network DTO, each
 * building its own mapper object.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.mapper.FiixWorkOrderToWorkOrderDto
import fiix.tech.network.model.mapper.WorkOrderDtoToFiixWorkOrder

fun WorkOrderDto.mapToWorkOrder() = WorkOrderDtoToFiixWorkOrder().map(this)

fun FiixWorkorder.mapToWorkOrderDto() = FiixWorkOrderToWorkOrderDto().map(this)

/**
 * The bound reference creates one mapper that is reused for every element.
 */
fun List<FiixWorkorder>.mapToWorkOrderDtoList() =
  map(FiixWorkOrderToWorkOrderDto()::map).toList()

fun List<WorkOrderDto>.mapToWorkOrderList() =
  map(WorkOrderDtoToFiixWorkOrder()::map).toList()
