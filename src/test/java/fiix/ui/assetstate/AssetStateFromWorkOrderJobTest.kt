package fiix.ui.assetstate

import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.tasks.ui.TasksTab
import app.tasks.ui.TasksTab.find
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.ApiServer

/**
 * An asset taken offline from the tasks tab of the work order it is on: the state-change dialog
 * shows the work order, and the change reaches the server stand-in with it.
 */
@RunWith(RobolectricTestRunner::class)
class AssetStateFromWorkOrderJobTest {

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

    @Test
    fun anAssetTakenOfflineFromItsWorkOrderIsSentWithTheWorkOrder() {
        SyncRig.startWorkManager()
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentStatusChange":true}}}""")
        server.putJson("equipments", """{"id":"e3","name":"Mixer","siteId":"1","type":"EQUIPMENT","state":"ONLINE"}""")
        server.putJson("assets/statuschangereasons", """{"id":"r1","coreId":"core-r1","name":"Broken belt","statusChangeType":"OFFLINE"}""")
        server.putJson("workorders", """{"id":"107","code":"WO-107","siteId":"1","description":"Fix the mixer"}""")
        server.putJson("workorders/assets", """{"id":"wa107","workOrderId":"107","assetId":"e3","assetLabel":"Mixer"}""")
        server.putJson("workorders/tasks", """{"id":"t71","workOrderId":"107","assetId":"e3","description":"Check the belt","type":"GENERAL"}""")
        signIn()
        val (activity, tab) = TasksTab.open("107")

        waitFor { tab.requireView().findViewById<View>(R.id.assetOptionsIcon)?.isShown == true }
        tab.requireView().findViewById<View>(R.id.assetOptionsIcon)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetStateUpdateDialog } }
        val dialog = (activity.supportFragmentManager.fragments.first { it is AssetStateUpdateDialog } as AssetStateUpdateDialog).requireDialog()
        assertEquals("WO-107", dialog.findViewById<TextView>(R.id.remoteIdField)!!.text.toString())
        dialog.findViewById<View>(R.id.reasonField)!!.performClick()
        var reasons: ListView? = null
        waitFor {
            val windows = WindowManagerGlobal.getInstance()
            reasons = windows.viewRootNames.mapNotNull { windows.getRootView(it)?.find(ListView::class.java) }.firstOrNull { it.adapter.count == 1 }
            reasons != null
        }
        reasons!!.performItemClick(null, 0, 0)
        waitFor { dialog.findViewById<TextView>(R.id.reasonField)!!.text.toString() == "Broken belt" }
        dialog.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menuSave, 0)
        runWork("UPDATE_ASSET")

        val posted = server.list("assets/statuschange").single()
        assertEquals("e3", posted["assetId"])
        assertEquals("107", posted["workOrderId"])
    }
}
