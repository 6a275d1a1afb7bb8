/*
 * Hosts the Compose screen where a part and its stock are picked for a work order, with an
 * activity-scoped PartsViewModel for the list and a ScanViewModel for barcodes. A scanned barcode
 * goes to ScanViewModel, and its searchResults either open the stock-location screen, select the
 * single match, or show a snackbar. selectStock stores the chosen remote id, and the navigation
 * observer later passes it to getNextAction, which opens the add-part screen or shows an alert.
 * onCreate injects customizationManager before onCreateView first reads customizationHelper.
 */
package app.workorder.parts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.customization.CustomizationCache
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.esignature.BaseWorkOrderFragment
import app.resources2.R
import app.scan.BarcodeScanner
import app.scan.ScanHint
import app.scan.ScanResult
import app.scan.ScanViewModel
import app.stockdetail.StockPickerScreen
import app.ui.ViewUtils
import app.ui.util.DialogHelper
import app.util.ErrorDialogHelper
import viewmodel.ViewModelFactory
import app.workorder2.TaskAction
import com.google.android.material.snackbar.Snackbar
import fiix.storage.DaoProviders
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef

/**
 * Fragment that holds the compose UI for selecting a Part to add to a WorkOrder.
 */
class StockPickerFragment : BaseWorkOrderFragment(), SearchView.OnQueryTextListener {

