/*
 * Opens an editor for one field of the work order held by the activity-scoped
 * WorkOrderDetailViewModel, then syncs the work order and closes the host activity. onCreate
 * builds the Dagger component, injects this fragment and obtains the shared view model.
 * onCreateView reads the edit type from the arguments and observes workOrderLive. On each non-null
 * work order it starts a date-then-time picker chain, the description fragment, the maintenance
 * type picker or the priority picker. Each picker callback writes the choice into the view model
 * or straight into the work order, then calls saveAndFinish, while cancel and dismiss listeners on
 * the dialogs finish the activity.
 */
package fiix.tech.workorder.edit

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.esignature.DescriptionEditFragment
import app.esignature.WorkOrderDetailViewModel
import app.esignature.WorkOrderEditType
import app.picker.DatePickerFragment
import app.picker.TimePickerFragment
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.tasks.ui.EditDetailViewModelFactory
import app.ui.observe as observeLive
import app.util.ErrorDialogHelper
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.BaseSearchFragment
import fiix.tech.core.FiixBaseApplication
import org.greenrobot.eventbus.EventBus
import prioritypicker.PriorityPickerFragment
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import maintenancetype.MaintenanceTypePickerFragment
import ui.picker.LinkItem

class WorkOrderFieldEditFragment : BaseSearchFragment() {

    /**
     * Set in onCreateView from the "WO_EDIT_TYPE" argument; while it is null, the observer
     * launches no editor.
     */
    private var editType: WorkOrderEditType? = null

    override fun getFiixAnalyticsLabel(): String =
        "WO Edit Details"

    override fun refreshAfterSiteChange() {

    }

    /**
     * Scoped to the activity, so sibling fragments of the same activity get this same instance; it
     * is assigned in onCreate and must not be read before that.
     */
    private lateinit var editModel: WorkOrderDetailViewModel

    private lateinit var workOrderComponent: WorkOrderComponent


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host application must be a FiixBaseApplication, because its appComponent is the
        // parent of the work order component.
        val application = requireActivity().application as FiixBaseApplication
        val component = DaggerWorkOrderComponent.builder()
            .appComponent(application.appComponent)
            .build()
        workOrderComponent = component

        // The component has to be injected before the view model factory below reads
        // workOrderEditInteractorProvider from it.
        workOrderComponent.injectEditHelper(this)
        this.setHasOptionsMenu(true)


