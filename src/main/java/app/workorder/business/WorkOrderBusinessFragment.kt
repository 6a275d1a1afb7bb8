/*
 * Shows the businesses linked to a work order in a swipe-to-refresh list, with a spinner whose
 * options are built from businesses and assets, and a Compose progress area. Two view models
 * scoped to the host activity split the work: the detail one supplies search text, loading,
 * refresh and invalid-order signals, and the business one holds the list, the drop-down options
 * and the asset visibility. onCreateView inflates the binding, onViewCreated creates the view
 * models before the list and the observers that use them, and onDestroyView releases the adapters
 * and the binding.
 */
package app.workorder.business

import app.workorder2.TaskAction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ListScreenBinding
import app.ui.util.DialogHelper
import fiix.di.WorkOrderComponent
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.common.DropDownOption
import fiix.tech.network.util.NetworkUtil
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resources.R
import ui.setBackgroundRes
import ui.setVisible
import app.tasks.ui.ViewModelFactory

class WorkOrderBusinessFragment : SearchToolbarFragment() {

    /**
     * Both are set in initViewModels during onViewCreated, so reading them earlier throws an
     * uninitialized-property error.
     */
    private lateinit var detailViewModel: WorkOrderDetailViewModel
    private lateinit var businessViewModel: WorkOrderBusinessViewModel

    private var businessAdapter: WorkOrderBusinessAdapter? = null
    private var dropDownAdapter: ArrayAdapter<DropDownOption>? = null

    private var _binding: ListScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws once _binding is
     * nulled.
     */
    private val binding: ListScreenBinding get() = _binding!!

    private fun setupBusinessList() {
        // The selection is stored in the activity-scoped view model before the details screen
        // opens, so it is already set when that screen starts.
        businessAdapter = WorkOrderBusinessAdapter { woBusinessDetails ->
            businessViewModel.selectBusiness(woBusinessDetails)
            fragmentNavigator?.openScreen(TaskAction.BUSINESS_DETAILS.id)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The refresh layout sizes the list whatever its rows: rows that arrive are laid out by the list on
        // the next frame, not by a layout request that the pager can drop while it moves the page off and back.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = businessAdapter
    }

    private fun initObservers() {

        // Each search text change is forwarded to the business view model.
        detailViewModel.searchText.observe(viewLifecycleOwner) { searchText ->
            businessViewModel.updateSearch(searchText)
        }

        // Either source changing rebuilds the drop-down, since populateSpinner reads the current
        // options from the view model, not the value delivered here.
        businessViewModel.businesses.observe(viewLifecycleOwner) {
            populateSpinner()
        }
        businessViewModel.assets.observe(viewLifecycleOwner) {
            populateSpinner()
        }

        businessViewModel.businessItems.observe(viewLifecycleOwner) { data ->
            businessAdapter?.submitList(data)
        }
        // A null value leaves the spinner as it was.
        businessViewModel.assetVisibility.observe(viewLifecycleOwner) { result ->
            result?.let {
                with(binding.spinner) {
                    when (it) {
                        // SINGLE keeps the spinner visible but disabled so the one asset is shown
                        // without being selectable; MULTIPLE makes it clickable and enabled again.
                        AssetVisibility.NO_ASSET -> {
                            // GONE also removes the spinner from the layout, so it takes no space.
                            visibility = View.GONE
                        }
                        AssetVisibility.SINGLE -> {
                            visibility = View.VISIBLE
                            isClickable = false
                            isEnabled = false
                        }
                        AssetVisibility.MULTIPLE -> {
                            visibility = View.VISIBLE
                            isClickable = true
                            isEnabled = true
                        }
                    }
                }
            }
        }

        // Listen for the refresh state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so the collection is cancelled when the view
            // is destroyed and never touches a nulled binding.
            detailViewModel.refreshState.collectLatest { refreshState ->
                binding.refreshLayout.isRefreshing = refreshState.indicatorState
            }
        }

        // Listen for an invalid work order
        detailViewModel.invalidOrder.observe(viewLifecycleOwner) { invalidWorkOrder ->
            if (invalidWorkOrder) {
                // Cleared first, because LiveData hands its latest value to every new observer,
                // and a recreated view would otherwise show the dialog again.
                detailViewModel.clearInvalidOrder()
                val activity = activity
                // A WODetailsActivity host shows its own dialog; any other host gets a
                // confirmation dialog that finishes the activity on the positive button.
                if (activity is WODetailsActivity) {
                    activity.showInvalidWorkOrderDialog()
                } else {
                    DialogHelper.showConfirmationDialog(requireContext(), onPositive = { _, _ ->
                        DialogHelper.dismissKeyedDialog("alert_invalid_work_order_confirmation")
                        this.activity?.finish()
                    })
                }
            }
        }
    }

