/*
 * Opens an asset's details and its work orders tab, which lists the asset's work orders. Fixtures
 * go to a ServerRig fake server before sign-in. Records added after sign-in reach the list only
 * when closed work orders are included by the tab's switch, or through a later sync. Each test
 * reads the list's adapter data for exact codes and order, and its drawn rows for what is on
 * screen. A tapped closed work order must open read only and leave its tasks and assets in the
 * in-memory cache database.
 */
package app.workorder.history

import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.asset.detail.AssetScreens
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import android.content.Intent
import app.asset.dao.AssetFacade
import app.task.dao.TaskRepository
import fiix.tech.R
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import fiix.tech.network.sync2.SyncRig
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A work order's history on an asset reached from the home screen: the asset's work orders tab lists its open work orders from
 * the device, and with closed ones included, those the server holds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AssetWorkOrderHistoryJobTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            // The pipe-wrapped assetIds value ties each work order to asset a1.
            server.putJson("equipments", """{"id":"a1","name":"Air compressor","code":"AC-1","barcode":"AC-1","siteId":"1","type":"EQUIPMENT"}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal","assetIds":"|a1|"}""")
        }
    }

    @Test
    fun theAssetsWorkOrdersTabListsItsOpenAndClosedWorkOrders() {
        signIn()
        // Closed after the first sync: the device has only the open one; the server keeps the rest.
        server.putJson("workorders", """{"id":"90","code":"WO-90","siteId":"1","description":"Old leak","statusControl":"CLOSED","assetIds":"|a1|"}""")
        val (screen, history) = openHistory("AC-1", "Air compressor")
        val list = history.requireView().find(RecyclerView::class.java)!!
        // Each adapter item is a pair whose first part holds the work order code.
        fun codes() = (list.adapter as WorkorderListAdapter).currentList.map { it.first.code }
        // Only the open work order from the first sync is listed at first.
        waitFor { codes() == listOf("WO-101") }

        // Turning on the switch includes closed work orders, fetched from the server.
        SyncRig.tap(history.requireView().find(Switch::class.java)!!)
        // A set is compared because the order of open and closed rows is not asserted.
        waitFor { codes().toSet() == setOf("WO-101", "WO-90") }
        // The adapter data can change before the rows are laid out, so the drawn row is waited on
        // too.
        waitFor { "WO-90" in SyncRig.texts(list) }
        SyncRig.picture(screen.window.decorView, "asset-history")
    }

    @Test
    fun aClosedWorkOrderTappedOpensReadOnlyWithItsTasksAndAssetsKept() {
        signIn()
        // The closed work order carries its asset records inline, so they can be kept after the
        // tap.
        server.putJson("workorders", """{"id":"90","code":"WO-90","siteId":"1","description":"Old leak","statusControl":"CLOSED","assetIds":"|a1|",
            "assets":[{"id":"a1","name":"Air compressor","code":"AC-1","siteId":"1","type":"EQUIPMENT"}]}""")
        server.putJson("workorders/tasks", """{"id":"t90","workOrderId":"90","description":"Seal the leak","type":"GENERAL"}""")
        val (screen, history) = openHistory("AC-1", "Air compressor")
        SyncRig.tap(history.requireView().find(Switch::class.java)!!)
        val list = history.requireView().find(RecyclerView::class.java)!!
        waitFor { "WO-90" in SyncRig.texts(list) }

        // single fails if the code shows in no row or in more than one.
        val row = (0 until list.childCount).map(list::getChildAt).single { "WO-90" in SyncRig.texts(it) }
        SyncRig.tap(row.findViewById(R.id.clickArea))
        var opened: Intent? = null
        // nextStartedActivity removes the intent from Robolectric's queue, so it is kept from the
        // first read that finds it.
        waitFor { shadowOf(screen).nextStartedActivity?.also { opened = it } != null }
        assertEquals("90", opened!!.getStringExtra("remote_id"))
        // read_only defaults to false here, so only an intent that sets it passes.
        assertTrue(opened!!.getBooleanExtra("read_only", false))
        // The work order's tasks and assets are kept, each in its own table of the in-memory cache.
        val cache = app.appComponent.cacheDatabase()
        assertEquals("Seal the leak", TaskRepository(cache.taskDao()).findByWorkOrderId("90").single().description)
        assertEquals("Air compressor", AssetFacade(cache.assetDao()).findAsset("a1").name)
    }

    @Test
    fun aPendingWorkOrderIsListedOnceWhenASyncRunsWithClosedOnesIncluded() {
        // This asset and its pending work order are added before sign-in, so the first sync brings
        // them to the device.
        server.putJson("equipments", """{"id":"a5","name":"Belt conveyor","code":"BC-5","barcode":"BC-5","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"105","code":"WO-105","siteId":"1","description":"Check the belt","statusControl":"PENDING","assetIds":"|a5|"}""")
        signIn()
        val (screen, history) = openHistory("BC-5", "Belt conveyor")
        val list = history.requireView().find(RecyclerView::class.java)!!
        fun codes() = (list.adapter as WorkorderListAdapter).currentList.map { it.first.code }
        SyncRig.tap(history.requireView().find(Switch::class.java)!!)
        // With closed work orders included, the pending one must still appear just once.
        waitFor { codes() == listOf("WO-105") }

        // A new work order on the asset comes with the technician's manual sync.
        server.putJson("workorders", """{"id":"106","code":"WO-106","siteId":"1","description":"Tighten the belt","statusControl":"ACTIVE","assetIds":"|a5|"}""")
        // syncNow queues a manual sync, and runWork runs the queued work by its request name so
        // the sync finishes inside the test.
        Sync2.syncNow(app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        waitFor { "WO-106" in codes() }
        // The exact list shows WO-105 still listed once and the new work order after it.
        assertEquals(listOf("WO-105", "WO-106"), codes())
        SyncRig.picture(screen.window.decorView, "asset-history-after-sync")
    }

    /** Opens the asset's details from the home screen and taps its work orders tab. */
    private fun openHistory(code: String, name: String): Pair<AssetDetailsActivity, Fragment> {
        val screen = AssetScreens.openDetails(code, name)
        val tabs = screen.window.decorView.find(TabLayout::class.java)!!
        // Tab index 2 exists only once more than two tabs are added, so the wait guards the tap.
        waitFor { tabs.tabCount > 2 }
        SyncRig.tap(tabs.getTabAt(2)!!.view)
        // The fragment is returned only once it is resumed, so callers can read its view.
        waitFor { screen.supportFragmentManager.fragments.any { it is AssetWOListFragment && it.isResumed } }
        return screen to screen.supportFragmentManager.fragments.single { it is AssetWOListFragment }
    }
}
