/*
 * Edits a work order's status label in a single text field and saves it through the sync queue.
 * The field is filled once from the live work order held by the activity-scoped view model, and a
 * text watcher then enables the Save menu item whenever the text differs from the stored label.
 * Save writes the text into that work order, marks it modified, starts a single update sync and
 * closes the activity. Back and home close directly, or first ask through a discard dialog while
 * Save is enabled. In edit mode the field is made unfocusable and Save is hidden.
 */
package app.esignature

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.InputFieldBinding
import org.greenrobot.eventbus.EventBus
import app.storage.convert.SyncState
import logging.Logger
import app.resources2.StringIds
import app.resources2.ViewIds
import app.util.ErrorDialogHelper
import fiix.navigation.BackPressListener
import fiix.storage.DaoProviders
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.core.BaseSearchFragment
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef

class WorkOrderNotesFragment : BaseSearchFragment(), BackPressListener {
    /**
     * Set in onViewCreated. Menu callbacks that run before that point throw an
     * uninitialized-property error.
     */
    private lateinit var editModel: WorkOrderDetailViewModel
    /**
     * Captured in onPrepareOptionsMenu and null until the menu exists; back-press handling treats
     * null as nothing to save.
     */
    private var saveMenuItem: MenuItem? = null
    override fun getFiixAnalyticsLabel(): String =
        "WO Edit Notes"

    private var binding: InputFieldBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when binding is null.
     */
    private val requireBinding get() = binding!!

    override fun refreshAfterSiteChange() {}
    
    /**
     * With no menu yet, or with Save disabled, nothing has changed, so the activity closes without
     * asking.
     */
    override fun onActivityBackPressed() {
        saveMenuItem?.let {
            if (it.isEnabled) {
                showConfirmationDialog()
            } else {
                activity?.finish()
            }
        } ?: activity?.finish()
    }

    /**
     * Both asset events remove the sticky event from the bus; the not-found event shows the error
     * dialog first.
     */
    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        ErrorDialogHelper.showErrorDialog(requireContext())
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            ViewIds.saveAction -> {
                // Changes the live work order in place without setValue, so observers are not
                // notified. The steps run in order: the label is written first, then the queue
                // entry is marked MODIFIED, then the sync is requested, then the activity closes.
                editModel.workOrderLive.value?.statusLabel = requireBinding.inputField.text.toString()
                DaoProviders.provideSyncQueueDao(context).saveSyncResult(editModel.workOrderLive.value, SyncState.MODIFIED)
                Sync2.singleSync(requireContext(), SingleSyncType.UPDATE_WORK_ORDER)
                activity?.finish()
            }
            android.R.id.home -> {
                // In edit mode the confirmation is skipped and home just closes.
                if (saveMenuItem?.isEnabled == true && !editModel.isEditMode) {
                    showConfirmationDialog()
                    return true
                }
                activity?.finish()
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        saveMenuItem = menu.findItem(ViewIds.saveAction)
        saveMenuItem?.title = getString(StringIds.saveAction)
        // Compares against the label with null read as empty. A field holding "abc" against a null
        // label gives "abc" != "", so Save starts enabled.
        saveMenuItem?.isEnabled = requireBinding.inputField.text?.toString() !=  editModel.workOrderLive.value?.statusLabel.orEmpty()

        if (editModel.isEditMode) {
            saveMenuItem?.isVisible = false
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputFieldBinding.inflate(layoutInflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editModel = (activity ?: throw Exception("Invalid activity"))
                .run { ViewModelProvider(this).get(WorkOrderDetailViewModel::class.java) }

            // Runs once. A null work order leaves the observer in place; the first non-null one
            // fills the field and then removes it, so later updates never overwrite typing.
            editModel.workOrderLive.observe(viewLifecycleOwner, object : Observer<FiixWorkorder?> {
                override fun onChanged(workorder: FiixWorkorder?) = workorder?.let { 
                    with(requireBinding) {
                        if (workorder.statusLabel.isNullOrEmpty()) {
                            inputField.requestFocus()
                        }

                        // Only an empty field is filled, so text the field already holds is kept.
                        if (inputField.text?.isEmpty() == true) {
                            inputField.setText(workorder.statusLabel)
                            // lastIndex + 1 equals the length, so "abc" puts the cursor at 3,
                            // after the last character. An empty text gives 0.
                            inputField.setSelection(inputField.text?.lastIndex?.plus(1) ?: 0)
                        }
                    }
                    editModel.workOrderLive.removeObserver(this)
                } ?: Unit
            })

        if (editModel.isEditMode) {
            with(requireBinding) {
                inputField.isFocusable = false
                inputField.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            }
        }
        addTitleWatcher()
    }

    private fun addTitleWatcher() = with(requireBinding) {
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                val originalText = editModel.workOrderLive.value?.statusLabel ?: ""
                // && binds before ||. Original "abc" with text "" enables Save through the length
                // test (0 != 3), while original "" with text "  " leaves it disabled.
                if (text != null) {
                    // Enabled for a changed non-blank text, or when a non-empty original was shortened or extended
                    saveMenuItem?.isEnabled = 
                        text.toString() != originalText
                        && text.toString().trim().isNotEmpty()
                        || originalText.isNotEmpty() && text.toString().trim().length != originalText.length
                } else {
                    saveMenuItem?.isEnabled = false
                }
            }
        })
    }

    /**
     * Without a context the dialog is skipped, and only a log line records it.
     */
    private fun showConfirmationDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(StringIds.discardDialogTitle))
                .setMessage(getString(StringIds.discardDialogMessage))
                .setPositiveButton(getString(StringIds.discardConfirm)) { di, which -> onDiscardConfirmed(di, which) }
                .setNegativeButton(getString(StringIds.discardCancel)) { di, which -> onCancelConfirmed(di, which) }
                .create()
                .show()
        } ?: Logger.log("cannot be shown, context is null. Was the activity or fragment destroyed?")
    }

    private fun onDiscardConfirmed(di: DialogInterface, which: Int) {
        di.dismiss()
        activity?.finish()
    }

    private fun onCancelConfirmed(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
