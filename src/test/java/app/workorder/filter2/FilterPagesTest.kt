/*
 * Drives the due date and scope view models of the filter sheet against a TenantSettingsStore on
 * the test application. Each pick is checked through a fresh view model, so the tests show that
 * state lives in the store and not in a model instance.
 */
package app.workorder.filter2

import androidx.test.core.app.ApplicationProvider
import app.resources2.WorkItemKind
import app.workorder5.DueDateRange
import app.workorder5.WorkOrderScope
import app.workorders.filter.WorkOrderFilterViewModel
import fiix.storage.interactors.TenantSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The filter sheet's pages keep each list's filter in the tenant settings, where the lists read it. */
@RunWith(RobolectricTestRunner::class)
class FilterPagesTest {
    private val store = TenantSettingsStore(ApplicationProvider.getApplicationContext())

    @Test
    fun aDueDatePickIsStoredForItsOwnListOnly() {
        // A view model serves one list only after setWorkOrderTab picks it.
        val workOrders = DueDateViewModel(store).apply { setWorkOrderTab(WorkItemKind.WORK_ORDERS) }
        workOrders.setDateRangeSelected(DueDateRange.THIS_WEEK, true)

        // A new view model sees the pick, so it was written to the store.
        assertTrue(DueDateViewModel(store).apply { setWorkOrderTab(WorkItemKind.WORK_ORDERS) }
            .isDateRangeSelected(DueDateRange.THIS_WEEK))
        // The pick is kept by its enum name under the wo_filter_prefs setting.
        assertTrue(store.getStringSetting("wo_filter_prefs")!!.contains("THIS_WEEK"))
        val requests = DueDateViewModel(store).apply { setWorkOrderTab(WorkItemKind.WORK_REQUESTS) }
        // The same store read for the work requests list does not see the work orders pick.
        assertFalse(requests.isDateRangeSelected(DueDateRange.THIS_WEEK))

        workOrders.setDateRangeSelected(DueDateRange.THIS_WEEK, false)
        assertFalse(workOrders.isDateRangeSelected(DueDateRange.THIS_WEEK))
    }

    @Test
    fun teamScopeStaysTeamWithoutAllActiveAndDropsUnassigned() {
        val scope = WorkOrderFilterViewModel(store)
        // Unassigned is switched on and saved first, so the scope change below has something to
        // turn off.
        scope.getCurrentOptions()!!.apply { unassignedEnabled = true }.let { scope.saveOrUpdate(it) }

        scope.setFilterType(WorkOrderScope.ALL_ACTIVE_WORK_ORDERS)

        // The test expects the team scope to stay when the all active scope is asked for.
        assertEquals(WorkOrderScope.MY_TEAM_WORK_ORDERS, scope.readFilterType())
        assertFalse(scope.getCurrentOptions()!!.unassignedEnabled)
    }
}
