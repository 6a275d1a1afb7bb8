/*
 * Produces a WorkOrderAssetInteractor by resolving two WorkOrderAssetRepository providers and one
 * AssetFacade provider. It then calls WorkOrderInteractorModule.provideWorkOrderAssetInteractor
 * through the static method. The factory keeps no state beyond the module and providers, so each
 * get resolves all three and invokes the module again. A null from the module becomes a
 * NullPointerException.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;
import app.workorder5.WorkOrderAssetRepository;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;


/**
 * Builds a WorkOrderAssetInteractor from two WorkOrderAssetRepository providers and an AssetFacade.
 */
public final class WorkOrderAssetInteractorFactory implements Provider<WorkOrderAssetInteractor> {
    private final WorkOrderInteractorModule module;
    private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
    /**
     * This has the same type as the provider above, so the compiler cannot tell them apart. Only
     * position separates the two repositories in every signature and call in this class.
     */
    private final Provider<WorkOrderAssetRepository> secondWorkOrderAssetRepositoryProvider;
    private final Provider<AssetFacade> assetFacadeProvider;

    public WorkOrderAssetInteractorFactory(WorkOrderInteractorModule module, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<WorkOrderAssetRepository> secondWorkOrderAssetRepositoryProvider, Provider<AssetFacade> assetFacadeProvider) {
        this.module = module;
        this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
        this.secondWorkOrderAssetRepositoryProvider = secondWorkOrderAssetRepositoryProvider;
        this.assetFacadeProvider = assetFacadeProvider;
    }

    public static WorkOrderAssetInteractorFactory create(WorkOrderInteractorModule module, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<WorkOrderAssetRepository> secondWorkOrderAssetRepositoryProvider, Provider<AssetFacade> assetFacadeProvider) {
        return new WorkOrderAssetInteractorFactory(module, workOrderAssetRepositoryProvider, secondWorkOrderAssetRepositoryProvider, assetFacadeProvider);
    }

    /**
     * The two repositories go to the module in the order of their providers, the first one first.
     */
    public static WorkOrderAssetInteractor provideWorkOrderAssetInteractor(WorkOrderInteractorModule module, WorkOrderAssetRepository workOrderAssetRepository, WorkOrderAssetRepository secondWorkOrderAssetRepository, AssetFacade assetFacade) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderAssetInteractor(workOrderAssetRepository, secondWorkOrderAssetRepository, assetFacade));
    }

    @Override
    public WorkOrderAssetInteractor get() {
        // Arguments resolve left to right: the first repository, then the second repository, then
        // the facade. An exception in any of them stops the call before the module runs.
        return provideWorkOrderAssetInteractor(module, workOrderAssetRepositoryProvider.get(), secondWorkOrderAssetRepositoryProvider.get(), assetFacadeProvider.get());
    }
}
