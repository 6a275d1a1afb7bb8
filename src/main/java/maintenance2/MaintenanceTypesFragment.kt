/*
 * Hosts the maintenance-type filter list. It builds the adapter, feeds it the view model's options
 * with the none row first, and writes each tick back through the view model. Both view models are
 * scoped to the activity, so selections outlive this fragment's view. The binding and the adapter
 * observer exist only between view creation and view destruction, and the work tab must be in the
 * arguments before the view is created.
 */
package maintenance2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentPriorityFilterBinding
import app.resources2.WorkItemKind as WorkOrderTab
import app.workorder.filter.WorkOrderFilterViewModel
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixMaintenanceType
import fiix.tech.core.AppStrings
import viewmodels.ViewModelFactory
import logging.Logger
import diagnostics.TagLogger

class MaintenanceTypesFragment : Fragment() {

    private var _binding: FragmentPriorityFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: MaintenanceTypeAdapter

    private val filterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            MaintenanceTypeViewModel(
                TenantSettingsStore(requireContext()), DaoProviders.provideMaintenanceTypeRepository(
                    requireContext()
                )
            )
        })[MaintenanceTypeViewModel::class.java]
    }

    private val workOrderViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            WorkOrderFilterViewModel(
                TenantSettingsStore(requireContext())
            )
        })[WorkOrderFilterViewModel::class.java]
    }

    /**
     * Turns the tag logger on at the first full data change, which updateItems causes through
     * notifyDataSetChanged.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (!logger.isEnabled) {
                logger.enable()
            }
        }
    }

    private fun onActionClicked(view: View) {
        workOrderViewModel.postGeneralState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPriorityFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Relies on onViewCreated having assigned adapter; otherwise this lateinit access throws.
        adapter.unregisterAdapterDataObserver(adapterObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(::onActionClicked)
        binding.actionButton.text = getString(AppStrings.action_button_label)
        binding.actionButton.visibility = View.VISIBLE

        adapter = MaintenanceTypeAdapter(object : MaintenanceTypeSelectionListener {
            override fun onSelectionChanged(maintenanceType: FiixMaintenanceType, selection: Boolean) {
                Logger.log("${maintenanceType.name} with id ${maintenanceType.remoteId} clicked. Selection: $selection")
                filterViewModel.setSelected(maintenanceType.remoteId, selection)
            }
        })

        adapter.registerAdapterDataObserver(adapterObserver)
        binding.recyclerView.adapter = adapter


        // Throws if the fragment was not built through newInstance, because the key would then be
        // missing.
        val workOrderTab =
            (arguments?.getSerializable("work_tab_key") as WorkOrderTab?)!!
        filterViewModel.setWorkItemKind(workOrderTab)
        val options = filterViewModel.filteredOptions(getString(AppStrings.none_option_label))
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // replaces the rows and reads the selections again from the view model, so earlier ticks
        // stay shown.
        options.observe(viewLifecycleOwner) {
            adapter.updateItems(it, filterViewModel.selectedOptionIds)
        }
    }

    companion object {
        val logger = TagLogger("Maintenance")
        /**
         * Starts the logger and stores the tab under work_tab_key, the key that onViewCreated
         * reads back.
         */
        fun newInstance(workOrderTab: WorkOrderTab): MaintenanceTypesFragment {
            logger.start()
            return MaintenanceTypesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("work_tab_key", workOrderTab)
                }
            }
        }
    }
}
