package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes a screen's view model with [create] (an injected provider's get); the model the screen asks
 * for must be what the provider gives, or this throws.
 */
class ViewModelFactory(private val create: () -> Any?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(create())!!
}
