/*
 * Checks the accordion adapter through a subclass that opens groups by header text and renders its
 * current list as strings: a header becomes "+" when open or "-" when closed, followed by its
 * text, and each item becomes its toString. Each test adds or fills groups or clicks a header,
 * then waits in settle for the rendered list to match.
 */
package accordion

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccordionRecyclerViewAdapterTest {

    private class Adapter : AccordionRecyclerViewAdapter(
        hashMapOf(),
        object : AccordionRecyclerViewAdapter.Companion.HeaderDiffCallback() {},
    ) {
        fun click(header: String) = groupHeaderListener(header)

        fun shown(): List<String> = currentList.map {
            if (it is Companion.Header) (if (it.isOpen) "+" else "-") + it.headerText else it.toString()
        }
    }

    // The list differ works off the main thread and commits on it.
    private fun settle(adapter: Adapter, expected: List<String>) {
        // The test makes up to 200 rounds, each draining the main looper and then sleeping 5 ms.
        // If the list never matches, the final assertion reports the last rendered list.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.shown() == expected) return
            Thread.sleep(5)
        }
        assertEquals(expected, adapter.shown())
    }

    @Test
    fun expandingAGroupCollapsesTheOpenOneAndASecondClickClosesIt() {
        val adapter = Adapter()
        adapter.addGroup("A")
        adapter.addGroup("B")
        adapter.updateGroup("A", listOf("a1", "a2"))
        adapter.updateGroup("B", listOf("b1"))
        // Groups start closed, so filled items stay hidden.
        settle(adapter, listOf("-A", "-B"))

        adapter.click("A")
        settle(adapter, listOf("+A", "a1", "a2", "-B"))

        adapter.click("B")
        // Opening B closes A, so at most one group shows its items.
        settle(adapter, listOf("-A", "+B", "b1"))

        adapter.click("B")
        settle(adapter, listOf("-A", "-B"))
    }

    @Test
    fun updatingAnOpenGroupShowsItsNewItems() {
        val adapter = Adapter()
        adapter.addGroup("A")
        adapter.updateGroup("A", listOf("a1"))
        adapter.click("A")
        settle(adapter, listOf("+A", "a1"))

        adapter.updateGroup("A", listOf("a2", "a3"))
        settle(adapter, listOf("+A", "a2", "a3"))
    }
}
