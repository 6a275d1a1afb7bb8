package app.attachment.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.resources2.ViewIds
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.core.AppStrings
import fiix.tech.workorder.detail.WODetailsRig
import fiix.tech.workorder.detail.WODetailsRig.waitForFrames
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer

/**
 * A file that comes with a work order's details from the server stand-in is stored and shows in
 * the work order's files tab.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderFilesJobTest {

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

    @Test
    fun aFileOfTheWorkOrdersDetailsShowsInItsFilesTab() {
        SyncRig.startWorkManager()
        server.putJson("workorders", """{"id":"109","code":"WO-109","siteId":"1","description":"Replace the filter","workOrderFiles":[
            {"id":"f9","name":"filter-spec.pdf","contentType":"application/pdf","type":"DOCUMENT","parentType":"WORK_ORDER","parentId":"109","holderType":"WORKORDER"}]}""")
        signIn()
        WODetailsRig.withPausedFrames()
        val screen = WODetailsRig.open("109").get()
        val tabs = screen.findViewById<TabLayout>(ViewIds.TAB_LAYOUT)!!
        val title = screen.getString(AppStrings.files)
        waitForFrames { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == title } }
        screen.findViewById<ViewPager2>(ViewIds.WO_PAGER)!!.setCurrentItem((0 until tabs.tabCount).single { tabs.getTabAt(it)!!.text == title }, false)

        waitForFrames {
            val list = screen.supportFragmentManager.fragments.filterIsInstance<AttachmentListFragment>().singleOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.item_list)
            list != null && (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<AttachmentAdapter.FileViewHolder>().map { it.nameText.text.toString() } == listOf("filter-spec.pdf")
        }
    }
}
