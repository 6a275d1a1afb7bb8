/*
 * Backs a picker that lists either account or department options for a work order's costs, with
 * the mode taken from the type passed to setSelection. The init block subscribes to two streams
 * from the updater, maps each list into picker items, passes them to the backing lists and
 * republishes them through one mediator per mode. getCurrentItems and observeCurrentOptions read
 * the mode at call time, so setSelection should run before either is used. Picking an item logs an
 * analytics event chosen by comparing it with the previous value, stores the new id and, once a
 * work order id is set, saves the choice.
 */
package costs

import costpicker.AccountItem
import costpicker.ChargeDepartmentItem
import costpicker.WorkorderSyncEntity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.analytics.AnalyticsTracker
import app.resources2.StringIds
import app.ui.ViewUtils.CollectionHelpers
import fiix.featureflag.core.FeatureFlag
import fiix.tech.core.BaseViewModel
import access.AccessControl
import ui.picker.LinkItem
import workorder.cost.WorkOrderCostUpdater

class CostTrackingViewModel(
    private val costTrackingInteractor: WorkOrderCostUpdater
) : BaseViewModel() {

    /**
     * Read only in onPickerItemSelected; while it is unset, selections are tracked and stored but
     * nothing is saved.
     */
    private var selectedWorkOrderId = MutableLiveData<String>()

    /**
     * Stays null until setSelection runs, so isAccountMode returns false and department mode
     * applies by default.
     */
    private var selectedType = MutableLiveData<WorkorderSyncEntity>()
    /**
     * Set by setSelection and then overwritten with each picked item's id; onPickerItemSelected
     * treats its value as the previous selection.
     */
    private val selectedSiteId = MutableLiveData<String?>()

    private val accountOptions = MediatorLiveData<List<LinkItem>>()
    private val departmentOptions = MediatorLiveData<List<LinkItem>>()

    /**
     * Each emission publishes these same list instances as the mediator value, so observers
     * receive one reference throughout.
     */
    private val accountItems = ArrayList<LinkItem>()
    private val departmentItems = ArrayList<LinkItem>()

    init {
        // The mapped lists refresh only while the mediator is observed, because asLiveData
        // collects the flow only while it is active.
        accountOptions.addSource(costTrackingInteractor.getCosts().asLiveData()) { list ->
            val mapped = list.map { AccountItem(it.id, it.code, it.description) }
            CollectionHelpers.replaceItems(accountItems, mapped)
            accountOptions.value = accountItems
        }

        departmentOptions.addSource(costTrackingInteractor.getCostSummary().asLiveData()) { list ->
            val mapped = list.map {  ChargeDepartmentItem(it.id, it.code, it.description)}
            CollectionHelpers.replaceItems(departmentItems, mapped)
            departmentOptions.value = departmentItems
        }
    }

    fun getCurrentItems(): List<LinkItem> {
        return if (isAccountMode()) accountItems else departmentItems
    }

    /**
     * The mediator is chosen once, when this is called; after the mode changes the caller has to
     * observe again to follow the other list.
     */
    fun observeCurrentOptions(): LiveData<List<LinkItem>> = currentOptions()
    private fun currentOptions(): MediatorLiveData<List<LinkItem>> =
        if (isAccountMode()) accountOptions else departmentOptions

    fun observeSelectedSiteId(): LiveData<String?> = selectedSiteId

    /**
     * The flags are checked in the order changed, selected, cleared, and the first true one wins.
     * With all three false, the mode's fallback event is sent with an empty map. For example,
     * isAccount true and isCleared true sends the account event with the key mapped to the cleared
     * value.
     */
    private fun trackEventFor(
        context: Context,
        isAccount: Boolean,
        isChanged: Boolean = false,
        isSelected: Boolean = false,
        isCleared: Boolean = false
    ) {
        // Holds at most one entry, the selection key, and stays empty for the fallback events.
        val analyticsData = LinkedHashMap<String, String>()
        val keyForEvent = context.getString(StringIds.selectionKey)
        val accountEvent = context.getString(StringIds.accountSelectedEvent)
        val departmentEvent = context.getString(StringIds.departmentSelectedEvent)
        val changedValue = context.getString(StringIds.changedValue)
        val selectedValue = context.getString(StringIds.selectedValue)
        val clearedValue = context.getString(StringIds.clearedValue)

        if (isAccount) {
            when {
                isChanged -> {
                    analyticsData[keyForEvent] = changedValue
                    AnalyticsTracker.trackEvent(
                        context,
                        accountEvent,
                        analyticsData
                    )
                }

                isSelected -> {
                    analyticsData[keyForEvent] = selectedValue
                    AnalyticsTracker.trackEvent(
                        context,
                        accountEvent,
                        analyticsData
                    )
                }

                isCleared -> {
                    analyticsData[keyForEvent] = clearedValue
                    AnalyticsTracker.trackEvent(
                        context,
                        accountEvent,
                        analyticsData
                    )
                }

                else -> {
                    val accountFallbackEvent = context.getString(StringIds.accountFallbackEvent)
                    AnalyticsTracker.trackEvent(
                        context,
                        accountFallbackEvent,
                        analyticsData
                    )
                }
            }
        } else {
            // Same branching as the account side, but it sends the department events.
            when {
                isChanged -> {
                    analyticsData[keyForEvent] = changedValue
                    AnalyticsTracker.trackEvent(
                        context,
                        departmentEvent,
                        analyticsData
                    )
                }

                isSelected -> {
                    analyticsData[keyForEvent] = selectedValue
                    AnalyticsTracker.trackEvent(
                        context,
                        departmentEvent,
                        analyticsData
                    )
                }

                isCleared -> {
                    analyticsData[keyForEvent] = clearedValue
                    AnalyticsTracker.trackEvent(
                        context,
                        departmentEvent,
                        analyticsData
                    )
                }

                else -> {
                    val departmentFallbackEvent = context.getString(StringIds.departmentFallbackEvent)
                    AnalyticsTracker.trackEvent(
                        context,
                        departmentFallbackEvent,
                        analyticsData
                    )
                }
            }
        }
    }

    fun isAccountMode(): Boolean {
        return selectedType.value == WorkorderSyncEntity.ACCOUNT
    }

    /**
     * Both checks need the CanEditWorkOrder feature for the site. Adding also needs the updater's
     * account-code permission, while canEditCosts below needs its charge-department permission.
     */
    fun canAddCosts(selectedSiteId: String): Boolean {
        return AccessControl.isFeatureEnabledForSite(
            FeatureFlag.CanEditWorkOrder,
            selectedSiteId,
            true
        ) && costTrackingInteractor.isAccountCodeEditAllowed(selectedSiteId)
    }

    fun canEditCosts(selectedSiteId: String): Boolean {
        return AccessControl.isFeatureEnabledForSite(
            FeatureFlag.CanEditWorkOrder,
            selectedSiteId,
            true
        ) && costTrackingInteractor.isChargeDepartmentEditAllowed(selectedSiteId)
    }

    /**
     * Does nothing when the current list is empty. The term is trimmed and split on single spaces,
     * and an item stays only if every word is found, ignoring case, in its name, its description
     * or the names of items sharing its id. For "pump 12", an item named "Pump A" whose
     * description holds "12" matches, because both words hit. A blank term becomes one empty word,
     * which every item contains, so all items pass.
     */
    fun filterBySearchTerm(searchTerm: String) {
        when {
            getCurrentItems().isNotEmpty() -> {
                // Groups the current items by id, so an item's group holds every item with the
                // same id, itself included.
                val optsByName = getCurrentItems().groupBy { it.id }

                searchList(
                    getCurrentItems(),
                    { item ->
                        val children = optsByName[item.id]
                        val names = children?.map { it.name } ?: listOf()

                        // Every word of the search term has to match the name, description or grouped names
                        val formattedSearchTerm = searchTerm.trim().split(" ")
                        var filterSuccess = 0
                        formattedSearchTerm.forEach {
                            if (item.name.contains(it, true) || item.description?.contains(
                                    it,
                                    true
                                ) == true || names.toString().isNotEmpty() && names.toString()
                                    .contains(it, true)
                            ) {
                                filterSuccess += 1
                            }
                        }

                        // An item passes only when the number of matched words equals the number
                        // of words.
                        filterSuccess == formattedSearchTerm.size
                    },
                    currentOptions()
                )
            }
        }
    }

    /**
     * No flag is passed, so this always sends the current mode's fallback event.
     */
    fun trackCurrentEvent(context: Context) {
        trackEventFor(context, isAccount = isAccountMode())
    }

    fun setSelectedWorkOrderId(workOrderId: String) {
        selectedWorkOrderId.value = workOrderId
    }

    fun setSelection(selectedType: WorkorderSyncEntity, siteId: String?) {
        this@CostTrackingViewModel.selectedType.value = selectedType
        selectedSiteId.value = siteId
    }

    /**
     * Compares the stored id with the new one. "A" to "B" is tracked as changed, null to an item
     * as selected, and "A" to no item as cleared. When both are null, or both are equal, the
     * fallback event is sent.
     */
    fun onPickerItemSelected(context: Context, item: LinkItem?) {
        val previous = selectedSiteId.value
        val current = item?.id

        when {
            previous != null && current != null && previous != current -> {
                trackEventFor(context, isAccount = isAccountMode(), isChanged = true)
            }

            previous == null && item != null -> {
                trackEventFor(context, isAccount = isAccountMode(), isSelected = true)
            }

            previous != null && item == null -> {
                trackEventFor(context, isAccount = isAccountMode(), isCleared = true)
            }

            previous == current -> {
                trackEventFor(context, isAccount = isAccountMode())
            }
        }

        // Stored before saving, so the next selection compares against this id.
        selectedSiteId.value = current
        selectedWorkOrderId.value?.let { workOrderId ->
            val siteId = current.orEmpty()
            // Account mode saves through saveWorkOrderCosts, and department mode through
            // saveWorkOrderCostsLocal.
            if (isAccountMode()) {
                costTrackingInteractor.saveWorkOrderCosts(
                    workOrderId,
                    siteId,
                    item?.name,
                    item?.description
                )
            } else {
                costTrackingInteractor.saveWorkOrderCostsLocal(
                    workOrderId,
                    siteId,
                    item?.name,
                    item?.description
                )
            }
        }
    }
}
