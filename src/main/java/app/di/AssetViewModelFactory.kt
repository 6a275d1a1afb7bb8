/*
 * Builds an AssetViewModel from a caller-supplied Application and AssetInteractor, keeping no
 * state between calls.
 */
package app.di

import android.app.Application
import viewmodel.AssetViewModel
import fiix.tech.data.interactor.AssetInteractor

class AssetViewModelFactory {
    fun createAssetViewModel(
        application: Application,
        assetInteractor: AssetInteractor
    ): AssetViewModel {
        return AssetViewModel(application, assetInteractor)
    }
}
