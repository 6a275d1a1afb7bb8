package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes a screen's view model with [create]. */
class SimpleViewModelFactory(private val create: () -> ViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(create())!!
}
