/*
 * Shows an asset's bill of materials in a searchable list and opens part details on a tap.
 * onAttach builds the dependency component that the parts view model needs. onViewCreated then
 * creates the BOM view model, the adapter and the observers in that order, so each exists before
 * it is used. Search text and the breadcrumb title feed the BOM view model, whose filtered list
 * goes to the adapter. The part selection and the breadcrumb state live in activity-scoped view
 * models.
 */
package asset.bom.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.viewmodel.AssetBreadcrumbViewModel
import app.ui.binding2.AssetBomBinding
import fiix.navigation.BackPressListener
import fiix.navigation.Screen
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.asset.bom.BOMWithPart
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.interactor.AssetInteractor
import app.di.PartsListComponent as PartsComponent
import app.di.PartsListComponents
import fiix.tech.part.PartsListViewModel
import viewmodels.ViewModelFactory

class AssetBomFragment : SearchToolbarFragment(), BackPressListener {

    private var binding: AssetBomBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, while binding is null.
     */
    private val requireBinding: AssetBomBinding
        get() = binding!!
    private lateinit var assetBOMViewModel: AssetBomViewModel
    /**
     * Scoped to the activity, so fragments of the same activity get the same instance; the factory
     * is used only when none exists yet.
     */
    private val assetViewModel: AssetBreadcrumbViewModel by lazy {
        val viewModelFactory = ViewModelFactory {
            AssetBreadcrumbViewModel(
                AssetInteractor(
                    DaoProviders.provideAssetRepository(requireContext()),
                    DaoProviders.provideAssetInMemoryRepository(requireContext()),
                    DaoProviders.provideAttachmentRepository(requireContext()),
                    DaoProviders.provideAssetCategoryMetadataRepo(requireContext()),
                    TenantSettingsStore(
                        requireContext()
                    )
                )
            )
        }
        ViewModelProvider(requireActivity(), viewModelFactory).get<AssetBreadcrumbViewModel>(
            AssetBreadcrumbViewModel::class.java
        )
            ?: ViewModelProvider(
                requireActivity()
            )
                .get(AssetBreadcrumbViewModel::class.java)
    }
    /**
     * Relies on componentInjectable, set in onAttach by injectDependencies, so it must not be read
     * before attach.
     */
    private val partsListViewModel: PartsListViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { (componentInjectable as PartsComponent).partsListViewModel().get() })[PartsListViewModel::class.java]
    }

    private lateinit var bomAdapter: BomAdapter

    companion object {
        fun create(): AssetBomFragment {
            return AssetBomFragment()
        }

        fun newInstance(): AssetBomFragment = create()
    }

    override fun onActivityBackPressed() {
        // Finishes the host activity; does nothing when detached.
        return activity?.finish() ?: Unit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AssetBomBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so requireBinding cannot reach a destroyed view.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns false, so menu items are never handled here.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModels and the setSiteId call, which both read the lateinit
        // BOM view model.
        initAssetBomViewModel()
        setupRecyclerView()
        observeViewModels()
        setupSearchView()
        partsListViewModel.setSiteId(selectedSiteId)
        assetBOMViewModel.setSiteId(selectedSiteId)

    }

    private fun initAssetBomViewModel() {
        // With no activity, the view model stays unset.
        activity?.let {
            val factory = AssetBomViewModelFactory(
                DaoProviders.provideAssetBOMRepository(context),
                DaoProviders.provideStockRepository(context),
                DaoProviders.providePartRepository(context)
            )
            assetBOMViewModel = ViewModelProvider(
                it,
                factory
            ).get(AssetBomViewModel::class.java)
        }
    }

    private fun setupRecyclerView() {
        bomAdapter = BomAdapter(::onBOMClicked)
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.recyclerView.adapter = bomAdapter
    }

    private fun observeViewModels() {
        assetBOMViewModel.getFilteredBoms().observe(viewLifecycleOwner) {
            // Each filtered list replaces the adapter's contents.
            bomAdapter.submitList(it)
        }

        assetViewModel.title.observe(viewLifecycleOwner) { title ->
            // The title can arrive before the BOM view model has been created.
            if (::assetBOMViewModel.isInitialized) {
                // The breadcrumb title is used as the BOM view model's asset id.
                assetBOMViewModel.setAssetId(title!!)
            }
        }

    }

    private fun setupSearchView() {

        requireBinding.searchView.setIconifiedByDefault(false)
        requireBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only clears focus; filtering already happened in onQueryTextChange.
                requireBinding.searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke updates the search term, and results come back through the
                // getFilteredBoms observer.
                assetBOMViewModel.setSearchTerm(newText)
                return true
            }

        })
    }


    private fun injectDependencies() {
        // Builds the parts component from appComponent and stores it as componentInjectable for
        // partsListViewModel.
        PartsListComponents.builder()
            .appComponent(appComponent)
            .build()
            .also(::setComponentInjectable)
    }

    private fun onBOMClicked(bomWithPart: BOMWithPart) {
        val part = bomWithPart.part

        // A tap is ignored when there is no part or remote id. Otherwise the id goes into the
        // shared parts view model before the part info screen opens.
        part?.let {
            it.remoteId?.let { partId ->
                partsListViewModel.setSelectedPartId(partId)
                fragmentNavigator?.openScreen(Screen.PART_INFO.id)
            }
        }
    }

}
