package app.newfeature

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.data.UxKeeper
import app.tasks.ui.WorkOrderTasksFragment
import fiix.tech.auth.AuthManager
import com.google.android.material.tabs.TabLayout
import fiix.tech.R
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.workorder.detail.WODetailsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/**
 * The what's-new tour of a work order's tasks tab: it shows when the user opens the tab, until its
 * close button has been tapped.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureTourTest {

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

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    /** The work order's screen as the program opens it, on its tasks tab. */
    private fun openTasks() {
        val screen = Robolectric.buildActivity(WODetailsActivity::class.java, IntentLauncher.buildWorkOrderDetailIntent("101")).setup().get()
        ShadowLooper.idleMainLooper()
        screen.window.decorView.find(TabLayout::class.java)!!.getTabAt(1)!!.select()
        SyncRig.waitFor { screen.supportFragmentManager.fragments.any { it is WorkOrderTasksFragment && it.isResumed } }
    }

    @Test
    fun theTasksTourShowsUntilTheUserClosesIt() {
        SyncRig.startWorkManager()
        server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
        server.putJson("workorders/tasks", """{"id":"t1","workOrderId":"101","description":"Drain the pump","type":"GENERAL"}""")
        SyncRig.signIn()

        openTasks()
        SyncRig.waitFor { shadowOf(SyncRig.app).latestPopupWindow?.isShowing == true }
        val tour = shadowOf(SyncRig.app).latestPopupWindow!!
        assertTrue(texts(tour.contentView).toString(), "Tasks tip title" in texts(tour.contentView))
        // Its pages: the tasks tip's first and last (quick complete is off for this company).
        assertEquals(2, tour.contentView.findViewById<ViewPager>(R.id.view_pager)!!.adapter!!.count)
        tour.contentView.findViewById<View>(R.id.close_button)!!.performClick()
        assertFalse(tour.isShowing)
        // Kept for the user: the tour is not offered again.
        assertFalse(UxKeeper(SyncRig.app).shouldShowTaskCompleteTooltip(AuthManager.getAuthToken(SyncRig.app)!!))
    }
}
