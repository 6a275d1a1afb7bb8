package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes a screen's view model with [provide] (an injected provider's get, cast by the caller). */
class ProvidedViewModelFactory(private val provide: () -> ViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(provide())!!
}
