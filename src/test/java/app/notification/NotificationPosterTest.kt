/*
 * Checks NotificationChannels and NotificationPoster against Robolectric's NotificationManager
 * shadow. item() builds a work order notification with its tag prefix, group, channel, title,
 * text, time and an immutable PendingIntent, varying only the id. Posting two items should give
 * two children and one group summary, and cancelling one child leaves the other and the summary.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPosterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    /**
     * All items share the group and channel, so both posts land in one group under one summary.
     */
    private fun item(id: String) = NotificationItem(
        NotificationType.WORK_ORDER, "NewWorkOrder_", id, "GROUP", "Work orders",
        "fiix.notification.group.WORK_ORDERS", "fiix.notification.channel.ASSIGNMENTS",
        "WO-$id assigned", "Priority high", 1_000L,
        PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE), null,
    )

    @Test
    fun aWorkOrderNotificationIsPostedUnderItsChannelWithAGroupSummary() {
        NotificationChannels.createChannels(context)
        // createChannels registers two channels.
        assertEquals(2, manager.notificationChannels.size)

        NotificationPoster.postNotificationItem(context, item("17"))
        NotificationPoster.postNotificationItem(context, item("18"))

        val posted = shadowOf(manager).allNotifications
        // Two work orders and one summary, which the second post replaced rather than repeated.
        assertEquals(3, posted.size)
        // A child is looked up by the tag prefix and the hash code of its id, which is how the
        // poster keys it.
        val child = shadowOf(manager).getNotification("NewWorkOrder_", "17".hashCode())
        assertEquals("fiix.notification.channel.ASSIGNMENTS", child.channelId)
        assertEquals("fiix.notification.group.WORK_ORDERS", child.group)
        assertEquals("WO-17 assigned", shadowOf(child).contentTitle)
        // The summary is keyed by the hash code of the group id and carries FLAG_GROUP_SUMMARY.
        assertTrue(shadowOf(manager).getNotification("NewWorkOrder_", "GROUP".hashCode()).flags and
            android.app.Notification.FLAG_GROUP_SUMMARY != 0)

        NotificationPoster.cancelNotification(context, "NewWorkOrder_", "17")
        // 3 minus 1: the summary stays while one child remains.
        assertEquals(2, shadowOf(manager).allNotifications.size)
    }
}
