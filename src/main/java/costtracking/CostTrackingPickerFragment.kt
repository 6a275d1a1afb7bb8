/*
 * Shows a searchable list of accounts or charge departments for a work order and hands the picked
 * one to the activity-wide CostTrackingViewModel, then closes itself. The component is built in
 * onAttach before either lazily created view model is read, because both factories go through the
 * injected component. The toolbar title follows the view model's account mode, and the list,
 * search text and progress bar all come from that same view model's LiveData.
 */
package costtracking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di2.DaggerWorkOrderComponent
import fiix.di.WorkOrderComponent
import app.ui.text.TextLabel
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetStrings
import fiix.tech.core.CustomModel
import viewmodels.ViewModelFactory
import ui.scaffold.Scaffold
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import costs.CostTrackingViewModel
import ui.picker.LinkPickerState
import ui.picker.Picker
import java.util.Locale

class CostTrackingPickerFragment : SearchToolbarFragment() {

    /**
     * Scoped to the activity, so the screen that opened the picker and this picker share one
     * instance and its pending selection.
     */
    private val detailViewModel: CostTrackingViewModel by lazy {
        val factory = ViewModelFactory {
            (componentInjectable as WorkOrderComponent).preferenceProvider().get() as CostTrackingViewModel
        }
        ViewModelProvider(requireActivity(), factory).get(CostTrackingViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CostTrackingViewModel::class.java)
    }

    /**
     * Used only to look up localized strings for the toolbar title.
     */
    private val pickerViewModel: CustomModel by lazy {
        val factory = ViewModelFactory {
            appComponent.repositoryProvider().get() as CustomModel
        }
        ViewModelProvider(requireActivity(), factory).get(CustomModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CustomModel::class.java)
    }


    /**
     * The component must exist before super.onAttach and before any lazy view model is touched,
     * since both factories cast componentInjectable.
     */
    override fun onAttach(context: Context) {
        injectComponent()
        super.onAttach(context)
    }

    private fun injectComponent() {
        componentInjectable = DaggerWorkOrderComponent
            .builder()
            .appComponent(appComponent)
            .build()
    }

    init {
        // Runs after finishScreen, so each pick ends by navigating with -1.
        setPostFinishAction {
            fragmentNavigator?.openScreen(-1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setWithOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        // Account mode picks the account title, any other mode the default one.
        val accountModeString =
            if (detailViewModel.isAccountMode()) pickerViewModel.getString(AssetStrings.accountModeTitle, requireContext())
            else pickerViewModel.getString(AssetStrings.defaultModeTitle, requireContext())
        // Lowercases the whole title and then capitalizes only its first character, e.g. "ABC DEF"
        // becomes "Abc def".
        val accountModeStringWithUpperCase =
            accountModeString.lowercase(Locale.ROOT).replaceFirstChar {
                it.uppercase(
                    Locale.getDefault()
                )
            }
        this.toolbarConfig.tag = accountModeStringWithUpperCase
        toolbarConfigListener?.configure(toolbarConfig)
    }


    /**
     * Built when the fragment is constructed, so it is ready when onCreateOptionsMenu sets its
     * tag.
     */
    private var toolbarConfig: NavigationConfig = NavigationConfig().apply {
        val settingsToolbar = this
        this.isShowToolbar = true
        settingsToolbar.exitAnim = AssetConstants.toolbarAnimation
        settingsToolbar.popAnim = AssetConstants.toolbarAnimation
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Starts as an empty list until the view model's options arrive.
            val options by detailViewModel.currentOptions.observeAsState(listOf())
            // Starts as null, so the progress bar shows until a non-empty value is observed.
            val searchText by detailViewModel.observeSelectedSiteId().observeAsState(null)
            var isSearchEnable = remember { mutableStateOf(true) }
            // Resets the search filter to empty whenever this content composes, so the list opens
            // unfiltered.
            detailViewModel.filterBySearchTerm("")
            Scaffold {
                Picker(
                    pickerState = LinkPickerState(
                        TextLabel.FormattedText(AssetStrings.pickerTitle),
                        TextLabel.FormattedText(AssetStrings.pickerSearchHint),
                        TextLabel.FormattedText(AssetStrings.pickerNoResults)
                    ),
                    searchResults = options,
                    onItemSelected = {
                        // Ignore further selections until the screen has closed
                        if (isSearchEnable.value) {
                            isSearchEnable.value = false
                            // The selection is stored before the delayed close, so the opener
                            // reads it after the picker has gone.
                            detailViewModel.onPickerItemSelected(requireContext(), it)
                            viewLifecycleOwner.lifecycleScope.launch {
                                // Waits 300 ms before closing; the guard stays off until then, so
                                // taps during the wait are dropped.
                                delay(300)
                                finishScreen()
                                isSearchEnable.value = true
                            }
                        }
                    },
                    onQueryChange = { query ->
                        detailViewModel.filterBySearchTerm(query)
                    },
                    searchText = searchText,
                    showProgressbar = searchText.isNullOrEmpty(),
                )
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Reports the current event before the default handling of the Up button; both
                // branches return what the superclass returns.
                detailViewModel.trackCurrentEvent(requireContext())
                super.onOptionsItemSelected(item)
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    companion object {
        fun newInstance() = CostTrackingPickerFragment()
    }

}
