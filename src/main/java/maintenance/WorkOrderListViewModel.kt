/*
 * Backs a work order list screen with LiveData that re-runs repository queries whenever the site,
 * status, search text or either set of filter options changes. Each setter writes its own input
 * LiveData, and the mediator filterStateLive folds every input into one shared, mutable
 * FilterState and emits it again. From that state, switchMap chains query the repository for work
 * orders by filter and for work requests by text, and workOrdersLive joins the two work order
 * query results into one list. A SharedPreferences listener, registered in init and removed in
 * onCleared, reloads filter options and per-site V6 permissions when their stored values change.
 */
package maintenance

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.squareup.moshi.JsonAdapter
import fiix.storage.DaoProviders
import fiix.storage.MoshiProvider
import fiix.storage.WOFilterOptions
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.auth.AuthManager
import logging.Logger
import app.workorder5.WorkOrderScope
import java.io.IOException

class WorkOrderListViewModel(application: Application) : AndroidViewModel(application) {
    private val repository= DaoProviders.provideWorkOrderRepository(application)
    private val preferences= TenantSettingsStore(application.baseContext)

    private val statusIdLive= MutableLiveData<String?>()
    private val siteIdLive=MutableLiveData<String?>()
    private val searchTextLive=MutableLiveData<String?>()
    /**
     * Holds a single FilterState that each input source mutates in place and sets again; LiveData
     * does not compare values, so setting the same instance still notifies every switchMap
     * downstream.
     */
    private val filterStateLive= MediatorLiveData<FilterState?>()
    /**
     * Receives the concatenation built by mergeWorkOrderIds, never the raw query results.
     */
    private val workOrdersLive =MediatorLiveData<List<FiixWorkorder>?>()
    private val woFilterOptionsLive=MutableLiveData<WOFilterOptions?>()
    private val wrFilterOptionsLive=MutableLiveData<WOFilterOptions?>()

    /**
     * Starts at false so observers see "no permission" until setSiteId posts the stored value for
     * the chosen site.
     */
    private val canViewV6WorkOrderLive =MutableLiveData<Boolean?>(false)
    private val canViewV6Workorder: LiveData<Boolean?> =canViewV6WorkOrderLive



    private val canCreateV6WorkOrderLive =MutableLiveData<Boolean?>(false)
    private val canCreateV6Workorder: LiveData<Boolean?> =canCreateV6WorkOrderLive

    private val preferenceListener= SharedPreferences.OnSharedPreferenceChangeListener {
            sharedPreferences: SharedPreferences, s: String? ->
        onPreferenceChanged(
            sharedPreferences,
            s
        )
    }
    /**
     * Used by the queries whenever no options have been set, which is the case until the first set
     * call or preference change arrives.
     */
    private val defaultFilterOptions=
        WOFilterOptions(
            WorkOrderScope.MY_WORK_ORDERS, false,
            LinkedHashSet(), LinkedHashSet(), LinkedHashSet(), LinkedHashSet()
        )

    /**
     * Every FilterState emission replaces the previous repository query; the status id may be
     * passed as null here.
     */
    private val workOrderIdsLive = filterStateLive.switchMap {
        repository.findFilteredByList(it?.siteId, it?.statusId,
            (it?.woFilterOptions ?: defaultFilterOptions), loadSiteGroupIds()) }

    // Re-queries with the current filter state whenever the first result changes
    private val filteredWorkOrderIdsLive = workOrderIdsLive.switchMap {
        // Reads the latest state rather than the emitted list, and turns a null status into an
        // empty string before querying.
        val filterState=getCurrentFilterState()
        repository.findFiltered(filterState.siteId,
            filterState.statusId?:"",
            (filterState.woFilterOptions?:defaultFilterOptions), loadSiteGroupIds()) }

    // A work request is a work order in the tenant's default work request status (the search text
    // the work order list sets); with no such status there are no requests, not every work order.
    private val workRequestsLive =  filterStateLive.switchMap {
        // A blank or null search text yields a fixed empty list without touching the repository.
        if (it?.searchText.isNullOrEmpty()) MutableLiveData<List<FiixWorkorder>?>(emptyList()) else
        repository.findFilteredByText(it?.siteId,it?.searchText, it?.statusId,
            (it?.wrFilterOptions ?: defaultFilterOptions)) }

