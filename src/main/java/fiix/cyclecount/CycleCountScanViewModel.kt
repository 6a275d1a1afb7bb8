package fiix.cyclecount

import androidx.lifecycle.ViewModel

/**
 * Holds the result of the last scan of a cycle count screen until the screen acts on it when it
 * resumes (the scanner returns while the screen is paused).
 */
class CycleCountScanViewModel : ViewModel() {

    private var scanLocation: LocationLookupResult? = null

    fun setScanLocation(location: LocationLookupResult?) {
        scanLocation = location
    }

    /**
     * The action for the pending scan result, null when there is none.
     */
    fun getScanAction(): ScanAction? = when (scanLocation) {
        LocationLookupResult.NOT_FOUND -> ScanAction.NOT_FOUND
        LocationLookupResult.SINGLE_LOCATION -> ScanAction.SINGLE_LOCATION
        LocationLookupResult.MULTIPLE_LOCATION -> ScanAction.MULTIPLE_LOCATION
        null -> null
    }
}