        val myActivity = activity
        myActivity?.also {
            // The factory runs only when the activity has no WorkOrderDetailViewModel yet;
            // otherwise the stored instance is returned and the provider is not called.
            val viewModel = ViewModelProvider(
                it,
                EditDetailViewModelFactory { workOrderComponent.workOrderEditInteractorProvider().get() as WorkOrderDetailViewModel })[WorkOrderDetailViewModel::class.java]
            editModel = viewModel
        } ?: also {
            throw Exception("Invalid activity")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        val returnValue = inflater.inflate(LayoutIds.workOrderEdit, container, false)

        // API 33 and later use the typed getSerializable overload, and earlier releases use the
        // untyped call with a cast.
        editType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "WO_EDIT_TYPE",
                WorkOrderEditType::class.java
            )
        } else {
            arguments?.getSerializable("WO_EDIT_TYPE") as WorkOrderEditType
        }

        // The observer runs again on every later emission, so each new non-null work order opens
        // the chosen editor again.
        editModel.workOrderLive.observeLive(viewLifecycleOwner) { workorder ->
            if (workorder != null) {

                // Launch dialog based on type.
                when (editType) {
                    // Both date types share openDateEditor, which uses the edit type to choose the
                    // field; the branch has already matched a non-null value.
                    WorkOrderEditType.DUE_DATE -> openDateEditor(workorder, editType!!)
                    WorkOrderEditType.SUGGESTED_START_DATE -> openDateEditor(workorder, editType!!)
                    WorkOrderEditType.DESCRIPTION -> showDescriptionFragment()
                    WorkOrderEditType.MAINTENANCE_TYPE -> showMaintenanceTypePicker(workorder)
                    WorkOrderEditType.PRIORITY -> showPriorityPicker(workorder)
                    null -> {}
                    else -> {}
                }
            }
        }

        return returnValue
    }

    /**
     * The callback result decides the update: an item with a non-empty id calls
     * setWorkOrderName(id); a null item clears the name and the type code, label and colour; an
     * item with an empty id changes nothing. In every case saveAndFinish follows.
     */
    private fun showMaintenanceTypePicker(workOrder: FiixWorkorder) {
        val transaction = childFragmentManager.beginTransaction()

        val maintenanceTypePickerFragment =
            MaintenanceTypePickerFragment.newInstance { linkItem: LinkItem? ->
                linkItem?.also {
                    if (!it.id.isNullOrEmpty()) {
                        editModel.setWorkOrderName(it.id)
                    }
                } ?: also {
                    editModel.setWorkOrderName("")
                    workOrder.typeCode = null
                    workOrder.typeLabel = null
                    workOrder.typeColour = null
                }

                saveAndFinish()
            }

        val bundle = Bundle().apply {
            // Hands the current typeCode, which may be null, to the picker under "selectedItemID".
            this.putString("selectedItemID", workOrder.typeCode)
        }
        maintenanceTypePickerFragment.arguments = bundle

        (activity as WOEditActivity).setActivityListener(maintenanceTypePickerFragment)


        transaction.replace(ViewIds.fragmentContainer, maintenanceTypePickerFragment)
        transaction.commit()
    }

    /**
     * Only the first element of data is used: for data ["7"], setPriorityId("7") runs. Null or
     * empty data clears the priority, setting the id and label to "" and the ordinal to -1.
     */
    private fun showPriorityPicker(workOrder: FiixWorkorder) {
        val fragmentManager = parentFragmentManager

        val fragment = PriorityPickerFragment.show(fragmentManager, { result, data ->

            data?.firstOrNull()?.also {
                editModel.setPriorityId(it)
                saveAndFinish()
            } ?: also {
                editModel.setPriorityId("")
                workOrder.priorityId = ""
                workOrder.priorityLabel = ""
                workOrder.priorityOrdinal = -1
                saveAndFinish()
            }
        }, workOrder.priorityId.orEmpty())

        showDialogFragment(fragment)
    }

    /**
     * The date picker is seeded with dueDate or suggestedStartDate, either of which may be null.
     * The chosen date then seeds a time picker, and the combined value is written back to the same
     * field.
     */
    private fun openDateEditor(workOrder: FiixWorkorder, editType: WorkOrderEditType) {
        // Create the date picker fragment.
        var curDate: Long? = 0

        if (editType == WorkOrderEditType.DUE_DATE) {
            curDate = workOrder.dueDate
        } else if (editType == WorkOrderEditType.SUGGESTED_START_DATE) {
            curDate = workOrder.suggestedStartDate
        }

        val dateFragment =
            DatePickerFragment.newInstance(context, parentFragmentManager, curDate) { outputDate ->
                val timeFragment =
                    TimePickerFragment.newInstance(
                        context,
                        parentFragmentManager,
                        outputDate
                    ) { upDateTime ->
                        // Set the value.
                        if (editType == WorkOrderEditType.DUE_DATE) {
                            workOrder.dueDate = upDateTime
                        } else if (editType == WorkOrderEditType.SUGGESTED_START_DATE) {
                            workOrder.suggestedStartDate = upDateTime
                        }

                        saveAndFinish()

                        // Skip the transition animation
                        activity?.apply {
                            // The activity has just been finished, so zero animations make it
                            // close without a transition.
                            overridePendingTransition(0, 0)
                        }
                    }

                // Cancelling the time dialog finishes the activity without animation.
                attachCancelListener(timeFragment!!, false)
            }

        // This also pops the parent back stack, as each call of attachCancelListener does.
        attachCancelListener(dateFragment!!, false)


    }

    /**
     * The sync gets the application context because the activity is finished right after. Without
     * a loaded work order nothing is synced, but the activity still closes.
     */
    private fun saveAndFinish() {
        // Sync the work order if we have one.
        if (editModel.workOrderLive.value != null) {
            editModel.syncWorkOrder(requireContext().applicationContext)
        }

        activity?.finish()
    }


    private fun finishActivity(enableAnimation: Boolean) {
        activity?.finish()

        // overridePendingTransition applies only after finish, so this order is required.
        if (!enableAnimation)
            activity?.overridePendingTransition(0, 0)
    }

    /**
     * If the dialog has not been created yet, only the back stack pop happens and no cancel
     * listener is set.
     */
    private fun attachCancelListener(dialogFragment: DialogFragment, enableAnimation: Boolean) {
        // Pop the back stack while this fragment is still attached.
        if (!isDetached) {
            parentFragmentManager.popBackStack()
        }

        val dialog = dialogFragment.dialog ?: return

        dialog.setOnCancelListener {
            finishActivity(enableAnimation)
        }
    }

    /**
     * Same as attachCancelListener, but the listener runs on dismiss, which also covers closes
     * that are not cancels.
     */
    private fun attachDismissListener(dialogFragment: DialogFragment, enableAnimation: Boolean) {
        // Pop the back stack while this fragment is still attached.
        if (!isDetached) {
            parentFragmentManager.popBackStack()
        }

        val dialog = dialogFragment.dialog ?: return

        dialog.setOnDismissListener {
            finishActivity(enableAnimation)
        }
    }

    /**
     * Attaches both listeners with animation on, so closing the dialog in any way finishes the
     * activity; the parent back stack is popped once per listener call.
     */
    private fun showDialogFragment(dialogFragment: DialogFragment) {
        attachCancelListener(dialogFragment, true)
        attachDismissListener(dialogFragment, true)
    }

    /**
     * Needs a WOEditActivity host; the description editor replaces the child container and becomes
     * the activity listener.
     */
    private fun showDescriptionFragment() {
        val transaction = childFragmentManager.beginTransaction()

        val descriptionFragmentFragment = DescriptionEditFragment()
        (activity as WOEditActivity).setActivityListener(descriptionFragmentFragment)

        transaction.replace(ViewIds.fragmentContainer, descriptionFragmentFragment)

        transaction.commit()
    }

    /**
     * A found asset needs no action on this screen; the event is only cleared.
     */
    override fun onAssetFoundEvent(event: AssetRemoteRef) {

        // Remove the sticky event, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * The error dialog needs an attached context, so this runs before the sticky event is removed.
     */
    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {

        ErrorDialogHelper.showErrorDialog(requireContext())

        // Remove the sticky error, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(event)
    }

    companion object {
        /**
         * Stores the edit type under "WO_EDIT_TYPE", the key that onCreateView reads.
         */
        fun newInstance(editType: WorkOrderEditType): WorkOrderFieldEditFragment {
            val workOrderFieldEditFragment =
                WorkOrderFieldEditFragment()

            val bundle = Bundle()
            bundle.putSerializable("WO_EDIT_TYPE", editType)
            workOrderFieldEditFragment.arguments = bundle

            return workOrderFieldEditFragment
        }
    }
}
