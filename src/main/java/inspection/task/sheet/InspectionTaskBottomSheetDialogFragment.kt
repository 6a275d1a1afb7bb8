/*
 * Shows a bottom sheet for completing a task. A Compose TaskSheet collects time spent and notes,
 * and its save callback writes them onto the task, saves it through the view model and closes the
 * sheet. newInstance sets the view model and task before the sheet is shown, and their uses are
 * gated on the view model being initialized. Cancelling either opens a confirmation dialog, when
 * there is input or a completed swipe, or reports the task as incomplete through the view model's
 * currentTask value.
 */
package inspection.task.sheet

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import app.databinding2.ComposePanelBinding
import logging.Logger
import app.resources2.StringIds
import app.task.dao.TaskStatus
import app.tasks.ui.TaskCompletionViewModel
import app.ui.text.TimeFormatter
import app.util.DurationFormat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fiix.storage.inspection.InspectOption
import fiix.storage.task.FiixTask
import fiix.tech.core.TextStyles

class InspectionTaskBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: ComposePanelBinding? = null
    private lateinit var tasksViewModel: TaskCompletionViewModel
    private lateinit var task: FiixTask
    /**
     * Replaced each time the observed task detail emits a configuration with options; stays empty
     * until then.
     */
    private var inspectionItems: List<InspectOption> = emptyList()
    /**
     * Cached so at most one confirmation dialog is built per view; onDestroyView clears it.
     */
    private var confirmationDialog: AlertDialog? = null

    companion object {
        fun newInstance(
            mTaskViewModel: TaskCompletionViewModel,
            mTask: FiixTask
        ): InspectionTaskBottomSheetDialogFragment {
            val fragment = InspectionTaskBottomSheetDialogFragment()
            // These fields are assigned directly rather than through arguments. A fragment rebuilt
            // by the system through its empty constructor therefore has them uninitialized, which
            // the isInitialized checks below guard against.
            fragment.tasksViewModel = mTaskViewModel
            fragment.task = mTask
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, TextStyles.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposePanelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmationDialog = null
        binding = null
    }

    /**
     *  After reading the data from task, mapping the inspection items and setting the compose content.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (this::tasksViewModel.isInitialized) {
            // Observation is bound to viewLifecycleOwner, so it stops with the view; a null config
            // or null options leaves the previous list unchanged.
            tasksViewModel.getTaskDetail(task).observe(viewLifecycleOwner) { config ->
                config?.options?.let {
                    inspectionItems = it
                }
            }

            binding?.composeView?.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, in step
                // with the binding being released in onDestroyView.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    app.ui.theme.Scaffold {
                        // On save the task is marked SWIPE_IN_PROGRESS and a blank time string is
                        // stored as null manual effort. The time text is formatted as hours and
                        // minutes and parsed to milliseconds for effortApplied, and the notes are
                        // copied. The task is then saved with the callback, currentTask is set to
                        // COMPLETE and the sheet is dismissed.
                        TaskSheet(
                            onSave = { timeSpentValue, notesValue, callback ->

                                this@InspectionTaskBottomSheetDialogFragment.task.state = TaskStatus.SWIPE_IN_PROGRESS
                                this@InspectionTaskBottomSheetDialogFragment.task.manuallyAddedEffort =
                                    timeSpentValue.takeIf { it.isNotBlank() && it != "" }
                                this@InspectionTaskBottomSheetDialogFragment.task.effortApplied =
                                    DurationFormat.parseDurationMillis(
                                        TimeFormatter.formatHoursMinutes(timeSpentValue)
                                    )
                                this@InspectionTaskBottomSheetDialogFragment.task.completionNotes = notesValue

                                tasksViewModel.saveTask(task, "", callback)
                                tasksViewModel.currentTask.value = TaskStatus.COMPLETE
                                dismiss()
                            },
                            tasksViewModel = tasksViewModel,
                            task = task
                        )
                    }
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        if (this::tasksViewModel.isInitialized) {
            // Example: swipeCompleted false, notesInput "" and timeSpentInput null make this
            // false, so currentTask becomes INCOMPLETE below. Any non-empty note opens the dialog
            // instead, leaving the status to its buttons.
            if (tasksViewModel.swipeCompleted.value == true ||
                !tasksViewModel.notesInput.value.isNullOrEmpty() ||
                !tasksViewModel.timeSpentInput.value.isNullOrEmpty()
            ) {
                showConfirmationDialog()
                // The sheet closes in both branches; in this one the status is set later by a
                // dialog button.
                super.onCancel(dialog)
                return
            }
        }
        if (this::tasksViewModel.isInitialized) {
            tasksViewModel.currentTask.value = TaskStatus.INCOMPLETE
        }
        super.onCancel(dialog)
    }

    // Setting up Dialog box when a user tries to close bottom sheet after some input.
    private fun showConfirmationDialog() {
        val context: FragmentActivity? = activity

        if (context != null) {
            // Builds and shows the dialog only when none is cached; while one is cached, this
            // method does nothing.
            if (confirmationDialog == null) {
                confirmationDialog = AlertDialog.Builder(context)
                    .setTitle(getString(StringIds.confirmation_title))
                    .setMessage(getString(StringIds.confirmation_message))
                    .setPositiveButton(getString(StringIds.confirmation_positive)) { dialog, _ ->
                        dialog.dismiss()
                        // Gives the same INCOMPLETE status as a cancel without input.
                        tasksViewModel.currentTask.value = TaskStatus.INCOMPLETE
                    }
                    .setNegativeButton(getString(StringIds.confirmation_negative)) { dialog, _ ->
                        dialog.dismiss()
                        // Keeps the task reported as SWIPE_IN_PROGRESS.
                        tasksViewModel.currentTask.value = TaskStatus.SWIPE_IN_PROGRESS
                    }
                    .create()
                confirmationDialog?.show()
            }
        } else {
            // activity is null once the fragment is detached, so no dialog appears and currentTask
            // is left unchanged.
            Logger.w("cannot be shown, context is null. Was the activity or fragment destroyed?")
        }
    }
}
