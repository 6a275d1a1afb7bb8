package fiix.tech.part

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cyclecount3.PartsListFragment2
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.R
import fiix.tech.core.AppState
import fiix.tech.network.sync2.SyncRig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ApiServer

/**
 * A part's info as the technician opens it from an asset's bill of materials: the part's pager and,
 * on its stock tab, the part's stock locations at the site as the server gave them.
 */
@RunWith(RobolectricTestRunner::class)
class PartInfoJobTest {

    companion object {
        private lateinit var server: ApiServer

        // The stand-in starts before the Application, which reads its address at start.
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

    /** The texts shown under [view]. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPartsStockLocationsFromTheServerAreShown() {
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts", """{"id":"p1","name":"Drive belt","code":"DB-1","siteId":"1"}""")
        server.putJson("assets/parts", """{"id":"b1","assetId":"a1","partId":"p1","quantity":2}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","locationId":"l1","locationName":"Main store","aisle":"A","row":"2","bin":"3","quantityOnHand":5}""")
        SyncRig.signIn()
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()
        // The asset's bill of materials, then its part.
        activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        SyncRig.waitFor { (activity.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) == 1 }
        activity.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        SyncRig.waitFor { activity.supportFragmentManager.fragments.any { it is PartInfoFragment } }
        // The pager's stock tab.
        val partInfo = activity.supportFragmentManager.fragments.first { it is PartInfoFragment }
        partInfo.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        SyncRig.waitFor {
            partInfo.childFragmentManager.fragments.filterIsInstance<PartsListFragment2>()
                .any { stocks -> stocks.view?.let { texts(it) }.orEmpty().any { "Main store" in it } }
        }
    }
}