    /**
     * Filter bottom sheet, rebuilt each time the filter action runs and kept here so it can be
     * shown right after creation.
     */
    private var dialog: FilterPartBottomSheetDialogFragment? = null
    /**
     * Activity-scoped, so every fragment in the activity that asks this provider shares one
     * PartsViewModel; the factory runs only when none exists yet, and its cast needs
     * componentInjectable to be a WorkOrderComponent.
     */
    private val partsViewModel: PartsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            (componentInjectable as WorkOrderComponent).partsViewModelProvider().get()
        }).get(PartsViewModel::class.java)
    }
    /**
     * Activity-scoped scan model built from the stock, asset and work order repositories; it takes
     * scan results and publishes the matching stock rows in searchResults.
     */
    private val stockPickerViewModel: ScanViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            ScanViewModel(DaoProviders.provideStockRepository(requireContext()),
                          DaoProviders.provideAssetRepository(requireContext()),
                          DaoProviders.provideWorkOrderRepository(requireContext()))
        }).get(ScanViewModel::class.java)
    }
    /**
     * Replaced by a new sort sheet on every showPartList call.
     */
    private var partListFragment: SortPartBottomSheetDialogFragment? = null
    /**
     * Remote id from the last selectStock call made while a navigator existed; empty until then,
     * and read by the navigation observer.
     */
    private var selectedStockRemoteId: String = ""

    /**
     * Set by injectDependencies in onCreate; reading it earlier throws, since it is lateinit.
     */
    @Inject
    lateinit var customizationManager: CustomizationCache
    /**
     * Lazy, and the factory captures customizationManager only when the activity has no
     * CustomModel yet.
     */
    private val customizationHelper by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { CustomModel(customizationManager) }).get(
            CustomModel::class.java)
    }

    @Suppress("RemoveExplicitSuperQualifier")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // siteId reads selectedSiteId each time, so the value passed here is the site selected at
        // view creation.
        partsViewModel.setSiteId(siteId)
        // The work order's parts tell whether a picked stock is on it already.
        viewModel.getWorkOrderIdLive().observe(viewLifecycleOwner) { partsViewModel.selectWorkorder(it) }

        viewModel.searchText().observe(viewLifecycleOwner) { searchText ->
            searchText?.let { partsViewModel.onSearchTextChanged(it) }
        }

        // The emitted list is ignored; parts, partsUpdated and bomFilterUpdates all just trigger
        // refreshParts.
        partsViewModel.parts.observe(viewLifecycleOwner) {
            partsViewModel.refreshParts()
        }

        partsViewModel.partsUpdated
            .observe(viewLifecycleOwner) {
                partsViewModel.refreshParts()
        }

        // The asset's BOM parts load while the picker shows, for the BOM filter.
        partsViewModel.bomFilterUpdates.observe(viewLifecycleOwner) {
            partsViewModel.refreshParts()
        }

        partsViewModel.getLoading().observe(viewLifecycleOwner) { }
        // Only a non-null, empty value clears the results; null or non-empty values leave them.
        partsViewModel.emptySearch.observe(viewLifecycleOwner) { emptySearch ->
            if (emptySearch != null && emptySearch.isEmpty()) partsViewModel.clearResults()
        }

        // Acts only on true; getNextAction gets whatever selectStock stored last, or an empty
        // string if no stock was selected.
        partsViewModel.navigation.observe(viewLifecycleOwner) { navigate ->
            if (!navigate) return@observe

            val nextAction = partsViewModel.getNextAction(selectedStockRemoteId)
            when (nextAction) {
                PartsStockViewModel.NAVIGATE_TO_FRAGMENT -> {
                    // Without a navigator or while not visible, the navigation request is dropped.
                    if (fragmentNavigator != null && isVisible) {
                        fragmentNavigator?.openScreen(TaskAction.ADD_PART.id)
                    }
                }
                // The alert's dismiss callback does nothing.
                PartsStockViewModel.SHOW_ALERT -> DialogHelper.showAlertWithTitle(requireContext(),
                                                                                  getString(R.string.stockAlertTitle),
                                                                                  getString(R.string.stockAlertMessage)) { }

                else -> { /* nothing */ }
            }
        }

        // Zero matches end in the "no stock found" snackbar, shown only while the fragment still
        // has a view.
        stockPickerViewModel.searchResults.observe(viewLifecycleOwner) { stockItems ->
            when {
                // Several matching stock rows need the user to pick a location; with no navigator
                // nothing is opened.
                stockItems.size > 1 -> fragmentNavigator?.openScreen(TaskAction.SELECT_STOCK_LOCATION.id)
                // A single match skips the location screen and is selected directly.
                stockItems.size == 1 -> selectStock(stockItems.first().remoteId)
                else -> this@StockPickerFragment.view?.let { Snackbar.make(it, R.string.noStockFound, Snackbar.LENGTH_LONG).show() }
            }
        }
    }

    @Suppress("RemoveExplicitSuperQualifier")
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reapplies the customized toolbar title each time the fragment is shown again, as
        // onCreateView does when the view is built.
        if (!hidden) with(customizationHelper) {
            toolbarListener?.title = getCustomString(R.string.toolbarTitle, requireContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(customizationHelper) {
            toolbarListener?.title = getCustomString(R.string.toolbarTitle, requireContext())
        }

        // The lambdas are passed to StockPickerScreen by position: part selected, stock selected,
        // scan, sort sheet, scroll to top, filter sheet, reset, and query change, so their order
        // must follow the screen's parameter list.
        return ComposeView(requireContext()).apply {
            setContent {
                // Remembered across recompositions; the sort and filter sheets scroll this same
                // list through collectPartsPaging.
                val partListState = rememberLazyListState()
                val coroutineScope = rememberCoroutineScope()

                StockPickerScreen(partsViewModel,
                                  partListState,
                                  { partsViewModel.onPartSelected(it) },
                                  { selectStock(it) },
                                  { checkStockCorruption() },
                                  { showPartList { collectPartsPaging(partListState, coroutineScope) } },
                                  { collectPartsPaging(partListState, coroutineScope) },
                                  {
                                      // The filter sheet gets a callback that scrolls the part
                                      // list back to its first item.
                                      dialog = FilterPartBottomSheetDialogFragment.create(partsViewModel) {
                                          collectPartsPaging(partListState, coroutineScope)
                                      }
                                      with(parentFragmentManager.beginTransaction()) {
                                          dialog.let { commit() }
                                      }
                                      // show adds the sheet through parentFragmentManager with a
                                      // null tag.
                                      dialog?.show(parentFragmentManager, null)
                                  },
                                  {
                                      // Reset clears the name and the part filter, reloads the
                                      // site's parts with false as the second argument, then
                                      // refreshes.
                                      partsViewModel.setPartName("")
                                      partsViewModel.filterPart = null
                                      partsViewModel.loadParts(siteId, false)
                                      partsViewModel.refresh()
                                  },
                                  { onQueryTextChange(it) })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("RemoveExplicitSuperQualifier") super.onCreate(savedInstanceState)
        // Runs before onCreateView, which reads customizationHelper and so customizationManager.
        injectDependencies()
        // Records when the picker was opened, in epoch milliseconds.
        partsViewModel.setLastOpened(System.currentTimeMillis())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The picker has no save step, so the inherited save item is hidden and disabled.
        saveItem?.isVisible = false
        saveItem?.isEnabled = false
    }

    private fun injectDependencies() {
        // Needs the application to be a FiixBaseApplication, otherwise the cast throws.
        val injector = (requireActivity().application as FiixBaseApplication).appComponent
        DaggerWorkOrderComponent.builder().appComponent(injector).build().injectCallback(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, whatever its id, finishes the activity and is reported as handled.
        requireActivity().finish()
        return true
    }

    /**
     * Submit is consumed with no effect; the query is already applied as it is typed.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Returning true marks each change as handled.
        partsViewModel.updateQuery(newText)
        return true
    }

    private fun collectPartsPaging(listState: LazyListState, coroutineScope: CoroutineScope) {
        // Only scrolls to the first item; the launch runs in the composition's scope, so it is
        // cancelled if the screen leaves composition.
        coroutineScope.launch { listState.scrollToItem(0) }
    }

    private fun checkStockCorruption() {
        // Each scan result goes to handleStockResult.
        BarcodeScanner.startScan(activity) { barcodeResult ->
            handleStockResult(barcodeResult)
        }
    }

    private fun handleStockResult(barcodeResult: ScanResult) {
        // A corrupt scan shows a snackbar whose retry starts a new scan; any other result is
        // tracked and passed to the scan model with the selected site.
        if (barcodeResult.hint == ScanHint.CORRUPT) {
            view?.let {
                Snackbar.make(it, R.string.corruptStockMessage, Snackbar.LENGTH_LONG).also { snackBar ->
                    ViewUtils.showSnackbarAction(snackBar, requireContext(), R.string.retry) { onCorruptRetry(it) }.show()
                }
            }
        } else {
            AnalyticsTracker.trackEvent(requireContext(),
                                        getString(R.string.analyticsEventName),
                                        Collections.singletonMap(getString(R.string.partsParamKey), "Parts"))
            stockPickerViewModel.onStockSelected(barcodeResult, selectedSiteId)
        }
        // Loading is set true in both branches, including the corrupt one.
        partsViewModel.setLoading(true)
    }

    private fun onCorruptRetry(view: View) {
        checkStockCorruption()
    }

    private fun showPartList(scrollPartListToTop: () -> Unit) {
        // A new sheet is created on each call; it is added under its own tag only when not yet
        // added.
        partListFragment = SortPartBottomSheetDialogFragment.create(partsViewModel, scrollPartListToTop)
        partListFragment?.let {
            if (!it.isAdded) {
                with(parentFragmentManager.beginTransaction()) {
                    this.add(it, it.tag)
                }.commit()
            }
        }
    }

    private fun selectStock(stockRemoteId: String) {
        // With no navigator the id is neither forwarded nor stored, so a later navigation sees the
        // previous id.
        if (fragmentNavigator != null) {
            partsViewModel.selectStockRemote(stockRemoteId)
            selectedStockRemoteId = stockRemoteId
        }
    }

    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        // Removing the sticky event keeps EventBus from delivering it again to later subscribers.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        // Shows the error dialog, then removes the sticky event so it is not delivered again.
        ErrorDialogHelper.showErrorDialog(requireContext())
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; newInstance delegates here.
         */
        fun create(): StockPickerFragment {
            return StockPickerFragment()
        }

        /** The picker as the work order editor opens it for SELECT_PART. */
        fun newInstance(): StockPickerFragment = create()
    }

    /**
     * The site the parts are picked at: the one selected in the app.
     */
    private val siteId: String
        get() = selectedSiteId
}
