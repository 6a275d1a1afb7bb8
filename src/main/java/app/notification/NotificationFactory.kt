package app.notification

import android.content.Context

/**
 * Builds the [NotificationItem] to post for one kind of [AppNotification].
 */
interface NotificationFactory<in T : AppNotification> {
  suspend fun createNotification(context: Context, source: T): NotificationItem
}
