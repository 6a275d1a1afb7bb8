package fiix.tech.network.service.workOrder

import fiix.tech.network.FiixService
import fiix.tech.network.model.dto.WorkOrderDto
import fiix.tech.network.model.inResult

/**
 * Adapts FiixService calls to WorkOrderService, using Result.map to unwrap the data of each
 * successful reply, so failures pass through unchanged.
 */
class WorkOrderServiceImpl(private val service: FiixService) : WorkOrderService {

    override suspend fun getWorkOrders(findSince: Long?): Result<List<WorkOrderDto>?> =
        service.getWorkOrders(findSince).map { it.data }

    /**
     * Always filters on the closed status, along with the given problem code.
     */
    override suspend fun getClosedWorkOrders(problemCodeId: String?): Result<List<WorkOrderDto>?> =
        service.getClosedWorkOrders(problemCodeId, CLOSED).map { it.data }

    /** An empty field list leaves the choice of embedded records to the server. */
    override suspend fun getWorkOrderDetailsById(id: String?, fields: List<WorkOrderFields>): Result<WorkOrderDto?> =
        service.getWorkOrderDetailsById(id.orEmpty(), fields.takeIf { it.isNotEmpty() }?.joinToString(",") { it.value })
            .map { it.data }

    /**
     * The work order is sent wrapped by inResult, and the reply's data is returned.
     */
    override suspend fun createWorkOrder(workOrder: WorkOrderDto): Result<WorkOrderDto?> =
        service.workorderPost(workOrder.inResult()).map { it.data }

    /**
     * Sends the whole list in one call and returns the service's Result as it is.
     */
    override suspend fun updateWorkOrders(workOrders: List<WorkOrderDto>): Result<Unit> =
        service.workorderPatch(workOrders.inResult())

    private companion object {
        // Status value sent by getClosedWorkOrders.
        const val CLOSED = "closed"
    }
}
