/*
 * Request whose sync call fetches closed work orders for one problem code and maps them to storage
 * work orders.
 */
package fiix.tech.network.nonsync

import fiix.storage.workorder.FiixWorkorder
import fiix.tech.network.model.mapper.extensions.mapToWorkOrderList
import fiix.tech.network.service.workOrder.WorkOrderService

class ClosedWORequest(
  private val problemCodeId: String,
  val workOrderService: WorkOrderService
) : ServiceRequest<List<FiixWorkorder>>() {
  init {
    // A failed or null result gives an empty list, so callers cannot tell an error from no
    // matches.
    serviceCall = {
      workOrderService.getClosedWorkOrders(problemCodeId).getOrNull()?.mapToWorkOrderList() ?: listOf()
    }
  }
}
