/*
 * Builds and posts a notification that opens the asset detail screen for the given asset, both
 * from a tap and from its action button. It is posted on the general channel, whose low importance
 * governs alerting on Android 8 and later, so PRIORITY_MAX matters only on older versions.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import fiix.tech.core.AppStrings
import fiix.tech.core.Drawables
import fiix.tech.core.IntentLauncher

internal object AssetStateNotifier {
  @JvmStatic
  fun showAssetStateNotification(context: Context, assetId: String?) {
    val resources = context.resources
    val message = resources.getString(AppStrings.asset_state_message)
    val title = resources.getString(AppStrings.asset_state_title)

    // Request code 0 with FLAG_UPDATE_CURRENT means that each call with an equal intent reuses one
    // PendingIntent and replaces its extras with the latest ones.
    val action =
      PendingIntent.getActivity(
        context,
        0,
        IntentLauncher.assetDetailIntent(assetId),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    val builder =
      NotificationCompat.Builder(context, "fiix.notification.channel.GENERAL")
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setSmallIcon(Drawables.ic_asset_state)
        .setContentTitle(title)
        .setContentText(message)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setTicker(message)
        .setContentIntent(action)
        .addAction(Drawables.ic_action_open_asset, resources.getString(AppStrings.action_open_asset), action)
        .setAutoCancel(true)

    postNotification(context, builder.build())
  }

  private fun postNotification(context: Context, notification: Notification) {
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The fixed tag and id 0 make each new notification replace the previous one instead of
    // stacking.
    manager.notify("AssetStateChange", 0, notification)
  }
}
