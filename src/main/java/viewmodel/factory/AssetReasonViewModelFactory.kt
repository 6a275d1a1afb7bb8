/*
 * Builds AssetChangeViewModel for the ViewModelProvider from the asset reason repository and a
 * TenantSettingsStore made from the stored context; other classes raise IllegalArgumentException.
 */
package viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import assets.viewmodel.AssetChangeViewModel
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore

class AssetReasonViewModelFactory(private val context: Context): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is AssetChangeViewModel or one of its
        // supertypes.
        if (modelClass.isAssignableFrom(AssetChangeViewModel::class.java)) {
            val reasonsRepository = DaoProviders.provideAssetReasonRepository(context)
            val fiixPrefs = TenantSettingsStore(context)
            return AssetChangeViewModel(reasonsRepository, fiixPrefs) as T
        }
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
