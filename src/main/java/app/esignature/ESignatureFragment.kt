/*
 * Shows a drawing canvas for a signature and saves it to the activity-scoped ESignatureViewModel.
 * Drawing and clearing on the canvas toggle the view model's saveEnabled flag, and that LiveData
 * in turn enables the toolbar save item and the canvas button. The toolbar save action opens a
 * confirm dialog. Confirming renders the canvas to a bitmap, hands it to saveSignature and
 * finishes the screen. The post-finish action resets the flag and navigates on.
 */
package app.esignature

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.databinding2.DrawingButtonBinding
import app.filter.DrawingChangeListener
import app.resources2.ColorRes
import app.resources2.MenuIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.toBitmap
import app.user.UserRepository
import viewmodels.ViewModelFactory
import com.squareup.picasso.Picasso
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.storage.DaoProviders

/**
 * Add e-Signature Screen
 */
class ESignatureFragment : FormFragment(), DrawingChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that window,
     * so any view access must stay within the view lifecycle.
     */
    private var binding: DrawingButtonBinding? = null

    // region Configuration

    private val toolbarConfig = NavigationConfig().apply {
        setExitAnim(ColorRes.exitTransition)
        setPopAnim(ColorRes.exitTransition)
        setShowToolbar(true)
    }

    // endregion

    // region Lifecycle

    init {
        // Requests an options menu and starts with save disabled; the post-finish action clears
        // the shared flag so a later visit to this screen does not start enabled.
        withOptionsMenu = true
        saveEnabledOnCreate = false
        setPostFinishAction {
            requireViewModel().reset()
            fragmentNavigator?.open(-1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString needs an attached context, so the tag is set here rather than where
        // toolbarConfig is built at construction time.
        toolbarConfig.tag = getString(StringIds.screenTitle)
        // Canvas changes call back into onDrawingChanged and onDrawingCleared, which drive
        // saveEnabled.
        requireBinding().eSignatureCanvas.setDrawingChangeListener(this)
        initObservers()
        bindListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no views after they are destroyed; requireBinding throws
        // until the next onCreateView.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawingButtonBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    // endregion

    // region Observers

    private fun initObservers() {
        // Bound to viewLifecycleOwner so the observers stop with the view and never touch a nulled
        // binding.
        requireViewModel().userName.observe(viewLifecycleOwner) {
            requireBinding().labelView.text = it
        }
        requireViewModel().saveEnabled.observe(viewLifecycleOwner) {
            // One flag drives both the toolbar item and the button; saveItem can be null before
            // the menu is inflated, hence the safe call.
            saveItem?.isEnabled = it
            requireBinding().button.isEnabled = it
        }
    }

    // endregion

    // region View Binding

    private fun requireBinding() = checkNotNull(binding)

    // endregion

    // region ViewModel

    // Shared with the activity so the signature state outlives this screen.
    private val viewModelLazy = lazy {
        // Keyed to the activity, so the factory runs only when the activity holds no
        // ESignatureViewModel yet; requireActivity and requireContext throw if this is first read
        // while detached.
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                ESignatureViewModel(
                    userRepo = UserRepository(
                        requireContext()
                    ),
                    attachmentRepo = DaoProviders.provideAttachmentRepository(requireContext()),
                    woRepo = DaoProviders.provideWorkOrderRepository(requireContext())
                )
            }
        ).get(ESignatureViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(ESignatureViewModel::class.java)
    }

    private fun requireViewModel() = viewModelLazy.value

    // endregion

    // region Listeners

    private fun bindListeners() {
        // The function reference keeps the handler named; this button never saves.
        requireBinding().button.setOnClickListener(::onClearClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onClearClick(view: View) {
        // The save runs only from the toolbar action and its dialog.
        requireBinding().eSignatureCanvas.clear()
    }

    // endregion

    // region Dialogs

    private fun showSaveDialog() {
        // Does nothing when detached; the host context built into the dialog is passed on to
        // onSaveConfirmed as dialogContext.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(StringIds.saveSignatureTitle)
                .setMessage(StringIds.saveSignatureMessage)
                .setPositiveButton(StringIds.confirm) { dialog, _ -> onSaveConfirmed(it, dialog) }
                .setNegativeButton(StringIds.cancel, ::onSaveCancelled)
                .create()
                .show()
        }
    }

    private fun onSaveConfirmed(dialogContext: Context, dialog: DialogInterface) {
        AnalyticsTracker.logEvent(requireContext(), "AddESignature_Save")
        // The canvas is rendered while the binding still exists, and the application context is
        // passed so the background save does not hold the dialog's context.
        requireViewModel().saveSignature(
            dialogContext.applicationContext,
            requireBinding().eSignatureCanvas.toBitmap(-1),
            Picasso.get()
        )
        dialog.dismiss()
        // Runs after the save is only launched, not finished; the post-finish action then resets
        // the flag.
        finishScreen()
    }

    private fun onSaveCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    // endregion

    // region DrawingChangeListener

    override fun onDrawingChanged() {
        // Any change to the drawing enables saving; a cleared canvas disables it again.
        requireViewModel().setSaveEnabled(true)
    }

    override fun onDrawingCleared() {
        requireViewModel().setSaveEnabled(false)
    }

    // endregion

    // region Lifecycle

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(MenuIds.saveMenu, menu)
        super.onCreateOptionsMenu(menu, inflater)
        toolbarConfigListener?.configure(toolbarConfig)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Reapplies the current flag each time the menu is prepared; a LiveData with no value yet
        // counts as disabled.
        saveItem?.isEnabled = requireViewModel().saveEnabled.value ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // showSaveDialog returns Unit, so let maps it to true to mark the item as handled.
            ViewIds.actionSave -> showSaveDialog().let { true }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    companion object {
        /**
         * Takes no arguments; the screen's state lives in the activity-scoped view model.
         */
        fun create(): ESignatureFragment {
            return ESignatureFragment()
        }
    }
}
