/*
 * Lets the user pick problem, cause and action failure codes on a Compose screen, and browse and
 * search closed work orders below it in a list. onCreateView inflates the binding and mounts the
 * Compose screen. onViewCreated reads the mode argument, then sets up the list, the LiveData
 * observers and the listeners. Turning the toggle on loads closed work orders when the network is
 * up, and typing in the search box filters them. Tapping a row loads that work order and opens it
 * read-only. Save persists the selection and finishes the screen, after which postFinishAction
 * resets FailureCodesViewModel.
 */
package app.failurecodes.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.databinding2.SearchPanelBinding
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.esignature.WorkOrderAdapter
import app.failurecodes.FailureCodesViewModel
import app.resources2.ColorRes
import app.resources2.MenuRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.storage.failurecodes.RuleCategory
import app.ui.ViewUtils
import app.ui.util.DialogHelper
import app.workorder.failurecodes.FailureCodesScreen
import app.workorder.history.WorkOrderHistoryViewModel
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.storage.workorder.FiixWorkorder
import fiix.tech.assets.AssetStrings
import fiix.tech.network.util.NetworkUtil

/**
 * Fragment used to show the closed WorkOrders and failure codes
 */
class FailureCodesFragment : FormFragment() {

    companion object {

        /**
         * Bundle key for the mode flag; a missing argument is read as false in onViewCreated.
         */
        private const val ARG_IS_FAILURE_CODES_MODE = "failure_codes_mode"

        /**
         * Build the fragment through this factory so the mode flag reaches onViewCreated through
         * arguments.
         */
        fun newInstance(failureCodesMode: Boolean) = FailureCodesFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_FAILURE_CODES_MODE, failureCodesMode)
            }
        }
    }

    /**
     * When true, the closed work order toggle is hidden and never enabled, and the save menu item
     * is hidden.
     */
    private var failureCodesMode = false

    /**
     * Lazy, so it is created on first use; componentInjectable is only set in onAttach, so
     * touching this earlier would fail the cast.
     */
    private val workOrderViewModel: WorkOrderHistoryViewModel by lazy {
        withViewModel {
            (componentInjectable as WorkOrderComponent).workOrderHistoryViewModelProvider().get()
        }
    }

    /**
     * Obtained through withViewModel with the activity passed in, from the same component as the
     * view model above.
     */
    private val failureCodesViewModel: FailureCodesViewModel by lazy {
        withViewModel(requireActivity()) {
            (componentInjectable as WorkOrderComponent).failureCodesViewModelProvider().get()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: SearchPanelBinding? = null

    /**
     * Assigned in setupRecyclerView; applyWorkOrders must not run before it.
     */
    private lateinit var adapter: WorkOrderAdapter

    /**
     * Its tag is filled with the title in onViewCreated and handed to toolbarConfigListener in
     * onCreateOptionsMenu.
     */
    private val toolbarConfig = NavigationConfig().apply {
        showToolbar = true
        exitAnim = ColorRes.exitTransition
        popAnim = ColorRes.popTransition
    }

    init {
        withOptionsMenu = true
        saveEnabledOnCreate = false

        // Clears the view model state before calling openScreen(-1).
        postFinishAction = {
            failureCodesViewModel.reset()
            fragmentNavigator?.openScreen(-1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        failureCodesMode = arguments?.getBoolean(ARG_IS_FAILURE_CODES_MODE) ?: false

        toolbarConfig.tag = getString(StringIds.failureCodesTitle)

        setupRecyclerView()
        initObservers()

        setupListeners()
    }

    private fun initObservers() {

        // For each non-null work order emitted, restores the selection saved for it; null
        // emissions are ignored.
        failureCodesViewModel.workorderFlow.observe(viewLifecycleOwner) { wo ->
            wo?.also {
                failureCodesViewModel.loadSavedSelection(wo)
            }
        }

        // On every problem change, recomputes cause availability and may clear cause and action.
        // The toggle is enabled only while a problem is set, and an already checked toggle reloads
        // the closed list.
        failureCodesViewModel.problemFailureCodeFlow.observe(viewLifecycleOwner) { problemCode ->
            failureCodesViewModel.updateHasCauses()
            clearSearchQuery()

            if (!failureCodesMode) {
                requireBinding().woToggle.isEnabled = problemCode != null

                if (requireBinding().woToggle.isChecked) {
                    onToggleOn(requireBinding())
                }
            }
        }

        // Sets list state 1, replacing the 0 that onToggleOn set while loading. The group is
        // always shown, but the search background appears only for a non-empty result.
        failureCodesViewModel.closedWorkorders.observe(viewLifecycleOwner) { workOrders ->
            requireBinding().recyclerView.setState(1)
            applyWorkOrders(workOrders!!)

            ViewUtils.setVisible(requireBinding().closedWorkOrderGroup, true)
            ViewUtils.setVisible(requireBinding().searchWorkOrdersBackground, workOrders.isNotEmpty())
        }

        // Search results replace the list through the same path as a full load.
        failureCodesViewModel.searchResultsFlow.observe(viewLifecycleOwner) { workOrders ->
            applyWorkOrders(workOrders!!)
        }

        // Result of loadWorkOrder started by onWorkOrderSelected; the progress bar is hidden
        // either way.
        workOrderViewModel.selectedWorkOrder.observe(viewLifecycleOwner) { workOrder ->

            showProgressIndicator(requireBinding().progressBar, false)

            if (workOrder != null) {

                // Opens the detail activity by explicit class name, passing the remote id with
                // read_only set to true.
                Intent("fiix.cmms.mobile.app.WORKORDER_DETAIL").apply {
                    setClassName(requireContext(), "fiix.tech.workorder.detail.WODetailsActivity")
                    putExtra("remote_id", workOrder.remoteId)
                    putExtra("read_only", true)
                }.also {
                    context?.startActivity(it)
                }
            } else {
                // A null result is treated as a failed load.
                DialogHelper.showErrorMessage(requireContext(), getString(AssetStrings.workOrderError), null)
            }
        }
    }

    private fun clearSearchQuery() {
        // Cause and action are wiped only when the problem actually changed and rules apply, so
        // restoring a saved selection keeps them.
        if (failureCodesViewModel.isProblemChanged && failureCodesViewModel.isApplyRulesEnabled) {
            failureCodesViewModel.updateCauseId("")
            failureCodesViewModel.updateActionId("")
        }
    }

    private fun applyWorkOrders(workOrders: List<FiixWorkorder>) {
        // The count view is hidden for an empty list.
        ViewUtils.setVisible(requireBinding().numOfWO, workOrders.isNotEmpty())

        adapter.submitList(workOrders)

        // The empty message is set only while the toggle is on, so clearing the list after
        // switching off shows no text.
        if (workOrders.isEmpty() && requireBinding().woToggle.isChecked) {
            requireBinding().recyclerView.setStateText(getString(StringIds.noWorkOrdersToDisplay))
        }
    }

    private fun onWorkOrderSelected(wod: FiixWorkorder) {
        val context = requireContext()

        AnalyticsTracker.logEvent(context, "FailureCodes_ClickClosedWO")

        val remoteId = wod.remoteId

        // Offline taps show an alert and never start the progress bar or the load.
        if (NetworkUtil.checkNetworkActive(context)) {

            showProgressIndicator(requireBinding().progressBar, true)
            workOrderViewModel.loadWorkOrder(remoteId)
        } else {
            DialogHelper.showNetworkDownAlert(requireContext())
        }
    }

    private fun setCodeType(codeType: RuleCategory) {
        // Stores the category on the view model before opening screen 26.
        failureCodesViewModel.selectedCodeType = codeType
        fragmentNavigator?.openScreen(26)
    }

    private fun setupListeners() {
        val binding = requireBinding()

        binding.woToggle.run {
            // Shown only when the view model allows closed work orders and the fragment is not in
            // failure codes mode.
            ViewUtils.setVisible(this, failureCodesViewModel.isAllowSeeClosedWOs && !failureCodesMode)

            setOnCheckedChangeListener { _, isChecked ->

                if (isChecked) {
                    onToggleOn(binding)
                } else {
                    // Unchecking clears the loaded list and hides the group, the background, the
                    // count and the state text.
                    failureCodesViewModel.clearClosedWorkorders()

                    ViewUtils.setVisible(binding.closedWorkOrderGroup, false)
                    ViewUtils.setVisible(binding.searchWorkOrdersBackground, false)
                    ViewUtils.setVisible(binding.numOfWO, false)

                    binding.recyclerView.setStateText("")
                }
            }
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submit only drops focus; searching is done in onQueryTextChange.
                binding.searchView.clearFocus()

                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {

                // Runs a search on every keystroke, so results follow the text without a submit.
                failureCodesViewModel.searchClosedWorkorders(newText)

                return true
            }
        })
    }

    private fun setupRecyclerView() {
        requireBinding().recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
        }

        adapter = WorkOrderAdapter { setItem ->
            onWorkOrderSelected(setItem)
        }

        // The initial list state 1 is set before the adapter is attached.
        requireBinding().recyclerView.setState(1)
        requireBinding().recyclerView.setAdapter(adapter)
    }

    @Suppress("MissingDocs")
    private fun onToggleOn(binding: SearchPanelBinding) {
        val context = requireContext()

        AnalyticsTracker.logEvent(context, "FailureCodes_ToggleOn")

        // Empties the query without submitting, so an earlier filter does not carry into the
        // reload.
        binding.searchView.setQuery("", false)

        if (NetworkUtil.checkNetworkActive(context)) {
            // State 0 lasts until the closedWorkorders observer sets 1.
            binding.recyclerView.setState(0)
            failureCodesViewModel.loadClosedWorkorders()
        } else {
            // Offline: once the alert is dismissed, the toggle is unchecked, which runs the
            // unchecked branch and clears the list.
            DialogHelper.showAlertWithTitle(
                context,
                getString(AssetStrings.networkDownTitle),
                getString(AssetStrings.networkDownSubtitle),
                object : DialogHelper.OnAlertDismissedListener {
                    override fun onDismissed() {
                        binding.woToggle.isChecked = false
                    }
                })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component must exist before either lazy view model is read, which first happens in
        // onCreateView.
        componentInjectable = DaggerWorkOrderComponent.builder()
            .appComponent(appComponent)
            .build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the save menu, whatever the host added.
        menu.clear()

        inflater.inflate(MenuRes.menuSave, menu)

        super.onCreateOptionsMenu(menu, inflater)

        toolbarConfigListener?.configure(toolbarConfig)

        // In failure codes mode the save item stays hidden, so saving happens only outside it.
        if (failureCodesMode) {
            saveItem?.isVisible = false
        }
    }

    @Suppress("MissingDocs")
    private fun requireBinding(): SearchPanelBinding {
        // The !! throws if this is called before onCreateView or after onDestroyView.
        return binding!!
    }

    @Suppress("MissingDocs")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchPanelBinding.inflate(inflater, container, false)

        requireBinding().composeView.setContent {
            MaterialTheme {
                Surface {
                    // Each callback passes a fixed RuleCategory to setCodeType.
                    FailureCodesScreen(
                        failureCodesViewModel = failureCodesViewModel,
                        onSetProblem = { setCodeType(RuleCategory.PROBLEM) },
                        onSetCause = { setCodeType(RuleCategory.CAUSE) },
                        onSetAction = { setCodeType(RuleCategory.ACTION) }
                    )
                }
            }
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the fragment does not keep a destroyed view hierarchy.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save logs the event and saves with the application context when attached. It then
        // finishes and returns true to consume the click; other items go to super.
        return if (item.itemId == ViewIds.menuSave) {
            AnalyticsTracker.logEvent(requireContext(), "FailureCodes_Save")
            context?.also {
                failureCodesViewModel.saveSelection(it.applicationContext)
            }

            finishScreen()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Enabled state is read from isSelectionUnchanged each time the menu is prepared.
        saveItem?.isEnabled= failureCodesViewModel.isSelectionUnchanged
    }
}
