package assetlist

import androidx.compose.ui.graphics.Color

/** A chip showing [text] on [color] (a work order's priority). */
fun ChipItemUiState(text: String, color: Color): ChipItemUiState = ChipItemUiState(name = text, backgroundColor = color)
