package fiix.tech.workorder.detail

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.waitFor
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
     * frame at a time.
     */
    fun withPausedFrames() = ShadowChoreographer.setPaused(true)

    fun waitForFrames(done: () -> Boolean) = waitFor {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        done()
    }

    /** Opens the detail screen the way the lists and notifications do: IntentLauncher's intent. */
    fun open(remoteId: String): ActivityController<WODetailsActivity> {
        IntentLauncher.openWorkOrderDetail(app, remoteId)
        return Robolectric.buildActivity(WODetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** The user leaves the screen (back), and Android ends it: its tabs hand their changes on. */
    fun ActivityController<WODetailsActivity>.leave() {
        get().onBackPressed()
        pause().stop().destroy()
    }

    /** Scrolls the overview's list to the item [matcher] finds (a lazy list composes only what it shows). */
    fun ComposeTestRule.scrollTo(matcher: SemanticsMatcher) =
        onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(matcher)

    /** Waits until a Compose screen shows [text]. */
    fun ComposeTestRule.waitForText(text: String) =
        waitFor { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}
