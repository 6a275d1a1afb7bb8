/*
 * Builds the system notification for a work order push message. It looks up the local work order
 * using the message's id, picks title and body strings from resources, and packs them with the
 * detail and list activity intents into a NotificationItem. When a local record is found, it
 * supplies the site, timestamp and remote id.
 */
package app.workorder.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.notification.NotificationFactory
import app.notification.NotificationItem
import app.notification.NotificationType
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppStrings

class WorkOrderNotificationFactory(
    private val interactor: WorkOrderLookup
) : NotificationFactory<WorkOrderNotificationSource> {

    override suspend fun createNotification(
        context: Context,
        source: WorkOrderNotificationSource
    ): NotificationItem {

        val entity = source.data
        // Null when no local record matches; each later use of workOrder then falls back to the
        // message's own fields.
        val workOrder = interactor.getWorkOrder(entity.workOrderId)

        val resources = context.resources
        val title = resources.getString(AppStrings.workOrdersGroupTitle)
        // A non-empty priority label is formatted into the message; otherwise the generic text is
        // used.
        val message = if (entity.workOrderPriority.isNotEmpty())
            resources.getString(AppStrings.workOrderPriorityMessage, entity.workOrderPriority) else
            resources.getString(AppStrings.workOrderMessage)

        // Group id of the user's site group assignment for the work order's site, used below to
        // match assignments made to a whole group.
        val assignName =
            AuthManager.getUserProfile(context)?.siteGroupAssignments
                ?.firstOrNull { it.siteId == workOrder?.siteId }
                ?.groupId

        // The assigned title is used when the work order targets the user or the user's site group
        val messageTitle = if (workOrder != null) {
            // The assigned title is chosen when the message's id list contains the current user id
            // or that group id; for example, ids [u7] with user u7 gives the assigned title.
            if (entity.workOrderAssignedIds.contains(AuthManager.getUserId(context))
                || entity.workOrderAssignedIds.contains(assignName)) {
                resources.getString(AppStrings.assignedWorkOrderTitle, entity.workOrderCode)
            } else {
                resources.getString(AppStrings.newWorkOrderTitle, entity.workOrderCode)
            }?: resources.getString(AppStrings.newWorkOrderTitle, entity.workOrderCode)
        } else {
            resources.getString(AppStrings.newWorkOrderTitle, entity.workOrderCode)
        }

        // The timestamp prefers the local record's sync time and falls back to the current time.
        return NotificationItem(
            notificationType = NotificationType.WORK_ORDER,
            tag = "NewWorkOrder_",
            notificationId = entity.workOrderId,
            groupId = "GROUP",
            groupTitle = title,
            groupKey = "fiix.notification.group.WORK_ORDERS",
            channelId = "fiix.notification.channel.ASSIGNMENTS",
            content = message,
            title = messageTitle,
            timestamp = workOrder?.syncUpdated ?: System.currentTimeMillis(),
            action = createDetailIntent(
                context,
                workOrder?.remoteId ?: entity.workOrderId
            ),
            groupAction = createListIntent(context)
        )
    }

    fun createDetailIntent(context: Context, workOrderId: String): PendingIntent {
        val intent = Intent("fiix.cmms.mobile.app.WORKORDER_DETAIL").apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            setPackage(context.applicationContext?.packageName)
            putExtra("remote_id", workOrderId)
            putExtra("notification_clicked", true)
        }

        // The request code is the id's hash, so each work order keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras when one already exists for that code.
        return PendingIntent.getActivity(
            context,
            workOrderId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun createListIntent(context: Context): PendingIntent {
        // The request code is the constant 0, so every notification shares one list intent.
        return PendingIntent.getActivity(
            context, 0,
            Intent("fiix.cmms.mobile.app.WORKORDERS").setPackage(context.applicationContext?.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object
}
