/*
 * Lets a user choose a reason for an asset status change, type notes and a parent value, then save
 * through AssetChangeViewModel and start a single sync. showDialog packs the asset, work order,
 * state and mode into the arguments, onCreate copies them into fields, and onCreateDialog inflates
 * one of two layouts, binds the views, sets up the view model and wires the listeners. Saving goes
 * through submitStatus, reached either from the AlertDialog positive button or from a toolbar menu
 * item, depending on asSystemDialog. Reason choices are loaded in a coroutine whose job is
 * cancelled when the view is destroyed.
 */
package fiix.ui.assetstate

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.asset.dao.AssetStatus
import app.text.FormattingWatcher
import app.util.DurationFormat
import app.util.LogTag
import assets.viewmodel.AssetChangeViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fiix.storage.asset.FiixAssetReason
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppStrings
import fiix.tech.core.LayoutIds
import fiix.tech.core.MenuIds
import fiix.tech.core.ResIdsMain
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.factory.AssetReasonViewModelFactory

/**
 * AssetStateUpdateDialog supports updating the state of an asset.
 *
 * When launching the dialog, the user can pick a [reason][FiixAssetReason] for the change and
 * add work order info as needed.
 */
class AssetStateUpdateDialog : DialogFragment() {

    companion object {
        val TAG: String = LogTag.tag(AssetStateUpdateDialog::class.java)

        fun tag(): String = TAG

    }

    /**
     * View references stay nullable because findViewById can return null when the inflated layout
     * lacks an id; each use goes through a safe call, so a missing view is skipped.
     */
    private var reasonLayout: TextInputLayout? = null
    private var reasonField: TextInputEditText? = null
    private var workorderCodeLayout: TextInputLayout? = null
    private var workorderCodeField: TextInputEditText? = null
    private var remoteLayout: TextInputLayout? = null
    private var remoteField: TextInputEditText? = null
    private var codeLayout: TextInputLayout? = null
    private var remoteIdField: TextInputEditText? = null
    private var screenName: String? = null
    /**
     * Assigned in initViewModel during onCreateDialog; every setup and submit method reads it, so
     * none may run before that point.
     */
    private lateinit var updateAssetStateViewModel: AssetChangeViewModel

    /**
     * Filled from the arguments in onCreate, which runs before onCreateDialog reads them; with no
     * arguments they keep these defaults and assetState stays null.
     */
    private var assetState: AssetStatus? = null
    private var assetRemoteId: String? = null
    private var woRemoteId: String? = null
    private var woCode: String? = null
    /**
     * Picks the mode: true uses AlertDialog title and buttons, false uses a toolbar with a save
     * menu item.
     */
    private var asSystemDialog: Boolean = false

    private var canceledCallback: CanceledCallback? = null

    private var toolbar: Toolbar? = null

    /**
     * Holds only the latest reason-loading coroutine, so opening the menu again cancels the
     * previous load.
     */
    private var reasonJob: Job? = null

    private fun observeStateChanges() {
        updateAssetStateViewModel.stateChange.observe(this) {}
    }

    private fun configureButtons(builder: AlertDialog.Builder) {
        if (asSystemDialog) {
            builder.setTitle(AppStrings.updateAssetStateTitle)
            // The null listener is replaced after show by setShowListener, so a failed submit
            // leaves the dialog open instead of the default auto-dismiss.
            builder.setPositiveButton(AppStrings.save, null)
            builder.setNegativeButton(AppStrings.cancel) { _, _ ->
                dismissDialog()
            }
        }
    }

    private fun setShowListener(alertDialog: AlertDialog) {
        if (asSystemDialog) {
            // getButton returns the button only once the dialog is shown, which is why the click
            // handler is attached in the show listener.
            alertDialog.setOnShowListener {
                val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button?.setOnClickListener { submitStatus(alertDialog) }
            }
        }
    }

    private fun setupToolbar(view: View) {
        if (!asSystemDialog) {
            toolbar = view.findViewById<View>(ResIdsMain.toolbar) as Toolbar?
            toolbar?.setNavigationOnClickListener { dismissDialog() }
            toolbar?.inflateMenu(MenuIds.assetsUpdateStateMenu)
            toolbar?.setOnMenuItemClickListener { menuItem: MenuItem ->
                if (menuItem.itemId == ResIdsMain.menuSave) {
                    // Uses the fragment's own dialog, which submitStatus dismisses after a
                    // successful save.
                    submitStatus(dialog)
                    return@setOnMenuItemClickListener true
                }
                false
            }
        }
    }

