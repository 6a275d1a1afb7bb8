/*
 * Registers the app's two notification channels, with their names taken from string resources.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import fiix.tech.core.AppStrings

internal object NotificationChannels {
  @JvmStatic
  fun createChannels(context: Context) {
    createAssignmentsChannel(context)
    createGeneralChannel(context)
  }

  fun createAssignmentsChannel(context: Context) {
    val resources = context.resources
    // Assignments alert at default importance with lights and vibration. VISIBILITY_PRIVATE shows
    // only a redacted form on a secure lock screen.
    val notificationChannelImportance = NotificationManager.IMPORTANCE_DEFAULT
    val channel =
      NotificationChannel(
          "fiix.notification.channel.ASSIGNMENTS",
          resources.getString(AppStrings.channel_assignments_name),
          notificationChannelImportance)
        .apply {
          configureChannel(
            this,
            true,
            true,
            Color.GREEN,
            Notification.VISIBILITY_PRIVATE,
          )
        }

    // Creating a channel whose id already exists does not reset its importance, lights or
    // vibration. Changing the values here therefore does not affect channels already on a device.
    getNotificationManager(context).createNotificationChannel(channel)
  }

  fun createGeneralChannel(context: Context) {
    val resources = context.resources
    // General notifications use low importance with no lights or vibration, so the green colour
    // has no effect. VISIBILITY_SECRET hides them from the lock screen entirely.
    val notificationChannelImportance = NotificationManager.IMPORTANCE_LOW
    val channel =
      NotificationChannel(
          "fiix.notification.channel.GENERAL",
          resources.getString(AppStrings.channel_general_name),
          notificationChannelImportance)
        .apply {
          configureChannel(
            this,
            false,
            false,
            Color.GREEN,
            Notification.VISIBILITY_SECRET,
          )
        }

    getNotificationManager(context).createNotificationChannel(channel)
  }

  fun configureChannel(
    channel: NotificationChannel,
    lights: Boolean,
    vibration: Boolean,
    lightColor: Int,
    lockscreenVisibility: Int,
  ) {
    channel.apply {
      enableLights(lights)
      enableVibration(vibration)
      this.lightColor = lightColor
      this.lockscreenVisibility = lockscreenVisibility
    }
  }

  private fun getNotificationManager(context: Context): NotificationManager {
    return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }
}
