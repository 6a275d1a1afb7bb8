package app.assetdetail2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The readings tab of an asset without meters, on readings from the server stand-in: the asset's
 * own readings, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class AssetReadingsJobTest : ServerRig() {

    @Test
    fun theReadingsTabListsTheAssetsReadingsNewestFirst() {
        server.putJson("equipments", """{"id":"a1","name":"Boiler","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"a2","name":"Chiller","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("assets/readings", """{"id":"r1","assetId":"a1","name":"Pressure","value":4.5,"precision":1,"unitsSymbol":"bar","timestamp":1700000000000}""")
        server.putJson("assets/readings", """{"id":"r2","assetId":"a1","name":"Temperature","value":81,"precision":0,"unitsSymbol":"C","timestamp":1700000600000}""")
        server.putJson("assets/readings", """{"id":"r3","assetId":"a2","name":"Flow","value":12,"precision":0,"unitsSymbol":"l/s","timestamp":1700000900000}""")
        signIn()
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.details_tabs)!!
        waitFor { activity.supportActionBar?.title == "Boiler" }

        tabs.getTabAt(3)!!.select()
        // The pager scrolls to the tab on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val readings = { activity.supportFragmentManager.fragments.firstOrNull { it is AssetDetailFragment && it.isResumed }?.view?.let { findList(it) } }
        waitFor { readings()?.adapter?.itemCount == 2 }
        // The list turns visible (it has readings) while its page is being placed; the host runs
        // no second layout pass for it, so it asks for one.
        readings()!!.requestLayout()
        var names = emptyList<String>()
        waitFor {
            val list = readings()
            names = list?.let { (0 until it.childCount).map { row -> it.getChildAt(row).findViewById<TextView>(R.id.name_text)!!.text.toString() } }.orEmpty()
            names.size == 2
        }
        assertEquals(listOf("Temperature", "Pressure"), names)
    }
}
