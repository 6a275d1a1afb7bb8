package app.edittask

import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.esignature.BaseWorkOrderFragment
import app.esignature.WorkOrderDetailViewModel
import fiix.storage.DaoProviders
import fiix.storage.task.FiixTask
import fiix.storage.workorder.FiixWorkorder
import app.util.ErrorDialogHelper
import com.google.android.material.textfield.TextInputLayout
import org.greenrobot.eventbus.EventBus
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef

/**
 * Common functionality for asset fragments.
 */
abstract class BaseAssetFragment : BaseWorkOrderFragment() {

    /**
     * Clearing the error also disables error mode, so the layout drops the space it kept for the
     * message.
     */
    protected fun showInputError(showError: Boolean, layout: TextInputLayout, errorMessage: String) {
        if (showError) {
            layout.isErrorEnabled = true
            layout.error = errorMessage
        } else {
            layout.isErrorEnabled = false
            layout.error = null
        }
    }

    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        // The sticky event is removed from the default EventBus, for both found and not-found
        // assets; only the not-found one shows the dialog first.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        ErrorDialogHelper.showErrorDialog(requireContext())
        EventBus.getDefault().removeStickyEvent(event)
    }

    // What the task screens read of the work order's form.

    /** The work order's view model, as the task screens name it. */
    protected val workOrderViewModel: WorkOrderDetailViewModel
        get() = viewModel

    /** The site the user works on. */
    @JvmName("selectedSiteIdOfForm")
    protected fun getSelectedSiteId(): String = selectedSiteRemoteId

    /** The participants the assignee picker lists: the site's. */
    protected fun getParticipantFilter(): String = selectedSiteRemoteId

    /** The form's save item, once its menu is made. */
    protected fun BaseAssetFragment.getSaveItem(): MenuItem? = saveItem

    protected fun setShouldRemoveAndPop(removeAndPop: Boolean?) {
        shouldRemoveAndPop = removeAndPop == true
    }

    /** The task that the work order's name filter names: the one opened to edit or log work on. */
    @Suppress("UNCHECKED_CAST")
    protected val WorkOrderDetailViewModel.filteredAssetsLive: LiveData<FiixTask?>
        get() = getFilterTextLive().switchMap { taskId ->
            DaoProviders.provideTaskRepository(requireContext()).findTaskById(taskId) as LiveData<FiixTask?>
        }

    protected val WorkOrderDetailViewModel.isEditMode: Boolean
        get() = isEditMode()

    protected val WorkOrderDetailViewModel.scopeLive: LiveData<String?>
        get() = getScopeLive()

    protected val WorkOrderDetailViewModel.workOrderIdLive: LiveData<String>
        get() = getWorkOrderIdLive()

    protected val WorkOrderDetailViewModel.effectiveWorkOrder: FiixWorkorder
        get() = getEffectiveWorkOrderValue()

    /** The work order's view model, as the log work form names it: it holds the task opened. */
    protected val taskViewModel: WorkOrderDetailViewModel
        get() = viewModel

    /** The task opened to edit or log work on. */
    protected fun WorkOrderDetailViewModel.taskLive(): LiveData<FiixTask?> = filteredAssetsLive

    /** The site whose participants the assignee and completed-by pickers list. */
    protected val taskAction: String
        get() = selectedSiteRemoteId

    /** Builds the screen's own view model for the task opened, before the screen reads it. */
    protected open fun bindViewModel(task: FiixTask) {}
}
