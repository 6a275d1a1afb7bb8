/*
 * Builds a WorkOrderHistoryViewModel for ViewModelProvider by invoking the supplied lambda, so the
 * caller decides which repositories, client and dispatchers the view model gets.
 */
package app.workorder.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * @param viewModelConfig creates the [WorkOrderHistoryViewModel]
 */
class WorkOrderHistoryViewModelFactory(private val viewModelConfig: () -> WorkOrderHistoryViewModel) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast cannot be checked because T is erased; the isAssignableFrom test is what guards
        // it.
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(WorkOrderHistoryViewModel::class.java)) {
            viewModelConfig.invoke() as T
        } else {
            throw IllegalArgumentException("ViewModel class does not match ViewModel")
        }
    }
}
