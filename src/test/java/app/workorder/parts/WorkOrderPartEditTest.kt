/*
 * Robolectric UI tests of the parts tab on the work order screen, run against the server that
 * ServerRig holds. openPartsTab seeds site settings, an asset, a stock, work order 201 and one
 * part on it, then signs in and waits until the tab lists that part. Robolectric does not launch
 * the screens the tab starts, so each test takes the started intent and either builds the activity
 * or reads the intent's extras. The edit test follows the new quantity to the database and, once
 * its sync work has run, to the server record.
 */
package app.workorder.parts

import android.view.View
import fiix.tech.workorder.detail.WODetailsRig
import android.widget.EditText
import android.widget.ListView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderTabsAdapter
import fiix.tech.workorder.edit.WOEditActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The parts tab of the work order screen: a part used on the work order opened in the part editor
 * and its quantity changed, and the stock picker opened on the asset selected on the tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WorkOrderPartEditTest : ServerRig() {

    // Compose's test clock: the tab's progress animation runs by its frames, not without end.
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The parts tab of the work order 201 (asset a1, part wp1 used once on it), once its part shows. */
    private fun openPartsTab(): Pair<WODetailsActivity, View> {
        // Site 1's settings allow viewing, editing and adding work order parts.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowWorkOrderPartView":true,"allowWorkOrderPartEdit":true,"allowWorkOrderPartAdd":true}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Pump","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("parts/stock", """{"id":"s1","siteId":"1","partId":"p1","partName":"Drive belt","partCode":"DB-1","locationId":"l1","locationName":"Main store","quantityOnHand":5}""")
        server.putJson("workorders", """{"id":"201","code":"WO-201","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump belt"}""")
        server.putJson("workorders/assets", """{"id":"wa201","workOrderId":"201","assetId":"a1","assetLabel":"Pump"}""")
        // The one part used on 201 is on asset a1 and stock s1, consumed once; it is the row the
        // tab is waited for.
        server.putJson("workorders/parts", """{"id":"wp1","workOrderId":"201","assetId":"a1","stockId":"s1","partId":"p1","partCode":"DB-1","partName":"Drive belt","consumedQuantity":1}""")
        SyncRig.signIn()
        // The site is chosen after sign-in, and it is site 1, the site that all the seeded records
        // belong to.
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")

        val activity = WODetailsRig.open("201").get()
        val tabs = activity.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        // Tabs are found by their tag, not by their position, and only once the parts tab has been
        // added.
        SyncRig.waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.tag == WorkOrderTabsAdapter.WorkOrderTab.PART } }
        SyncRig.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == WorkOrderTabsAdapter.WorkOrderTab.PART }.view)
        var tab: View? = null
        // The fragment view and its list show up after the tap, so the wait ends when the list
        // holds exactly the one row of wp1.
        SyncRig.waitFor {
            tab = activity.supportFragmentManager.fragments.firstOrNull { it is WorkOrderPartsFragment }?.view
            (tab?.let { SyncRig.findList(it) }?.childCount ?: 0) == 1
        }
        return activity to tab!!
    }

    @Test
    fun aPartOpenedFromThePartsTabIsSavedWithItsNewQuantity() {
        val (activity, tab) = openPartsTab()
        SyncRig.picture(activity.window.decorView, "parts-tab")
        // The row's bottom divider opens the part editor; Robolectric only records the start, and
        // the next line builds that activity from the recorded intent.
        SyncRig.tap(SyncRig.findList(tab)!!.getChildAt(0).findViewById(ViewIds.actionCardDividerBottom)!!)
        val editor = Robolectric.buildActivity(WOEditActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        var used: EditText? = null
        SyncRig.waitFor {
            used = editor.findViewById(R.id.part_used_input)
            // The editor shows the consumed 1 as 1.0 once its part has loaded.
            used?.text.toString() == "1.0"
        }
        SyncRig.tap(used!!)
        used!!.setText("3")
        SyncRig.picture(editor.window.decorView, "part-editor")
        SyncRig.tap(editor.findViewById(fiix.tech.core.R.id.action_save)!!)

        val part = DaoProviders.provideWorkOrderPartRepository(SyncRig.app).getPartById("wp1")
        // The stored quantity is consumed plus pending delta, so 3 holds whether it is stored as 3
        // + 0 or as 1 + 2.
        assertEquals(3.0, part.consumedQuantity + part.deltaQuantity, 0.0)
        SyncRig.runWork(SingleSyncType.UPDATE_WORK_ORDER_PART.name)
        val patched = server.get("workorders/parts", "wp1")!!
        // A record without deltaQuantity counts it as 0, the same sum as in the database.
        assertEquals(3.0, (patched["consumedQuantity"] as Number).toDouble() + ((patched["deltaQuantity"] as? Number)?.toDouble() ?: 0.0), 0.0)
    }

    @Test
    fun theStockPickerOpensOnTheAssetSelectedOnTheTab() {
        val (activity, tab) = openPartsTab()
        // The tab's asset menu (an AppCompat popup menu, shown in a popup window).
        val popups = shadowOf(SyncRig.app)
        // The popup shown before the tap is kept, so the wait can tell the asset menu's new popup
        // from it; the title is tapped again until the new popup appears.
        val earlier = popups.latestPopupWindow
        SyncRig.waitFor { SyncRig.tap(tab.findViewById(R.id.title_text)!!); popups.latestPopupWindow !== earlier }
        val menu = popups.latestPopupWindow.contentView.find(ListView::class.java)!!
        // Once every item has a child view, child index and adapter position agree, which the next
        // line needs.
        SyncRig.waitFor { menu.childCount == menu.count }
        SyncRig.tap(menu.getChildAt((0 until menu.count).single { menu.getItemAtPosition(it).toString() == "Pump" }))
        // A list item's click runs once its pressed state has shown.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        SyncRig.tap(tab.findViewById(R.id.fab)!!)

        // The stock picker's intent carries the asset chosen in the menu, a1 for Pump.
        assertEquals("a1", shadowOf(activity).nextStartedActivity.getStringExtra("selected_assset_id"))
    }
}
