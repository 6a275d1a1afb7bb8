/*
 * Shows the stock list held by the shared PartsListViewModel in a RecyclerView, and opens another
 * screen when a row is tapped and editing is permitted. onCreateView inflates the binding, then
 * onViewCreated attaches the adapter and starts collecting selectedStockList, and onDestroyView
 * drops the binding. Edit permission is read from site settings for selectedSiteId when the
 * adapter is built and again on every tap.
 */
package app.cyclecount3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PartsListBinding
import app.di.PartsComponent
import viewmodels.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import fiix.navigation.Screen
import fiix.navigation.SearchToolbarFragment
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.core.CustomModel
import fiix.tech.part.PartsListViewModel
import kotlinx.coroutines.launch

class PartsListFragment : SearchToolbarFragment() {
    private var _binding: PartsListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so fragments of the same activity get this same instance and the
     * stock id set here. The cast throws if componentInjectable is not a PartsComponent.
     */
    private val partsListViewModel by lazy {
        val factory = ViewModelFactory {
            val partsListComponent = componentInjectable as PartsComponent
            partsListComponent.partsListViewModel.get()
        }
        ViewModelProvider(requireActivity(), factory)[PartsListViewModel::class.java]
    }

    private val customModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            appComponent.repositoryProvider.get() as CustomModel
        })[CustomModel::class.java]
    }

    /**
     * Not cached, so each call reflects the setting for the current selectedSiteId.
     */
    private fun isEditPermitted(): Boolean {
        return TenantSettingsStore(requireContext())
            .getSiteBooleanSetting(
                "edit_part_permission_",
                selectedSiteId
            )
    }

    private fun selectStock(id: String) {
        // The id is stored before navigating so the opened screen can read it from the shared view
        // model.
        if (isEditPermitted()) {
            partsListViewModel.setSelectedStockId(id)
            fragmentNavigator?.openScreen(27)
        }
    }

    private fun setupRecyclerView() {
        // Skipped when the fragment has no context; this@apply is that Context.
        context?.apply {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(this@apply)
                addItemDecoration(DividerItemDecoration(this@apply, DividerItemDecoration.VERTICAL))
                // Permission is passed once here, so a later change affects taps but not this
                // flag.
                adapter = CycleCountStockRow(
                    customModel,
                    isEditPermitted()
                ) { stock -> selectStock(stock) }
                setHasFixedSize(false)
            }
        }
    }

    /**
     * Does nothing if the adapter is missing or of another type.
     */
    private fun submitStocks(stocks: List<Any>) {
        (binding.recyclerView.adapter as? CycleCountStockRow)?.submitList(stocks)
    }

    private fun observeSelectedStocks() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return, so submitStocks never
            // runs without a view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                partsListViewModel.selectedStockList.collect { stocks ->
                    submitStocks(stocks)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeSelectedStocks()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item, so this screen shows no options menu.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PartsListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onActivityBackPressed() {
        // Returns to the parts screen.
        fragmentNavigator?.openScreen(Screen.PARTS.id)
    }

    companion object {
        fun create() = PartsListFragment()
    }
}
