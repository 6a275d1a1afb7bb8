/*
 * Lists stock locations from the search results of the activity-shared ScanViewModel, and uses the
 * first result's part label as the toolbar title. Tapping a stock stores its code in the shared
 * PartsViewModel and looks the code up on a main-thread coroutine; a NAVIGATE_TO_FRAGMENT result
 * opens the add-part task screen. onViewCreated must create the view models before the recycler
 * and the observer, because those use lateinit fields set there. The coroutine scope and the view
 * binding last only as long as the fragment's view.
 */
package app.workorder.parts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.cyclecount3.StockListAdapter
import app.databinding2.RecyclerPanelBinding
import app.scan.ScanViewModel
import app.scan.ScanViewModelFactory
import viewmodels.ViewModelFactory
import app.workorder2.TaskAction
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.CustomModel
import fiix.tech.data.interactor.WOPartInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelectStockLocationFragment : SearchToolbarFragment() {
    companion object

    /**
     * Created on first use, which is in setupRecycler. It is scoped to this fragment and built
     * through a factory based on appComponent's repository provider.
     */
    private val customModel by lazy {
        val factory = ViewModelFactory { appComponent.repositoryProvider.get() }
        ViewModelProvider(this, factory).get(CustomModel::class.java)
            ?: ViewModelProvider(this).get(CustomModel::class.java)
    }

    /**
     * A cancelled Job cannot start new children, so onDestroyView replaces both the job and the
     * scope after cancelling them.
     */
    private var job = Job()
    private var scope = CoroutineScope(Dispatchers.Main + job)

    private var binding: RecyclerPanelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it throws
     * NullPointerException.
     */
    private val safeBinding get() = binding!!

    private lateinit var scanViewModel: ScanViewModel
    private lateinit var partsViewModel: PartsViewModel
    private lateinit var adapter: StockListAdapter

    /**
     * Both view models are scoped to the activity, so other screens of that activity share the
     * same instances. The factories are used only when no instance exists yet.
     */
    private fun setupViewModels() {
        activity?.let { activity ->
            partsViewModel = ViewModelProvider(
                activity,
                PartsViewModelFactory(
                    WOPartInteractor(
                        DaoProviders.provideStockRepository(context),
                        DaoProviders.provideStockInMemoryRepository(context),
                        DaoProviders.providePartRepository(context),
                        DaoProviders.providePartInMemoryRepository(context),
                        DaoProviders.provideWorkOrderPartRepository(context),
                        DaoProviders.provideWorkOrderPartInMemoryRepository(context)
                    ),
                    DaoProviders.provideStockRepository(context),
                    DaoProviders.provideWorkOrderPartRepository(context),
                    DaoProviders.provideAssetRepository(context),
                    DaoProviders.provideWorkOrderAssetRepository(context),
                    DaoProviders.provideAssetBOMRepository(context),
                    TenantSettingsStore(requireContext()),
                )
            )[PartsViewModel::class.java]

            scanViewModel = ViewModelProvider(
                activity,
                ScanViewModelFactory(
                    DaoProviders.provideStockRepository(context),
                    DaoProviders.provideAssetRepository(context),
                    DaoProviders.provideWorkOrderRepository(context),
                )
            )[ScanViewModel::class.java]
        }
    }

    /**
     * The code is stored before the lookup starts. Only NAVIGATE_TO_FRAGMENT leads anywhere; any
     * other result leaves the user on this list, and nothing opens when fragmentNavigator is null.
     */
    private fun onStockClick(code: String) {
        partsViewModel.setPartCode(code)
        scope.launch {
            val result = partsViewModel.lookupPartCode(code)
            when (result) {
                PartCodeResult.NAVIGATE_TO_FRAGMENT -> {
                    fragmentNavigator?.openScreen(TaskAction.ADD_PART.id)
                }

                else -> {

                }
            }
        }
    }

    private fun observeStocks() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view. An empty result
        // list gives an empty title.
        scanViewModel.searchResults.observe(viewLifecycleOwner) { items ->
            toolbarListener?.setTitle(items.firstOrNull()?.partLabel.orEmpty())
            adapter.submitList(items)
        }
    }

    private fun setupRecycler() {
        // showActionButton is false, and row taps are routed to onStockClick with the stock's
        // code.
        adapter = StockListAdapter(
            customModel = customModel,
            showActionButton = false,
            onClick = ::onStockClick,
        )

        safeBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        safeBinding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        safeBinding.recyclerView.adapter = adapter
        safeBinding.recyclerView.setHasFixedSize(false)
    }

    override fun onActivityBackPressed() {
        finishScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true)

        setShouldRemoveAndPop(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already in the menu, which leaves this screen with no option items.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerPanelBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancels lookups still running for this view, and the next view gets a fresh scope.
        job.cancel()
        job = Job()
        scope = CoroutineScope(Dispatchers.Main + job)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reapplies the title from the latest search results each time the fragment is shown
            // again; an empty or missing list gives an empty title.
            toolbarListener?.setTitle(scanViewModel.searchResults.value?.firstOrNull()?.partLabel.orEmpty())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected item, home/up included, closes the screen, and the event is reported as
        // handled.
        finishScreen()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
        setupRecycler()
        observeStocks()
    }


    @JvmName("removeAndPop")
    private fun setShouldRemoveAndPop(removeAndPop: Boolean?) {
        // Null and false both clear the flag; only true sets it.
        shouldRemoveAndPop = removeAndPop == true
    }
}
