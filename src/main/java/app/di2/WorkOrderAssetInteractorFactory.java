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
     * The parameter named service2 receives workOrderAssetRepositoryProvider's value and service receives
     * the second provider's. They go to the module in that order, so the parameter names do not
     * indicate which is which.
     */
    public static WorkOrderAssetInteractor provideWorkOrderAsset(WorkOrderInteractorModule module, WorkOrderAssetRepository service2, WorkOrderAssetRepository service, AssetFacade assetFacade) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderAsset(service2, service, assetFacade));
    }

    @Override
    public WorkOrderAssetInteractor get() {
        return provideWorkOrderAsset(module, workOrderAssetRepositoryProvider.get(), secondWorkOrderAssetRepositoryProvider.get(), assetFacadeProvider.get());
    }
}
