package fiix.tech.network.fcm

import android.app.NotificationManager
import app.notification.NotificationStore
import app.workorder.notification.WorkOrderNotificationSource
import com.google.firebase.messaging.RemoteMessage
import fiix.storage.DaoProviders
import fiix.tech.auth.AuthManager
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push message as the messaging service receives it: the work order it names is kept as a
 * notification, a SYNC_ALL action syncs the server's changes into the database, and the sync's
 * notification worker posts it.
 */
@RunWith(RobolectricTestRunner::class)
class FiixMessagingServiceTest : ServerRig() {

    @Test
    fun aPushedWorkOrderIsSyncedInAndPostedAsAssignedToTheUser() {
        SyncRig.signIn()
        server.putJson("workorders", """{"id":"201","code":"WO-201","siteId":"1","description":"Fix the door closer"}""")
        val service = Robolectric.buildService(FiixMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("device")
                .addData("workOrderId", "201")
                .addData("workOrderCode", "WO-201")
                .addData("workOrderAssignedIds", AuthManager.getUserId(app)!!)
                .addData("action", "SYNC_ALL")
                .build()
        )
        assertEquals("WO-201", (NotificationStore.notifications.single() as WorkOrderNotificationSource).data.workOrderCode)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)

        assertEquals("Fix the door closer", DaoProviders.provideWorkOrderRepository(app).findByRemoteId("201").description)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("NewWorkOrder_", "201".hashCode())
        assertEquals("Assigned work order title WO-201", shadowOf(posted).contentTitle)
        assertTrue(NotificationStore.notifications.isEmpty())
    }
}