    private fun initViewModel() {
        val factory = AssetReasonViewModelFactory(requireContext())
        updateAssetStateViewModel = ViewModelProvider(this, factory).get(AssetChangeViewModel::class.java)
        // The principal is set only when a user profile is found; otherwise the view model keeps
        // whatever it had.
        AuthManager.getUserProfile(context)?.let {
            updateAssetStateViewModel.setPrincipal(it)
        }
        // Passes the current time in milliseconds; submitStatus passes it again, so the saved
        // value reflects the moment of submit.
        updateAssetStateViewModel.setAssetId(System.currentTimeMillis())
        assetRemoteId?.let {
            updateAssetStateViewModel.setAssetNumber(it)
        }
        woRemoteId?.let {
            updateAssetStateViewModel.setRemoteId(it)
        }
    }

    private fun updateVisibility() {
        codeLayout?.let { ui ->
            if (assetState == AssetStatus.ONLINE || woCode.isNullOrBlank()) {
                ui.visibility = View.GONE
            } else {
                ui.visibility = View.VISIBLE
            }
        }
        // The text is set even while the layout is hidden.
        remoteIdField?.setText(woCode)
    }

    fun showDialog(
        fragmentManager: FragmentManager, tag: String, assetRemoteId: String?,
        woRemoteId: String?, woCode: String?, state: AssetStatus, asSystemDialog: Boolean = false,
        assetStatusUpdateScreen: String
    ) {
        val bundle = Bundle()
        // Stored by enum name; onCreate rebuilds it with valueOf.
        bundle.putString("asset_state", state.name)
        bundle.putString("asset_id", assetRemoteId)
        bundle.putString("workorder_id", woRemoteId)
        bundle.putString("workorder_code", woCode)
        bundle.putBoolean("as_system_dialog", asSystemDialog)
        bundle.putString("asset_status_update_screen", assetStatusUpdateScreen)

        // Arguments must be in place before show so onCreate can read them; if the fragment is
        // already added, onCreate has run and the new values are not re-read.
        arguments = bundle

        // Prevents adding the same instance to the FragmentManager twice.
        if (!isAdded) {
            show(fragmentManager, tag)
        }
    }

    private fun dismissDialog() {
        // Cancel runs any cancel listener and then dismisses the dialog.
        dialog?.cancel()
    }

    private fun submitStatus(dialog: DialogInterface?) {
        AuthManager.getUserProfile(context)?.let {
            updateAssetStateViewModel.setPrincipal(it)
        }
        updateAssetStateViewModel.setAssetId(System.currentTimeMillis())
        // The reason error is shown or cleared on every submit according to hasLocation,
        // independent of whether the save proceeds.
        if (updateAssetStateViewModel.hasLocation) {
            reasonLayout?.error = null
            reasonLayout?.isErrorEnabled = false
        } else {
            reasonLayout?.isErrorEnabled = true
            reasonLayout?.error = getString(AppStrings.reasonRequired)
        }
        // When not ready, nothing is saved and the dialog stays open; analytics are sent only when
        // a screen name was passed in.
        if (updateAssetStateViewModel.isReadyToSave) {
            screenName?.let { screen ->
                AnalyticsTracker.trackEvent(
                    requireContext(),
                    getString(AppStrings.assetStatusUpdatedEvent),
                    mapOf(getString(AppStrings.screenParam) to screen)
                )
            }
            updateAssetStateViewModel.saveChanges()
            // Sync starts after saveChanges has been called, then the dialog closes.
            Sync2.singleSync(requireContext(), SingleSyncType.UPDATE_ASSET_STATUS)
            dialog?.dismiss()
        }
    }

    private fun showReasonMenu(state: AssetStatus, currentReasonCoreId: String?, anchor: View) {
        // A new popup is built on each click, so items never pile up across opens.
        val menu = PopupMenu(requireContext(), anchor)
        // The chosen item's remote id, carried in its intent extra, is handed to loadByRemoteId;
        // items without that extra are ignored but still consume the click.
        menu.setOnMenuItemClickListener { menuItem ->
            menuItem.intent?.let { stateIntent ->
                stateIntent.getStringExtra("remote_id")?.let { remoteId ->
                    updateAssetStateViewModel.loadByRemoteId(remoteId)
                }
            }
            true
        }

        // Reasons are loaded on the IO dispatcher and the menu is filled and shown back on Main.
        // This scope is not tied to the fragment, so the job is cancelled when the dialog's view is
        // destroyed.
        reasonJob?.cancel()
        reasonJob = CoroutineScope(Dispatchers.Main).launch {
            val reasons =
                withContext(Dispatchers.IO) { updateAssetStateViewModel.findByState(state) }
            reasons.forEach {
                // Reasons whose coreId equals currentReasonCoreId are left out of the menu.
                if (it.coreId != currentReasonCoreId) {
                    // Items are sorted by viewOrdinal; the id is the name's hash, so two reasons
                    // with the same name share an id.
                    val item = menu.menu.add(0, it.name.hashCode(),
                        it.viewOrdinal.toInt(), it.name)
                    val intent = Intent("STATE")
                    intent.putExtra("remote_id", it.remoteId)
                    item.intent = intent
                }
            }
            // Shown only after every item is added, on the Main dispatcher.
            menu.show()
        }
    }

