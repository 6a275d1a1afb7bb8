/*
 * Builds AssetBreadcrumbViewModel for the ViewModelProvider by assembling an AssetInteractor from
 * providers keyed on the stored context; other classes raise IllegalArgumentException.
 */
package viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.asset.viewmodel.AssetBreadcrumbViewModel
import app.storage.assetcategory.AssetCategoryRepository
import app.asset.dao.AssetFacade
import fiix.storage.DaoProviders
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.interactor.AssetInteractor

class AssetViewModelFactory(private val context: Context): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AssetBreadcrumbViewModel::class.java)) {
            val assetFacade = DaoProviders.provideAssetRepository(context)
            val inMemoryAssetFacade: AssetFacade = DaoProviders.provideAssetInMemoryRepository(context)
            val gsonSerializer = DaoProviders.provideAttachmentRepository(context)
            val categoryRepo: AssetCategoryRepository = DaoProviders.provideAssetCategoryMetadataRepo(context)
            val tenantSettings = TenantSettingsStore(context)
            // The interactor takes, in this order, the regular asset facade, the in-memory facade,
            // the attachment repository held in gsonSerializer, the category repository and the
            // tenant settings. Each create call builds a new TenantSettingsStore and a new
            // interactor.
            val assetInteractor = AssetInteractor(assetFacade, inMemoryAssetFacade, gsonSerializer, categoryRepo, tenantSettings)
            return AssetBreadcrumbViewModel(assetInteractor) as T
        }
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
