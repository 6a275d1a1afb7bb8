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
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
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

/**
 * The new work order's assets: the form's asset field opens the asset search, and the asset picked
 * there becomes the work order's; on the tasks page the asset sheet picks which of them the page shows.
 */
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

    @Test
    fun anAssetPickedInTheTasksPagesAssetSheetIsTheOneThePageShows() {
        server.setValueJson("settings", """{"updated":1,"allowMultiAssetWorkOrders":true}""")
        server.putJson("equipments", """{"id":"621","code":"PUMP-2","name":"Drain pump","siteId":"7"}""")
        server.putJson("equipments", """{"id":"622","code":"PUMP-3","name":"Feed pump","siteId":"7"}""")
        SyncRig.signIn()
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        IntentLauncher.openWorkOrderEditForResult(home, 65347)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        val model = ViewModelProvider(editor)[WorkOrderDetailViewModel::class.java]
        SyncRig.waitFor { model.getWorkOrderLive().value != null && editor.supportFragmentManager.fragments.any { it is WorkOrderEditFragment } }
        // Both assets picked in the asset search.
        (editor.supportFragmentManager.fragments.first { it is WorkOrderEditFragment } as WorkOrderEditFragment).onSelectionsChanged(listOf("621", "622"))

        editor.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!.getTabAt(1)!!.select()
        SyncRig.waitFor { editor.supportFragmentManager.fragments.any { it is WOEditTasksFragment && it.isResumed } && model.getAssetLive().value != null }
        val page = editor.supportFragmentManager.fragments.single { it is WOEditTasksFragment }.requireView()
        val (other, otherName) = if (model.getAssetLive().value!!.assetId == "621") "622" to "Feed pump" else "621" to "Drain pump"
        // The page's asset header opens the sheet of the work order's assets.
        page.findViewById<View>(ViewIds.R2)!!.performClick()
        val sheet = { editor.supportFragmentManager.fragments.firstOrNull { it is WorkorderAssetSheet } as WorkorderAssetSheet? }
        SyncRig.waitFor { sheet()?.view?.let { rowOf(it, otherName) } != null }
        rowOf(sheet()!!.requireView(), otherName)!!.performClick()

        SyncRig.waitFor { model.getAssetLive().value?.assetId == other && page.findViewById<TextView>(ViewIds.Q2)!!.text.toString() == otherName }
    }
}
