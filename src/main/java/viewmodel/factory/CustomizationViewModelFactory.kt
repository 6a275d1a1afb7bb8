/*
 * Creates CustomModel for the ViewModelProvider from the CustomizationCache given at construction,
 * so every model it builds shares that one cache; other classes raise IllegalArgumentException.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.customization.CustomizationCache
import fiix.tech.core.CustomModel

class CustomizationViewModelFactory(private val customizationManager: CustomizationCache) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CustomModel::class.java)) {
            return CustomModel(customizationManager) as T
        }
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
