/*
 * Base for cycle-count fragments that start a barcode scan, look the scanned code up as a location
 * through the activity-scoped CycleCountViewModel, and store the result in a fragment-scoped
 * CycleCountScanViewModel. Scan outcomes are acted on in onResume rather than in the scan
 * callback: the action derived from the stored location is handled, and then the location is reset
 * to null. The view models are built in onViewCreated, so scanning and resume handling depend on
 * that step having run first.
 */
package fiix.cyclecount

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.cyclecount.CycleCountViewModel
import app.cyclecount.CycleCountViewModelFactory
import app.res.R
import app.scan.BarcodeScanner
import app.scan.ScanResult
import fiix.navigation.Screen
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders

abstract class BaseCycleCountScanFragment: SearchToolbarFragment() {
    private lateinit var cycleCountScanViewModel: CycleCountScanViewModel
    /**
     * Scoped to the activity in setupViewModels, so sibling cycle-count fragments in the same
     * activity share one instance and its selected stock and locations.
     */
    protected lateinit var cycleCountViewModel: CycleCountViewModel

    protected fun startScanListening() {
        BarcodeScanner.startScan(activity) { onScanResult(it) }
    }

    private fun setupViewModels() {
        activity?.let { activity ->
            val factory = CycleCountViewModelFactory(
                DaoProviders.provideCycleCountRepository(context),
                DaoProviders.provideCycleCountStockRepository(context),
                requireActivity().application
            )
            cycleCountViewModel = ViewModelProvider(activity, factory)[CycleCountViewModel::class.java]
        }
        // Scoped to this fragment, unlike cycleCountViewModel, so each scanning screen keeps its
        // own scan location.
        cycleCountScanViewModel = ViewModelProvider(this)[CycleCountScanViewModel::class.java]
    }

    /**
     * Called from the BarcodeScanner callback; a null code is passed to the lookup as an empty
     * string.
     */
    private fun onScanResult(result: ScanResult) {
        val location = cycleCountViewModel.findLocationByCode(result.code ?: "")
        cycleCountScanViewModel.setScanLocation(location)
    }

    override fun onResume() {
        super.onResume()

        cycleCountScanViewModel.getScanAction()?.let {
            handleScanAction(it)
            cycleCountScanViewModel.setScanLocation(null)
        }
    }

    private fun showPartsMessage() {
        AnalyticsTracker
            .trackEvent(requireContext(), getString(R.string.NonInventoryPartTag), mapOf(getString(R.string.tags) to "Parts"))
    }
    /**
     * A location match records an analytics event and then navigates, while no match offers a
     * dialog whose positive button restarts scanning and whose negative button does nothing.
     */
    private fun handleScanAction(type: ScanAction) {
        when (type) {
            ScanAction.MULTIPLE_LOCATION -> {
                showPartsMessage()
                fragmentNavigator?.openScreen(Screen.CYCLE_COUNT_LOCATION_PICKER.id)
            }
            ScanAction.SINGLE_LOCATION -> {
                showPartsMessage()
                fragmentNavigator?.openScreen(Screen.CYCLE_COUNT_SCAN.id)
            }
            //no location found
            ScanAction.NOT_FOUND -> {
                showDialog(
                            getString(R.string.NoEntryFound),
                          getString(R.string.NoLocationWithThisCode),
                          getString(R.string.ScanAgain),
                          getString(R.string.Cancel),
                    { startScanListening() },
                    { }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
    }

    protected val dialogTitle: String
        @JvmName("scanDialogTitle") get() = getDialogTitle()
}
