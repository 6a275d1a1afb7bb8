/*
 * String fields parsed from a work order push message, plus the list of assigned ids.
 */
package app.workorder.notification

data class WorkOrderNotificationModel(
    val workOrderId: String,
    val workOrderSiteId: String,
    val workOrderCode: String,
    val workOrderPriority: String,
    val workOrderRelationType: String,
    val workOrderAssignedId: String,
    val workOrderAssignedIds: List<String>,
)
