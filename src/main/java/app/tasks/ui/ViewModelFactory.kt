/*
 * Returns the view model built by the given function when the requested class is
 * WorkOrderDetailViewModel or a supertype, and throws IllegalArgumentException for any other
 * class.
 */
package app.tasks.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fiix.tech.workorder.detail.WorkOrderDetailViewModel

class ViewModelFactory(private val viewModelConfig: Function0<ViewModel>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WorkOrderDetailViewModel::class.java)) {
            return viewModelConfig.invoke() as T
        }
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
