/*
 * Lists the stock lines of a cycle count and lets the user submit the counted quantities.
 * onViewCreated builds the adapter, pushes the selected site id into the cycle count view model,
 * starts the observers and then wires the buttons. Observers feed stock lists into the adapter,
 * enable the add button when there are changes, and pass filter keys to an activity-scoped filter
 * view model. Quantity edits in rows go to the view model through onQuantityChanged. Both submit
 * paths collect the changed stocks, submit them with a different flag, start an immediate sync and
 * open the cycle count screen.
 */
package app.cyclecount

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
import app.R
import app.binding.StateListButtonsBinding
import com.google.android.material.snackbar.Snackbar
import fiix.cyclecount.CycleCountBaseFragment
import fiix.filter.FilterViewModel
import fiix.navigation.NavigationConfig
import fiix.tech.auth.AuthManager
import fiix.tech.core.CustomModel
import fiix.tech.network.sync2.Sync2
import viewmodels.ViewModelFactory

class CycleCountStockFragment(
) : CycleCountBaseFragment() {

    /**
     * This is scoped to the activity, so the filter screen opened from the menu shares this
     * instance and its selections reach liveData here.
     */
    private val filterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { FilterViewModel() })[FilterViewModel::class.java]
    }

    /**
     * This is read lazily when a submit first happens. If it is null, nothing is submitted, but
     * the sync and the navigation still run.
     */
    private val userToken by lazy {
        AuthManager.getUserId(context)
    }

    /**
     * This is scoped to the fragment, and the provider lambda runs only when no instance exists
     * yet.
     */
    private val customModel: CustomModel by lazy {
        ViewModelProvider(this, ViewModelFactory { appComponent.customModelProvider().get() })[CustomModel::class.java]
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Outside that window,
     * requireBinding throws.
     */
    private var binding: StateListButtonsBinding? = null
    init {
        viewNameId = R.string.cycle_count_title
    }

    private fun requireBinding() = binding!!

    private fun syncSiteId() {
        // The filter is reverted only while the fragment is visible. The site id is always pushed.
        if (isVisible) filterViewModel.revert()
        cycleCountViewModel().setSiteId(selectedSiteId)
    }

    private fun onQuantityChanged(position: Int, quantity: Double?) {
        cycleCountViewModel().updateQuantity(position, quantity)
    }

    private lateinit var adapter: CycleCountStockAdapter

    private fun setupButtons() {
        // The same list instance is captured by both click listeners and passed to
        // collectChangedStocks on every click.
        val listToSubmit: ArrayList<CycleCountStocks> = arrayListOf()

        requireBinding().retryButton.setOnClickListener {
            // While the unsaved-changes flag is set, submitting is blocked and only an
            // informational dialog is shown.
            val isDirty = cycleCountViewModel().hasUnsavedChangesFlag()
            if (isDirty) {
                showDialogWithoutAction(
                    title = R.string.submit_count_title,
                    message = R.string.submit_unavailable_message,
                    neutralButtonText = R.string.dialog_ok
                )
            } else {
                showDialog(
                    title = getString(R.string.submit_count_title),
                    message = getString(R.string.submit_count_message),
                    positiveButtonText = getString(R.string.submit_button),
                    negativeButtonText = getString(R.string.cancel),
                    onLeftButtonClicked = {
                        cycleCountViewModel().collectChangedStocks(listToSubmit)
                        userToken?.let {
                            // This path passes true and the add button passes false. Without a
                            // user token the submit is skipped, but the sync and the navigation
                            // below still run.
                            cycleCountViewModel().submitCycleCount(listToSubmit, true, it)
                        }
                        Sync2.syncNow(requireActivity().applicationContext)
                        fragmentNavigator?.openScreen(fiix.navigation.Screen.CYCLE_COUNT.id)
                    },
                    onRightButtonClicked = {},
                )
            }
        }
        // The button starts disabled and is enabled only when hasChangesLiveData emits true.
        requireBinding().addButton.isEnabled = false
        requireBinding().addButton.setOnClickListener {
            val isDirty = cycleCountViewModel().hasUnsavedChangesFlag()
            if (isDirty) {
                showDialogWithoutAction(
                    title = R.string.submit_count_title,
                    message = R.string.submit_unavailable_message,
                    neutralButtonText = R.string.dialog_ok
                )
            } else {
                // The snackbar is anchored to the clicked button and shown before the stocks are
                // collected and submitted.
                Snackbar.make(it, R.string.count_submitted_message, Snackbar.LENGTH_SHORT).show()
                cycleCountViewModel().collectChangedStocks(listToSubmit)
                userToken?.let {
                    cycleCountViewModel().submitCycleCount(listToSubmit, false, it)
                }
                Sync2.syncNow(requireActivity().applicationContext)
                fragmentNavigator?.openScreen(fiix.navigation.Screen.CYCLE_COUNT.id)
            }
        }
    }

    private fun setupRecyclerView() {
       // The adapter receives the view model's own quantityMap, so the rows and the view model
       // work on the same map.
       adapter = CycleCountStockAdapter(::onQuantityChanged, cycleCountViewModel().quantityMap, customModel)
       requireBinding().list.apply {
          layoutManager = LinearLayoutManager(this@CycleCountStockFragment.context)
          // With no item animator, rebinding rows after submitList runs without change animations.
          itemAnimator = null
          addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
          adapter = this@CycleCountStockFragment.adapter
       }
    }

    private fun initObservers() {
        cycleCountViewModel().stocksLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            requireBinding().list.setState(1)
        }
        cycleCountViewModel().hasChangesLiveData.observe(viewLifecycleOwner) {
            requireBinding().addButton.isEnabled = it
        }
        cycleCountViewModel().filterKeysLive.observe(viewLifecycleOwner) {
            // Null filter keys are ignored, so the last config stays in place.
            if (it != null) {
                filterViewModel.setFilterConfig(it)
            }
        }
        filterViewModel.liveData.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.isEmpty()) {
                    requireBinding().list.setState(0)
                    cycleCountViewModel().setFilterSelections(it)
                }
            }
        }
    }

    override fun onActivityBackPressed() {
        // A null value counts as no changes, so back press leaves without asking.
        val unsavedChanges = cycleCountViewModel().hasChangesLiveData.value ?: false
        if (unsavedChanges) {
            // The discard path also forces a sync before it resets the filter, clears the changes
            // and navigates. The no-changes path below skips the sync.
            showDialog(
                title = dialogTitle,
                message = getString(R.string.discard_changes_message),
                positiveButtonText = getString(R.string.discard_button),
                negativeButtonText = getString(R.string.cancel),
                onLeftButtonClicked = {
                    Sync2.syncNow(requireActivity().applicationContext)
                    filterViewModel.reset()
                    cycleCountViewModel().clearUnsavedChanges()
                    fragmentNavigator?.openScreen(fiix.navigation.Screen.CYCLE_COUNT.id)
                },
                onRightButtonClicked = {},
            )
        } else {
            filterViewModel.reset()
            cycleCountViewModel().clearUnsavedChanges()
            fragmentNavigator?.openScreen(fiix.navigation.Screen.CYCLE_COUNT.id)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so items left by a previous fragment do not pile up with the
        // filter item.
        menu.clear()
        inflater.inflate(R.menu.menu_filter, menu)
        super.onCreateOptionsMenu(menu, inflater)
        toolbarConfigListener?.configure(
            NavigationConfig().apply {
                tag = customModel.resolveLabel(R.string.cycle_count_title, requireContext())
                showToolbar = true
                showNavBar = true
                backEnabled = false
                hidden = true
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StateListButtonsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy is not kept alive while the
        // fragment stays around.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // This removes focus from any focused field before the filter screen opens.
                view?.clearFocus()
                fragmentNavigator?.openScreen(fiix.navigation.Screen.FILTER.id)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // setupRecyclerView must run before initObservers, because the stock observer uses the
        // lateinit adapter and would throw if it were not set yet.
        syncSiteId()
        initObservers()
        setupButtons()    // Bind the click listeners
        // Tapping the empty-state container navigates back.
        requireBinding().emptyContainer.setOnClickListener { navigateBack() }
    }

   companion object Factory {
      fun newInstance(
      ): CycleCountStockFragment {
         return CycleCountStockFragment()
      }
   }
}
