package fiix.tech.network.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import app.notification.NotificationStore
import app.workorder.notification.WorkOrderNotificationSource
import com.google.firebase.messaging.RemoteMessage
import fiix.storage.DaoProviders
import fiix.tech.TechActivity
import fiix.tech.auth.AuthManager
import fiix.tech.config.Installation
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push message as the messaging service that the manifest declares receives it: the work order
 * it names is kept as a notification, a SYNC_ALL action syncs the server's changes into the
 * database, and the sync's notification worker posts it, under a group summary that opens the
 * work-order list; a new push token is registered with the server.
 */
@RunWith(RobolectricTestRunner::class)
class FiixMessagingServiceTest : ServerRig() {

    /** The service the manifest declares for push messages, made as the system makes it. */
    @Suppress("UNCHECKED_CAST")
    private fun messagingService(): FiixMessagingService {
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        val service = Class.forName(declared.single().serviceInfo.name) as Class<FiixMessagingService>
        return Robolectric.buildService(service).create().get()
    }

    private fun pushSyncAll(workOrderId: String, code: String) = messagingService().onMessageReceived(
        RemoteMessage.Builder("device")
            .addData("workOrderId", workOrderId)
            .addData("workOrderCode", code)
            .addData("workOrderAssignedIds", AuthManager.getUserId(app)!!)
            .addData("action", "SYNC_ALL")
            .build()
    )

    @Test
    fun aPushedWorkOrderIsSyncedInAndPostedAsAssignedToTheUser() {
        SyncRig.signIn()
        server.putJson("workorders", """{"id":"201","code":"WO-201","siteId":"1","description":"Fix the door closer"}""")

        pushSyncAll("201", "WO-201")
        assertEquals("WO-201", (NotificationStore.notifications.single() as WorkOrderNotificationSource).data.workOrderCode)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)

        assertEquals("Fix the door closer", DaoProviders.provideWorkOrderRepository(app).findByRemoteId("201").description)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("NewWorkOrder_", "201".hashCode())
        assertEquals("Assigned work order WO-201", shadowOf(posted).contentTitle)
        assertTrue(NotificationStore.notifications.isEmpty())
    }

    @Test
    fun tappingTheGroupSummaryOpensTheWorkOrderList() {
        SyncRig.signIn()
        val siteId = AppState.SiteSelection2.getSelectedSiteId(app) ?: "1"
        server.putJson("workorders", """{"id":"202","code":"WO-202","siteId":"$siteId","description":"Oil the hinges","assignedId":"${AuthManager.getUserId(app)}","statusControl":"ACTIVE"}""")
        pushSyncAll("202", "WO-202")
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)

        // A tap on the summary sends its content intent.
        val summary = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
        summary.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        // TechActivity is not exported: Android 14 and later deliver it no intent without the app's package.
        assertEquals(app.packageName, opened.`package`)
        assertEquals(TechActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        val home = Robolectric.buildActivity(TechActivity::class.java, opened).setup().get()
        SyncRig.waitFor { "Oil the hinges" in texts(home.window.decorView) }
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheServer() {
        SyncRig.signIn()

        messagingService().onNewToken("token-2")
        val registration = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == RegisterIntentService::class.java.name }
        val service = Robolectric.buildService(RegisterIntentService::class.java, registration).create().startCommand(0, 1).get()

        SyncRig.waitFor { server.list("device/instance").any { it["instanceId"] == "token-2" && it["installId"] == Installation.id(app) } }
        // Android 14 and later run a service in the foreground only with a type its manifest entry declares.
        val declared = app.packageManager.getServiceInfo(ComponentName(app, RegisterIntentService::class.java), 0).foregroundServiceType
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE, service.foregroundServiceType and declared)
    }
}
