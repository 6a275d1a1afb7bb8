/*
 * Edits a work order through a Compose form whose state lives in the activity-scoped
 * WorkOrderDetailViewModel. Picker dialogs, date-then-time pickers, the barcode scanner and the
 * asset list all write their results back into that view model. The form re-renders from the view
 * model's LiveData. A tenant setting decides whether scanned assets merge with the work order's
 * existing assets or replace them. The navigator is taken from the host activity in onAttach and
 * again in onViewCreated, and cleared in onDestroyView, so navigation calls between those points
 * do nothing.
 */
package fiix.tech.workorder.edit

import access.AccessControl
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import app.picker2.AssetPickerFragment
import app.statuspicker.StatusPickerFragment.showSingleColumnInDialog
import app.customization.CustomizationCache
import app.picker.DatePickerFragment
import app.picker.TimePickerFragment
import app.workorder.ui.WOCreateDetailScreen
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import events.EventDispatcher
import fiix.featureflag.core.FeatureFlag
import fiix.navigation.FragmentNavigator
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.BaseSearchFragment
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import logging.Logger
import app.esignature.WorkOrderDetailViewModel
import ui.picker.LinkItem
import prioritypicker.PriorityPickerFragment
import app.resources2.StringIds
import app.scan.BarcodeScanner
import app.scan.ScanHint
import app.scan.ScanResult
import app.workorder2.TaskAction as ScreenIds
import app.selection.SelectionListener
import app.workorder5.WorkorderStatus
import app.workorder2.TaskAction
import maintenancetype.MaintenanceTypePickerFragment
import app.ui.util.AttachmentUtils
import ui.toast
import ui.toastText
import app.util.ErrorDialogHelper
import app.util.StringUtils
import viewmodels.ViewModelFactory

class WorkOrderEditFragment : BaseSearchFragment(), SelectionListener {
    /**
     * Set by the asset-count observer when more than one asset row exists; when V6 work orders are
     * off, it disables the asset field in FormContent.
     */
    private var hasMultipleAssets = false
    private var navigator: FragmentNavigator? = null

