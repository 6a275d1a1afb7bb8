/*
 * Posts a NotificationItem as an expanded big-text notification, posts a group summary with the
 * same groupKey, and logs an analytics event. Both are posted under the item's tag, with numeric
 * ids taken from String.hashCode of notificationId and groupId. cancelNotification uses the same
 * mapping, so callers must pass the same tag and string id to remove a notification.
 */
package app.notification

import app.analytics.AnalyticsTracker
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import fiix.tech.core.AppStrings
import fiix.tech.core.ColorIds
import fiix.tech.core.Drawables
import logging.Logger

internal object NotificationPoster {
  fun postNotificationItem(context: Context, notificationItem: NotificationItem) {
    val bigText =
      NotificationCompat.BigTextStyle().setBigContentTitle(notificationItem.title).bigText(notificationItem.content)
    // GROUP_ALERT_SUMMARY keeps child notifications silent and lets only the summary alert.
    // Because setOnlyAlertOnce is on, reposting an existing summary does not alert again.
    val notification =
      buildBaseBuilder(context, notificationItem)
        .setContentTitle(notificationItem.title)
        .setContentText(notificationItem.content)
        .setTicker(notificationItem.title)
        .setWhen(notificationItem.timestamp)
        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        .setContentIntent(notificationItem.action)
        .setStyle(bigText)

    postNotification(
      context,
      notificationItem.notificationId,
      notificationItem.tag,
      notification.build(),
    )

    // The summary is reposted after each child. Its id comes from groupId, so it replaces the
    // earlier summary for the same group rather than adding another.
    postGroupSummary(context, notificationItem)

    AnalyticsTracker.logEvent(context, context.getString(AppStrings.analytics_notification_posted))
  }

  private fun buildBaseBuilder(
    context: Context,
    notificationItem: NotificationItem,
  ): NotificationCompat.Builder {
    val color = ContextCompat.getColor(context, ColorIds.notification_accent)
    return NotificationCompat.Builder(context, notificationItem.channelId)
      .setDefaults(NotificationCompat.DEFAULT_ALL)
      .setSmallIcon(Drawables.ic_notification)
      .setColorized(true)
      .setColor(color)
      .setPriority(NotificationCompat.PRIORITY_DEFAULT)
      .setOnlyAlertOnce(true)
      .setShowWhen(true)
      .setAutoCancel(true)
      .setGroup(notificationItem.groupKey)
  }

  /**
   * The summary reuses the base builder, so it shares the item's channel, group and auto-cancel.
   * It opens groupAction instead of action.
   */
  private fun postGroupSummary(context: Context, notificationItem: NotificationItem) {
    val notificationBuilder =
      buildBaseBuilder(context, notificationItem)
        .setContentTitle(notificationItem.groupTitle)
        .setGroupSummary(true)
        .setContentIntent(notificationItem.groupAction)

    postNotification(
      context,
      notificationItem.groupId,
      notificationItem.tag,
      notificationBuilder.build(),
    )
  }

  private fun postNotification(
    context: Context,
    id: String,
    tag: String,
    notification: Notification,
  ) {
    Logger.log("Notify the user: $id")
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    // Different strings can hash alike; "Aa" and "BB" both give 2112. Under the same tag, the
    // later notification then replaces the earlier one. If the service is not a
    // NotificationManager, nothing is posted.
    notificationManager?.notify(tag, id.hashCode(), notification)
  }

  fun cancelNotification(context: Context, notificationTag: String, notificationId: String) {
    Logger.log("Canceling notification: $notificationId")
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    notificationManager?.cancel(notificationTag, notificationId.hashCode())
  }
}