    /**
     * Replaced by a new list on each merge, so a list already handed to observers is never changed
     * afterwards.
     */
    private var workOrderIds:MutableList<FiixWorkorder> =ArrayList()


    init {
        // Each of these five handlers copies one input into the shared state and emits the state
        // again, so a change to any input re-runs both work order queries and the work request
        // query.
        filterStateLive.addSource(siteIdLive) {
            val filterState=getCurrentFilterState()
            filterState.siteId = it
            filterStateLive.value=filterState
        }
        filterStateLive.addSource(searchTextLive) {
            val filterState=getCurrentFilterState()
            filterState.searchText= it
            filterStateLive.value = filterState
        }

        filterStateLive.addSource(statusIdLive) {
            val filterState=getCurrentFilterState()
            filterState.statusId= it
            filterStateLive.value = filterState
        }

        filterStateLive.addSource(woFilterOptionsLive) {
            val filterState = getCurrentFilterState()
            filterState.woFilterOptions = it
            filterStateLive.value = filterState
        }

        filterStateLive.addSource(wrFilterOptionsLive) {
            val filterState = getCurrentFilterState()
            filterState.wrFilterOptions = it
            filterStateLive.value = filterState
        }

        workOrdersLive.addSource (workOrderIdsLive) {
            // Null results are skipped so that a query which has not produced a value does not
            // clear the list.
            if(it==null)
                return@addSource
            mergeWorkOrderIds()
            workOrdersLive.value = workOrderIds
        }
        workOrdersLive.addSource (filteredWorkOrderIdsLive) {
            if(it==null)
                return@addSource
            mergeWorkOrderIds()
            workOrdersLive.value = workOrderIds
        }
        preferences.registerPreferenceListener(preferenceListener)
    }

    private fun mergeWorkOrderIds(){
        // The merged list is the first query's rows followed by the second's; the second is added
        // only while a filter state exists.
        workOrderIds =ArrayList<FiixWorkorder>()
        val workOrderIdsLive=workOrderIdsLive.value
        val filteredWorkOrderIdsLive=filteredWorkOrderIdsLive.value
        val filterState=filterStateLive.value
        if(workOrderIdsLive!=null)
            workOrderIds.addAll(workOrderIdsLive)
        if(filteredWorkOrderIdsLive!=null&&filterState!=null ){
            workOrderIds.addAll(filteredWorkOrderIdsLive)
        }
    }

    // The user's id followed by the groups assigned to the user for the current site
    private fun loadSiteGroupIds(): List<String?> {
        // The group list is taken from the stored user profile for the current context; a missing
        // profile gives an empty list.
        val api = getApplication<Application>()
        val userProfile = AuthManager.getUserProfile(
            api.baseContext
        )
        // Takes the site from siteIdLive, not from the filter state. Example: site "7" with
        // assignments to sites 7 and 9 gives the user id plus only site 7's group.
        val siteId: String? = siteIdLive.value
        val groups: MutableList<String?> = ArrayList()
        if (userProfile == null) {
            return emptyList()
        }
        groups.add(userProfile.id)
        for (sa in userProfile.siteGroupAssignments.orEmpty()) {
            if (sa.siteId == siteId) {
                groups.add(sa.groupId)
            }
        }
        return groups
    }

