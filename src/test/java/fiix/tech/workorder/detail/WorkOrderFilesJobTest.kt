package fiix.tech.workorder.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.attachment.list.AttachmentListFragment
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer

/**
 * The files tab of a work order on WODetailsActivity as the program opens it: it lists the file
 * the server stand-in holds for the work order (from the first sync and the screen's detail fetch).
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderFilesJobTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
            server.putJson("files", """{"id":"f1","name":"seal-drawing.pdf","contentType":"application/pdf","type":"DOCUMENT","parentType":"WORK_ORDER",
                "parentId":"101","holderType":"WORKORDER","size":2048,"timestamp":1700000000000,"retrievalUri":"${server.url}/files/f1/content"}""")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFilesTabListsTheWorkOrdersFiles() {
        SyncRig.startWorkManager()
        signIn()
        val screen = WODetailsRig.open("101").get()
        val tabs = screen.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Files" } }
        // Straight to the tab: the tasks tab on the way is another part's.
        val index = (0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text == "Files" }
        screen.findViewById<ViewPager2>(ViewIds.WO_PAGER)!!.setCurrentItem(index, false)

        waitFor {
            val files = screen.supportFragmentManager.fragments.singleOrNull { it is AttachmentListFragment && it.isResumed }
            files?.view?.let { "seal-drawing.pdf" in texts(it) } == true
        }
    }
}
