package app.cyclecount

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.cyclecount.CycleCountCountFragment
import app.lanralio.convert.SyncState
import fiix.navigation.Screen
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A cycle count as the technician counts it from the home screen: the counts of the site, a count's
 * stock locations, a quantity typed or counted for a scanned part, and the submitted count on the
 * server after its single sync.
 */
@RunWith(RobolectricTestRunner::class)
class CycleCountJobTest : ServerRig() {

    /** The list of the screen of type [T] once it shows [rows] rows. */
    private inline fun <reified T : Fragment> TechActivity.rowsOf(rows: Int): RecyclerView {
        var list: RecyclerView? = null
        SyncRig.waitFor {
            val screen = supportFragmentManager.fragments.firstOrNull { it is T && it.isResumed }
            list = screen?.view?.let { findList(it) }
            (list?.childCount ?: 0) == rows
        }
        return list!!
    }

    /** The site's count from the server with its stock location, opened from the home screen on its stock screen. */
    private fun openCount(): org.robolectric.android.controller.ActivityController<TechActivity> {
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationName":"Main store","aisle":"A","row":"2","bin":"3","quantityOnHand":5}""")
        server.putJson("cyclecounts/stocks", """{"id":"ccs1","cycleCountId":"cc1","stockId":"s1"}""")
        server.putJson("cyclecounts", """{"id":"cc1","siteId":"1","created":"1700000000000","isCompleted":false,"cycleCountStocks":[{"id":"ccs1","cycleCountId":"cc1","stockId":"s1"}]}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        val controller = Robolectric.buildActivity(TechActivity::class.java).setup()
        val home = controller.get()
        home.openScreen(Screen.CYCLE_COUNT.id, null)
        home.rowsOf<CycleCountFragment>(1).getChildAt(0).performClick()
        home.rowsOf<CycleCountFragment2>(1)
        return controller
    }

    /**
     * 7 typed for the count's stock location and submitted in the stock room without signal: the
     * count waits for its single sync.
     */
    private fun submitACountOffline() {
        val home = openCount().get()
        val line = home.rowsOf<CycleCountFragment2>(1).getChildAt(0)
        line.findViewById<EditText>(R.id.input_field).setText("7")
        val connectivityManager = SyncRig.app.getSystemService(ConnectivityManager::class.java)
        val network = connectivityManager.activeNetworkInfo
        val connectivity = shadowOf(connectivityManager)
        connectivity.setActiveNetworkInfo(null)
        home.findViewById<View>(R.id.add_button)!!.performClick()
        connectivity.setActiveNetworkInfo(network)
    }

    private fun countedOnTheServer(): Double? {
        val counted = (server.get("cyclecounts", "cc1")!!["cycleCountStocks"] as List<*>).single() as Map<*, *>
        return (counted["quantityStockCount"] as Number?)?.toDouble()
    }

    @Test
    fun aTypedCountIsSubmittedToTheServer() {
        submitACountOffline()
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(7.0, countedOnTheServer())
        val stored = DaoProviders.provideCycleCountStockRepository(SyncRig.app).findBySyncStateAndCycleCount(SyncState.SYNCED, "cc1")
        assertEquals(listOf(7.0), stored.map { it.quantityStockCount })
    }

    @Test
    fun aCountSubmittedAsDoneIsCompletedOnTheServer() {
        val home = openCount().get()
        home.rowsOf<CycleCountFragment2>(1).getChildAt(0).findViewById<EditText>(R.id.input_field).setText("7")
        home.findViewById<View>(R.id.retry_button)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(true, server.get("cyclecounts", "cc1")!!["isCompleted"])
        assertEquals(7.0, countedOnTheServer())
    }

    @Test
    fun aSubmittedCountIsNotLostToASyncThatPullsBeforeItIsSent() {
        submitACountOffline()
        // Back in signal, the technician's manual sync pulls the count as the server still holds it.
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(7.0, countedOnTheServer())
    }

    @Test
    fun aCountForAScannedPartIsSubmittedToTheServer() {
        val controller = openCount()
        val home = controller.get()
        // The device has a rear camera, which the scan checks for.
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        home.openScreen(Screen.CYCLE_COUNT_SCAN.id, null)
        var counting: CycleCountCountFragment? = null
        SyncRig.waitFor {
            counting = home.supportFragmentManager.fragments.filterIsInstance<CycleCountCountFragment>().firstOrNull { it.isResumed }
            counting != null
        }
        // The count screen's scan: the camera, a screen over the app, reads the part's label.
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "DB-1", "DB-1"))
        counting!!.requireView().findViewById<View>(R.id.save_button).performClick()
        controller.pause().resume()

        // The scanned part's stock location opens to be counted.
        SyncRig.waitFor {
            counting = home.supportFragmentManager.fragments.filterIsInstance<CycleCountCountFragment>().firstOrNull { it.isResumed }
            counting?.view?.let { texts(it) }.orEmpty().contains("Drive belt")
        }
        counting!!.requireView().findViewById<EditText>(R.id.input_field).setText("7")
        counting!!.requireView().findViewById<View>(R.id.cancel_button).performClick()
        home.rowsOf<CycleCountFragment2>(1)
        home.findViewById<View>(R.id.add_button)!!.performClick()
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        assertEquals(7.0, countedOnTheServer())
    }
}
