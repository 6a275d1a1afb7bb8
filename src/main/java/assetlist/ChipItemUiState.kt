package assetlist

import androidx.compose.ui.graphics.Color

/**
 * All fields default, so an empty ChipItemUiState() is valid; labels stays empty until provided.
 */
data class ChipItemUiState(
    val labels: String = "",
    val name: String = "",
    val backgroundColor: Color = Color.Unspecified,
    /** Shown above the field while a required field has no labels. */
    val errorMessage: String? = null,
    /** The chips the field shows. */
    val items: List<String> = emptyList(),
)
