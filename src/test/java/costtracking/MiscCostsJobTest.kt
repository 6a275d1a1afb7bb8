package costtracking

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.waitForFrames
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A work order's misc costs tab: a cost added with its type through the form reaches the server on
 * its sync, as does a cost changed from its row, and the account and the charge department picked
 * for the work order do too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MiscCostsJobTest : ServerRig() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            server.setValueJson("settings", """{"customFieldsEnabled":true,"siteSettings":{"1":{"allowNorbeVelView":true,"allowNorbeVelAdd":true,
                "allowNorbeVelEdit":true,"allowWorkOrderAccountEdit":true,"allowWorkOrderChargeDepartmentEdit":true}}}""")
            server.putJson("customfields/metadata", """{"id":"m1","entityType":"WORKORDER","metadata":[{"id":"po","label":"PO number","type":"STRING"}]}""")
            // An active work order assigned to the technician: the home screen lists it, and it opens from there.
            val me = server.profile("tech@acme.com")!!["userId"]
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal","assignedId":"$me","statusControl":"ACTIVE"}""")
            server.putJson("workorders/costs/types", """{"id":"t1","name":"Freight"}""")
            server.putJson("workorders/costs", """{"id":"c1","workOrderId":"101","costTypeId":"t1","description":"Seal kit","estimatedQuantity":3,
                "actualQuantity":2,"actualUnitCost":10,"actualTotalCost":20}""")
            server.putJson("workorders/costs", """{"id":"c2","workOrderId":"101","description":"Crane hire","actualQuantity":1,"actualUnitCost":300,"actualTotalCost":300}""")
            server.putJson("accounts", """{"id":"ac1","code":"4000","description":"Maintenance"}""")
            server.putJson("chargedepartments", """{"id":"cd1","code":"CD-7","description":"Plant","facilityId":"1"}""")
            // The company's own words for a cost's type and for the work order's account, in the app's language.
            server.setValueJson("customization/en-us", """{"cmms.mobile.global.type":"Expense type","cmms.mobile.global.account":"GL account"}""")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        signIn()
        // The technician works on site 1, the one the settings give the misc cost rights on.
        AppState.SiteSelection2.setSelectedSiteId(SyncRig.app, "1")
    }

    /** The detail screen opened from the home screen's list, its Misc costs tab tapped, once the tab shows. */
    private fun openCostsTab(): Pair<WODetailsActivity, MiscCostFragment> {
        val screen = WODetailsRig.open("101").get()
        val tabs = screen.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Misc costs" } }
        val index = (0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text == "Misc costs" }
        SyncRig.tap(tabs.getTabAt(index)!!.view)
        waitFor { screen.supportFragmentManager.fragments.any { it is MiscCostFragment && it.isResumed } }
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<MiscCostFragment>().single()
    }

    /** The form's save item as its toolbar shows it. */
    private fun saveItem(screen: WODetailsActivity) =
        screen.window.decorView.find(ActionMenuItemView::class.java) { it.itemData.itemId == R.id.action_save }!!

    /**
     * Picks the option of a picker by its text, once the picker lists it: its options come from the
     * database on a background thread, and a pick tried before they are composed finds no node.
     */
    private fun pick(text: String) {
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText(text).performClick()
    }

    /** Closes a picker: it closes itself 300 ms after the pick. */
    private fun afterPick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    @Test
    fun aCostAddedWithItsTypeReachesTheServerOnItsSync() {
        val (screen, tab) = openCostsTab()
        val add = tab.requireView().find(FloatingActionButton::class.java)!!
        waitFor { add.isShown }
        SyncRig.tap(add)

        waitFor { screen.supportFragmentManager.fragments.any { it is app.workorder.misccost.MiscCostFragment && it.isResumed } }
        // The type row opens its picker once the cost types are read (until then it is disabled).
        val typeRow = screen.findViewById<View>(ViewIds.formFooterDivider)!!
        waitFor { typeRow.isEnabled && typeRow.isShown }
        SyncRig.tap(typeRow)
        pick("Freight")
        afterPick()
        waitFor { screen.supportFragmentManager.fragments.any { it is app.workorder.misccost.MiscCostFragment && it.isResumed } }
        waitFor { "Freight" in texts(screen.window.decorView) }
        screen.findViewById<EditText>(R.id.descriptionInput)!!.setText("Gasket")
        SyncRig.picture(screen.window.decorView, "misc-cost-form")
        SyncRig.tap(saveItem(screen))

        // The home screen's scheduled work order check runs before the cost is sent, and keeps it.
        SyncRig.runScheduled("SCHEDULE_WORK_ORDER_INITIALIZER", "SCHEDULE_WORK_ORDER_RUNNER", SyncFactory.Request.SCHEDULE_WORK_ORDER.name)
        runWork(SingleSyncType.ADD_MISC_COST.name)
        val cost = server.list("workorders/costs").single { it["description"] == "Gasket" }
        assertEquals("Gasket", cost["description"])
        assertEquals("101", cost["workOrderId"])
        assertEquals("t1", cost["costTypeId"])
    }

    @Test
    fun theCompanysOwnWordsLabelTheCostsTabAndTheCostForm() {
        val (screen, tab) = openCostsTab()
        // The account's row, under the cost tracking header, reads the company's word for an account.
        val list = tab.requireView().find(RecyclerView::class.java)!!
        waitFor { list.findViewHolderForAdapterPosition(1)?.itemView?.let { "GL account" in texts(it) } == true }
        SyncRig.picture(screen.window.decorView, "misc-costs-tab-company-word")
        val add = tab.requireView().find(FloatingActionButton::class.java)!!
        waitFor { add.isShown }
        SyncRig.tap(add)

        // The type's label reads the company's word in place of the app's own.
        waitFor { screen.findViewById<TextView>(R.id.norbeVelTypeLabel)?.let { it.isShown && it.text.toString() == "Expense type" } == true }
        SyncRig.picture(screen.window.decorView, "misc-cost-form-company-word")
    }

    @Test
    fun aCostEditedFromItsRowReachesTheServerOnItsSync() {
        val (screen, tab) = openCostsTab()
        val list = tab.requireView().find(RecyclerView::class.java)!!
        fun row() = (0 until list.childCount).map(list::getChildAt).firstOrNull { "Seal kit" in texts(it) }
        // The costs follow the cost tracking rows, below the fold.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); row() != null }
        // Both costs are listed, the one without a type too, each row with its words.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); "Crane hire" in texts(list) }
        SyncRig.picture(screen.window.decorView, "misc-cost-list")
        SyncRig.tap(row()!!)

        waitFor { screen.supportFragmentManager.fragments.any { it is app.workorder.misccost.MiscCostFragment && it.isResumed } }
        val unitCost = screen.findViewById<EditText>(R.id.actualUnitCostInput)!!
        waitFor { unitCost.text.isNotEmpty() }
        unitCost.setText("12.5")
        SyncRig.tap(saveItem(screen))

        runWork(SingleSyncType.UPDATE_MISC_COST.name)
        val cost = server.get("workorders/costs", "c1")!!
        // The actual total follows the new unit cost: the 2 used at 12.5; the type stays.
        assertEquals(listOf(2L, 12.5, 25L, "t1"), listOf(cost["actualQuantity"], cost["actualUnitCost"], cost["actualTotalCost"], cost["costTypeId"]))
    }

    @Test
    fun theAccountPickerOpenedAgainMarksThePickedAccountAndStartsWithAnEmptySearch() {
        val (screen, tab) = openCostsTab()
        val list = tab.requireView().find(RecyclerView::class.java)!!
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        SyncRig.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        pick("4000")
        afterPick()
        waitForFrames { texts(list).containsAll(listOf("4000", "Maintenance")) }

        // Opened again, the picker marks the work order's account and its search field is empty.
        SyncRig.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor { compose.onAllNodesWithText("4000").fetchSemanticsNodes().size == 1 }
        SyncRig.picture(screen.window.decorView, "account-picker-again")
        compose.onNode(isSelected() and hasParent(hasText("4000"))).assertExists()
        assertEquals("", compose.onNodeWithTag("Picker search").fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun theAccountAndChargeDepartmentPickedForTheWorkOrderReachTheServerOnItsSync() {
        val (screen, tab) = openCostsTab()
        val list = tab.requireView().find(RecyclerView::class.java)!!
        // The cost tracking section: its header, then the account's row and the charge department's.
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        SyncRig.tap(row(1))
        pick("4000")
        afterPick()
        // The tab reads the work order again 300 ms after it changed: the clock moves on as it waits.
        waitForFrames { texts(list).containsAll(listOf("4000", "Maintenance")) }
        SyncRig.tap(row(2))
        pick("CD-7")
        afterPick()
        waitForFrames { "CD-7" in texts(list) }

        runWork(SingleSyncType.UPDATE_WORK_ORDER.name)
        val workOrder = server.get("workorders", "101")!!
        assertEquals("ac1", workOrder["accountId"])
        assertEquals("cd1", workOrder["chargeDepartmentId"])
    }
}
