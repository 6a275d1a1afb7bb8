/*
 * Shows a searchable list of sites for moving an asset. Typing forwards the query to a
 * fragment-scoped SitePickerViewModel, whose results fill the adapter. Tapping a site sends its
 * remote id to an activity-scoped AssetSearchViewModel in ASSET_MOVE mode and then closes the
 * screen. The Dagger component is set in onAttach before either view model is first used, and the
 * binding exists only from onCreateView to onDestroyView.
 */
package fiix.assets.sitemove

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.MainScreenBinding
import app.di4.AssetDetailsComponent
import app.di4.DaggerAssetDetailsComponent
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.tech.assets.AssetMode
import fiix.tech.assets.R
import kotlinx.coroutines.launch
import app.assets.search.AssetSearchViewModel
import sitelist.SitePickerAdapter
import moveasset.sitepicker.SitePickerViewModel
import ui.FragmentUtils
import ui.setVisible
import viewmodels.ViewModelFactory

class MoveAssetSiteFragment : SearchToolbarFragment() {

    private var binding: MainScreenBinding? = null
    private lateinit var sitePickerAdapter: SitePickerAdapter

    /**
     * Scoped to this fragment. The factory casts componentInjectable, so injectComponent must have
     * run before this is first read.
     */
    private val assetViewModel: SitePickerViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            val assetsComponent = componentInjectable as AssetDetailsComponent
            assetsComponent.sitePickerViewModelProvider().get()
        }).get(SitePickerViewModel::class.java)
            ?: ViewModelProvider(this).get(SitePickerViewModel::class.java)
    }

    /**
     * Scoped to the activity, so the selected site is held outside this fragment and is visible to
     * any fragment of the same activity that asks for the same view model.
     */
    private val siteViewModel: AssetSearchViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            val assetsComponent = componentInjectable as AssetDetailsComponent
            assetsComponent.assetSearchViewModelProvider().get()
        }).get(AssetSearchViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(AssetSearchViewModel::class.java)
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, when binding is null.
     */
    private fun requireBinding(): MainScreenBinding = binding!!

    private fun injectComponent() {
        val component = DaggerAssetDetailsComponent.builder()
            .appComponent(appComponent).build()
        componentInjectable = component
    }

    /**
     * Built before super.onAttach runs, so componentInjectable is already set when the view-model
     * factories first cast it.
     */
    override fun onAttach(context: Context) {
        injectComponent()
        super .onAttach(context)
    }

    /**
     * Lazy because getString needs the fragment to be attached to a context.
     */
    private val menuConfig: NavigationConfig by lazy {
        NavigationConfig().apply {
            exitAnim = R.anim.exit_transition
            popAnim = R.anim.exit_transition
            showToolbar = true
            tag = getString(R.string.asset_move_site_title)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super .onCreateOptionsMenu(menu, inflater)
        // If no toolbar listener is attached, the menu is created but no toolbar config is
        // applied.
        toolbarConfigListener?.configure(menuConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super .onDestroyView()
        // Turns the search toolbar back on in the parent manager as this view goes away; the
        // binding is cleared afterwards.
        FragmentUtils.setSearchToolbarEnabled(parentFragmentManager, true)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super .onViewCreated(view, savedInstanceState)

        // The adapter is created before the observers start, because the collector calls setItems
        // on the lateinit adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            setupSitePicker()
            initObservers()
            initSearch()
        }
    }

    private fun setupSitePicker() {
        // setup a recyclerView and display the sites
        sitePickerAdapter = SitePickerAdapter {
            // selectSite finishes before finishScreen is called; both are cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                siteViewModel.selectSite(it.getRemoteId(), AssetMode.ASSET_MOVE)
                finishScreen()
            }
        }

        with(requireBinding()) {
            recyclerView.adapter = sitePickerAdapter
        }
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // setup observers
            assetViewModel.getResults().collect {
                sitePickerAdapter.setItems(it, arguments?.getString("site_id"))
                requireBinding().assertMoveSiteHeaderGroup.setVisible(it.isNotEmpty())
            }
        }
    }

    private fun initSearch() {
        setupSearch(requireBinding().searchView)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting only drops focus from the search field; returning true marks the event as
        // handled.
        viewLifecycleOwner.lifecycleScope.launch {
            requireBinding().searchView.clearFocus()
        }
        return true
    }

    override fun onQueryTextChange(searchTerm: String?): Boolean {
        // Every change in the search text, including null, is forwarded to the site query.
        assetViewModel.setQuery(searchTerm)
        return true
    }

    companion object {

        /**
         * The bundle becomes the fragment's arguments; its "site_id" string is read when results
         * arrive.
         */
        fun newInstance(bundle: Bundle): MoveAssetSiteFragment {
            return MoveAssetSiteFragment().apply {
                arguments = bundle
            }
        }
    }
}

// The site list pieces under the names this screen uses.
private fun SitePickerViewModel.getResults() = results

private fun fiix.storage.site.FiixSite.getRemoteId() = remoteId

/** The header over the sites, shown when there is a site to move to. */
private val MainScreenBinding.assertMoveSiteHeaderGroup get() = groupView