    /**
     * Supplies a blank state the first time an input arrives, before the mediator has a value.
     */
    private fun getCurrentFilterState(): FilterState {
        return if(filterStateLive.value != null)
            filterStateLive.value!!
        else
            FilterState()
    }


    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, s: String?) {
        if (s != null) {
            // The two filter keys hold JSON-encoded WOFilterOptions; a missing value becomes an
            // empty string, and a parse that throws IOException is logged, leaving the current
            // options in place.
            when (s) {
                "wr_filter_prefs" -> {
                    val mJsonAdapter: JsonAdapter<WOFilterOptions> = MoshiProvider.moshi.adapter(
                        WOFilterOptions::class.java)
                    try {
                        // Routing through the setter sends the parsed options into
                        // filterStateLive, which re-runs the work request query.
                        setWrFilterOptions(
                            mJsonAdapter.fromJson(
                                sharedPreferences.getString(
                                    s,
                                    ""
                                ) ?: ""
                            )
                        )
                    } catch (e: IOException) {
                        Logger.d("IOException transfering WORKREQUEST_LIST_FILTER_PREFERENCES to an object from Json")
                    }
                }
                "wo_filter_prefs" -> {
                    val mJsonAdapter: JsonAdapter<WOFilterOptions> = MoshiProvider.moshi.adapter(
                        WOFilterOptions::class.java)
                    try {
                        setWoFilterOptions(
                            mJsonAdapter.fromJson(
                                sharedPreferences.getString(
                                    s,
                                    ""
                                ) ?: ""
                            )
                        )
                    } catch (e: IOException) {
                        Logger.d("IOException transfering WORKORDER_LIST_FILTER_PREFERENCES to an object from Json")
                    }
                }
            }
            // Permission keys end in the site id, e.g. site "12" is watched through
            // "canViewV6WorkOrder_12"; changes for other sites are ignored.
            val siteId = siteIdLive.value
            if (s == "canViewV6WorkOrder_" + siteId) {
                canViewV6WorkOrderLive.value = preferences.getBooleanSetting(s)
            }
            if (s == "canCreateV6WorkOrder_" + siteId) {
                canCreateV6WorkOrderLive.value = preferences.getBooleanSetting(s)

            }
        }
    }

    fun setSearchText(input: String?) {
        searchTextLive.value = input
    }

    fun getWorkOrders(): LiveData<List<FiixWorkorder>?>? {
        return workOrdersLive
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the preference store from calling back into a ViewModel that has
        // been cleared.
        preferences.unregisterPreferenceListener(preferenceListener)
    }

    fun getDefaultStatusId(): String? {
        return preferences.getStringSetting("fiix_defaultWorkRequestStatusId", null)
    }

    fun getNotSyncedWorkOrders(): LiveData<List<String>> {
        // Each call builds a fresh switchMap, so the ids follow later site changes as long as the
        // returned LiveData is observed.
        return siteIdLive.switchMap { siteId ->
            repository.getNotSyncedWorkOrderIds(siteId).asLiveData()
        }
    }

    fun getWorkRequests(): LiveData<List<FiixWorkorder>?> {
        return workRequestsLive
    }

    fun getCanCreateV6WorkOrder(): LiveData<Boolean?> {
        return canCreateV6Workorder
    }

    fun getCanViewV6WorkOrder(): LiveData<Boolean?> {
        return canViewV6Workorder
    }

    /**
     * Mutable holder shared by every emission of filterStateLive; wrFilterOptions feed only the
     * work request query and woFilterOptions only the work order queries.
     */
    class FilterState() {
        var siteId: String?=null
        var statusId:String?=null
        var searchText:String?=null
        var wrFilterOptions: WOFilterOptions?=null
        var woFilterOptions:WOFilterOptions?=null
    }
    fun setWoFilterOptions(woFilterOptions: WOFilterOptions?){
        woFilterOptionsLive.value=woFilterOptions
    }

    fun setWrFilterOptions(woFilterOptions: WOFilterOptions?){
        wrFilterOptionsLive.value=woFilterOptions
    }
    fun setSiteId(siteId: String?){
        // postValue delivers the site on the main thread later, so the filter state and the site
        // read by loadSiteGroupIds change only after this returns.
        siteIdLive.postValue(siteId)
        // The site's stored permission, which the listener above then follows as it changes.
        canViewV6WorkOrderLive.postValue(preferences.getBooleanSetting("canViewV6WorkOrder_$siteId"))
        canCreateV6WorkOrderLive.postValue(preferences.getBooleanSetting("canCreateV6WorkOrder_$siteId"))
    }

    fun setStatusId(statusId: String?){
        statusIdLive.value=statusId
    }

    /** The work request list hands its filter's current options over as it opens. */
    var wrFilterOptions: WOFilterOptions?
        get() = wrFilterOptionsLive.value
        /**
         * The JVM name keeps this setter from clashing with the setWrFilterOptions function
         * declared above.
         */
        @JvmName("assignWrFilterOptions") set(value) = setWrFilterOptions(value)

    /** Whether the selected site lets this user see V6 work orders; unknown reads as no. */
    val canViewV6WorkOrderFlag: LiveData<Boolean> get() = canViewV6Workorder.map { it == true }
}
