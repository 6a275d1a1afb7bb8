/*
 * Shows a full-screen dialog where the user picks one priority, with the ids passed in deciding
 * which entry starts selected. newInstance and show put the ids into the fragment arguments.
 * onCreate builds the dependency component, gets the activity-scoped PriorityPickerViewModel and
 * reads the ids back. onCreateView then observes the view model's priorities and renders a Compose
 * Picker. The first pick goes to the callback, and the dialog closes after a short delay.
 */
package prioritypicker

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.StyleRes
import app.resources2.ViewIds
import app.selection.OnRemoteIdPickerEventListener
import app.selection.SelectedIdsProvider
import app.ui.text.TextLabel
import app.util.LogTag
import viewmodels.ViewModelFactory
import fiix.tech.core.BaseFragment
import fiix.tech.core.FiixBaseApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.picker.LinkPickerState
import ui.picker.Picker

class PriorityPickerFragment : BaseFragment(), SelectedIdsProvider {

    private var columns = 1
    /**
     * Set through setCallback, not stored in the arguments Bundle.
     */
    private var callback: OnRemoteIdPickerEventListener? = null
    private var toolbar: androidx.appcompat.widget.Toolbar? = null
    private var composeView: ComposeView? = null
    private var component: WorkOrderComponent? = null
    /**
     * Filled from the "remote_id" argument in onCreate; its first entry is the id shown as
     * selected, and getSelectedIds hands out this same list.
     */
    private val selectedRemoteIds = mutableListOf<String>()

    /**
     * Assigned in onCreate only when the component exists; onCreateView reads it and throws if it
     * was never set.
     */
    private lateinit var priorityPickerViewModel: PriorityPickerViewModel

    companion object {
        private val TAG = LogTag.truncate("ObvaRenFragment")

        /**
         * Always writes a "remote_id" array, empty when no ids are given, so onCreate never sees
         * it missing; "columns" is always 1.
         */
        fun newInstance(callback: OnRemoteIdPickerEventListener?, vararg selectedRemoteIds: String) =
            PriorityPickerFragment().apply {
                setCallback(callback)
                arguments = Bundle().apply {
                    putInt("columns", 1)
                    if (selectedRemoteIds.any())
                        putStringArray("remote_id", selectedRemoteIds)
                    else
                        putStringArray("remote_id", arrayOf())
                }
            }

        fun show(
            manager: FragmentManager,
            callback: OnRemoteIdPickerEventListener?,
            vararg selectedRemoteIds: String
        ): DialogFragment {
            val dialogFragment = newInstance(callback, *selectedRemoteIds)
            dialogFragment.show(manager, TAG)
            return dialogFragment
        }
    }

    override fun refreshData() = Unit

    override fun getFiixAnalyticsLabel() = "Priority Picker"

    fun setCallback(callback: OnRemoteIdPickerEventListener?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the activity's application is of another type.
        val fiixAppComponent = (requireActivity().application as FiixBaseApplication).appComponent
        component = DaggerWorkOrderComponent.builder()
            .appComponent(fiixAppComponent)
            .build()

        component?.injectHandler(this)

        // Scoped to the activity, so fragments of that activity share one instance; the factory
        // lambda only runs when none exists yet.
        component?.let { workOrderComponent ->
            priorityPickerViewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory({ workOrderComponent.priorityPickerViewModelProvider().get() as PriorityPickerViewModel })
            ).get(PriorityPickerViewModel::class.java)
        }

        // For example, show(manager, cb, "42") leaves selectedRemoteIds as ["42"].
        arguments?.let {
            columns = it.getInt("columns")
            val remoteIds = it.getStringArray("remote_id") ?: emptyArray()
            this.selectedRemoteIds.addAll(remoteIds)
        }
        // Must run before the dialog is created for the style to apply.
        setStyle(STYLE_NORMAL, StyleRes.styleButton)
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragmentObvaRen, container, false)

        toolbar = view.findViewById(ViewIds.toolbar)

        toolbar?.setNavigationOnClickListener {
            dialog?.dismiss()
        }

        composeView = view.findViewById(ViewIds.composeView)

        // A single flag captured by every onPickedChanged lambda from this view, so a second tap
        // before dismissal is ignored.
        var preventSelection = true

        // Bound to the fragment's lifecycle; each emission replaces the whole Compose content with
        // the new list.
        priorityPickerViewModel.priorities.observe(this) { items ->
            // the unassigned entry is shown when the first selected id is blank
            val showUnassigned = this.selectedRemoteIds.isNotEmpty()
                && (this.selectedRemoteIds[0] == null ||
                    this.selectedRemoteIds[0] == "")
            composeView?.setContent {
                // selectedId falls back to an empty id when no ids were passed;
                // showUnassigned is checked for emptiness first.
                Picker(
                    state = LinkPickerState(
                        TextLabel.Resource(StringIds.priorityTitle),
                        TextLabel.Resource(StringIds.priorityUnassigned),
                        TextLabel.Resource(StringIds.prioritySearchHint)
                    ),
                    items = items ?: emptyList(),
                    onPickedChanged = { pickerItem ->
                        if (preventSelection) {
                            // prevent double tapping
                            preventSelection = false
                            // Passes the fragment's root view and the picked id, or null when
                            // pickerItem is null.
                            callback?.onRemoteIdPicked(this@PriorityPickerFragment.view, pickerItem?.id)

                            // The delay lets the pick show before the dialog closes; if the view
                            // is destroyed first, the coroutine is cancelled.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(300)
                                dismiss()
                                // Reset after dismissal so the flag is open again if this view
                                // stays alive.
                                preventSelection = true
                            }
                        }
                    },
                    onCreate = {},
                    selectedId = selectedRemoteIds.firstOrNull() ?: "",
                    showUnassigned = showUnassigned,
                    showCreateButton = false,
                )
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Fills the screen and clears the window background so only the layout's own drawing
            // is visible.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Returns the live list, so later changes to it are seen by the caller.
     */
    override fun getSelectedIds() = selectedRemoteIds
}
