package maintenance

import androidx.lifecycle.Observer
import app.resources2.WorkItemKind
import app.workorder5.WorkOrderScope
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppState
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.SyncFactory
import fiix.tech.network.sync2.SyncRig
import filterlist.Filter
import filterlist.FilterType
import filterlist.SpecialFilterId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import priorityfilter.PriorityViewModel
import app.workorder.filter2.DueDateViewModel
import app.workorder5.DueDateRange
import maintenance2.MaintenanceTypeViewModel
import java.util.Calendar

/**
 * The work order list's filters on the work orders the server sent: what the filter sheet's pages
 * and chips save is what the list's query keeps.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderListFilterTest : ServerRig() {

    /**
     * Signs in; the server then holds two work orders of the technician (one due today, of type
     * mt-1; one without a due date, of type mt-2) and one of nobody, all in the site the app selected.
     */
    private fun signInWithWorkOrders(): String? {
        SyncRig.signIn()
        val me = AuthManager.getUserProfile(SyncRig.app)!!
        val siteId = AppState.SiteSelection2.getSelectedSiteId(SyncRig.app)
        val noonToday = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis
        server.putJson("workorders", """{"id":"401","code":"WO-401","siteId":"${siteId ?: "7"}","description":"Urgent leak","priorityId":"p-high","typeId":"mt-1","dueDate":$noonToday,"assignedId":"${me.id}","statusControl":"ACTIVE"}""")
        server.putJson("workorders", """{"id":"402","code":"WO-402","siteId":"${siteId ?: "7"}","description":"Routine greasing","priorityId":"p-low","typeId":"mt-2","assignedId":"${me.id}","statusControl":"ACTIVE"}""")
        server.putJson("workorders", """{"id":"403","code":"WO-403","siteId":"${siteId ?: "7"}","description":"Nobody's job","priorityId":"p-high","statusControl":"ACTIVE"}""")
        Sync2.syncNow(SyncRig.app, SyncFactory.Request.MANUAL)
        SyncRig.runWork(SyncFactory.Request.MANUAL.name)
        return siteId
    }

    /** The list as WorkOrderListFragment runs it: the site, then the filter the sheet saved. */
    private fun openList(siteId: String?, chips: WorkOrderFilterViewModel): () -> Set<String> {
        val list = WorkOrderListViewModel(SyncRig.app)
        var shown: List<FiixWorkorder> = emptyList()
        list.getWorkOrders()!!.observeForever(Observer { shown = it.orEmpty() })
        list.setSiteId(siteId)
        list.setWoFilterOptions(chips.filterOptions)
        return { shown.mapNotNull { it.description }.toSet() }
    }

    @Test
    fun theListKeepsMyWorkOrdersAndAPickedPriorityNarrowsIt() {
        val siteId = signInWithWorkOrders()
        val store = TenantSettingsStore(SyncRig.app)
        val chips = WorkOrderFilterViewModel(store).apply { setWorkItemKind(WorkItemKind.WORK_ORDERS) }
        val shown = openList(siteId, chips)

        SyncRig.waitFor { shown() == setOf("Urgent leak", "Routine greasing") }

        PriorityViewModel(store, DaoProviders.providePriorityRepository(SyncRig.app)).apply {
            setWorkOrderTab(WorkItemKind.WORK_ORDERS)
            setPrioritySelected("p-high", true)
        }
        SyncRig.waitFor { shown() == setOf("Urgent leak") }
    }

    @Test
    fun allActiveWithTheUnassignedChipShowsOnlyUnassignedWorkOrders() {
        val siteId = signInWithWorkOrders()
        val store = TenantSettingsStore(SyncRig.app)
        val chips = WorkOrderFilterViewModel(store).apply { setWorkItemKind(WorkItemKind.WORK_ORDERS) }
        chips.filterOptions!!.apply { selectedWorkAssignmentFilterType = WorkOrderScope.ALL_ACTIVE_WORK_ORDERS }
            .let { chips.saveOrUpdate(it) }
        val shown = openList(siteId, chips)
        SyncRig.waitFor { shown() == setOf("Urgent leak", "Routine greasing", "Nobody's job") }

        chips.onFilterChanged(Filter(SpecialFilterId.UNASSIGNED_FILTER_ID, "Unassigned", FilterType.SINGLE, true))

        SyncRig.waitFor { shown() == setOf("Nobody's job") }
        assertEquals(true, WorkOrderFilterViewModel(store).filterOptions!!.unassignedEnabled)
    }

    @Test
    fun aPickedDueDateRangeNarrowsTheList() {
        val siteId = signInWithWorkOrders()
        val store = TenantSettingsStore(SyncRig.app)
        val shown = openList(siteId, WorkOrderFilterViewModel(store).apply { setWorkItemKind(WorkItemKind.WORK_ORDERS) })
        SyncRig.waitFor { shown() == setOf("Urgent leak", "Routine greasing") }

        DueDateViewModel(store).apply {
            setWorkOrderTab(WorkItemKind.WORK_ORDERS)
            setDateRangeSelected(DueDateRange.TODAY, true)
        }
        SyncRig.waitFor { shown() == setOf("Urgent leak") }
    }

    @Test
    fun aPickedMaintenanceTypeNarrowsTheList() {
        val siteId = signInWithWorkOrders()
        val store = TenantSettingsStore(SyncRig.app)
        val shown = openList(siteId, WorkOrderFilterViewModel(store).apply { setWorkItemKind(WorkItemKind.WORK_ORDERS) })
        SyncRig.waitFor { shown() == setOf("Urgent leak", "Routine greasing") }

        MaintenanceTypeViewModel(store, DaoProviders.provideMaintenanceTypeRepository(SyncRig.app)).apply {
            setWorkOrderTab(WorkItemKind.WORK_ORDERS)
            setSelected("mt-2", true)
        }
        SyncRig.waitFor { shown() == setOf("Routine greasing") }
    }
}
