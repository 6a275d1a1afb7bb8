/*
 * Turns a Firebase push message's data map into a work order notification source.
 */
package app.workorder.notification

import com.google.firebase.messaging.RemoteMessage

object WorkOrderMessageMapper {
    fun toWorkOrderNotification(entity: RemoteMessage): WorkOrderNotificationSource = with(entity.data) {
        // Missing keys become empty strings, and the assigned ids arrive as one pipe-separated
        // string with blank pieces dropped: "a|b||c" gives [a, b, c], and an absent key gives an
        // empty list.
        WorkOrderNotificationSource(
            WorkOrderNotificationModel(
                workOrderId = get("workOrderId").orEmpty(),
                workOrderSiteId = get("workOrderSiteId").orEmpty(),
                workOrderCode = get("workOrderCode").orEmpty(),
                workOrderPriority = get("workOrderPriorityLabel").orEmpty(),
                workOrderRelationType = get("type").orEmpty(),
                workOrderAssignedId = get("assignedId").orEmpty(),
                workOrderAssignedIds = get("workOrderAssignedIds").orEmpty()
                        .split("|")
                        .filter { it.isNotBlank() },
            )
        )
    }
}
