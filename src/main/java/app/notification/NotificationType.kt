package app.notification

/**
 * The kinds of notification the app builds; each has its own [NotificationFactory].
 */
enum class NotificationType {
  WORK_ORDER,
}
