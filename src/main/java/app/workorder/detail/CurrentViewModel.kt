package app.workorder.detail

import state.MutableStateHolder

/** The view model an overview item acts on when it runs: the one the item holds. */
internal fun currentViewModel(viewModel: MutableStateHolder): MutableStateHolder = viewModel
