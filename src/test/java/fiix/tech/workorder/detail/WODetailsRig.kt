package fiix.tech.workorder.detail

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.texts
import fiix.tech.network.sync2.SyncRig.waitFor
import workorder.list.WorkorderAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A work order's detail screen as the program opens it, for the tests of its jobs. */
object WODetailsRig {

    /**
     * For a tab that shows a spinner that never stops (an infinite Compose animation): Robolectric
     * runs each next frame at once, moving its clock on, so the main looper never goes idle. With
     * the choreographer paused, frames run only as the clock moves: [waitForFrames] moves it a
     * frame at a time. Call it after [open]: the home screen's list lays out its rows on frames.
     */
    fun withPausedFrames() = ShadowChoreographer.setPaused(true)

    fun waitForFrames(done: () -> Boolean) = waitFor {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        done()
    }

    /** The signed-in technician's id on the server stand-in: a work order assigned to it is in the home screen's list. */
    val technician get() = ServerRig.server.profile("tech@acme.com")!!["userId"].toString()

    /**
     * Opens the detail screen as the user does, signed in: the home screen opens on the work order
     * list, the work order's row (its code) shows on screen and is tapped, and the screen it
     * starts opens.
     */
    fun open(remoteId: String): ActivityController<WODetailsActivity> {
        val code = DaoProviders.provideWorkOrderRepository(app).findByRemoteId(remoteId)!!.code
        val home = Robolectric.buildActivity(TechActivity::class.java).setup()
        var row: View? = null
        waitFor {
            val list = home.get().findViewById<RecyclerView>(R.id.mainRecyclerView)
            // The user scrolls the list to the row (the class's other work orders may fill the screen).
            (list?.adapter as? WorkorderAdapter)?.currentList?.indexOfFirst { it.remoteId == remoteId }?.takeIf { it >= 0 }?.let(list::scrollToPosition)
            row = list?.let { (0 until it.childCount).map(it::getChildAt) }?.firstOrNull { code in texts(it) && it.height > 0 && it.top >= 0 && it.bottom <= list.height }
            row != null
        }
        SyncRig.tap(row!!)
        // As on a device, the home screen is paused while the screen it started opens, and stopped under it.
        val intent = shadowOf(home.get()).nextStartedActivity
        home.pause()
        val screen = Robolectric.buildActivity(WODetailsActivity::class.java, intent).setup()
        home.stop()
        opened = screen
        // The user goes on once the screen's refresh from the server has ended (its indicator gone):
        // a change made meanwhile could be written over by the server's copy.
        screen.get().refreshed()
        return screen
    }

    private var opened: ActivityController<WODetailsActivity>? = null

    /**
     * Waits until the screen's read of its work order (WorkOrderDetailViewModel.refreshWorkOrder, from
     * the server or, with local changes, the database) has ended: it stores what it read on an IO
     * thread, and left running past the test it wrote into the database that the next test's new
     * Application had closed ("Database is closed").
     */
    fun WODetailsActivity.refreshed() {
        val model = ViewModelProvider(this)[WorkOrderDetailViewModel::class.java]
        waitFor { model.pullRefreshState.value.let { !it.indicatorState || it.fetchFailed } }
    }

    /** For a test's end: the read of the screen [open] opened last, if it is still open, has ended. */
    fun settle() {
        opened?.get()?.takeUnless { it.isDestroyed }?.refreshed()
        opened = null
    }

    /** The user leaves the screen (back, which may read the work order again), and Android ends it: its tabs hand their changes on. */
    fun ActivityController<WODetailsActivity>.leave() {
        get().onBackPressed()
        get().refreshed()
        pause().stop().destroy()
    }

    /** Scrolls the overview's list to the item [matcher] finds (a lazy list composes only what it shows). */
    fun ComposeTestRule.scrollTo(matcher: SemanticsMatcher) =
        onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(matcher)

    /** Waits until a Compose screen shows [text]. */
    fun ComposeTestRule.waitForText(text: String) =
        waitFor { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}
