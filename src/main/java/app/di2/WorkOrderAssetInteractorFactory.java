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
    private final Provider<WorkOrderAssetRepository> workOrderService2Provider;
    private final Provider<WorkOrderAssetRepository> secondWorkOrderService2Provider;
    private final Provider<AssetFacade> assetFacadeProvider;

    public WorkOrderAssetInteractorFactory(WorkOrderInteractorModule module, Provider<WorkOrderAssetRepository> workOrderService2Provider, Provider<WorkOrderAssetRepository> secondWorkOrderService2Provider, Provider<AssetFacade> assetFacadeProvider) {
        this.module = module;
        this.workOrderService2Provider = workOrderService2Provider;
        this.secondWorkOrderService2Provider = secondWorkOrderService2Provider;
        this.assetFacadeProvider = assetFacadeProvider;
    }

    public static WorkOrderAssetInteractorFactory create(WorkOrderInteractorModule module, Provider<WorkOrderAssetRepository> workOrderService2Provider, Provider<WorkOrderAssetRepository> secondWorkOrderService2Provider, Provider<AssetFacade> assetFacadeProvider) {
        return new WorkOrderAssetInteractorFactory(module, workOrderService2Provider, secondWorkOrderService2Provider, assetFacadeProvider);
    }

    /**
     * The parameter named service2 receives workOrderService2Provider's value and service receives
     * the second provider's. They go to the module in that order, so the parameter names do not
     * indicate which is which.
     */
    public static WorkOrderAssetInteractor provideWorkOrderAsset(WorkOrderInteractorModule module, WorkOrderAssetRepository service2, WorkOrderAssetRepository service, AssetFacade assetFacade) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderAsset(service2, service, assetFacade));
    }

    @Override
    public WorkOrderAssetInteractor get() {
        return provideWorkOrderAsset(module, workOrderService2Provider.get(), secondWorkOrderService2Provider.get(), assetFacadeProvider.get());
    }
}
