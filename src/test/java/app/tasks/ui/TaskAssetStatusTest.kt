package app.tasks.ui

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.asset.dao.AssetStatus
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.ui.assetstate.AssetStateUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The status of the asset picked on a work order's tasks tab, changed from the tab's asset
 * actions: the asset taken offline with a reason (in the dialog that shows the work order) is
 * offline in the database and on the server, sent with the work order.
 */
@RunWith(RobolectricTestRunner::class)
class TaskAssetStatusTest : ServerRig() {

    private fun pick(menu: android.widget.PopupMenu, title: String) = shadowOf(menu).onMenuItemClickListener.onMenuItemClick(
        (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title.toString().contains(title) }
    )

    /** The list of the popup window that shows [item] (the reason picker's). */
    private fun popupList(item: String): ListView? {
        fun find(view: View): ListView? = when (view) {
            is ListView -> view.takeIf { list -> (0 until list.adapter.count).any { list.adapter.getItem(it).toString() == item } }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.firstNotNullOfOrNull { find(it) }
    }

    @Test
    fun anAssetTakenOfflineFromTheTasksTabIsOfflineInTheDatabaseAndOnTheServer() {
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentStatusChange":true}}}""")
        server.putJson("equipments", """{"id":"sa1","code":"PUMP-9","name":"Feed pump","siteId":"1","type":"EQUIPMENT","state":"ONLINE"}""")
        server.putJson("assets/statuschangereasons", """{"id":"r1","coreId":"core-r1","name":"Broken belt","statusChangeType":"OFFLINE"}""")
        server.putJson("workorders", """{"id":"104","code":"WO-104","siteId":"1","description":"Service the pump"}""")
        server.putJson("workorders/assets", """{"id":"wa104","workOrderId":"104","assetId":"sa1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/tasks", """{"id":"t41","workOrderId":"104","assetId":"sa1","description":"Check the seal","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t42","workOrderId":"104","description":"Sign the permit","type":"GENERAL"}""")
        SyncRig.signIn()

        val (screen, tab) = TasksTab.open("104")
        TasksTab.row(tab, "Check the seal")
        val picker = tab.requireView().findViewById<TextView>(R.id.selectedAssetName)!!
        val earlier = ShadowPopupMenu.getLatestPopupMenu()
        SyncRig.waitFor { picker.performClick(); ShadowPopupMenu.getLatestPopupMenu() !== earlier }
        val filter = ShadowPopupMenu.getLatestPopupMenu()!!
        pick(filter, "Feed pump")
        SyncRig.waitFor {
            tab.requireView().findViewById<View>(R.id.assetOptionsIcon)!!.performClick()
            ShadowPopupMenu.getLatestPopupMenu() !== filter
        }
        pick(ShadowPopupMenu.getLatestPopupMenu()!!, "")
        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is AssetStateUpdateDialog } }
        val dialog = (screen.supportFragmentManager.fragments.first { it is AssetStateUpdateDialog } as AssetStateUpdateDialog).requireDialog()
        assertEquals("WO-104", dialog.findViewById<TextView>(R.id.remoteIdField)!!.text.toString())
        dialog.findViewById<View>(R.id.reasonField)!!.performClick()
        SyncRig.waitFor { popupList("Broken belt") != null }
        popupList("Broken belt")!!.performItemClick(null, 0, 0)
        SyncRig.waitFor { dialog.findViewById<TextView>(R.id.reasonField)!!.text.toString() == "Broken belt" }
        dialog.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menuSave, 0)
        SyncRig.runWork("UPDATE_ASSET")

        val posted = server.list("assets/statuschange").single()
        assertEquals("sa1", posted["assetId"])
        assertEquals("core-r1", posted["changeReasonId"])
        assertEquals("104", posted["workOrderId"])
        assertEquals(AssetStatus.OFFLINE, DaoProviders.provideAssetRepository(SyncRig.app).findAsset("sa1").state)
    }
}
