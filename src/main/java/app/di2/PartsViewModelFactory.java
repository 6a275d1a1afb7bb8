/*
 * Supplies a PartsViewModel by resolving seven dependency providers and passing the results to
 * InteractorModule.providePartsViewModel. The fields hold the module and providers, set once by
 * the constructor or create. get resolves them in parameter order and hands off to the static
 * provide, which callers can also use with instances already in hand. A null from the module stops
 * at checkNotNullFromProvides as a NullPointerException rather than reaching the caller.
 */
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
 * Supplies a PartsViewModel built by InteractorModule.providePartsViewModel. Each get()
 * asks every provider again and builds a new result, so any caching comes only from the providers
 * passed in.
 */
public final class PartsViewModelFactory implements Provider<PartsViewModel> {

    private final InteractorModule module;
    /**
     * This is held as a Provider rather than an instance, so the interactor is only requested when
     * get runs.
     */
    private final Provider<WOPartInteractor> woPartInteractorProvider;
    /**
     * Holds the StockRepository, the second argument of providePartsViewModel.
     */
    private final Provider<StockRepository> stockRepositoryProvider;
    private final Provider<WorkOrderPartService> workOrderPartServiceProvider;
    private final Provider<AssetFacade> assetFacadeProvider;
    private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
    private final Provider<AssetBOMRepository> assetBOMRepositoryProvider;
    private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

    /**
     * Stores the providers without calling them, so building the factory requests no dependency;
     * resolution waits until get.
     */
    public PartsViewModelFactory(InteractorModule module, Provider<WOPartInteractor> woPartInteractorProvider, Provider<StockRepository> stockRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<AssetFacade> assetFacadeProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<AssetBOMRepository> assetBOMRepositoryProvider, Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
        this.module = module;
        this.woPartInteractorProvider = woPartInteractorProvider;
        this.stockRepositoryProvider = stockRepositoryProvider;
        this.workOrderPartServiceProvider = workOrderPartServiceProvider;
        this.assetFacadeProvider = assetFacadeProvider;
        this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
        this.assetBOMRepositoryProvider = assetBOMRepositoryProvider;
        this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
    }

    /**
     * Takes the same parameters in the same order as the constructor and adds no checks of its
     * own. A null provider is only noticed when get calls it and the call throws
     * NullPointerException.
     */
    public static PartsViewModelFactory create(InteractorModule module, Provider<WOPartInteractor> woPartInteractorProvider, Provider<StockRepository> stockRepositoryProvider, Provider<WorkOrderPartService> workOrderPartServiceProvider, Provider<AssetFacade> assetFacadeProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<AssetBOMRepository> assetBOMRepositoryProvider, Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
        return new PartsViewModelFactory(module, woPartInteractorProvider, stockRepositoryProvider, workOrderPartServiceProvider, assetFacadeProvider, workOrderAssetRepositoryProvider, assetBOMRepositoryProvider, tenantSettingsStoreProvider);
    }
    /**
     * Argument order must match providePartsViewModel exactly. The result passes through
     * checkNotNullFromProvides before it is returned.
     */
    public static PartsViewModel provide(InteractorModule module, WOPartInteractor woPartInteractor, StockRepository stockRepository, WorkOrderPartService workOrderPartService, AssetFacade assetFacade, WorkOrderAssetRepository workOrderAssetRepository, AssetBOMRepository assetBOMRepository, TenantSettingsStore tenantSettingsStore) {
        return Preconditions.checkNotNullFromProvides(module.providePartsViewModel( woPartInteractor,  stockRepository,  workOrderPartService,  assetFacade,  workOrderAssetRepository,  assetBOMRepository,  tenantSettingsStore));
    }

    @Override
    public PartsViewModel get() {
        // The seven providers are called left to right, so if the providers create on each call,
        // every get yields a fresh set of dependencies. If one provider throws, the later
        // providers and the module are not reached.
        return provide(module, woPartInteractorProvider.get(), stockRepositoryProvider.get(), workOrderPartServiceProvider.get(), assetFacadeProvider.get(), workOrderAssetRepositoryProvider.get(), assetBOMRepositoryProvider.get(), tenantSettingsStoreProvider.get());
    }
}
