/*
 * Shows a searchable Compose picker of maintenance types inside a search-toolbar screen and hands
 * the chosen item back through a callback. onAttach builds the work order component first, because
 * the lazily created, activity-scoped view model depends on it. onCreateView then loads the list
 * around the id passed in the arguments and observes the types and the search text. A selection is
 * recorded in the view model and passed to the callback. After a short delay the screen finishes,
 * which runs the post-finish action.
 */
package maintenancetype

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetStrings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.picker.LinkItem
import ui.picker.LinkPickerState
import ui.picker.Picker
import app.ui.text.FormattedText
import viewmodels.ViewModelFactory
import java.util.Locale

class MaintenanceTypePickerFragment : SearchToolbarFragment() {

    companion object {

        /**
         * The callback is stored on the new instance. The picker calls it with the chosen item, or
         * with null for no selection.
         */
        fun newInstance(
            onItemSelected: (LinkItem?) -> Unit
        ) = MaintenanceTypePickerFragment().also {
            it.onItemSelected = onItemSelected
        }
    }

    private var onItemSelected: ((LinkItem?) -> Unit)? = null

    init {
        // When the screen finishes, reports result -1 through fragmentNavigator, and only if that
        // navigator is non-null.
        setPostFinishAction {
            fragmentNavigator?.setResult(-1)
        }
    }

    /**
     * The view model is scoped to the activity, so every fragment in it shares one instance. The
     * factory runs only when no instance exists yet. It casts componentInjectable, which
     * injectComponent sets, so the first read must come after onAttach.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory { (componentInjectable as WorkOrderComponent).getMaintenanceTypeViewValidator().get() }
        ).get<MaintenanceTypePickerInteractor>() ?: ViewModelProvider(requireActivity()).get<MaintenanceTypePickerInteractor>()
    }

    private val toolbarConfig = NavigationConfig().apply {
        showToolbar = true
        exitAnim = AssetConstants.pickerAnimation
        popAnim = AssetConstants.pickerAnimation
    }

    override fun onAttach(context: Context) {
        // Builds the component before super.onAttach, so it is in place before anything can read
        // viewModel.
        injectComponent()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setWithOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items left by earlier screens before the base class adds its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        // The title is lowercased and then its first letter is title-cased, so for example
        // "MAINTENANCE TYPE" becomes "Maintenance type".
        toolbarConfig.tag = getString(AssetStrings.maintenanceTypeTitle)
            .lowercase()
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
        toolbarConfigListener?.configure(toolbarConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val vm = viewModel
        // Null when the fragment has no arguments or no "selectedItemID" entry, and it is passed
        // on as null in that case.
        val selectedId = arguments?.getString("selectedItemID")
        vm.load(MutableLiveData(selectedId))
        return ComposeView(requireContext()).apply {
            setContent {
                val list = vm.types.observeAsState(emptyList())
                val searchText = vm.searchText.observeAsState(null)
                // Acts as a gate so that only one selection is handled until the delayed finish
                // completes. remember keeps its value across recompositions.
                val showPicker = remember { mutableStateOf(true) }

                // Reset the search query on every composition.
                vm.setSearchText("")

                MaterialTheme {
                    // isSearchLoaded is true when the query is null or empty.
                    Picker(
                        state = LinkPickerState(
                            title = FormattedText.Resource(AssetStrings.pickerTitle),
                            neutralSelection = FormattedText.Resource(AssetStrings.pickerNeutralSelection),
                            newItemTitle = FormattedText.Resource(AssetStrings.pickerNewItemTitle)
                        ),
                        list = list.value,
                        onSelectionChanged = { selectedItem ->
                            if (showPicker.value) {
                                // Closes the gate first, so taps arriving during the 300 ms wait
                                // are ignored. The coroutine runs in the view's lifecycle scope,
                                // so it is cancelled if the view is destroyed before finishScreen
                                // runs.
                                showPicker.value = false
                                vm.selectType(selectedItem?.id)
                                onItemSelected?.invoke(selectedItem)
                                viewLifecycleOwner.lifecycleScope.launch {
                                    delay(300)
                                    finishScreen()
                                    showPicker.value = true
                                }
                            }
                        },
                        onSearchQueryChange = { text: String -> vm.setSearchText(text) },
                        searchQuery = searchText.value,
                        isSearchLoaded = searchText.value.isNullOrEmpty()
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only delegates to the base class.
        return super.onOptionsItemSelected(item)
    }

    private fun injectComponent() {
        // Stores the component in componentInjectable, where the viewModel factory reads it as a
        // WorkOrderComponent.
        componentInjectable = DaggerWorkOrderComponent.builder()
            .appComponent(appComponent)
            .build()
    }
}
