/*
 * Supplies a WorkOrderDetailViewModel to a ViewModelProvider by calling the given lambda on each
 * create request. Any other class throws IllegalArgumentException. Because isAssignableFrom also
 * accepts supertypes, a request for ViewModel itself also matches.
 */
package app.tasks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.esignature.WorkOrderDetailViewModel

class EditDetailViewModelFactory(private val viewModelConfig: () -> ViewModel?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(WorkOrderDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            viewModelConfig.invoke() as T
        } else {
            throw IllegalArgumentException("ViewModel class does not match ViewModel")
        }
    }
}
