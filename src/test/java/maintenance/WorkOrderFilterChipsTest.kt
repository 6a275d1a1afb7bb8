/*
 * The tests change filter options through filterOptions and saveOrUpdate on one
 * TenantSettingsStore. They then read the options back, or consume the one-shot events a view
 * observes. Each event's getValue returns its content the first time and null afterwards. Two
 * classes named WorkOrderFilterViewModel are covered: the chip one in this package, and the
 * sections one in app.workorder.filter.
 */
package maintenance

import androidx.test.core.app.ApplicationProvider
import app.workorder5.DueDateRange
import app.workorder5.WorkOrderScope
import filterlist.Filter
import filterlist.FilterType
import filterlist.SpecialFilterId
import fiix.storage.interactors.TenantSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chips above the work order and work request lists: what a tap saves and which sheet page it opens. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderFilterChipsTest {
    private val store = TenantSettingsStore(ApplicationProvider.getApplicationContext())

    @Test
    fun aGroupChipOpensItsPageOnce() {
        val chips = WorkOrderFilterViewModel(store)

        // Tapping a GROUP chip for priority fires only priorityEvent; statusEvent stays unset.
        chips.onFilterChanged(Filter(SpecialFilterId.PRIORITY_FILTER_ID, "Priority", FilterType.GROUP, false))

        val event = chips.priorityEvent.value!!
        assertEquals(true, event.getValue())
        // The event is consumed on first read, so the second read gives null.
        assertNull(event.getValue())
        assertNull(chips.statusEvent.value)
    }

    @Test
    fun clearAllKeepsTheScopeAndClosingMaintenanceTypesDropsOnlyThem() {
        val chips = WorkOrderFilterViewModel(store)
        // The options are changed in place and then saved, so the close and clear calls below
        // start from stored choices.
        chips.filterOptions!!.apply {
            selectedWorkAssignmentFilterType = WorkOrderScope.MY_TEAM_WORK_ORDERS
            selectedPriorityIds.add("p1")
            selectedMaintenanceTypeIds.add("m1")
            selectedDateRanges.add(DueDateRange.TODAY)
        }.let { chips.saveOrUpdate(it) }

        // Closing the maintenance type chip empties maintenance types but leaves priority {"p1"}
        // alone.
        chips.closeOptionalFilter(Filter(SpecialFilterId.MAINTENANCE_TYPE_FILTER_ID, "Type", FilterType.OPTIONAL, true))
        assertTrue(chips.filterOptions!!.selectedMaintenanceTypeIds.isEmpty())
        assertEquals(setOf("p1"), chips.filterOptions!!.selectedPriorityIds)

        // Clear all empties priorities and date ranges but keeps the MY_TEAM_WORK_ORDERS scope.
        chips.clearFilter()
        val options = chips.filterOptions!!
        assertEquals(WorkOrderScope.MY_TEAM_WORK_ORDERS, options.selectedWorkAssignmentFilterType)
        assertTrue(options.selectedPriorityIds.isEmpty() && options.selectedDateRanges.isEmpty())
    }

    @Test
    fun workRequestChipsKeepTheirOwnOptions() {
        val requests = WorkRequestFilterViewModel(store)
        requests.filterOptions!!.apply { selectedPriorityIds.add("urgent") }.let { requests.saveOrUpdate(it) }

        // Work request options are stored under "wr_filter_prefs". A new work order view model
        // over the same store does not see "urgent", so the two lists are kept apart.
        assertTrue(store.getStringSetting("wr_filter_prefs")!!.contains("urgent"))
        assertFalse(WorkOrderFilterViewModel(store).filterOptions!!.selectedPriorityIds.contains("urgent"))

        requests.requestReset()
        assertEquals(true, requests.resetEvent.value!!.getValue())
    }

    @Test
    fun theSectionsButtonClearsEveryChoiceButTheScope() {
        // The name is fully qualified because it shares a simple name with this package's chip
        // view model.
        val sections = app.workorder.filter.WorkOrderFilterViewModel(store)
        sections.filterOptions!!.apply {
            selectedWorkAssignmentFilterType = WorkOrderScope.ALL_ACTIVE_WORK_ORDERS
            unassignedEnabled = true
            selectedStatusIds.add("s1")
        }.let { sections.saveOrUpdate(it) }
        assertTrue(sections.hasActiveFilters())

        // After apply, hasActiveFilters is false, yet the ALL_ACTIVE scope survives.
        sections.applyFilters()

        assertFalse(sections.hasActiveFilters())
        assertEquals(WorkOrderScope.ALL_ACTIVE_WORK_ORDERS, sections.filterOptions!!.selectedWorkAssignmentFilterType)
    }
}
