/*
 * Holds the work-order filter selection for the current site and exposes it as LiveData. Setting a
 * site id reloads the stored filter type from the current options. Each filter type change then
 * emits two BooleanSource events: whether "my work orders" is selected, and a triple of
 * site-picker, all-active and work-request access flags. setFilterType resolves the requested
 * scope against tenant and site settings before saving it. selectTab restarts a collector that
 * re-sets the site id when the filter preferences change, so the whole chain runs again.
 */
package app.workorders.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding3.BooleanSource
import app.resources2.BaseViewModel
import app.resources2.WorkItemKind
import app.workorder5.WorkOrderScope
import app.workorder5.WorkOrderScope.ALL_ACTIVE_WORK_ORDERS
import app.workorder5.WorkOrderScope.MY_TEAM_WORK_ORDERS
import app.workorder5.WorkOrderScope.MY_WORK_ORDERS
import fiix.storage.interactors.TenantSettingsStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WorkOrderFilterViewModel(settings: TenantSettingsStore): BaseViewModel(settings) {

    private val siteId = MutableLiveData<String>()
    fun setSiteId(siteId: String) {
        this.siteId.value = siteId
    }
    fun getSiteId() = siteId

    private val filterType = MediatorLiveData<WorkOrderScope>()
    private val observableFilterState = MediatorLiveData<BooleanSource>()
    private val observableMyWorkOrders = MediatorLiveData<BooleanSource>()

    /**
     * A site change reloads the stored filter type, which in turn drives the
     * "my work orders" and filter state events.
     */
    init {
        // When there are no options, or no stored type, the previous filter type stays in place
        // and the downstream events do not fire.
        filterType.addSource(siteId) {
            getCurrentOptions()?.selectedWorkAssignmentFilterType?.let { filterType.value = it }
        }
        observableMyWorkOrders.addSource(filterType) {
            observableMyWorkOrders.value = BooleanSource(it == MY_WORK_ORDERS)
        }
        observableFilterState.addSource(filterType) {
            // The first flag depends only on the scope, while the other two are re-read from
            // settings on every filter type change.
            val allowSitePicker = it == MY_TEAM_WORK_ORDERS || it == ALL_ACTIVE_WORK_ORDERS
            val allowAllActiveWorkOrders = isAllActiveWorkOrdersEnabled()
            // If no site has been set yet, work-request access counts as false.
            val canAccessWorkRequests = siteId.value?.let { id -> canAccessWorkRequests(id) }
                ?: false
            observableFilterState.value = BooleanSource(
                Triple(
                    allowSitePicker,
                    allowAllActiveWorkOrders,
                    canAccessWorkRequests
                )
            )
        }
    }

    fun setFilterType(filterType: WorkOrderScope?) {
        // The resolved type may differ from the requested one; a null result saves nothing.
        val newType = resolveFilterType(filterType, siteId.value)
        newType?.let {
            getCurrentOptions()?.apply {
                selectedWorkAssignmentFilterType = newType

                // Unassigned stays enabled only under the all-active scope; any other scope clears
                // it in the same save.
                if (newType != ALL_ACTIVE_WORK_ORDERS) {
                    unassignedEnabled = false
                }
            }?.let { saveOrUpdate(it) }
        }
    }

    private var prefChangesJob: Job? = null

    fun selectTab(tab: WorkItemKind) {
        setSelectedTab(tab)
        // Each call replaces the previous collector on the view model scope, so only one
        // collector reacts to preference changes.
        prefChangesJob?.cancel()
        prefChangesJob = viewModelScope.launch {
            prefChanges().collect { syncPref ->
                onPrefsChanged(syncPref?.second)
            }
        }
    }

    fun onPrefsChanged(prefkey: String?) {
        // Setting the same site id again makes the siteId source fire, so filterType reloads from
        // the changed stored options; other keys, or no site yet, are ignored.
        if (prefkey == "wo_filter_prefs") siteId.value?.let { setSiteId(it) }
    }

    fun readFilterType(): WorkOrderScope? {
        return getCurrentOptions()?.selectedWorkAssignmentFilterType
    }

    /**
     * The return type is MediatorLiveData, so callers can also set the value or add sources
     * themselves.
     */
    fun getFilterType(): MediatorLiveData<WorkOrderScope> = filterType

    fun getFilterState(): LiveData<*> = observableFilterState

    fun getMyWorkOrders(): LiveData<*> = observableMyWorkOrders

    fun isAllActiveWorkOrdersEnabled(): Boolean =
        settingsStore().getBooleanSetting("fiix_all_active_work_orders_enabled")

    fun canAccessWorkRequests(siteId: String): Boolean =
        settingsStore().getSiteBooleanSetting("fiix_site_canAccessWorkRequests_", siteId, false)

    /**
     * Only the team and all-active scopes are rewritten; other scopes and null pass through
     * unchanged. Example: ALL_ACTIVE_WORK_ORDERS with the tenant flag on but no site id gives
     * MY_TEAM_WORK_ORDERS. MY_TEAM_WORK_ORDERS with the flag on and site access gives
     * ALL_ACTIVE_WORK_ORDERS.
     */
    fun resolveFilterType(
        filterType: WorkOrderScope?,
        siteId: String?
    ): WorkOrderScope? {
        var newType = filterType
        val allowAllActiveWorkOrders =
            newType == MY_TEAM_WORK_ORDERS || newType == ALL_ACTIVE_WORK_ORDERS
        val allActiveWorkOrdersEnabled = isAllActiveWorkOrdersEnabled()
        val canAccessWorkRequests = siteId?.let { canAccessWorkRequests(it) } ?: false
        if (allowAllActiveWorkOrders && allActiveWorkOrdersEnabled && canAccessWorkRequests) {
            newType = ALL_ACTIVE_WORK_ORDERS
        } else if (allowAllActiveWorkOrders) {
            newType = MY_TEAM_WORK_ORDERS
        }
        return newType
    }
}
