/*
 * Shows a form for moving an asset to a destination location given in the fragment arguments, lets
 * the user add notes, and submits the move through AssetDetailViewModel. onViewCreated reads the
 * arguments into the location name, asset id and destination id, and submitMoveAsset later packs
 * these into a MoveAsset when the save menu item is chosen and the network is active. LiveData
 * from the view model drive the toolbar title, the save item's enabled state, the success path and
 * the error dialogs, and each outcome is sent to analytics. The Dagger component is built in
 * onAttach, which must come before the lazy view model is first used, because its factory casts
 * componentInjectable.
 */
package app.asset.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.di4.DaggerAssetDetailsComponent as AppComponent
import app.di4.AssetDetailsComponent as AssetsComponent
import app.filter.DialogFactory
import app.form.FormValidator
import app.form.FormWatcher
import app.ui.FileBytesReader
import app.ui.ViewUtils
import app.ui.binding2.AssetMoveFormBinding
import viewmodels.ViewModelFactory
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.storage.DaoProviders
import fiix.storage.asset.moveasset.network.MoveAsset
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetMode
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.ResourceIds
import fiix.tech.assets.StyleIds
import fiix.tech.core.IntentLauncher
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.network.util.NetworkError
import fiix.tech.network.util.NetworkUtil

class MoveAssetFragment : FormFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding throws a
     * NullPointerException if it is read outside the view's lifetime.
     */
    private var binding: AssetMoveFormBinding? = null
    private val requireBinding: AssetMoveFormBinding
        get() = binding!!
    /**
     * Written only by formListener and read by confirmConditionAction, so confirmation follows the
     * validator's latest count.
     */
    private var confirmEnabled = false

    /**
     * Built on first access, and the factory runs only if ViewModelProvider has no instance stored
     * for this fragment. Because the provider is scoped to this fragment, the same instance
     * survives configuration changes.
     */
    private val viewModel: AssetDetailViewModel by lazy {
        val viewModelFactory: ViewModelFactory<AssetDetailViewModel> = ViewModelFactory {
            val repository = DaoProviders.provideAssetRepository(requireContext())
            val inMemoryRepository = DaoProviders.provideAssetInMemoryRepository(requireContext())
            val attachmentRepository = DaoProviders.provideAttachmentRepository(requireContext())
            val assetCategoryMetadataRepository = DaoProviders.provideAssetCategoryMetadataRepo(requireContext())
            val tenantSettingsStorage = TenantSettingsStore(requireContext())
            val localdAssetInteractor = AssetInteractor(
                    repository,
                    inMemoryRepository,
                    attachmentRepository,
                    assetCategoryMetadataRepository,
                    tenantSettingsStorage
            )

            // Throws ClassCastException unless injectComponent has already stored an
            // AssetsComponent, which is why the component is built in onAttach.
            val appComponent = componentInjectable as AssetsComponent
            AssetDetailViewModel(requireActivity().application, localdAssetInteractor,
                                                         appComponent.moveAssetUseCase().get())
        }
        ViewModelProvider(this, viewModelFactory)[AssetDetailViewModel::class.java]
    }
    /**
     * These three are assigned only inside the arguments block of onViewCreated. Without
     * arguments, submitMoveAsset or onMoveClicked would throw UninitializedPropertyAccessException
     * on first read.
     */
    private lateinit var moveLocationName: String
    private lateinit var moveAssetId: String
    private lateinit var moveLocationId: String

    private val formListener = object : FormValidator.Listener {
        override fun onCountChanged(currentCount: Int) {
            // A count of 0 disables confirmation. Any positive count, for example 1, enables it.
            confirmEnabled = currentCount > 0
        }
    }
    private val form: FormValidator = FormValidator(formListener)

    init {
        // Set in the initializer, so both actions exist before any lifecycle callback can use
        // them.
        postFinishAction = { fragmentNavigator?.openScreen(-1) }
        confirmConditionAction = { confirmEnabled }
    }

    /**
     * Save starts disabled. The tag is filled in later from the asset name before the config is
     * passed to toolbarConfigListener.
     */
    private var toolbarConfig = NavigationConfig().apply {
        exitAnim = AssetConstants.defaultAnim
        popAnim = AssetConstants.defaultAnim
        saveEnabledOnCreate = false
        showToolbar = true
    }

    private fun injectComponent() {
        componentInjectable = AppComponent.builder().appComponent(appComponent).build()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectComponent()
    }

    /*
        Override functions
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears the menu first, so only the entries from the save menu are shown.
        menu.clear()
        inflater.inflate(StyleIds.saveMenu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // If canSave has not emitted yet, its value is null and the item stays disabled.
        saveItem?.let { it.isEnabled = viewModel.getCanSave().value ?: false }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AssetMoveFormBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // When "move_location" is missing, the default move-location string is used both for
            // display and in the success toast.
            moveLocationName = it.getString("move_location") ?: getString(AssetStrings.defaultMoveLocation)
            requireBinding.phoneView.setText(moveLocationName)

            // Shows the parent code only when it is present and non-empty. Otherwise the code view
            // is hidden.
            if (!it.getString("move_location_parent_code").isNullOrEmpty()) {
                requireBinding.dorteZoLocationCode.setText(it.getString("move_location_parent_code"))
            } else {
                ViewUtils.setVisible(requireBinding.dorteZoLocationCode, false)
            }

            // A missing id becomes an empty string. setAssetId and MoveAsset receive that empty
            // value as is.
            moveAssetId = it.getString("move_asset_id") ?: ""
            moveLocationId = it.getString("move_location_asset_id") ?: ""
            viewModel.setAssetId(moveAssetId)
        }

        // dividerTwo leads to another screen for picking the location rather than submitting the
        // form.
        requireBinding.dividerTwo.setOnClickListener { onMoveClicked(it) }

        val noteWatcher = FormWatcher(requireBinding.dorteZoNotesValue.id)
        requireBinding.dorteZoNotesValue.addTextChangedListener(noteWatcher)
        form.addWatcher(noteWatcher)
        // The notes view must be an AppCompatEditText, or this cast throws.
        form.addEditText(requireBinding.dorteZoNotesValue as androidx.appcompat.widget.AppCompatEditText)
        // Called after the watcher and the edit text are registered, so both are included when the
        // form is attached.
        form.attachAll()

        viewModel.getAttachmentCountLive().observe(viewLifecycleOwner, Observer {
            // A null asset name is formatted as an empty string in the toolbar title.
            toolbarConfig.tag = getString(AssetStrings.toolbarTitleFormat, it.name ?: "")
            toolbarConfigListener?.configure(toolbarConfig)
        })

        // A true value is handled as a completed move: it records success, shows a toast with the
        // location name, finishes the activity and opens the technician reset. A false value does
        // nothing.
        viewModel.getLoading().observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                showSaveResultDialog(true)

                // Displays Toast notification
                FileBytesReader.showToast(requireContext(), getString(AssetStrings.moveSuccessMessage, moveLocationName))

                activity?.finish()
                IntentLauncher.openTechnicianReset(this.context, true)
            }
        })

        // Null errors are ignored. A 400 or forbidden error shows a dialog with an empty title,
        // and a 500 or internal error shows the internal-error dialog. Other errors show no
        // dialog, but every non-null error with a context still records a failure.
        viewModel.getNetworkError().observe(viewLifecycleOwner, Observer {
            it?.let {
                context?.let { ctx ->
                    when (it) {
                        NetworkError.UNKNOWN_400, NetworkError.FORBIDDEN -> {
                            DialogFactory.createMessageDialog(ctx,
                                "",
                                    getString(AssetStrings.forbiddenMessage),
                                    getString(AssetStrings.okButton),
                                true,
                                buttonListener = {
                                    dialog, _ ->
                                    dialog.dismiss()
                                }).show()
                        }
                        NetworkError.UNKNOWN_500, NetworkError.INTERNAL -> {
                            DialogFactory.createMessageDialog(ctx,
                                    getString(AssetStrings.internalErrorTitle),
                                    getString(AssetStrings.internalErrorMessage),
                                    getString(AssetStrings.okButton),
                                    true,
                                    buttonListener = {
                                        dialog, _ ->
                                        dialog.dismiss()
                                    }).show()
                        }
                        else -> {
                        }
                    }
                    showSaveResultDialog(false)
                }
            }
        })

        viewModel.getCanSave().observe(viewLifecycleOwner, Observer { canSave ->
            saveItem?.let { it.isEnabled = canSave }
        })

        // Asks the view model to emit canSave again, so the save item reflects the current state
        // as soon as the view exists.
        viewModel.refreshCanSave()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.actionSave) {
            submitMoveAsset()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /*
        View specific functions
     */
    private fun showSaveResultDialog(isSuccessful: Boolean) {
        // Holds a single entry, keyed by the result-title string, whose value is either the
        // success or the failure message.
        val params: MutableMap<String, String> = LinkedHashMap()

        if(isSuccessful) {
            params[getString(AssetStrings.saveResultTitle)] = getString(AssetStrings.saveSuccessMessage)
        } else {
            params[getString(AssetStrings.saveResultTitle)] = getString(AssetStrings.saveFailureMessage)
        }

        AnalyticsTracker.trackEvent(requireContext(), getString(AssetStrings.analyticsEventName), params)
    }

    private fun onMoveClicked(view: View) {
        // Finishes this screen before opening the next one. The bundle passes on this fragment's
        // "site_id", which may be null, along with the asset id and ASSET_MOVE mode.
        finishScreen()
        fragmentNavigator?.let {
            val bundle = Bundle().apply {
                putString("site_id", arguments?.getString("site_id"))
                putString("move_asset_id", moveAssetId)
                putSerializable("asset_state_mode", AssetMode.ASSET_MOVE)
            }
            it.openScreen(32, bundle)
        }
    }

    private fun submitMoveAsset() {
        val moveAsset = MoveAsset()
        moveAsset.assetId = moveAssetId
        moveAsset.assetDestinationId = moveLocationId
        // The notes are sent as typed. Nothing here requires them to be non-empty.
        moveAsset.notes = requireBinding.dorteZoNotesValue.text.toString()

        // When offline, the view model is never called. Instead the connection error is shown and
        // a failure is recorded.
        if (NetworkUtil.checkNetworkActive(context)) {
            viewModel.moveAsset(moveAsset)
        } else {
            showInternetConnectionError()
            showSaveResultDialog(false)
        }
    }

    companion object {
        /**
         * Stores the bundle as the arguments that onViewCreated reads: "move_location",
         * "move_location_parent_code", "move_asset_id", "move_location_asset_id" and "site_id".
         */
        fun newInstance(bundle: Bundle): MoveAssetFragment {
            val fragment = MoveAssetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

// The view model's state as this screen reads it.
private fun AssetDetailViewModel.getCanSave() = canSave

/**
 * The observer in onViewCreated treats a true value from this as a finished move.
 */
private fun AssetDetailViewModel.getLoading() = loading

private fun AssetDetailViewModel.getNetworkError() = networkError

/**
 * Exposes attachmentCountLive as LiveData of FiixAsset. The toolbar observer reads the asset's
 * name from it.
 */
@Suppress("UNCHECKED_CAST")
private fun AssetDetailViewModel.getAttachmentCountLive() = attachmentCountLive as androidx.lifecycle.LiveData<fiix.storage.asset.FiixAsset>
