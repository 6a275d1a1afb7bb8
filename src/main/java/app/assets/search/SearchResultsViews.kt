package app.assets.search

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import app.ui.binding2.SearchResultsBinding
import com.google.android.material.chip.ChipGroup

// The views of the search results layout under the roles the asset screen gives them.

/** The chips of the selected assets. */
internal val SearchResultsBinding.cgAssets: ChipGroup get() = chipGroup

/** Scrolls the selected assets' chips. */
internal val SearchResultsBinding.svChips: HorizontalScrollView get() = scrollView

/** Says that no asset is selected yet. */
internal val SearchResultsBinding.emptyChipMessage: TextView get() = resultCountText

/** The search field of the selection and move modes. */
internal val SearchResultsBinding.assetSearch: SearchView get() = searchView

/** The site link and its header, shown when moving an asset with more than one site. */
internal val SearchResultsBinding.moveAssetGroup: Group get() = resultsGroup

/** Opens the scanner to find the destination of a move. */
internal val SearchResultsBinding.assetScanButton: View get() = iconImage
