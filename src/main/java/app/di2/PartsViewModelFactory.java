package app.di2;

import app.asset.dao.AssetFacade;
import app.bom.dao.AssetBOMRepository;
import app.stock.dao.StockRepository;
import app.workorder.parts.PartsViewModel;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderService2;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.WOPartInteractor;

import T8.b_2;
import Zc.a_2;

/**
 * Supplies a PartsViewModel built by InteractorModule.provideWorkOrderPartsInteractor. Each get()
 * asks every provider again and builds a new result, so any caching comes only from the providers
 * passed in.
 */
public final class PartsViewModelFactory implements a_2<PartsViewModel> {

    private final InteractorModule module;
    private final a_2<WOPartInteractor> woPartInteractorProvider;
    /**
     * Field names do not match their types: this one holds StockRepository and is passed as the
     * second argument of provideWorkOrderPartsInteractor. Keep the pairing by position, not by
     * name.
     */
    private final a_2<StockRepository> syncRecordProvider;
    private final a_2<WorkOrderPartService> workerProvider;
    private final a_2<AssetFacade> interactorProvider;
    private final a_2<WorkOrderService2> clockProvider;
    private final a_2<AssetBOMRepository> dispatcherProvider;
    private final a_2<TenantSettingsStore> storageProvider;

    public PartsViewModelFactory(InteractorModule module, a_2<WOPartInteractor> woPartInteractorProvider, a_2<StockRepository> syncRecordProvider, a_2<WorkOrderPartService> workerProvider, a_2<AssetFacade> interactorProvider, a_2<WorkOrderService2> clockProvider, a_2<AssetBOMRepository> dispatcherProvider, a_2<TenantSettingsStore> storageProvider) {
        this.module = module;
        this.woPartInteractorProvider = woPartInteractorProvider;
        this.syncRecordProvider = syncRecordProvider;
        this.workerProvider = workerProvider;
        this.interactorProvider = interactorProvider;
        this.clockProvider = clockProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storageProvider = storageProvider;
    }

    public static PartsViewModelFactory create(InteractorModule module, a_2<WOPartInteractor> woPartInteractorProvider, a_2<StockRepository> syncRecordProvider, a_2<WorkOrderPartService> workerProvider, a_2<AssetFacade> interactorProvider, a_2<WorkOrderService2> clockProvider, a_2<AssetBOMRepository> dispatcherProvider, a_2<TenantSettingsStore> storageProvider) {
        return new PartsViewModelFactory(module, woPartInteractorProvider, syncRecordProvider, workerProvider, interactorProvider, clockProvider, dispatcherProvider, storageProvider);
    }
    /**
     * Argument order must match provideWorkOrderPartsInteractor exactly. The result passes through
     * b_2.e before it is returned.
     */
    public static PartsViewModel provide(InteractorModule module, WOPartInteractor woPartInteractor, StockRepository syncRecord, WorkOrderPartService worker, AssetFacade interactor, WorkOrderService2 clock, AssetBOMRepository dispatcher, TenantSettingsStore storage) {
        return b_2.e(module.provideWorkOrderPartsInteractor( woPartInteractor,  syncRecord,  worker,  interactor,  clock,  dispatcher,  storage));
    }

    @Override
    public PartsViewModel get() {
        // Providers are read in declaration order, so any side effects of resolving a dependency
        // happen in that order.
        return provide(module, woPartInteractorProvider.get(), syncRecordProvider.get(), workerProvider.get(), interactorProvider.get(), clockProvider.get(), dispatcherProvider.get(), storageProvider.get());
    }
}
