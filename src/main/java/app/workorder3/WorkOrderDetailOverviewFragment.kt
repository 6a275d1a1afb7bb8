/*
 * Shows the overview tab of a work order as a Compose screen inside a fragment and turns the
 * screen's taps into edits, navigation, dialogs and intents. An activity-scoped
 * WorkOrderDetailViewModel, created in onCreate, holds the work order and UI state. The
 * failure-code, custom-field, e-signature and customization view models are fetched lazily from
 * the same activity scope, so other fragments of that activity get the same instances. onAttach
 * and onCreate must run before the view is built, because the composition and the observers read
 * detailModel. Each work order loaded into detailModel is pushed into the failure-code and
 * e-signature models, and asset taps go to a MessageListener set from outside.
 */
package app.workorder3

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.customfield2.CustomFieldViewModel
import app.customization.CustomizationCache
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.esignature.ESignatureViewModel
import app.esignature.WorkOrderEditType
import app.esignature2.ESignatureClient
import app.failurecodes.FailureCodesViewModel
import app.storage.convert.EntityType
import logging.Logger
import app.picker2.AssetPickerFragment
import wb.PullRefreshContainer
import app.resources2.StringIds
import viewmodels.ViewModelFactory
import app.ui.compose.StatusUiState
import app.ui.util.DialogHelper
import app.viewmodel.ProvidedViewModelFactory
import app.workorder.detail.WODetailOverviewScreen
import app.workorder2.MessageListener
import app.workorder5.WorkorderStatus
import fiix.navigation.NavigationBaseFragment
import fiix.storage.DaoProviders
import fiix.storage.customfield.CFEntity
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.network.FiixClient
import fiix.tech.network.util.NetworkUtil
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import fiix.tech.workorder.edit.WOEditActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class WorkOrderDetailOverviewFragment : NavigationBaseFragment(), MessageListener {
    /**
     * Holds a copy of the fragment arguments, filled in onCreate, so the values read from it don't
     * depend on later changes to arguments.
     */
    private val argumentsBundle = Bundle()
    lateinit var customizationManager: CustomizationCache

    /**
     * Starts at 1, but onCreate overwrites it from the "columns" argument, and getInt gives 0 when
     * that key is missing.
     */
    private var columns = 1
    private var workOrderId: String? = null

    /**
     * Receives asset taps from the screen. It is cleared in onDestroyView, so setListener must be
     * called again after the view is recreated, or taps are dropped.
     */
    private var listener: MessageListener? = null

    /**
     * Scoped to the activity, so the first access, from any fragment of that activity, creates the
     * instance and later accesses reuse it. The factory only runs when the activity's store has no
     * FailureCodesViewModel yet.
     */
    private val sharedModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                // The cast needs componentInjectable to hold a WorkOrderComponent, which onAttach
                // sets before any lazy model can be reached.
                val component = componentInjectable as WorkOrderComponent
                return@ViewModelFactory component.failureCodesViewModelProvider().get() as FailureCodesViewModel
            }
        ).get(FailureCodesViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(FailureCodesViewModel::class.java)
    }

    /**
     * Backed by the custom fields repository and a network client built from the current context.
     * Because it is activity-scoped, the selected entity set here is seen by the custom fields
     * screen opened later.
     */
    private val customFieldsModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { CustomFieldViewModel(DaoProviders.provideCustomFieldsRepo(requireContext()), FiixClient(requireContext())) }
        ).get(CustomFieldViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CustomFieldViewModel::class.java)
    }

    /**
     * Supplies the signature URL for this fragment and receives the work order id from the work
     * order observer in onViewCreated.
     */
    private val woListModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                ESignatureViewModel(
                    ESignatureClient(requireContext()),
                    DaoProviders.provideAttachmentRepository(requireContext()),
                    DaoProviders.provideWorkOrderRepository(requireContext())
                )
            }
        ).get(ESignatureViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(ESignatureViewModel::class.java)
    }

    /**
     * Reads the lateinit customizationManager on first access, so that field must be assigned
     * before the composition first reads customModel, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private val customModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { CustomModel(customizationManager) }
        ).get(CustomModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CustomModel::class.java)
    }

    override fun getFiixAnalyticsLabel(): String = "Work Order Details Fragment"

    /**
     * Builds the work order component from appComponent and stores it for the view-model factories
     * above, which cast it back to WorkOrderComponent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = DaggerWorkOrderComponent.builder()
            .appComponent(appComponent)
            .build()
        componentInjectable = component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nothing here runs when the fragment has no activity, and detailModel then stays
        // unassigned.
        activity?.let {
            injectDependencies()
            // The isInitialized check keeps the first model instance if onCreate runs again on the
            // same fragment object.
            if (!this::detailModel.isInitialized) {
                // Scoped to the activity, so this model survives view recreation and is shared
                // with other fragments of the same activity.
                detailModel = ViewModelProvider(
                    it,
                    ProvidedViewModelFactory {
                        val component = componentInjectable as WorkOrderComponent
                        return@ProvidedViewModelFactory component.dispatcherProvider().get() as WorkOrderDetailViewModel
                    }
                ).get(WorkOrderDetailViewModel::class.java)
            }
        }

        // The keys read here must match the ones written by newInstance. A missing "workorder_id"
        // gives null.
        arguments?.let {
            argumentsBundle.putAll(it)
            columns = argumentsBundle.getInt("columns")
            workOrderId = argumentsBundle.getString("workorder_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // ties it to the view rather than to the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface {
                    MaterialTheme {
                        // Reading the state's value inside the composition makes the container
                        // recompose whenever the refresh state changes.
                        PullRefreshContainer(
                            uiState = detailModel.refreshUiState.collectAsState().value,
                            onRefresh = {
                                if (NetworkUtil.checkNetworkActive(requireContext())) {
                                    // With a network, errors are cleared first and then the
                                    // "Details" tab is refreshed. Without one, no fetch is made
                                    // and the refresh state is set to false.
                                    Logger.info("Fetch in progress")
                                    detailModel.clearErrors()
                                    detailModel.refreshTab(
                                        requireContext(),
                                        "Details"
                                    )
                                } else {
                                    detailModel.setRefreshState(false)
                                }
                            }
                        ) {
                            // For both date taps, an open, non-closed status opens the editor
                            // directly. Otherwise the editor opens only when uiState says the work
                            // order is editable. openEditor then also refuses these types on a
                            // read-only work order.
                            WODetailOverviewScreen(detailModel = detailModel,
                                model = customModel,
                                onStatusModified = this@WorkOrderDetailOverviewFragment::confirmStatusChange,
                                onStartDateClick = {
                                    val status = detailModel.getWorkorderStatus()
                                    if (status != null && status != WorkorderStatus.CLOSED) {
                                        openEditor(WorkOrderEditType.SUGGESTED_START_DATE)
                                    } else {
                                        if (detailModel.uiState.value.isEditable) {
                                            openEditor(
                                                WorkOrderEditType.SUGGESTED_START_DATE
                                            )
                                        }
                                    }
                                },
                                onDueDateClick = {
                                    val status = detailModel.getWorkorderStatus()
                                    if (status != null && status != WorkorderStatus.CLOSED) {
                                        openEditor(WorkOrderEditType.DUE_DATE)
                                    } else {
                                        if (detailModel.uiState.value.isEditable) {
                                            openEditor(WorkOrderEditType.DUE_DATE)
                                        }
                                    }
                                },
                                onPriorityClick = { openEditor(WorkOrderEditType.PRIORITY) },
                                onMaintenanceTypeClick = { openEditor(WorkOrderEditType.MAINTENANCE_TYPE) },
                                onDescriptionChange = { detailModel.updateDescription(it) },
                                onNotesChange = { detailModel.updateNotes(it) },
                                onFailureCodesClick = { failureCodesAction() },
                                copyEmailAction = ::copyEmailAndShare,
                                dialPhoneNumberAction = ::dialPhoneNumber,
                                onFlagChangeClick = { updatedFlag -> detailModel.updateFlag(updatedFlag) },
                                addCustomFieldAction = ::addCustomFieldAction,
                                onRefreshAction = ::refreshAction,
                                onESignatureAction = ::eSignatureAction,
                                onESignaturePreviewAction = ::eSignaturePreviewAction,
                                onAssetClick = { assetId -> listener?.onMessage(assetId.woAsset.remoteId) },
                                onParticipantAdd = {
                                    showParticipantPicker(detailModel.workOrderLive.value)
                                },
                                onAssetsClick = { openEditor(WorkOrderEditType.DRAFT) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs an analytics event before asking the navigator to open the screen. If fragmentNavigator
     * is null, nothing opens.
     */
    private fun failureCodesAction() {
        AnalyticsTracker.logEvent(requireContext(), "WorkOrderDetails_FailureCodes")
        // 25: failure codes screen
        fragmentNavigator?.openScreen(25)
    }

    private fun addCustomFieldAction() {
        // Does nothing until the work order's remote id is known. Once it is, the work order
        // becomes the entity whose custom fields the next screen shows.
        detailModel.getRemoteIdLive().value?.let {
            customFieldsModel.setSelectedEntity(CFEntity(it, EntityType.WORKORDER))
            navigateOrShowError()
            AnalyticsTracker.logEvent(requireContext(), "WorkOrderDetails_MoreDetails")
        }
    }

    /**
     * The screen's refresh action only releases the detail model. Fetching is done by the
     * pull-to-refresh handler.
     */
    private fun refreshAction() {
        detailModel.release()
    }

    private fun eSignatureAction() {
        AnalyticsTracker.logEvent(requireContext(), "WorkOrderDetails_AddESignature")
        // 24: e-signature screen
        fragmentNavigator?.openScreen(24)
    }

    private fun eSignaturePreviewAction() {
        AnalyticsTracker.logEvent(requireContext(), "WorkOrderDetails_ESignaturePreview")
        // Uses the signature URL held by the e-signature model, which the work order observer sets
        // from each loaded work order.
        val dialog = ImagePreviewDialogFragment.newInstance(woListModel.signatureUrl)
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Called right after setSelectedEntity. With an entity selected the screen opens even offline;
     * without one it opens only on an active network, and otherwise an error is shown.
     */
    private fun navigateOrShowError() {
        // 20: custom fields screen
        if (customFieldsModel.hasSelectedEntity()) {
            fragmentNavigator?.openScreen(20)
        } else {
            if (NetworkUtil.checkNetworkActive(context)) {
                fragmentNavigator?.openScreen(20)
            } else {
                showInternetConnectionError()
            }
        }
    }

    override fun onDestroyView() {
        // Releases the model before the superclass tears down the view. The listener and navigator
        // references are then cleared, so any later callbacks reach nothing.
        detailModel.release()
        super.onDestroyView()
        listener = null
        fragmentNavigator = null
        toolbarListener = null
    }

    /**
     * Reloads each time the fragment resumes, so changes made in the edit activity appear on
     * return.
     */
    override fun onResume() {
        super.onResume()
        detailModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so this observer stops when the view is destroyed. Null
        // emissions are ignored.
        detailModel.workOrderLive.observe(
            viewLifecycleOwner
        ) { workorder ->
            workorder?.let {
                // link the shared model to the work order detail model
                sharedModel.bindWorkOrder(it, detailModel.isReadOnly)
                // The e-signature model gets this work order's remote id before its signature URL
                // is copied into the detail model.
                woListModel.workOrderId = it.remoteId
                detailModel.setSignatureUrl(woListModel.signatureUrl)
            }
        }

        sharedModel.load()

        // a no-op observer keeps the fields LiveData active
        customFieldsModel.fieldsLive.observe(viewLifecycleOwner) {
        }

        // Runs a second load 300 ms after the view is created, on the view's lifecycle scope. If
        // the view is destroyed first, the coroutine is cancelled and this load never happens.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300L)
            detailModel.loadData()
        }

        // The source row is visible only when failure codes are enabled and the flow emits true.
        // For example, enabled=true with failure codes off gives false.
        sharedModel.getWorkorderSourceFlow().observe(viewLifecycleOwner) { enabled ->
            detailModel.setSourceVisible(sharedModel.isFailureCodesEnabled && enabled)
        }

        // Read once when the view is created, so later changes to the category default show only
        // after the view is recreated.
        detailModel.setCustomFieldsEnabled(customFieldsModel.hasCategoryDefault(EntityType.WORKORDER))
        detailModel.getInvalidWorkOrder().observe(viewLifecycleOwner) { invalid ->
            if (invalid) {
                detailModel.onInvalidWorkOrder()
                // Inside WODetailsActivity, that activity's own dialog is used. Any other host
                // gets a generic dialog whose callback dismisses the keyed dialog and finishes the
                // activity.
                if (activity is WODetailsActivity) {
                    (activity as WODetailsActivity).showInvalidWorkOrderDialog()
                } else {
                    DialogHelper.showMessageWithCallback(
                        requireContext()
                    ) { _, _ ->
                        DialogHelper.dismissKeyedDialog(
                            "alert_invalid_work_order_confirmation"
                        )
                        activity?.finish()
                    }
                }
            }
        }
    }

    /**
     * A read-only work order can still open the DESCRIPTION and NOTES editors. Every other type is
     * ignored while isReadOnly is true. The editor is given the remote id, which may still be
     * null.
     */
    fun openEditor(editType: WorkOrderEditType) {
        if (!detailModel.isReadOnly ||
            editType == WorkOrderEditType.DESCRIPTION ||
            editType == WorkOrderEditType.NOTES
        ) {
            val intent = WOEditActivity.createIntentForRemote(
                context, detailModel.getRemoteIdLive().value, editType
            )
            intent.putExtra("read_only", detailModel.isReadOnly)
            intent.putExtra(
                "notification_on_demand",
                detailModel.notificationOnDemand
            )
            startActivity(intent)
        }
    }

    /**
     * Closing a work order whose suggested start is after its suggested completion, for example
     * start 10 and completion 5, asks for confirmation first and applies the change only from the
     * dialog's choice callback. Any other status, or no loaded work order, applies the change at
     * once.
     */
    private fun confirmStatusChange(status: StatusUiState) {
        val workOrder = detailModel.workOrderLive.value
        if (WorkorderStatus.CLOSED == status.statusControl && workOrder != null &&
            workOrder.suggestedStartDate > workOrder.suggestedCompletionDate
        ) {
            DialogHelper.showChoiceDialog(
                requireContext(),
                StringIds.closeWorkOrderWarningTitle,
                StringIds.closeWorkOrderWarningMessage,
                StringIds.closeWorkOrderConfirm
            ) { _: DialogInterface?, _: Int -> applyStatusChange(status) }
        } else {
            applyStatusChange(status)
        }
    }

    /**
     * updateStatus always runs. applyStatus runs only when the state carries a non-null
     * statusControl, and it is passed that value together with statusId.
     */
    private fun applyStatusChange(status: StatusUiState) {
        detailModel.updateStatus(status)
        status.statusControl?.let {
            detailModel.applyStatus(
                it, status.statusId
            )
        }
    }

    /**
     * Null or blank addresses do nothing. Otherwise the address is put on the clipboard, and a
     * chooser offers apps for a plain-text send with the address in EXTRA_EMAIL.
     */
    private fun copyEmailAndShare(email: String?) {
        if (!email.isNullOrBlank()) {
            val clipboard =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context?.getString(StringIds.emailClipLabel), email)
            clipboard.setPrimaryClip(clip)

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, clipboard.primaryClip)
            sendIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    context?.getString(StringIds.sendEmailChooserTitle)
                )
            )
        }
    }

    private fun dialPhoneNumber(phoneNumber: String?) {
        if (!phoneNumber.isNullOrBlank()) {
            // ACTION_DIAL opens a dialer with the number filled in; the user still has to place
            // the call.
            val intent =
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            startActivity(Intent.createChooser(intent, context?.getString(StringIds.dialChooserTitle)))
        }
    }

    /**
     * Builds a separate component from the application's appComponent and uses it to inject the
     * navigator into this fragment.
     */
    private fun injectDependencies() {
        val appComponent = (requireActivity().application as FiixBaseApplication).appComponent
        DaggerWorkOrderComponent.builder()
            .appComponent(appComponent)
            .build().injectNavigator(this)
    }

    companion object Factory {
        /**
         * Writes the same "workorder_id" and "columns" keys that onCreate reads back.
         */
        fun newInstance(
            columns: Int,
            workOrderId: String?,
        ): WorkOrderDetailOverviewFragment {
            val args = Bundle().apply {
                putString("workorder_id", workOrderId)
                putInt("columns", columns)
            }
            return WorkOrderDetailOverviewFragment().apply { arguments = args }
        }
    }

    /**
     * The picker allows multiple selection and is limited to the selected site. The work order's
     * charge department description is passed as parentDepartmentId, or null when no work order is
     * loaded.
     */
    private fun showParticipantPicker(workOrder: FiixWorkorder?) {
        AssetPickerFragment.show(
            parentFragmentManager,
            getSelectedSiteId(),
            ::onParticipantPicked,
            allowMultipleSelection = true,
            title = StringIds.participantPickerTitle,
            parentDepartmentId = workOrder?.chargeDepartmentDescription
        )
    }

    /**
     * Only the first picked id is used, and a null or empty array does nothing. A missing
     * participantId is sent as an empty string.
     */
    private fun onParticipantPicked(view: View?, ss: Array<String>?) {
        (ss?.firstOrNull())?.let {
            val participant = detailModel.findParticipant(it)
            detailModel.assignParticipant(
                participant.participantId ?: "",
                participant.displayName,
                participant.type
            )
        }
    }

    /**
     * Forwards the asset id to the listener. When no listener is set, the message is dropped.
     */
    override fun onMessage(woAssetId: String) {
        listener?.onMessage(woAssetId)
    }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    /**
     * Assigned in onCreate only when an activity is present. Any earlier access, or access after
     * an onCreate that had no activity, throws UninitializedPropertyAccessException.
     */
    private lateinit var detailModel: WorkOrderDetailViewModel
}
