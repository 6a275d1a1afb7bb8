package fiix.tech.network.service.workOrder

import fiix.tech.network.model.dto.WorkOrderDto

/**
 * Work order calls of the API; each answers with the data of the server's reply, or a failure.
 */
interface WorkOrderService {
    suspend fun getWorkOrders(findSince: Long? = null): Result<List<WorkOrderDto>?>

    suspend fun getClosedWorkOrders(problemCodeId: String?): Result<List<WorkOrderDto>?>

    suspend fun getWorkOrderDetailsById(id: String?, fields: List<WorkOrderFields> = emptyList()): Result<WorkOrderDto?>

    suspend fun createWorkOrder(workOrder: WorkOrderDto): Result<WorkOrderDto?>

    suspend fun updateWorkOrders(workOrders: List<WorkOrderDto>): Result<Unit>
}
