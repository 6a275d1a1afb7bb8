package app.notification

/**
 * A notification received by the app and waiting in [NotificationStore] to be posted.
 */
interface AppNotification {
  val type: NotificationType

  val data: Any?

  /** The content the notification is built from; null when there is nothing to show. */
  fun payload(): Any? = data
}
