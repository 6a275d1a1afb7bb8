/*
 * Shows a searchable picker of link options for the custom field held as selectedField in a
 * CustomFieldViewModel that is scoped to the activity. Picking an item stores it on that field
 * through setFieldOption, waits briefly, then closes the screen. Whenever the options menu is
 * created, the toolbar is configured with the selected field's label. Search text goes back to the
 * view model, and the picker shows its filteredOptions.
 */
package app.customfield.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.customfield.MetaDataField as LinkCustomField
import app.customfield2.CustomFieldViewModel
import app.ui.observe
import app.ui.text.TextLabel
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.customfield.MetaDataOptions
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetStrings
import fiix.tech.network.FiixClient
import viewmodels.ViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.picker.LinkPickerState
import ui.picker.Picker

/**
 * Screen for choosing one link option for the custom field the view model currently holds as
 * selected.
 */
class CFLinkFragment : SearchToolbarFragment() {

    companion object {
        fun newInstance() = CFLinkFragment()
    }

    /**
     * Scoped to the activity, so every fragment in that activity that asks for this class gets the
     * same instance and the same selectedField. Being lazy, requireActivity and requireContext
     * only run on first use, after the fragment is attached.
     */
    private val viewModel: CustomFieldViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            CustomFieldViewModel(
                DaoProviders.provideCustomFieldsRepo(requireContext()),
                FiixClient(requireContext())
            )
        }).get(CustomFieldViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CustomFieldViewModel::class.java)
    }

    /**
     * Fixed toolbar settings; only tag changes later, when it is set to the selected field's
     * label.
     */
    private var toolbarConfig =
        NavigationConfig().apply {
            this.showToolbar = true
            this.exitAnim = AssetConstants.animation
            this.popAnim = AssetConstants.animation
            this.showNavBar = true
        }

    /**
     * Registered at construction, before any lifecycle callback, so the action is already in place
     * whenever the base class runs it.
     */
    init {
        setPostFinishAction {
            viewModel.setSearchEmpty(false)
            viewModel.setReadOnly(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setWithOptionsMenu(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)

        // A fresh observer is added each time the menu is created. The cast assumes the selected
        // field is a MetaDataField (aliased LinkCustomField); any other type throws
        // ClassCastException.
        viewModel.selectedField.observe(this) {
            toolbarConfig.tag = (it as LinkCustomField).label
            toolbarConfigListener?.configure(toolbarConfig)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val allOptions = viewModel.allOptions.observeAsState(initial = emptyList())
            val options = viewModel.filteredOptions.observeAsState(initial = emptyList())
            // Starts as null, so the picker's linkToDefaultValue is true until a field arrives.
            val field = viewModel.selectedField.observeAsState(initial = null)
            // Guards against handling more than one selection before the screen closes
            val canSelect = remember { mutableStateOf(true) }

            MaterialTheme {
                Picker(
                    LinkPickerState(
                        hint = TextLabel.Resource(AssetStrings.selectedLinkHint),
                        emptyHint = TextLabel.Resource(AssetStrings.emptyHintLabel),
                        noItemsHint = TextLabel.Resource(AssetStrings.noItemsHintLabel),
                    ),
                    allItems = options.value,
                    onSelect = { item ->
                        if (canSelect.value) {
                            // Cleared before anything else, so further taps during the 300 ms wait
                            // are ignored.
                            canSelect.value = false
                            applyMetaData(MetaDataOptions(item?.id.toString(), item?.name))

                            // Runs in the view's lifecycle scope, so the delay and close are
                            // cancelled if the view is destroyed first. After 300 ms the screen
                            // closes and selection is allowed again.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(300)
                                finishScreen()
                                canSelect.value = true
                            }
                        }
                    },
                    onSearch = { viewModel.searchOptions(it, true) },
                    linkedTo = field.value?.value.toString(),
                    linkToDefaultValue = field.value?.value.isNullOrEmpty()
                )
            }
        }
    }

    /**
     * Returns null without changes when no field is selected. takeIf passes null to setFieldOption
     * instead of an option whose value is null.
     */
    private fun applyMetaData(option: MetaDataOptions) = viewModel.selectedField.value?.run {
        viewModel.setFieldOption(fieldId, option.takeIf { it.value != null })
    }
}

/** The option's name, the text the picker shows for it. */
private val ui.picker.LinkItem.name: String get() = code
