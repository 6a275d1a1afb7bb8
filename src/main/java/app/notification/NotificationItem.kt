package app.notification

import android.app.PendingIntent

/** A [NotificationItem] is all the pieces that are required for a [Notification]. */
data class NotificationItem(
  val notificationType: NotificationType,
  val tag: String,
  val notificationId: String,
  val groupId: String,
  val groupTitle: String,
  val groupKey: String,
  val channelId: String,
  val title: String,
  val content: String,
  val timestamp: Long,
  val action: PendingIntent?,
  val groupAction: PendingIntent?,
)
