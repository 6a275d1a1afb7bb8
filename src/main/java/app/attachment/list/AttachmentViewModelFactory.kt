/*
 * Gives the ViewModelProvider an AttachmentViewModel that was already built instead of
 * constructing one, so each matching create call returns that same instance; any other class
 * throws.
 */
package app.attachment.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AttachmentViewModelFactory(private val viewModel: AttachmentViewModel): ViewModelProvider.Factory{
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AttachmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
