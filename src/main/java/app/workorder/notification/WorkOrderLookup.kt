/*
 * Fetches a work order record from the repository by its remote id.
 */
package app.workorder.notification

import app.workorder5.WorkOrderRepository

class WorkOrderLookup(private val workOrderRepository: WorkOrderRepository) {
    fun getWorkOrder(remoteId: String) = workOrderRepository.findByRemoteId(remoteId)
}
