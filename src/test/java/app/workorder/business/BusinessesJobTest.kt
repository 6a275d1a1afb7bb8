/*
 * Runs the work order details screen against a ServerRig fake server that holds one work order
 * with an asset and two linked businesses. After sign-in the test opens the details, waits for the
 * Businesses tab and taps it. It then waits for that tab's fragment to resume and for both
 * business rows to be drawn, and taps one row to open its detail fragment. Each step waits on
 * frames because tabs, fragments and rows appear asynchronously after the screen's start.
 */
package app.workorder.business

import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.waitForFrames
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import fiix.tech.network.sync2.SyncRig

/**
 * The businesses of a work order with an asset: its businesses tab lists those the server gave it, and a tap
 * opens the business's details (its contact).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BusinessesJobTest : ServerRig() {

    /**
     * Fixtures go to the server once, before any test in the class, and so are in place for the
     * sign-in sync.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun putData() {
            server.setValueJson("settings", """{"displayBusinessTracking":true}""")
            // The work order is assigned to the rig's technician id.
            server.putJson("workorders", """{"id":"101","code":"WO-101","assignedId":"${WODetailsRig.technician}","statusControl":"ACTIVE","siteId":"1","description":"Replace the pump seal"}""")
            server.putJson("equipments", """{"id":"ba1","code":"PUMP-1","name":"Feed pump","siteId":"1","type":"EQUIPMENT"}""")
            server.putJson("workorders/assets", """{"id":"wa1","workOrderId":"101","assetId":"ba1","assetLabel":"Feed pump"}""")
            server.putJson("businesses", """{"id":"b1","name":"Acme Pumps","primaryContact":"Jane Roe","email":"jane@pumps.example","phone":"555-0100"}""")
            server.putJson("workorders/businesses", """{"id":"wb1","workOrderId":"101","businessId":"b1","assetId":"ba1","relationshipType":"VENDOR"}""")
            // A second putJson on the same resource adds a record, as the two-row check below
            // shows.
            server.putJson("businesses", """{"id":"b2","name":"Crane Co","primaryContact":"Sam Poe","email":"sam@crane.example","phone":"555-0200"}""")
            // Unlike wb1, this link has no assetId, yet the test expects both businesses in the
            // list.
            server.putJson("workorders/businesses", """{"id":"wb2","workOrderId":"101","businessId":"b2","relationshipType":"CUSTOMER"}""")
        }
    }

    @Test
    fun theBusinessesTabListsTheWorkOrdersBusinessesAndOpensOnesDetails() {
        signIn()
        val screen = WODetailsRig.open("101").get()
        // After the home screen and the screen's start, which run on the frames as they come.
        WODetailsRig.withPausedFrames()
        val tabs = screen.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        waitForFrames { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Businesses" } }
        // single fails if no tab or more than one tab reads Businesses.
        SyncRig.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Businesses" }.view)

        // The tab's view is read only after its fragment is resumed.
        waitForFrames { screen.supportFragmentManager.fragments.any { it is WorkOrderBusinessFragment && it.isResumed } }
        val tab = screen.supportFragmentManager.fragments.single { it is WorkOrderBusinessFragment }
        val list = tab.requireView().find(RecyclerView::class.java)!!
        // Exactly two rows are required, so a duplicated or extra business fails the wait.
        waitForFrames { list.childCount == 2 && texts(list).containsAll(listOf("Acme Pumps", "Crane Co")) }
        SyncRig.picture(screen.window.decorView, "businesses")
        // The row is picked by its text, not by position, since the list order is not asserted.
        SyncRig.tap((0 until list.childCount).map(list::getChildAt).first { "Acme Pumps" in texts(it) })

        waitForFrames { screen.supportFragmentManager.fragments.any { it is BusinessDetailFragment && it.isResumed } }
        val details = screen.supportFragmentManager.fragments.single { it is BusinessDetailFragment }
        // The details must show the business name, its contact and its phone.
        waitForFrames { texts(details.requireView()).containsAll(listOf("Acme Pumps", "Jane Roe", "555-0100")) }
    }
}
