/*
 * Returns whatever the supplied lambda builds, ignoring the requested class. A type mismatch
 * surfaces as a ClassCastException where the result is used.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<T : ViewModel>(
    private val viewModelConfig: () -> T
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelConfig() as T
    }

}
