package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;
import app.bom.dao.AssetBOMRepository;
import app.stock.dao.StockRepository;
import app.workorder.parts.PartsViewModel;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderAssetRepository;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.WOPartInteractor;


/**
 * Supplies a PartsViewModel built by InteractorModule.provideWorkOrderPartsInteractor. Each get()
 * asks every provider again and builds a new result, so any caching comes only from the providers
 * passed in.
 */
public final class PartsViewModelFactory implements Provider<PartsViewModel> {

    private final InteractorModule module;
    private final Provider<WOPartInteractor> woPartInteractorProvider;
    /**
     * Field names do not match their types: this one holds StockRepository and is passed as the
     * second argument of provideWorkOrderPartsInteractor. Keep the pairing by position, not by
     * name.
     */
    private final Provider<StockRepository> syncRecordProvider;
    private final Provider<WorkOrderPartService> workerProvider;
    private final Provider<AssetFacade> interactorProvider;
    private final Provider<WorkOrderAssetRepository> clockProvider;
    private final Provider<AssetBOMRepository> dispatcherProvider;
    private final Provider<TenantSettingsStore> storageProvider;

    public PartsViewModelFactory(InteractorModule module, Provider<WOPartInteractor> woPartInteractorProvider, Provider<StockRepository> syncRecordProvider, Provider<WorkOrderPartService> workerProvider, Provider<AssetFacade> interactorProvider, Provider<WorkOrderAssetRepository> clockProvider, Provider<AssetBOMRepository> dispatcherProvider, Provider<TenantSettingsStore> storageProvider) {
        this.module = module;
        this.woPartInteractorProvider = woPartInteractorProvider;
        this.syncRecordProvider = syncRecordProvider;
        this.workerProvider = workerProvider;
        this.interactorProvider = interactorProvider;
        this.clockProvider = clockProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.storageProvider = storageProvider;
    }

    public static PartsViewModelFactory create(InteractorModule module, Provider<WOPartInteractor> woPartInteractorProvider, Provider<StockRepository> syncRecordProvider, Provider<WorkOrderPartService> workerProvider, Provider<AssetFacade> interactorProvider, Provider<WorkOrderAssetRepository> clockProvider, Provider<AssetBOMRepository> dispatcherProvider, Provider<TenantSettingsStore> storageProvider) {
        return new PartsViewModelFactory(module, woPartInteractorProvider, syncRecordProvider, workerProvider, interactorProvider, clockProvider, dispatcherProvider, storageProvider);
    }
    /**
     * Argument order must match provideWorkOrderPartsInteractor exactly. The result passes through
     * checkNotNullFromProvides before it is returned.
     */
    public static PartsViewModel provide(InteractorModule module, WOPartInteractor woPartInteractor, StockRepository syncRecord, WorkOrderPartService worker, AssetFacade interactor, WorkOrderAssetRepository clock, AssetBOMRepository dispatcher, TenantSettingsStore storage) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderPartsInteractor( woPartInteractor,  syncRecord,  worker,  interactor,  clock,  dispatcher,  storage));
    }

    @Override
    public PartsViewModel get() {
        // Providers are read in declaration order, so any side effects of resolving a dependency
        // happen in that order.
        return provide(module, woPartInteractorProvider.get(), syncRecordProvider.get(), workerProvider.get(), interactorProvider.get(), clockProvider.get(), dispatcherProvider.get(), storageProvider.get());
    }
}
