package assetlist

import m0.o0_2

/**
 * All fields default, so an empty ChipItemUiState() is valid; labels stays null until provided.
 */
data class ChipItemUiState(
    val labels: ChipLabels? = null,
    val name: String = "",
    val backgroundColor: o0_2 = o0_2.b.b(),
)
