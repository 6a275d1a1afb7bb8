/*
 * Shows a searchable single-select list of sites in Compose and records the site the user picks.
 * onCreateView builds a view model from the site and asset repositories, loads the unfiltered
 * list, passes each search query to its filter and observes the results through LiveData. A tap
 * blocks further taps, stores the new site ID in app state and in the view model, and sends an
 * analytics event. After a short delay the screen closes. The toolbar is configured from the
 * options-menu callback, and the listener and navigator references are cleared when the view is
 * destroyed.
 */
package app.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.ui.text.TextLabel
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.tech.core.AppState
import fiix.tech.core.CustomModel
import fiix.tech.network.util.NetworkUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.picker.LinkItem
import ui.picker.LinkPickerState
import ui.picker.Picker
import viewmodels.ViewModelFactory

class MoreFragment : SearchToolbarFragment() {

    /**
     * Rebuilt on each onCreateView call. It stays null if no context is available, and then the
     * composition renders nothing.
     */
    private var viewModel: MoreViewModel? = null

    private val customModel: CustomModel by lazy {
        val factory = ViewModelFactory<CustomModel> { getAppComponent().repositoryProvider().get() as CustomModel }

        ViewModelProvider(this, factory)?.let {
            it.get(CustomModel::class.java)
        } ?: ViewModelProvider(this).get(CustomModel::class.java)
    }

    /**
     * Built once per fragment instance; its tag is filled in later by onCreateOptionsMenu, once a
     * context is available to resolve the string.
     */
    private var toolbarOptions: NavigationConfig = NavigationConfig()
        .apply {
            setShowToolbar(true)
            enterAnim = R.color.toolbar_background
            exitAnim = R.color.toolbar_background
        }

    init {
        // Set in init so the action is in place before any lifecycle callback can finish the
        // screen.
        postFinishAction = {
            fragmentNavigator?.openScreen(-1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared before super so items from an earlier inflation do not pile up in the menu.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)

        toolbarOptions.setTag(
            customModel.resolveString(R.string.select_site, requireContext()))
        toolbarConfigListener?.configure(toolbarOptions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context?.let {
            val siteRepository = DaoProviders.provideSiteRepository(it)
            val assetRepository = DaoProviders.provideAssetRepository(it)
            viewModel = MoreViewModel(siteRepository, assetRepository)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                viewModel?.let { vm ->
                    val items by vm.getSearchResultsLiveData().observeAsState(emptyList())
                    // Blocks repeated taps while a selection is being applied
                    val areItemsClickable = remember { mutableStateOf(true) }
                    // Runs once when this block enters composition with an empty query, so the
                    // list starts unfiltered.
                    LaunchedEffect(vm) {
                        vm.filterItems("")
                    }
                    // Ties disposal of the composition to the destruction of the view tree's
                    // lifecycle rather than to detaching from the window.
                    this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                    MaterialTheme {
                        Scaffold(
                            content = { contentPadding ->
                                Box(modifier = Modifier.padding(contentPadding)) {
                                    Picker(
                                        pickerState = LinkPickerState(
                                            title = TextLabel.FormattedText(R.string.site),
                                            queryHint = TextLabel.FormattedText(R.string.search),
                                            emptyListText = TextLabel.FormattedText(R.string.no_results_found)
                                        ),
                                        items = items,
                                        onSearchQuery = { query -> viewModel?.filterItems(query) },
                                        onItemClick = { selected ->
                                            if (areItemsClickable.value) {
                                                onSiteSelected(this@apply, areItemsClickable, selected)
                                                // Runs in the view lifecycle scope, so the delayed
                                                // close is cancelled if the view is destroyed first.
                                                // The 300 ms wait comes before finishScreen, and
                                                // clicks are only re-enabled afterwards.
                                                viewLifecycleOwner.lifecycleScope.launch {
                                                delay(300)
                                                    finishScreen()
                                                areItemsClickable.value = true
                                                }
                                            }
                                        },
                                        selectedValues = selectedSiteId,
                                        isMultiSelect = false,
                                        showFooterTitleActions = false
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    private fun onSiteSelected(view: ComposeView, areItemsClickable: MutableState<Boolean>, selected: LinkItem?) {
        // Set first so that a second tap arriving during the delay is ignored.
        areItemsClickable.value = false
        // Read before it is overwritten, because the analytics flag below compares the old site
        // with the new one.
        val currentId = AppState.SiteSelection2.getSelectedSiteId(view.context)
        AppState.SiteSelection2.setSelectedSiteId(
            view.context, selected?.id ?: "")
        viewModel?.setSiteId(selected?.id ?: "")
        val customData = LinkedHashMap<String, Any>()
        customData[getString(R.string.premethium)] =  NetworkUtil.checkNetworkActive(requireContext())
        // True only when the view model reports a linked asset for the previous site and the user
        // picked a different site; re-selecting the same site yields false.
        customData[getString(R.string.tab)] = viewModel?.isAssetLinked(currentId!!) == true && currentId != selected?.id
        AnalyticsTracker.trackEvent(requireContext(), getString(R.string.site_img_select), customData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these references once the view is gone keeps callbacks from reaching a
        // destroyed view until the view is created again.
        if (toolbarConfigListener != null) {
            toolbarConfigListener = null
        }

        fragmentNavigator = null
    }
}
