package fiix.tech.assets.detail

import android.view.View
import android.widget.TextView
import app.asset.detail.AssetDetailsFragment
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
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
import server.ApiServer

/**
 * An asset's details as the program opens them (IntentLauncher's asset detail intent), on an asset
 * that came from the server stand-in with the first sync.
 */
@RunWith(RobolectricTestRunner::class)
class AssetDetailsActivityTest {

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
    fun start() = SyncRig.startWorkManager()

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theAssetFromTheServerIsShownInItsSummaryTab() {
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT","serialNumber":"SN-77"}""")
        signIn()

        // The intent the asset-state notification opens.
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()

        waitFor { activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && "SN-77" in texts(it.view) } }
        val summary = activity.supportFragmentManager.fragments.first { it is AssetDetailsFragment }
        assert("Air compressor" in texts(summary.view))
        assertEquals("Air compressor", activity.supportActionBar?.title)
        val tabs = activity.findViewById<TabLayout>(R.id.details_tabs)!!
        assertEquals(5, tabs.tabCount)
    }
}
