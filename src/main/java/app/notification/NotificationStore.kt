/*
 * Keeps an in-memory list of AppNotification, adding only those whose payload() is non-null.
 */
package app.notification

object NotificationStore {
  val notifications = mutableListOf<AppNotification>()

  fun add(notification: AppNotification) {
    notification.payload()?.let { notifications.add(notification) }
  }

  fun remove(notification: AppNotification) {
    notifications.remove(notification)
  }
}
