/*
 * Full-screen editor for the text value of the custom field selected in a CustomFieldViewModel
 * shared across the activity. An observer of the selected field fills the edit box and the toolbar
 * title, then attaches a FormValidator watcher once per view. The validator's count enables the
 * save item only while it is positive. Saving pushes the box's text to the view model and finishes
 * the screen, after which the post-finish action resets the view model's search-empty and
 * read-only flags. binding and textWatcherAttached belong to the current view and are reset in
 * onDestroyView.
 */
package app.customfield.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.customfield2.CustomFieldViewModel
import app.form.FormValidator
import app.form.FormWatcher
import app.ui.binding2.SearchEditBinding
import app.ui.observe
import viewmodels.ViewModelFactory
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.storage.DaoProviders
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.ResourceIds
import fiix.tech.assets.StyleIds
import fiix.tech.network.FiixClient

/**
 * Edits the value of the selected custom field and saves it to the view model
 */
class CustomFieldEditFragment : FormFragment() {

    private var autocompleteListener: FormValidator? = null
    private var binding: SearchEditBinding? = null
    private var textWatcherAttached = false
    /**
     * Scoped to the activity, so this screen reads the same instance, and the same selected field,
     * as other fragments of that activity. The factory runs only when no instance exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                CustomFieldViewModel(
                    DaoProviders.provideCustomFieldsRepo(requireContext()),
                    FiixClient(requireContext())
                )
            }
        )[CustomFieldViewModel::class.java]
    }

    /**
     * A count of 0 disables save; any positive count enables it.
     */
    private val fieldTypeListener = object : FormValidator.Listener {
        override fun onCountChanged(count: Int) {
            saveItem?.isEnabled = count > 0
        }
    }

    private var toolbarConfig = NavigationConfig().apply {
        showToolbar = true
        exitAnim = AssetConstants.DEFAULT_ANIM
        popAnim = AssetConstants.DEFAULT_ANIM
    }

    /**
     * Runs at construction, before any view exists. The finish action touches the view model only
     * when it runs, so building the fragment needs no activity.
     */
    init {
        setSaveEnabledOnCreate(false)
        setPostFinishAction {
            requireViewModel().setSearchEmpty(false)
            requireViewModel().setReadOnly(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchEditBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        // The validator tracks the edit box by its view id. attachTextWatcher later looks up the
        // FormWatcher added here by that same id.
        autocompleteListener = FormValidator(fieldTypeListener).apply {
            addWatcher(FormWatcher(requireBinding().customFieldEdit.id, this))
        }
    }

    private fun initObservers() {
        observe(requireViewModel().getSelectedField(), viewLifecycleOwner) { state ->
            state?.let {
                toolbarConfig.tag = it.label
                requireBinding().customFieldEdit.setHint(context?.getString(AssetStrings.enter_text))
                // An empty value leaves the box's current text in place rather than clearing it.
                if (!it.value.isNullOrEmpty()) requireBinding().customFieldEdit.setText(it.value)
            }
            // Attached once for each view, after the value is shown, so the edit box has a single
            // listener and the shown value is the one an edit is measured against.
            if (!textWatcherAttached) attachTextWatcher()
            // Reapplied on each emission so the toolbar title follows the selected field's label.
            toolbarConfigListener?.configure(toolbarConfig)
        }
    }

    /**
     * Resetting the flag lets the next view attach its own watcher. The old one went away with the
     * old edit box.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        textWatcherAttached = false
    }

    /**
     * Throws if used outside the span between onCreateView and onDestroyView.
     */
    private fun requireBinding() = binding!!

    private fun requireViewModel() = viewModel

    /**
     * Push the new value of the selected field to the viewModel
     */
    private fun saveFieldValue(newChanges: String) {
        (requireViewModel().getSelectedField().value)?.let {
            // Runs only when a field is selected. With none, nothing is saved, but the save action
            // still closes the screen.
            requireViewModel().updateFieldValue(
                fieldId = it.fieldId,
                newValue = newChanges
            )
        }
    }

    /**
     * Attach the form watcher to respond to keyboard text input actions
     */
    private fun attachTextWatcher() {
        // Set first so that any later emission of the observer skips attaching again.
        textWatcherAttached = true
        autocompleteListener?.addEditText(requireBinding().customFieldEdit)
        autocompleteListener?.findWatcher(requireBinding().customFieldEdit.id)?.let {
            requireBinding().customFieldEdit.addTextChangedListener(it)
        }
    }

    /**
     * Inflate save icon menu
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Ensure menu is empty before inflating
        menu.clear()
        // Clearing first means repeated menu creation leaves one save item, not several.
        inflater.inflate(StyleIds.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
        toolbarConfigListener?.configure(toolbarConfig)
    }

    // Handle menu item selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ResourceIds.action_save -> {
                // A null or emptied box saves an empty string, not null.
                saveFieldValue(requireBinding().customFieldEdit.text?.toString().orEmpty())
                finishScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val DEFAULT_SPACING = 8
        fun newInstance() = CustomFieldEditFragment()
    }
}

// The view model and layout under the names this screen reads them by.
private fun CustomFieldViewModel.getSelectedField() = selectedField
