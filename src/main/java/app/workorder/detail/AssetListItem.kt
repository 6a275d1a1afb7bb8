/*
 * Renders the asset at a given index of the work order overview state as one list row. Missing
 * text fields become empty strings, and the row is tinted by the asset's state when one is
 * present. Tapping the row passes that whole list entry to the caller's callback.
 */
package app.workorder.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.resources2.DrawableRes
import app.ui.ViewUtils
import app.workorder3.WorkorderAssetItem

internal class AssetListItem(
    private val uiState: WODetailOverviewUiState,
    private val onAssetClick: (WorkorderAssetItem) -> Unit
) {
    /**
     * The index must lie within uiState.assetList, because every field is read by direct indexing.
     * The tint comes from ViewUtils.statusColor only when the entry's state is non-null; otherwise
     * it is null.
     */
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        assetlist.AssetListItem(
            modifier = Modifier
                .testTag("Work Order Asset List Item")
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            assetTag = uiState.assetList[index].woAsset.assetTag ?: "",
            description = uiState.assetList[index].woAsset.name ?: "",
            model = uiState.assetList[index].woAsset.model ?: "",
            quantity = uiState.assetList[index].woAsset.quantity,
            url = uiState.assetList[index].woAsset.imageUrl ?: "",
            assetTypeId = uiState.assetList[index].woAsset.assetTypeId,
            placeholder = DrawableRes.assetPlaceholder,
            tintColor = uiState.assetList[index].state?.let(ViewUtils::statusColor),
            isAssetExistsLocally = uiState.assetList[index].isAssetExistsLocally
        ) {
            onAssetClick(uiState.assetList[index])
        }
    }
}
