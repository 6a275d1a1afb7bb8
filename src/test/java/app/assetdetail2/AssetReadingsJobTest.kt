/*
 * Each test seeds settings and records through `server`, signs in, opens the asset by code and
 * name with AssetScreens and taps the tab at index 3. The pager and the list only move on
 * Robolectric's paused main-looper clock, so the tests idle that clock and then poll with waitFor.
 * Each poll looks up the resumed AssetDetailFragment's list again rather than keeping a reference.
 * Checks run only once the list holds the expected number of rows.
 */
package app.assetdetail2

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.asset.detail.AssetScreens
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.tap
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * The readings tab of an asset without meters, reached from the home screen, on readings from the
 * server stand-in: the asset's own readings, newest first, each with its value and unit.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AssetReadingsJobTest : ServerRig() {

    /**
     * With adding readings turned off for the site, the tab still lists the asset's one reading,
     * but its action button must not be shown.
     */
    @Test
    fun whereTheSiteLetsNoReadingsBeAddedTheReadingsTabOffersNoSendReadingsButton() {
        // The site key "1" is the siteId of the asset seeded on the next line, so the setting
        // applies to that asset.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentMeterReadingAdd":false}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Boiler","code":"BO-1","barcode":"BO-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("assets/readings", """{"id":"r1","assetId":"a1","name":"Pressure","value":4.5,"precision":1,"unitsSymbol":"bar","timestamp":1700000000000}""")
        signIn()
        val activity = AssetScreens.openDetails("BO-1", "Boiler")
        tap(activity.findViewById<TabLayout>(R.id.details_tabs)!!.getTabAt(3)!!.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var readings: View? = null
        waitFor {
            // Advancing the clock inside the poll gives each check a fresh layout to read, instead
            // of re-reading the same unlaid state.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            readings = activity.supportFragmentManager.fragments.firstOrNull { it is AssetDetailFragment && it.isResumed }?.view
            (readings?.let { findList(it) }?.childCount ?: 0) == 1
        }
        // A further second on the clock lets pending visibility changes run before isShown is
        // read; the one row seen above shows the tab's data has loaded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // isShown is false when the view or any ancestor is not visible, so a hidden container
        // also passes this check.
        assertEquals(false, readings!!.findViewById<View>(R.id.action_button)!!.isShown)
    }

    @Test
    fun theReadingsTabListsTheAssetsReadingsNewestFirst() {
        server.putJson("equipments", """{"id":"a1","name":"Boiler","code":"BO-1","barcode":"BO-1","siteId":"1","type":"EQUIPMENT"}""")
        // A second asset exists so that its reading r3 can show the list keeps to the opened
        // asset: r3 is the newest of the three readings but must not appear.
        server.putJson("equipments", """{"id":"a2","name":"Chiller","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("assets/readings", """{"id":"r1","assetId":"a1","name":"Pressure","value":4.5,"precision":1,"unitsSymbol":"bar","timestamp":1700000000000}""")
        // r2's timestamp is 600000 ms, ten minutes, after r1's, so newest first puts Temperature
        // above Pressure.
        server.putJson("assets/readings", """{"id":"r2","assetId":"a1","name":"Temperature","value":81,"precision":0,"unitsSymbol":"C","timestamp":1700000600000}""")
        server.putJson("assets/readings", """{"id":"r3","assetId":"a2","name":"Flow","value":12,"precision":0,"unitsSymbol":"l/s","timestamp":1700000900000}""")
        signIn()
        val activity = AssetScreens.openDetails("BO-1", "Boiler")
        val tab = activity.findViewById<TabLayout>(R.id.details_tabs)!!.getTabAt(3)!!
        assertEquals("Readings", tab.text)
        tap(tab.view)
        // The pager scrolls to the tab on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val readings = { activity.supportFragmentManager.fragments.firstOrNull { it is AssetDetailFragment && it.isResumed }?.view?.let { findList(it) } }
        var rows = emptyList<List<String>>()
        waitFor {
            // The list lays out its rows on the frames of the clock.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val list = readings()
            // Each row becomes the pair of texts of its name and value views; `!!` fails the poll
            // if a row lacks either view.
            rows = list?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
                .map { row -> listOf(R.id.name_text, R.id.value_text).map { row.findViewById<TextView>(it)!!.text.toString() } }
            rows.size == 2
        }
        SyncRig.picture(activity.window.decorView, "asset-readings")
        // Value and unit are joined with the reading's precision: 4.5 at precision 1 reads "4.5
        // bar", 81 at precision 0 reads "81 C".
        assertEquals(listOf(listOf("Temperature", "81 C"), listOf("Pressure", "4.5 bar")), rows)
        val list = readings()!!
        // Every row must have a positive height, which catches rows that are attached to the list
        // but were never measured.
        assertEquals(true, (0 until list.childCount).all { list.getChildAt(it).height > 0 })
    }
}
