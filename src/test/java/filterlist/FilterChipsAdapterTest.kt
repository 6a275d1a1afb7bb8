/*
 * Each test builds FilterAdapter's rows by hand, as a RecyclerView would: it creates a holder for
 * the position's view type inside a Material-themed parent, binds it, then clicks it. The listener
 * writes every callback to events as text, so a test can check both the order and the content of
 * the callbacks. The tests also read isSelected on their own Filter objects after clicks, so they
 * expect the adapter to change those same instances.
 */
package filterlist

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chips above the work order and work request lists, and their trailing Clear All. */
@RunWith(RobolectricTestRunner::class)
class FilterChipsAdapterTest {

    /**
     * Callbacks in arrival order, such as "clicked Unassigned true", so one list comparison checks
     * both which callbacks came and their order.
     */
    private val events = mutableListOf<String>()
    private val adapter = FilterAdapter(object : FilterClickListener {
        override fun onFilterClick(filter: Filter) { events += "clicked ${filter.title} ${filter.isSelected}" }
        override fun onOptionalCloseClick(filter: Filter) { events += "removed ${filter.title}" }
        override fun onClearClick() { events += "cleared" }
    })
    /**
     * A Material Components theme is needed because a Chip cannot be inflated under a plain
     * context.
     */
    private val parent = FrameLayout(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
    )

    /**
     * A new holder is made on each call, so every call returns a fresh view that reflects the
     * adapter's current state.
     */
    private fun row(position: Int): View =
        adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }.itemView

    /**
     * Clear All is the row after the last filter.
     */
    private fun clearAll() = row(adapter.itemCount - 1)

    private val assignment = Filter(SpecialFilterId.WORK_ASSIGNMENT_FILTER_ID, "My work orders", FilterType.GROUP, true)
    private val unassigned = Filter(SpecialFilterId.UNASSIGNED_FILTER_ID, "Unassigned", FilterType.SINGLE, false)
    private val priority = Filter(SpecialFilterId.PRIORITY_FILTER_ID, "Priority", FilterType.OPTIONAL, true)

    @Test
    fun clearAllWaitsForAChoiceBesideTheAssignmentThenDropsOptionalChipsAndKeepsTheAssignment() {
        // Only the assignment starts selected, and it does not count as a choice, so Clear All
        // starts disabled.
        adapter.setFilters(listOf(assignment, unassigned, priority.copy(isSelected = false)))
        assertFalse(clearAll().isEnabled)

        row(1).performClick()
        assertEquals(listOf("clicked Unassigned true"), events)
        assertTrue(clearAll().isEnabled)

        clearAll().performClick()
        assertEquals("cleared", events.last())
        // There were four rows: three chips plus Clear All. Dropping the optional Priority chip
        // leaves Assignment, Unassigned and Clear All.
        assertEquals(3, adapter.itemCount)
        assertTrue(assignment.isSelected)
        assertFalse(unassigned.isSelected)
        assertFalse(clearAll().isEnabled)
    }

    @Test
    fun closingAnOptionalChipTakesItOutOfTheList() {
        adapter.setFilters(listOf(assignment, priority))

        (row(1) as Chip).performCloseIconClick()
        // Assignment plus Clear All, once Priority is gone.
        assertEquals(2, adapter.itemCount)
        assertFalse(priority.isSelected)
        assertEquals(listOf("removed Priority"), events)
    }
}
