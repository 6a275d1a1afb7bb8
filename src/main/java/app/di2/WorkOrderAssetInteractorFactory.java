package app.di2;

import app.asset.dao.AssetFacade;
import app.workorder5.WorkOrderService2;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;

import T8.b_2;
import Zc.a_2;

/**
 * Builds a WorkOrderAssetInteractor from two WorkOrderService2 providers and an AssetFacade.
 */
public final class WorkOrderAssetInteractorFactory implements a_2<WorkOrderAssetInteractor> {
    private final InteractorModule2 module;
    private final a_2<WorkOrderService2> workOrderService2Provider;
    private final a_2<WorkOrderService2> secondWorkOrderService2Provider;
    private final a_2<AssetFacade> assetFacadeProvider;

    public WorkOrderAssetInteractorFactory(InteractorModule2 module, a_2<WorkOrderService2> workOrderService2Provider, a_2<WorkOrderService2> secondWorkOrderService2Provider, a_2<AssetFacade> assetFacadeProvider) {
        this.module = module;
        this.workOrderService2Provider = workOrderService2Provider;
        this.secondWorkOrderService2Provider = secondWorkOrderService2Provider;
        this.assetFacadeProvider = assetFacadeProvider;
    }

    public static WorkOrderAssetInteractorFactory create(InteractorModule2 module, a_2<WorkOrderService2> workOrderService2Provider, a_2<WorkOrderService2> secondWorkOrderService2Provider, a_2<AssetFacade> assetFacadeProvider) {
        return new WorkOrderAssetInteractorFactory(module, workOrderService2Provider, secondWorkOrderService2Provider, assetFacadeProvider);
    }

    /**
     * The parameter named service2 receives workOrderService2Provider's value and service receives
     * the second provider's. They go to the module in that order, so the parameter names do not
     * indicate which is which.
     */
    public static WorkOrderAssetInteractor provideWorkOrderAsset(InteractorModule2 module, WorkOrderService2 service2, WorkOrderService2 service, AssetFacade assetFacade) {
        return b_2.e(module.provideWorkOrderAsset(service2, service, assetFacade));
    }

    @Override
    public WorkOrderAssetInteractor get() {
        return provideWorkOrderAsset(module, workOrderService2Provider.get(), secondWorkOrderService2Provider.get(), assetFacadeProvider.get());
    }
}
