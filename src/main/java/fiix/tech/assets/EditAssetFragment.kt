/*
 * Shows one text box for editing a single asset field, with the toolbar label and hint chosen by
 * the field that the AssetEditViewModel reports. Both view models are scoped to the activity, so
 * their state outlives this fragment and is shared with the activity's other fragments. A
 * FormValidator turns the save item on while its count is above zero, and only the name field gets
 * a non-blank condition. Saving hands the text to the view model, starts an asset sync once the
 * value is stored, and closes the screen at once.
 */
package fiix.tech.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding2.SingleEditTextBinding
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.storage.DaoProviders
import fiix.tech.core.CustomModel
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import app.form.FormValidator
import app.form.FormWatcher
import livedata.observeChanges
import viewmodels.ViewModelFactory

class EditAssetFragment : FormFragment() {

    /**
     * Lazy, so requireActivity is called only once the fragment is attached; the factory gets the
     * CustomModel from the app component's provider.
     */
    private val customModel: CustomModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                appComponent.repositoryProvider.get()
            })[CustomModel::class.java]
    }
    private val toolbarConfig = NavigationConfig().apply {
        isShowToolbar = true
        setExitAnim(AssetConstants.defaultAnim)
        popAnim = AssetConstants.defaultAnim
    }
    private lateinit var editAssetViewModel: AssetEditViewModel
    private var fieldValidator: FormValidator? = null
    private var binding: SingleEditTextBinding? = null

    /**
     * Ties the save item's enabled state to the validator's count: it is enabled only while the
     * count is above zero.
     */
    private val saveEnabler = object : FormValidator.Listener {

        override fun onCountChanged(count: Int) {
            saveItem?.isEnabled = count > 0
        }
    }

    /**
     * Registers the edit text with the validator and adds its watcher, so that typing updates the
     * count; it is called after the loaded text is set.
     */
    private fun attachFieldValidator() {
        fieldValidator?.addEditText(getBinding().assetField)
        fieldValidator?.getWatcher(getBinding().assetField.id)?.let {
            getBinding().assetField.addTextChangedListener(it)
        }
    }

    /**
     * Throws outside the span from onCreateView to onDestroyView, because binding is null there.
     */
    private fun getBinding() = binding!!

    init {
        // Save starts disabled; onCreateOptionsMenu later copies the menu item's real state into
        // this flag.
        isSaveEnabledOnCreate = false
        setPostFinishAction { fragmentNavigator?.openScreen(-1) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.theme_second, menu)
        // Read before super runs; a missing saveItem counts as disabled.
        isSaveEnabledOnCreate = saveItem?.isEnabled == true
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SingleEditTextBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not kept; getBinding throws from here on.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // The save runs on a background scope and starts the sync once the value is stored;
            // finishScreen runs without waiting for it.
            val appContext = requireContext().applicationContext
            editAssetViewModel.updateFieldValue(getBinding().assetField.text.toString()) {
                Sync2.singleSync(appContext, SingleSyncType.UPDATE_ASSET)
            }
            finishScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initObservers uses editAssetViewModel, so the view model has to be set first.
        initViewModel()
        initObservers()
        fieldValidator = FormValidator(saveEnabler).apply {
            addWatcher(FormWatcher(getBinding().assetField.id, this))
        }
    }

    private fun initObservers() {
        editAssetViewModel.getDisplayValue().observeChanges(viewLifecycleOwner) {
            getBinding().assetField.setText(it)
            attachFieldValidator()
        }
        editAssetViewModel.getEditFieldLiveData().observeChanges(viewLifecycleOwner) {
            it?.run {
                var labelText = ""
                var hint = ""
                when (it) {
                    AssetField.NAME -> {
                        labelText =
                            customModel.resolveLabel(AssetStrings.nameLabelRes, requireContext())
                        hint = getString(AssetStrings.nameHintRes)
                        // Only NAME gets a non-blank condition, which matches isBlankAllowed being
                        // false only for NAME.
                        fieldValidator?.setCondition(getBinding().assetField) {
                            !getBinding().assetField.text.toString().isBlank()
                        }
                    }
                    AssetField.DESCRIPTION -> {
                        labelText = getString(AssetStrings.descriptionLabelRes)
                        hint = getString(AssetStrings.descriptionHintRes)
                    }
                    AssetField.MANUFACTURER -> {
                        labelText = getString(AssetStrings.manufacturerLabelRes)
                        hint = getString(AssetStrings.manufacturerHintRes)
                    }
                    AssetField.MODEL -> {
                        labelText = getString(AssetStrings.modelLabelRes)
                        hint = getString(AssetStrings.modelHintRes)
                    }
                    AssetField.SERIAL -> {
                        labelText = getString(AssetStrings.serialLabelRes)
                        hint = getString(AssetStrings.serialHintRes)
                    }
                }
                // The label becomes the toolbar tag; the config is still sent to the listener when
                // the field is null.
                toolbarConfig.tag = labelText
                getBinding().assetField.hint = hint
            }
            toolbarConfigListener?.configure(toolbarConfig)
        }
    }

    private fun initViewModel() {
        editAssetViewModel = ViewModelProvider(requireActivity(),
                ViewModelFactory {
                    // Scoped to the activity, so the first fragment to ask creates the view model
                    // with the asset repository, and later requests reuse it and ignore this
                    // factory.
                    AssetEditViewModel(DaoProviders.provideAssetRepository(context))
                })[AssetEditViewModel::class.java]
    }

    companion object {

        fun newInstance() = EditAssetFragment()
    }
}

// The form pieces under the names this screen uses.
@Suppress("UNCHECKED_CAST")
private val app.di2.AppComponent.repositoryProvider: javax.inject.Provider<CustomModel>
    get() = repositoryProvider() as javax.inject.Provider<CustomModel>

/**
 * Maps the name this screen uses onto NavigationConfig's showToolbar.
 */
private var NavigationConfig.isShowToolbar: Boolean
    get() = showToolbar
    set(value) {
        showToolbar = value
    }

/**
 * Looks up the watcher registered for a view id.
 */
private fun FormValidator.getWatcher(id: Int) = findWatcher(id)
