/*
 * Builds the AssetSearchViewModel for a ViewModelProvider and gives it the asset interactor and
 * site repository held by this factory.
 */
package app.assets.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sync.storage.SiteRepository
import fiix.tech.data.interactor.AssetInteractor

/**
 * Factory class for AssetSearchViewModel
 */
class AssetViewModelFactory(
    private val assetInteractor: AssetInteractor,
    private val siteRepository: SiteRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(AssetSearchViewModel::class.java)) {
            // The unchecked cast holds because the check above accepts only AssetSearchViewModel
            // or a supertype of it.
            AssetSearchViewModel(assetInteractor, siteRepository) as T
        } else {
            // Any other requested class fails here instead of returning a model of the wrong type.
            throw IllegalArgumentException("ViewModel class does not match ViewModel")
        }
    }
}
