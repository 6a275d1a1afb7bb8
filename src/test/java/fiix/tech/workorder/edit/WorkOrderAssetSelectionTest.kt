package fiix.tech.workorder.edit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.assets.search.AssetsFragment
import app.esignature.WorkOrderDetailViewModel
import fiix.storage.DaoProviders
import fiix.tech.TechActivity
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** The new work order's asset field opens the asset search; the asset picked there becomes the work order's asset. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderAssetSelectionTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer().start()
            System.setProperty("fiix.apiHost", server.url)
            server.addTenant("acme", mapOf("name" to "Acme"))
            server.addUser("acme", "tech@acme.com", "secret", mapOf("lastSiteId" to "7"))
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() = SyncRig.startWorkManager()

    /** The clickable row of the list that shows [text]. */
    private fun rowOf(root: View, text: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(root)
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        return row
    }

    @Test
    fun anAssetPickedInTheAssetSearchBecomesTheNewWorkOrdersAsset() {
        server.putJson("equipments", """{"id":"621","code":"PUMP-2","name":"Drain pump","siteId":"7"}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        SyncRig.waitFor { model.getWorkOrderLive().value != null }

        val assetField = hasTestTag("nullContainer") and hasAnySibling(hasText("Asset title"))
        SyncRig.waitFor { runCatching { compose.onAllNodes(assetField, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false) }
        compose.onAllNodes(assetField, useUnmergedTree = true)[0].performClick()
        compose.mainClock.advanceTimeBy(1000)
        val search = { editor.supportFragmentManager.fragments.firstOrNull { it is AssetsFragment && it.isResumed } }
        SyncRig.waitFor { search()?.view?.let { rowOf(it, "Drain pump") } != null }
        rowOf(search()!!.requireView(), "Drain pump")!!.performClick()

        // One asset picked (the tenant allows one a work order) ends the search, back on the form.
        SyncRig.waitFor { search() == null }
        val draft = model.getWorkOrderLive().value!!.remoteId
        SyncRig.waitFor { DaoProviders.provideWorkOrderRepository(SyncRig.app).findByRemoteId(draft)?.code?.contains("621") == true }
    }
}
