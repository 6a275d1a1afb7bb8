package app.tasks.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ui.TasksTab.find
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.ApiServer

/**
 * The asset filter of a work order's tasks tab: the asset picked in it lists that asset's tasks
 * alone.
 */
@RunWith(RobolectricTestRunner::class)
class TaskAssetFilterTest {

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
    fun theTasksOfTheAssetPickedInTheFilterAreListed() {
        SyncRig.startWorkManager()
        server.putJson("equipments", """{"id":"fa1","code":"PUMP-7","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"fa2","code":"DRAIN-7","name":"Drain pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"103","code":"WO-103","siteId":"1","description":"Service the pumps"}""")
        server.putJson("workorders/assets", """{"id":"wa1031","workOrderId":"103","assetId":"fa1","assetLabel":"Feed pump"}""")
        server.putJson("workorders/assets", """{"id":"wa1032","workOrderId":"103","assetId":"fa2","assetLabel":"Drain pump"}""")
        server.putJson("workorders/tasks", """{"id":"t31","workOrderId":"103","assetId":"fa1","description":"Check the seal","type":"GENERAL"}""")
        server.putJson("workorders/tasks", """{"id":"t32","workOrderId":"103","assetId":"fa2","description":"Clear the drain","type":"GENERAL"}""")
        SyncRig.signIn()

        val (_, tab) = TasksTab.open("103")
        val list = tab.requireView().find(RecyclerView::class.java)!!
        val picker = tab.requireView().findViewById<View>(R.id.selectedAssetName)!!
        SyncRig.waitFor { list.find(TextView::class.java) { it.text.toString() == "Check the seal" } != null }
        val earlier = ShadowPopupMenu.getLatestPopupMenu()
        SyncRig.waitFor { picker.performClick(); ShadowPopupMenu.getLatestPopupMenu() !== earlier }
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.single { it.title.toString().contains("Drain pump") }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)

        SyncRig.waitFor {
            list.find(TextView::class.java) { it.text.toString() == "Clear the drain" } != null &&
                list.find(TextView::class.java) { it.text.toString() == "Check the seal" } == null
        }
        assertTrue((picker as TextView).text.toString().contains("Drain pump"))
    }
}