    private fun setupSearchField() {
        remoteLayout?.let { ui ->
            if (assetState == AssetStatus.ONLINE) {
                ui.visibility = View.VISIBLE
            } else {
                ui.visibility = View.GONE
            }
        }
        // Each edit parses the whole text with DurationFormat.parseDurationMillis and passes the
        // result to setParentId.
        remoteField?.doOnTextChanged { text, _, _, _ ->
            updateAssetStateViewModel.setParentId(
                DurationFormat.parseDurationMillis(text.toString())
            )
        }
        remoteField?.let {
            it.addTextChangedListener(
                FormattingWatcher(it)
            )
        }
    }

    private fun setupWorkorderCodeField() {
        // Notes are pushed to the view model on every keystroke, so the latest text is present at
        // submit.
        workorderCodeField?.doOnTextChanged { text, _, _, _ ->
            updateAssetStateViewModel.setNotes(text.toString())
        }
    }

    private fun setupReasonField() {
        // A reason with a null name leaves the field's text unchanged, but the error is always
        // cleared when the reason changes.
        updateAssetStateViewModel.reason.observe(this) {
            it?.name?.let { reasonName ->
                reasonField?.setText(reasonName)
            }
            reasonLayout?.isErrorEnabled = false
            reasonLayout?.error = null
        }
        // OFFLINE and ONLINE get their own hint; any other state gets an empty hint.
        reasonLayout?.hint = when (assetState) {
            AssetStatus.OFFLINE -> getString(AppStrings.offlineReasonHint)
            AssetStatus.ONLINE -> getString(AppStrings.onlineReasonHint)
            else -> ""
        }
        reasonField?.setOnClickListener {
            // When assetState is null the click does nothing; the reason name is passed as the
            // value to exclude.
            assetState?.let { state ->
                showReasonMenu(state, updateAssetStateViewModel.reasonName, it)
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val layoutId: Int
        // The layout follows the mode, so which views exist depends on asSystemDialog.
        layoutId = if (asSystemDialog) LayoutIds.systemDialog else LayoutIds.dialog
        val view = inflater.inflate(layoutId, null)
        reasonLayout = view.findViewById<View>(ResIdsMain.reasonLayout) as TextInputLayout?
        reasonField = view.findViewById<View>(ResIdsMain.reasonField) as TextInputEditText?
        workorderCodeLayout = view.findViewById<View>(ResIdsMain.workorderCodeLayout) as TextInputLayout?
        workorderCodeField = view.findViewById<View>(ResIdsMain.workorderCodeField) as TextInputEditText?

        remoteLayout = view.findViewById<View>(ResIdsMain.remoteLayout) as TextInputLayout?
        remoteField = view.findViewById<View>(ResIdsMain.remoteField) as TextInputEditText?
        codeLayout = view.findViewById<View>(ResIdsMain.codeLayout) as TextInputLayout?
        remoteIdField = view.findViewById<View>(ResIdsMain.remoteIdField) as TextInputEditText?

        initViewModel()
        // The setup calls below use the view model, so initViewModel must come first;
        // updateVisibility runs last, once the fields it touches are bound.
        observeStateChanges()
        setupToolbar(view)
        setupWorkorderCodeField()
        setupSearchField()
        setupReasonField()
        updateVisibility()

        builder.setView(view)

        configureButtons(builder)

        val alertDialog = builder.create()

        // The show listener is attached before the dialog is returned and shown, so it fires on
        // the first show.
        setShowListener(alertDialog)

        return alertDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing state key defaults to ONLINE; a stored name that matches no AssetStatus makes
        // valueOf throw IllegalArgumentException.
        arguments?.let {
            assetState = AssetStatus.valueOf(
                it.getString(
                    "asset_state",
                    AssetStatus.ONLINE.name
                )
            )
            assetRemoteId = it.getString("asset_id")
            woRemoteId = it.getString("workorder_id")
            woCode = it.getString("workorder_code")
            asSystemDialog = it.getBoolean("as_system_dialog", false)
            screenName = it.getString("asset_status_update_screen")
        }
    }

    fun setCanceledCallback(canceledCallback: CanceledCallback) {
        this.canceledCallback = canceledCallback
    }

    override fun onDestroyView() {
        // Cancelling here stops a pending reason load from filling and showing a menu after the
        // view is gone.
        reasonJob?.cancel()
        super.onDestroyView()
    }

    interface CanceledCallback {
    }
}

// The view model's state as this dialog reads it.
private val AssetChangeViewModel.stateChange get() = getStateChange()
private val AssetChangeViewModel.reason get() = getReason()
private val AssetChangeViewModel.reasonName get() = getReasonName()
private val AssetChangeViewModel.hasLocation get() = hasLocation()
/**
 * Each read calls the getter again, so callers see the view model's value at that moment.
 */
private val AssetChangeViewModel.isReadyToSave get() = isReadyToSave()
