/*
 * Each test hosts its composable in a fresh ComponentActivity that Robolectric builds, and the
 * empty compose rule finds the content by test tag. Because of this, show must run before any node
 * lookup. Counters captured by the lambdas count how often each callback runs.
 */
package ui.banner

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sortfilter.stickyBottomContentSlot
import wb.PullRefreshContainer
import wb.PullRefreshUiState

/** The Compose pieces the screens rest on: the info banner, pull to refresh and the sticky bottom slot. */
@RunWith(RobolectricTestRunner::class)
class ComposeComponentsTest {

    /**
     * The rule is empty because the activity comes from Robolectric, not from the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(content: @Composable () -> Unit) {
        // setup takes the activity through create, start and resume, so the content is composed
        // before any lookup.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent(content = content)
    }

    @Test
    fun theInfoBannerShowsItsTextAndItsCloseButtonCallsBack() {
        var closed = 0
        show { InfoBanner("Tap + to add a file") { closed++ } }

        // These tags are the ones InfoBanner puts on its title and close button.
        compose.onNodeWithTag("Information banner title").assertTextEquals("Tap + to add a file")
        compose.onNodeWithTag("Close icon button").performClick()
        assertEquals(1, closed)
    }

    /**
     * The column is 400dp tall around an 800dp box, so it scrolls. At its top, a downward drag
     * cannot scroll it further and reaches the pull handler instead.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun pullable(state: PullRefreshUiState, onRefresh: () -> Unit) = PullRefreshContainer(state, onRefresh) {
        Column(Modifier.fillMaxWidth().height(400.dp).verticalScroll(rememberScrollState()).testTag("content")) {
            Box(Modifier.height(800.dp))
        }
    }

    @Test
    fun pullingTheContentDownRefreshesAndScrollingUpDoesNot() {
        var refreshes = 0
        show { pullable(PullRefreshUiState()) { refreshes++ } }

        // The drag covers the node's full 400dp height, from top to bottom.
        compose.onNodeWithTag("content").performTouchInput { swipeDown(startY = top, endY = bottom) }
        // Waiting for idle lets the release settle before the count is read.
        compose.waitForIdle()
        assertEquals(1, refreshes)

        // An upward swipe only scrolls the content, so the count stays at 1.
        compose.onNodeWithTag("content").performTouchInput { swipeUp() }
        compose.waitForIdle()
        assertEquals(1, refreshes)
    }

    @Test
    fun aPullWhileRefreshingStartsNoSecondRefresh() {
        var refreshes = 0
        // indicatorState = true shows the container as already refreshing.
        show { pullable(PullRefreshUiState(indicatorState = true)) { refreshes++ } }

        compose.onNodeWithTag("content").performTouchInput { swipeDown(startY = top, endY = bottom) }
        compose.waitForIdle()
        assertEquals(0, refreshes)
    }

    @Test
    fun theStickyBottomStaysInsideTheSlotUnderLongContent() {
        show {
            Box(Modifier.testTag("slot")) {
                // The slot is capped at 300dp while its content is 2000dp tall, so the content
                // must scroll inside it.
                stickyBottomContentSlot(
                    modifier = Modifier.heightIn(max = 300.dp),
                    content = { Box(Modifier.fillMaxWidth().height(2000.dp)) },
                    buttonContent = { Text("Save", Modifier.testTag("save")) },
                )
            }
        }

        compose.onNodeWithTag("save").assertIsDisplayed()
        val slot = compose.onNodeWithTag("slot").getUnclippedBoundsInRoot()
        val save = compose.onNodeWithTag("save").getUnclippedBoundsInRoot()
        // The slot stayed at 300dp or less rather than growing to the content's height.
        assertTrue("slot ${slot.bottom - slot.top}", slot.bottom - slot.top <= 300.dp)
        // The button's bottom lies inside the slot, so the long content did not push the button
        // out of view.
        assertTrue("save ends at ${save.bottom}, slot at ${slot.bottom}", save.bottom <= slot.bottom)
    }
}
