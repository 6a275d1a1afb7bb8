/*
 * Wraps the parsed model as an app notification whose type is always work order.
 */
package app.workorder.notification

import app.notification.AppNotification
import app.notification.NotificationType

class WorkOrderNotificationSource(
    override val data: WorkOrderNotificationModel
) : AppNotification {

    override val type: NotificationType
        get() = NotificationType.WORK_ORDER
}
