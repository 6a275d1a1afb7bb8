/*
 * Builds the asset, meter, site-picker, search and work order history view models from interactors
 * and repositories the caller supplies. It holds no state, so each call returns a new view model,
 * and calls can come in any order. Except for the history view model, whose session is created
 * here, every dependency is passed through unchanged, so the caller decides which instances are
 * shared.
 */
package app.di4

import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder5.WorkOrderPartService
import app.task.dao.TaskRepository
import app.asset.dao.AssetFacade
import assetmeter.AssetMeterAddReadingInteractor
import assetmeter.AssetMeterInteractor
import app.meterreading.MeterReadingAddViewModel
import app.meterreading.SiteMeterViewModel
import app.assets.search.AssetSearchViewModel
import dispatch.AuthSession
import site.SiteListFlow
import moveasset.sitepicker.SitePickerViewModel
import app.sync.storage.SiteRepository
import app.workorder.history.WorkOrderHistoryViewModel
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.network.FiixClient

class AssetViewModelFactory {
    fun createMeterReadingAddViewModel(
        assetMeterAddReadingInteractor: AssetMeterAddReadingInteractor,
    ): MeterReadingAddViewModel {
        return MeterReadingAddViewModel(assetMeterAddReadingInteractor)
    }

    /**
     * The tenant settings reach the view model directly, alongside the meter interactor, rather
     * than through that interactor.
     */
    fun createSiteMeterViewModel(
        assetMeterInteractor: AssetMeterInteractor,
        prefs: TenantSettingsStore
    ): SiteMeterViewModel {
        return SiteMeterViewModel(assetMeterInteractor, prefs)
    }

    /**
     * The SiteListFlow argument is given the picker's interactor name but is passed through
     * unchanged as the view model's only site source.
     */
    fun createMoveAssetSitePickerViewModel(
        moveAssetSitePickerInteractor: SiteListFlow
    ): SitePickerViewModel {
        return SitePickerViewModel(moveAssetSitePickerInteractor)
    }

    /**
     * Search reads sites from the repository directly rather than through the interactor.
     */
    fun createAssetSearchViewModel(
        assetInteractor: AssetInteractor,
        siteRepository: SiteRepository
    ): AssetSearchViewModel {
        return AssetSearchViewModel(assetInteractor, siteRepository)
    }

    /**
     * Argument order matters because several parameters share a type: both work order
     * repositories are WorkOrderRepository, so swapping them compiles silently.
     */
    fun createWorkOrderHistoryViewModel(
        workOrderRepository: WorkOrderRepository,
        inMemoryWorkOrderRepository: WorkOrderRepository,
        inMemoryWorkOrderAssetRepository: WorkOrderAssetRepository,
        inMemoryTaskRepository: TaskRepository,
        inMemoryWorkOrderPartRepository: WorkOrderPartService,
        inMemoryAssetRepository: AssetFacade,
        fiixClient: FiixClient,
    ): WorkOrderHistoryViewModel {
        // The AuthSession is the only argument the caller does not supply, so each history view
        // model gets a newly constructed session.
        return WorkOrderHistoryViewModel(
            workOrderRepository,
            inMemoryWorkOrderRepository,
            inMemoryWorkOrderAssetRepository,
            inMemoryTaskRepository,
            inMemoryWorkOrderPartRepository,
            inMemoryAssetRepository,
            fiixClient,
            AuthSession()
        )
    }
}