    private fun initViewModels() {
        activity?.apply {

            val detailFactory = ViewModelFactory {
                // The cast throws if the activity's componentInjectable is not a
                // WorkOrderComponent.
                val component = componentInjectable as WorkOrderComponent
                component.dispatcherProvider.get() as WorkOrderDetailViewModel
            }

            /** This view model is scoped to the [WODetailsActivity] attached */
            detailViewModel = ViewModelProvider(this, detailFactory)
                .get(WorkOrderDetailViewModel::class.java)

            // These factories are used only on the first call for this activity; later calls
            // return the existing view model instance.
            val workOrderBusinessRepository = DaoProviders.provideWorkOrderBusinessRepository(context)
            val assetRepository = DaoProviders.provideWorkOrderAssetRepository(context)
            val businessFactory = BusinessViewModelFactory(workOrderBusinessRepository, assetRepository)
            businessViewModel = ViewModelProvider(this, businessFactory)
                .get(WorkOrderBusinessViewModel::class.java)
        }
    }

    // This is for swipe to refresh functionality
    private fun onRefreshRequested() {
        // Without a network the indicator is switched off in the view model and on the layout
        // directly, so the swipe gesture's indicator stops at once.
        if (NetworkUtil.checkNetworkActive(requireContext())) {

            detailViewModel.clearErrors()
            detailViewModel.setRefreshState(true)

            detailViewModel.refreshTab(requireContext(), "Business")
        } else {
            detailViewModel.setRefreshState(false)
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun setupDropDown() {
        // With no attached context the spinner gets no adapter, and populateSpinner's
        // dropDownAdapter calls do nothing.
        val context = context ?: return
        // Starts empty; populateSpinner fills it once businesses or assets arrive.
        DropDownAdapter(context, R.layout.p, R.id.U2, arrayListOf())
            .apply {
                setDropDownViewResource(R.layout.q)
                dropDownAdapter = this
                binding.spinner.adapter = this
            }
    }

    private fun populateSpinner() {
        val options = businessViewModel.buildDropDownOptions(
            getString(R.string.w2),
            getString(R.string.w1)
        )
        // Empty options keep the previous entries rather than clearing the spinner.
        if (options.isEmpty()) return
        if (context != null) {
            dropDownAdapter?.clear()
            dropDownAdapter?.addAll(options)
            dropDownAdapter?.notifyDataSetChanged()
            // The listener is replaced on each rebuild, and a Spinner can report its initial
            // selection here as well as a user's pick.
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    val item = binding.spinner.adapter.getItem(pos) as DropDownOption
                    businessViewModel.onDropDownSelected(item.value)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    private fun setupComposeView() {
        binding.progressBarContainer.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { businessContent() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        setupComposeView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapters before dropping the binding keeps views and adapters from holding
        // each other past the view's life.
        _binding?.recyclerView?.adapter = null
        _binding?.spinner?.adapter = null
        businessAdapter = null
        dropDownAdapter = null
        // The toolbar listeners are cleared with the view as well.
        toolbarConfigListener = null
        toolbarListener = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        binding.progressBarContainer.disposeComposition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** This view model is scoped to the Activity of [WorkOrderBusinessFragment] */
        initViewModels()
        // Observers need businessAdapter to exist; setupDropDown can follow them because LiveData
        // delivers nothing until the view lifecycle is started.
        setupBusinessList()
        initObservers()
        setupDropDown()

        // Loading shows the progress area and hides the main content, and the reverse when loading
        // ends.
        detailViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            setVisible(binding.progressBarContainer, isLoading)
            setVisible(binding.mainContainer, isLoading.not())
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    companion object {
        fun newInstance() = WorkOrderBusinessFragment()
    }

    private class DropDownAdapter constructor(
        context: Context,
        resource: Int,
        textViewResourceId: Int,
        items: List<DropDownOption>
    ) : ArrayAdapter<DropDownOption>(context, resource, textViewResourceId, items) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Only the closed spinner view goes through getView; drop-down rows use
            // getDropDownView and keep their layout.
            val view = super.getView(position, convertView, parent)
            view.findViewById<TextView>(R.id.U2)?.run {
                // There's only a single item and it shouldn't appear to be a drop down.
                if (count == 1) {
                    setBackgroundRes(this, null)
                } else {
                    setBackgroundRes(this, R.drawable.n)
                }
            }
            return view
        }
    }
}