    /**
     * Scoped to the activity, so fragments of the same activity share one CustomModel. The factory
     * reads customizationManager on first access, which happens in FormContent, so that field must
     * be set by then.
     */
    private val customModel: CustomModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { CustomModel(customizationManager) }
        ).get(CustomModel::class.java) ?: ViewModelProvider(requireActivity()).get(CustomModel::class.java)
    }
    lateinit var customizationManager: CustomizationCache

    /**
     * The scan result goes through onBarcodeResult to handleScanResult.
     */
    private fun launchBarcodeScanner() {
        BarcodeScanner.startScan(activity) { result: ScanResult -> onBarcodeResult(result) }
    }

    private fun onBarcodeResult(result: ScanResult) = handleScanResult(result)

    private val workOrderViewModel by activityViewModels<WorkOrderDetailViewModel>()

    /**
     * Asset barcodes are looked up in the selected site. Other hints and corrupt codes only log
     * and show the invalid-barcode toast, leaving the selection unchanged.
     */
    private fun handleScanResult(result: ScanResult) {
        when (result.hint) {
            ScanHint.ASSET_PART, ScanHint.OTHER2D -> {
                val assetList = workOrderViewModel.findAssetsByCode(getSelectedSiteId(), result.code)
                if (assetList.isEmpty()) {
                    requireContext().toast(StringIds.no_matching_asset, 1)
                } else {
                    val rIds = assetList.map { it.remoteId }

                    Logger.logger.log("Assets selected: %s", StringUtils.join(rIds, ","))
                    if (rIds.isNotEmpty()) {
                        val assetRemoteIds = ArrayList<String>()
                        // This tenant setting picks the merge mode. When it is true, scanned
                        // assets are appended to the ids split from the work order's assetIds.
                        // When it is false, only the first scanned asset is kept.
                        val workOrderAssetIds = prefs.getBooleanSetting("fiix_AllowMultiAssetWorkOrders", "", false)
                        if (workOrderAssetIds) {
                            val workorder = workOrderViewModel.workOrderLive.value
                            // In merge mode, if the existing ids split to a, b and the scan finds
                            // b, c, the list becomes a, b, c; the contains check keeps b from
                            // appearing twice.
                            val existingRemoteIds = AttachmentUtils.splitArray(workorder?.assetIds)
                            assetRemoteIds.addAll(existingRemoteIds.toList())
                            for (id in rIds) {
                                if (!assetRemoteIds.contains(id)) {
                                    assetRemoteIds.add(id)
                                }
                            }
                        } else {
                            if (rIds.isNotEmpty()) {
                                assetRemoteIds.add(rIds[0])
                            } else {
                                val workorder = workOrderViewModel.workOrderLive.value
                                val existingRemoteIds = AttachmentUtils.splitArray(workorder?.assetIds)
                                assetRemoteIds.addAll(existingRemoteIds.toList())
                            }
                        }
                        // Replaces the whole selection with the built list, so the merge above is
                        // what keeps the earlier assets.
                        workOrderViewModel.setSelectedIds(assetRemoteIds.toTypedArray())
                        // The count shown is the number of scanned matches, not the size of the
                        // final list; in the example above it shows 2, not 3.
                        requireContext().toastText(resources.getString(StringIds.assets_selected, rIds.size), 1)
                    }
                }
            }
            ScanHint.CORRUPT -> {
                Logger.logger.warn(result.exception, "Barcode is corrupt: %s", result.code)
                requireContext().toast(StringIds.invalid_barcode, 1)
            }
            else -> {
                Logger.logger.log("Not an asset barcode: %s", result.code)
                requireContext().toast(StringIds.invalid_barcode, 1)
            }
        }
    }

    private lateinit var prefs: TenantSettingsStore

    /**
     * Read once when the fragment is constructed, so a flag change takes effect only on a new
     * instance. When true, the asset field is always enabled and asset-count changes are ignored.
     */
    private val isV6WorkOrdersEnabled = AccessControl.isEnabled(FeatureFlag.V6WorkOrders)

    private fun openAssetSelector() {
        // Does nothing while navigator is null, that is, before attach or after onDestroyView.
        navigator?.openScreen(ScreenIds.SELECT_ASSET.id)
    }

    /**
     * The picked item's id is written as both the description and the code; clearing the pick
     * empties both. The current searchText is passed as the preselected item.
     */
    private fun openItemPicker() {
        val taskPicker: Fragment = MaintenanceTypePickerFragment.newInstance { taskItem: LinkItem? ->
            val taskID = taskItem?.id
            if (taskID != null) {
                workOrderViewModel.setDescription(taskID)
                workOrderViewModel.setCode(taskID)
            } else {
                workOrderViewModel.setDescription("")
                workOrderViewModel.setCode("")
            }
        }
        val bundle = Bundle()
        bundle.putString("selectedItemID", workOrderViewModel.searchText)
        taskPicker.arguments = bundle
        navigator?.showFragment(37, taskPicker, false)
    }

    /**
     * Reuses the asset picker with the participant title. Only the first selected entry is used,
     * and a null participantId is stored as an empty string.
     */
    private fun showParticipantPicker(workOrder: FiixWorkorder?) {
        val manager = parentFragmentManager
        val siteId = getSelectedSiteId()
        AssetPickerFragment.show(manager, siteId,
            { _, selectedAssets ->
                if (selectedAssets != null && selectedAssets.isNotEmpty()) {
                    selectedAssets.firstOrNull()?.let {
                        val person = workOrderViewModel.getParticipant(it)
                        workOrderViewModel.assignWorkOrder(person.participantId ?: "", person.displayName, person.type)
                    }
                }

            }, true, StringIds.participant_picker_title, workOrder?.assetIds)
    }

    /**
     * Picks a priority. The first picked id replaces the work order's priority, and an empty or
     * null pick leaves it unchanged.
     */
    private fun showOwnerPicker(workOrder: FiixWorkorder?) {
        val manager = parentFragmentManager
        PriorityPickerFragment.show(manager, { _, priorities ->
            if (priorities != null && priorities.isNotEmpty()) {
                val priorityId = priorities[0]
                workOrderViewModel.setPriorityId(priorityId)
            }
        }, workOrder?.priorityId)
    }

    /**
     * Same first-pick rule as the priority picker, with the category list limited to the selected
     * site.
     */
    private fun showCategoryPicker(workOrder: FiixWorkorder?) {
        val siteId = getSelectedSiteId()
        val manager = parentFragmentManager
        showSingleColumnInDialog(siteId, manager, { _, categories ->
            if (categories != null && categories.isNotEmpty()) {
                val categoryId = categories[0]
                workOrderViewModel.setCategoryId(categoryId)
            }
        }, workOrder?.categoryId)
    }

    /**
     * Start date is picked in two steps: the date dialog, then a time dialog seeded with the
     * picked day's millis.
     */
    private fun showStartDatePicker(workOrder: FiixWorkorder?) =
        DatePickerFragment.newInstance(context, parentFragmentManager, workOrder?.suggestedStartDate) { d: Long -> onStartDateDayPicked(d) }

    private fun onStartDateDayPicked(point: Long) =
        TimePickerFragment.newInstance(context, parentFragmentManager, point) { d -> onStartDateTimePicked(d) }

    /**
     * Stores the raw millis and then the formatted text; both come from the same point.
     */
    private fun onStartDateTimePicked(point: Long) {
        workOrderViewModel.setStartDate(point)
        updateSuggestedStartText(point)
    }

    private fun showDueDatePicker(workOrder: FiixWorkorder?) =
        DatePickerFragment.newInstance(context, parentFragmentManager, workOrder?.dueDate) { d -> onDueDateDayPicked(d) }

    private fun onDueDateDayPicked(point: Long) =
        TimePickerFragment.newInstance(context, parentFragmentManager, point) { d: Long -> onDueDateTimePicked(d) }

    /**
     * Mirrors the start-date flow. setEndDate gets the millis here and the formatted string in
     * updateDueDateText.
     */
    private fun onDueDateTimePicked(point: Long) {
        workOrderViewModel.setEndDate(point)
        updateDueDateText(point)
    }

    /**
     * Updating the Compose state as well as the view model lets the field show the new text at
     * once, without waiting for LiveData to emit.
     */
    private fun applyCompletionNotes(newValue: String, completionNotes: MutableState<String>) {
        workOrderViewModel.setWorkOrderSummary(newValue)
        completionNotes.value = newValue
    }

    private fun applyDescription(newValue: String, description: MutableState<String>) {
        workOrderViewModel.setWorkOrderDescription(newValue)
        description.value = newValue
    }

    // Formats the picked date and time for display.

    private fun updateDueDateText(dueDate: Long?) {
        // A null date is ignored, leaving the earlier text. The flags give abbreviated weekday and
        // month, plus the full date, year and time, in the device's locale.
        if (dueDate != null) {
            val formattedDate = DateUtils.formatDateTime(
                context, dueDate,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
            )
            workOrderViewModel.setEndDate(formattedDate)
        }
    }

    private fun updateSuggestedStartText(suggestedStartDate: Long?) {
        // Same format and null handling as the due-date text.
        if (suggestedStartDate != null) {
            val formattedDate = DateUtils.formatDateTime(
                context, suggestedStartDate,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
            )
            workOrderViewModel.setWorkOrderSuggestedStartDate(formattedDate)
        }
    }

    /**
     * Pushes the newly selected site into the view model, which site-scoped lookups such as
     * barcode matching also use.
     */
    override fun refreshAfterSiteChange() {
        workOrderViewModel.setSiteId(getSelectedSiteId())
    }

    override fun getFiixAnalyticsLabel(): String {
        // The trailing space is part of the label that is returned.
        return "WO Edit Details "
    }

    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        // Removing the sticky event means it is consumed once and is not delivered again to a
        // later subscriber.
        EventDispatcher.getInstance().removeStickyEvent(event)
    }

    /**
     * Called if an asset is not found.
     */
    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        // The event is removed after the dialog is shown, so the same missing-asset error is not
        // shown again.
        ErrorDialogHelper.showErrorDialog(requireContext())
        EventDispatcher.getInstance().removeStickyEvent(event)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // We rely on Activity implementing the interfaces.
        navigator = context as FragmentNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // By default, fragments don't have options menu. We need to call this method
        // to add a menu to the fragment
        setHasOptionsMenu(true)

        // Runs before prefs is built, and before onCreateView, so injected fields are ready when
        // the form first composes.
        injectComponent()
        prefs = TenantSettingsStore(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment's whole view is this ComposeView. Its content recomposes whenever the
        // observed LiveData values change.
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            MaterialTheme {
                FormContent()
            }
        }
        return composeView
    }

    @Composable
    fun FormContent() {
        val workOrderLive = workOrderViewModel.workOrderLive.observeAsState()
        val startDateLive = workOrderViewModel.endDateLive.observeAsState("")
        val endDateLive = workOrderViewModel.workOrderIdLive.observeAsState("")
        val assetsLive = workOrderViewModel.assetsLive.observeAsState()
        // A plain local, recomputed on each recomposition; it is true only for a closed work order
        // when mandatory completion notes are enabled.
        var hasMandatoryCompletionNotes = false
        // Remembered and starting at true. It is updated only when WorkOrderPermissions.canEdit
        // passes, so otherwise it keeps its last value.
        val shouldEditWorkOrder = remember { mutableStateOf(true) }
        workOrderLive.value?.let {
            if (AccessControl.isEnabled(FeatureFlag.MandatoryCompletionNotes) && it.status == WorkorderStatus.CLOSED) {
                hasMandatoryCompletionNotes = true
            }
            if (WorkOrderPermissions.canEdit(it)) {
                shouldEditWorkOrder.value = AccessControl.isEnabledForSite(FeatureFlag.CanEditWorkOrder, getSelectedSiteId(), true)
            }
        }

        // Nothing is drawn until workOrderLive holds a work order.
        workOrderLive.value?.let {
            WOCreateDetailScreen(
                workOrder = it,
                workOrderName = startDateLive.value,
                assetID = endDateLive.value,
                assetEnabled = if(isV6WorkOrdersEnabled) true else (assetsLive.value?.size ?: 0 >= 2 || hasMultipleAssets).not(),
                hasMandatoryCompletionNotes = hasMandatoryCompletionNotes,
                customModel = customModel,
                updateSuggestedStartDate = {
                    updateSuggestedStartText(it)
                },
                updateSuggestedEndDate = {
                    updateDueDateText(it)
                },
                launchBarcodeScanner = { launchBarcodeScanner() },
                openAssetSelector = { openAssetSelector() },
                applyDescription = { newValue, description -> applyDescription(newValue, description) },
                applyCompletionNotes = { newValue, completionNotes -> applyCompletionNotes(newValue, completionNotes) },
                showParticipantPicker = { showParticipantPicker(it) },
                showOwnerPicker = { showOwnerPicker(it) },
                showCategoryPicker = { showCategoryPicker(it) },
                showDatePicker = { showStartDatePicker(it) },
                showDueDatePicker = { showDueDatePicker(it) },
                openItemPicker = { openItemPicker() },
                shouldEditWorkOrder = shouldEditWorkOrder.value
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the activity reference when the view goes away, so later navigator calls are
        // skipped.
        navigator = null
    }

    private lateinit var workOrderComponent: WorkOrderComponent
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed again because a view recreated from the back stack does not run onAttach, and
        // onDestroyView cleared the navigator.
        navigator = requireContext() as FragmentNavigator
        observeSelectedAssets()
    }

    private fun observeSelectedAssets() {
        val rowsLiveData = workOrderViewModel.assetsForWorkOrderLive
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again with each new view.
        // Only a change in their count: Room reads the rows again on any write to their table (Submit
        // marks them CREATED), which would assign the work order anew over the user's pick.
        rowsLiveData.map { it.size }.distinctUntilChanged().observe(viewLifecycleOwner) { count ->
            if (isV6WorkOrdersEnabled) return@observe
            // For example, a count going from 1 to 2 sets this to true and passes 2 to
            // applyWorkOrderAction; a later write that keeps 2 rows does not reach here.
            hasMultipleAssets = count > 1
            workOrderViewModel.applyWorkOrderAction(count)
        }
    }

    /** The ids picked in a list become the work order's assets. */
    override fun onSelected(view: View?, vararg remoteIds: String?) = onSelectionsChanged(remoteIds.toList())

    /**
     * The cast is unchecked: entries are expected to be String or null, and the list replaces the
     * view model's selected ids as a whole.
     */
    fun onSelectionsChanged(listOfSelections: List<*>) {
        workOrderViewModel.setSelectedIds((listOfSelections as List<String?>).toTypedArray())
    }

    private fun injectComponent() {
        // Requires the application to be a FiixBaseApplication. The work-order component is built
        // on its appComponent, and this fragment is passed to injectEditAdapter.
        val app = requireActivity().application as FiixBaseApplication
        val component = app.appComponent
        workOrderComponent = DaggerWorkOrderComponent.builder().appComponent(component).build()
        workOrderComponent.injectEditAdapter(this)
    }

    companion object {
        /**
         * Takes no arguments; the fragment's state comes from the activity-scoped view model.
         */
        fun newInstance() = WorkOrderEditFragment()
    }
}
