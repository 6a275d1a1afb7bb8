/*
 * Shows cycle-count locations in a list and opens the scan screen when a stock entry is tapped.
 * Once the view exists, the adapter is wired first. Then the activity-scoped cycle-count view
 * model is built from its two repositories. Last, an observer feeds each location list to the
 * adapter and reconfigures the toolbar. Tapping a stock records it on that view model before
 * navigating.
 */
package fiix.cyclecount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StateListContainerBinding
import app.cyclecount.CycleCountViewModel
import app.cyclecount.CycleCountViewModelFactory
import app.cyclecount3.CycleCountAdapter
import viewmodels.ViewModelFactory
import fiix.navigation.NavigationConfig
import fiix.navigation.Screen
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.tech.core.CustomModel

class CycleCountFragment :
    SearchToolbarFragment() {

    private lateinit var cycleCountViewModel: CycleCountViewModel
    private lateinit var adapter: CycleCountAdapter

    /**
     * This is non-null only between onCreateView and onDestroyView, so reading binding outside
     * that window throws.
     */
    private var _binding: StateListContainerBinding? = null
    private val binding get() = _binding!!

    // Uses the injected factory, falling back to the default provider when it yields nothing
    private val customModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory {
                appComponent.repositoryProvider.get()
            }
        )[CustomModel::class.java] ?: ViewModelProvider(this)[CustomModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private fun initObservers() {
        // Each emitted list sets the toolbar tag to the first location's first stock label, so an
        // empty list or a location without stocks gives a null tag.
        cycleCountViewModel.locationsLive.observe(viewLifecycleOwner) {
            toolbarConfigListener?.configure(NavigationConfig().apply {
                tag = it.firstOrNull()?.stocks?.firstOrNull()?.partLabel
                showToolbar = true
                showNavBar = true
                backEnabled = false
            })

            adapter.submitList(it)
        }
    }

    private fun setUpAdapterAndRV() {
        // The click lambda reads cycleCountViewModel only when tapped, so the adapter can be built
        // before initViewModel assigns it.
        adapter = CycleCountAdapter(customModel) { cycleCountStock ->
            cycleCountViewModel.selectStock(cycleCountStock)
            fragmentNavigator?.openScreen(Screen.CYCLE_COUNT_SCAN.id)
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
    }

    private fun initViewModel() {
        activity?.let {
            val repository = DaoProviders.provideCycleCountRepository(context)
            val stockRepository = DaoProviders.provideCycleCountStockRepository(context)
            val cycleCountFactory = CycleCountViewModelFactory(
                repository,
                stockRepository,
                requireActivity().application
            )

            // The view model is scoped to the activity, so fragments in the same activity share
            // this instance and its selected stock. If activity is null, the field stays
            // unassigned.
            cycleCountViewModel = ViewModelProvider(it, cycleCountFactory)[CycleCountViewModel::class.java]
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items left by earlier screens before the base class handles the menu.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = StateListContainerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold on to the destroyed view.
        _binding = null
    }

    /**
     * Consumes search input without filtering the list.
     */
    override fun onQueryTextChange(searchTerm: String?) = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAdapterAndRV()
        initViewModel()
        // This must run last because it uses both adapter and cycleCountViewModel, which are
        // lateinit.
        initObservers()
    }

    override fun onActivityBackPressed() {
        fragmentNavigator?.openScreen(Screen.CYCLE_COUNT_STOCK.id)
    }

    companion object {
        fun create() = CycleCountFragment()
    }
}
