package app.assets.search

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.asset.detail.AssetDetailsFragment
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.AppState
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * The asset hierarchy as the technician walks it, on assets from the server stand-in: the home
 * screen's assets tab goes down into an asset's sub-assets and opens one; the details screen goes
 * up to the parent through its breadcrumb and back.
 */
@RunWith(RobolectricTestRunner::class)
class AssetBrowseJobTest {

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

    @Before
    fun start() {
        SyncRig.startWorkManager()
        server.putJson("equipments", """{"id":"p1","name":"Packing line","code":"PL-1","barcode":"PL-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"c1","name":"Pump","barcode":"PU-1","siteId":"1","type":"EQUIPMENT","parentId":"p1","parentCode":"PL-1","parentName":"Packing line"}""")
        server.putJson("equipments", """{"id":"c2","name":"Conveyor","barcode":"CV-1","siteId":"1","type":"EQUIPMENT"}""")
        signIn()
        AppState.SiteSelection2.setSelectedSiteId(app, "1")
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /** The rows of the assets screen by the asset name each shows, once they are [names]. */
    private fun TechActivity.rows(vararg names: String): Map<String, View> {
        var rows = emptyMap<String, View>()
        waitFor {
            val list = supportFragmentManager.fragments.firstOrNull { it is AssetsFragment }?.view?.let { findList(it) }
            rows = list?.let { (0 until it.childCount).map(it::getChildAt) }.orEmpty()
                .associateBy { it.findViewById<TextView>(R.id.subtitle)!!.text.toString() }
            rows.keys == names.toSet()
        }
        return rows
    }

    @Test
    fun theAssetsTabGoesIntoAnAssetsSubAssetsAndOpensOne() {
        val home = Robolectric.buildActivity(TechActivity::class.java, Intent().putExtra("asset_list_reset_root", true)).setup().get()

        home.rows("Conveyor", "Packing line").getValue("Packing line").findViewById<View>(R.id.subAssetsButton)!!.performClick()
        home.rows("Pump").getValue("Pump").performClick()

        val opened = shadowOf(home).nextStartedActivity
        assertEquals("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", opened.action)
        assertEquals("c1", opened.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))
    }

    @Test
    fun theParentRowIsABreadcrumbThatBackReturnsFrom() {
        val details = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("c1")).setup().get()
        val summary = { details.supportFragmentManager.fragments.first { it is AssetDetailsFragment && it.view != null } }
        waitFor { details.supportActionBar?.title == "Pump" && details.supportFragmentManager.fragments.any { it is AssetDetailsFragment && it.view != null } }

        val parentRow = summary().requireView().findViewById<TextView>(R.id.descriptionInput)!!
        waitFor { parentRow.isEnabled }
        assertEquals("PL-1", parentRow.text.toString())
        parentRow.performClick()
        waitFor { details.supportActionBar?.title == "Packing line" }

        details.onBackPressed()
        waitFor { details.supportActionBar?.title == "Pump" }
        assertEquals(false, details.isFinishing)
    }
}
