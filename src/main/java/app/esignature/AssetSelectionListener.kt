package app.esignature

import android.view.View
import fiix.storage.workorder.FiixWorkorderAsset

/**
 * Hears which work-order asset the user picked. A tapped row counts as a pick unless the
 * listener treats taps on their own.
 */
interface AssetSelectionListener {
    fun onAssetSelected(view: View?, workorderAsset: FiixWorkorderAsset?)

    fun onAssetClicked(view: View?, workorderAsset: FiixWorkorderAsset?) {
        onAssetSelected(view, workorderAsset)
    }
}
