/*
 * Hands ViewModelProvider an already-built PartsListViewModel instead of creating one, and throws
 * for any requested class that PartsListViewModel cannot be assigned to.
 */
package fiix.tech.part

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PartsListViewModelFactory(private val viewModel: PartsListViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(PartsListViewModel::class.java)) {
            viewModel as T
        } else {
            throw IllegalArgumentException("ViewModel class does not match ViewModel")
        }
    }
}
