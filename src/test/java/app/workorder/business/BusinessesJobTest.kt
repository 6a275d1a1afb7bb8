package app.workorder.business

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.storage.DaoProviders
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.waitForFrames
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer

/**
 * The businesses of a work order: its businesses tab lists those the server gave it, and a tap
 * opens the business's details (its contact).
 */
@RunWith(RobolectricTestRunner::class)
class BusinessesJobTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
            server.setValueJson("settings", """{"displayBusinessTracking":true}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
            server.putJson("businesses", """{"id":"b1","name":"Acme Pumps","primaryContact":"Jane Roe","email":"jane@pumps.example","phone":"555-0100"}""")
            server.putJson("workorders/businesses", """{"id":"wb1","workOrderId":"101","businessId":"b1","relationshipType":"VENDOR"}""")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    @Test
    fun theBusinessesTabListsTheWorkOrdersBusinessesAndOpensOnesDetails() {
        SyncRig.startWorkManager()
        signIn()
        WODetailsRig.withPausedFrames()
        val screen = WODetailsRig.open("101").get()
        val tabs = screen.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        waitForFrames { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Businesses" } }
        // Straight to the tab, as a swipe that lands on it: the tasks tab on the way is another part's.
        val index = (0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text == "Businesses" }
        screen.findViewById<ViewPager2>(ViewIds.WO_PAGER)!!.setCurrentItem(index, false)

        waitForFrames { screen.supportFragmentManager.fragments.any { it is WorkOrderBusinessFragment && it.isResumed } }
        val tab = screen.supportFragmentManager.fragments.single { it is WorkOrderBusinessFragment }
        val list = tab.requireView().find(RecyclerView::class.java)!!
        try {
            waitForFrames { list.childCount == 1 && "Acme Pumps" in texts(list) }
        } finally {
            println("businesses: ${DaoProviders.provideWorkOrderBusinessRepository(SyncRig.app).getAll()} rows ${list.childCount} ${texts(list)} requests ${server.requests.filter { "business" in it }}")
        }
        list.getChildAt(0).performClick()

        waitForFrames { screen.supportFragmentManager.fragments.any { it is BusinessDetailFragment && it.isResumed } }
        val details = screen.supportFragmentManager.fragments.single { it is BusinessDetailFragment }
        waitForFrames { texts(details.requireView()).containsAll(listOf("Acme Pumps", "Jane Roe", "555-0100")) }
    }
}
