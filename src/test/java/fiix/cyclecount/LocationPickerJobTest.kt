/*
 * Runs the cycle count flow in TechActivity against the server rig, with one part held in two
 * stock rows of count cc1. The test signs in, opens the count from the navigation, sets the
 * barcode scanner's result to the part's code and taps scan. It then picks a location, types a
 * count and runs the cycle count's single sync. rowsOf waits until the resumed screen of a given
 * fragment type shows exactly the expected number of rows. Each change of screen is followed by
 * such a wait before the next tap.
 */
package fiix.cyclecount

import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.cyclecount.CycleCountStockFragment
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import app.asset.detail.AssetScreens.menuItem
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.single.SingleSyncType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A scanned part kept in two stock locations of the count: the location picker lists both, and the
 * one picked opens to be counted, and the count typed there is that location's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LocationPickerJobTest : ServerRig() {

    /** The list of the screen of type [T] once it shows [rows] rows. */
    private inline fun <reified T : Fragment> TechActivity.rowsOf(rows: Int): RecyclerView {
        // It is assigned inside the wait's lambda, so it lives outside it and holds the list seen
        // on the last check.
        var list: RecyclerView? = null
        SyncRig.waitFor {
            // Only a resumed fragment counts, so a screen still in the manager while it is being
            // left is not read.
            val screen = supportFragmentManager.fragments.firstOrNull { it is T && it.isResumed }
            list = screen?.view?.let { findList(it) }
            (list?.childCount ?: 0) == rows
        }
        return list!!
    }

    @Test
    fun thePickedLocationOpensToBeCounted() {
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationName":"Main store","aisle":"A","row":"2","bin":"3","quantityOnHand":5}""")
        server.putJson("parts/stock", """{"id":"s2","siteId":"1","partId":"p1","partName":"Drive belt","locationName":"Back store","aisle":"C","row":"1","bin":"9","quantityOnHand":2}""")
        server.putJson("cyclecounts/stocks", """{"id":"ccs1","cycleCountId":"cc1","stockId":"s1"}""")
        server.putJson("cyclecounts/stocks", """{"id":"ccs2","cycleCountId":"cc1","stockId":"s2"}""")
        // The count lists both stock rows inline as well as in the cyclecounts/stocks records
        // above.
        server.putJson("cyclecounts", """{"id":"cc1","siteId":"1","created":"1700000000000","isCompleted":false,"cycleCountStocks":[
            {"id":"ccs1","cycleCountId":"cc1","stockId":"s1"},{"id":"ccs2","cycleCountId":"cc1","stockId":"s2"}]}""")
        SyncRig.signIn()
        // Site 1 is the site that the part, both stock rows and the count all carry.
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")
        val controller = Robolectric.buildActivity(TechActivity::class.java).setup()
        val home = controller.get()
        SyncRig.tap(home.findViewById(R.id.nav_cycle_counts)!!)
        // The cycle counts list holds the one count; tapping its only row opens its stock screen,
        // which lists both stock rows.
        SyncRig.tap(home.rowsOf<app.cyclecount.CycleCountFragment>(1).getChildAt(0))
        home.rowsOf<CycleCountStockFragment>(2)

        // The stock screen's scan reads the part's label (the device has a rear camera).
        shadowOf(SyncRig.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // The scan's result is set before the scan item is tapped, so the scan that the tap starts
        // returns DB-1, the code both stock rows share.
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, "DB-1", "DB-1"))
        SyncRig.tap(home.menuItem(R.id.action_scan))
        // The pause and resume play the activity's return from the scanner before the picker is
        // looked for.
        controller.pause().resume()

        // Because the scanned code matches two stock rows, a picker with two rows shows, on a
        // screen of type CycleCountFragment.
        val locations = home.rowsOf<CycleCountFragment>(2)
        SyncRig.picture(home.window.decorView, "location-picker")
        // Back store is the first row, so the second row, tapped next, is Main store; the picker
        // does not keep the order in which the stock was put.
        assertTrue("Back store" in texts(locations.getChildAt(0)))
        SyncRig.tap(locations.getChildAt(1))
        var counting: CycleCountCountFragment? = null
        // counting is read again on each check until a resumed count screen names Main store, the
        // location of stock s1.
        SyncRig.waitFor {
            counting = home.supportFragmentManager.fragments.filterIsInstance<CycleCountCountFragment>().firstOrNull { it.isResumed }
            counting?.view?.let { texts(it) }.orEmpty().contains("Main store")
        }
        // The count typed there is sent, after its single sync, for the picked location alone.
        val field = counting!!.requireView().findViewById<EditText>(R.id.input_field)
        SyncRig.tap(field)
        field.setText("7")
        // After the typed 7, the cancel button leads back to the two-row stock screen, whose add
        // button is tapped before the UPDATE_CYCLE_COUNT single sync runs.
        SyncRig.tap(counting!!.requireView().findViewById(R.id.cancel_button))
        home.rowsOf<CycleCountStockFragment>(2)
        SyncRig.tap(home.findViewById(R.id.add_button)!!)
        SyncRig.runWork(SingleSyncType.UPDATE_CYCLE_COUNT.name)
        // The synced counts are read from the entries embedded in cc1 on the server, each taken as
        // a map.
        val counted = (server.get("cyclecounts", "cc1")!!["cycleCountStocks"] as List<*>).map { it as Map<*, *> }
        // The map must have ccs1 as its only key, so the synced entries hold the picked location's
        // alone, its count read as a Number and compared as the Double 7.0.
        assertEquals(mapOf("ccs1" to 7.0), counted.associate { it["id"] to (it["quantityStockCount"] as Number?)?.toDouble() })
    }
}
