package fiix.tech.network.fcm

import app.notification.NotificationStore
import app.workorder.notification.WorkOrderNotificationSource
import com.google.firebase.messaging.RemoteMessage
import fiix.storage.DaoProviders
import fiix.tech.FiixTechApplication
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.shadows.ShadowProvidersFirstApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ApiServer

/**
 * A push message as the messaging service receives it: the work order it names is kept as a
 * notification, and a SYNC_ALL action syncs the server's changes into the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FiixTechApplication::class, shadows = [ShadowProvidersFirstApplication::class])
class FiixMessagingServiceTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @Before
    fun start() = SyncRig.startWorkManager()

    @Test
    fun aPushedWorkOrderIsKeptAsANotificationAndSyncAllBringsItIn() {
        SyncRig.signIn()
        server.putJson("workorders", """{"id":"201","code":"WO-201","siteId":"1","description":"Fix the door closer"}""")
        val service = Robolectric.buildService(FiixMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("device")
                .addData("workOrderId", "201")
                .addData("workOrderCode", "WO-201")
                .addData("action", "SYNC_ALL")
                .build()
        )
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)

        assertEquals("WO-201", (NotificationStore.notifications.last() as WorkOrderNotificationSource).data.workOrderCode)
        assertEquals("Fix the door closer", DaoProviders.provideWorkOrderRepository(app).findByRemoteId("201").description)
    }
}
