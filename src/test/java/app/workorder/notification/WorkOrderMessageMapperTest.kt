/*
 * Maps a push message with three data keys to a work order notification, stores it in the shared
 * NotificationStore, checks what was stored, then removes it so the store is left as it was.
 */
package app.workorder.notification

import app.notification.NotificationStore
import app.notification.NotificationType
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test

class WorkOrderMessageMapperTest {
    @Test
    fun aPushedWorkOrderIsStoredWithItsAssigneesAndEmptyTextForMissingKeys() {
        val message = RemoteMessage.Builder("device")
            .addData("workOrderId", "wo-9")
            .addData("workOrderCode", "WO-9")
            .addData("workOrderAssignedIds", "u-1||g-2|")
            .build()

        val source = WorkOrderMessageMapper.toWorkOrderNotification(message)
        NotificationStore.add(source)

        assertEquals(NotificationType.WORK_ORDER, NotificationStore.notifications.last().type)
        // From u-1||g-2| only two ids are expected, so the empty pieces between and after the bars
        // are dropped.
        assertEquals(listOf("u-1", "g-2"), source.data.workOrderAssignedIds)
        assertEquals("", source.data.workOrderPriority)
        NotificationStore.remove(source)
    }
}
