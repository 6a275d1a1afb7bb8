/*
 * Builds PartsViewModel instances for a ViewModelProvider from the seven dependencies given to the
 * factory. It passes them to the constructor in the order they were received.
 */
package app.workorder.parts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.asset.dao.AssetFacade
import app.bom.dao.AssetBOMRepository
import app.stock.dao.StockRepository
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderAssetRepository
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.interactor.WOPartInteractor

class PartsViewModelFactory(
    private val woPartInteractor: WOPartInteractor,
    private val stockRepository: StockRepository,
    private val workOrderPartRepository: WorkOrderPartService,
    private val assetRepository: AssetFacade,
    private val workOrderAssetRepository: WorkOrderAssetRepository,
    private val assetBOMRepository: AssetBOMRepository,
    private val fiixPrefs: TenantSettingsStore,
) : ViewModelProvider.Factory {
    /**
     * ViewModelProvider calls this only when its store has no instance for the key yet. The
     * isAssignableFrom check covers the unchecked cast, and any class not assignable from
     * PartsViewModel throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PartsViewModel::class.java))
            return PartsViewModel(
                woPartInteractor,
                stockRepository,
                workOrderPartRepository,
                assetRepository,
                workOrderAssetRepository,
                assetBOMRepository,
                fiixPrefs,
            ) as T
        throw IllegalArgumentException("ViewModel class does not match ViewModel")
    }
}
