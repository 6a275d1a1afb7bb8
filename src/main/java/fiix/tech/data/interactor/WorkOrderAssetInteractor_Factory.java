package fiix.tech.data.interactor;

import di.DependencyProvider;

import app.workorder5.WorkOrderService2;

import app.asset.dao.AssetFacade;

/**
 * Builds a WorkOrderAssetInteractor from database and memory work order services plus the asset
 * repository.
 */
public final class WorkOrderAssetInteractor_Factory implements DependencyProvider<WorkOrderAssetInteractor> {
  /**
   * Both work order providers have the same type, so their order is kept only by convention.
   */
  private final DependencyProvider<WorkOrderService2> dbRepoProvider;

  private final DependencyProvider<WorkOrderService2> memoryRepoProvider;

  private final DependencyProvider<AssetFacade> assetRepositoryProvider;

  public WorkOrderAssetInteractor_Factory(DependencyProvider<WorkOrderService2> dbRepoProvider, DependencyProvider<WorkOrderService2> memoryRepoProvider, DependencyProvider<AssetFacade> assetRepositoryProvider) {
    this.dbRepoProvider = dbRepoProvider;
    this.memoryRepoProvider = memoryRepoProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
  }

  @Override
  public WorkOrderAssetInteractor get() {
    // Order must match the constructor: database service, memory service, assets.
    return newInstance(dbRepoProvider.get(), memoryRepoProvider.get(), assetRepositoryProvider.get());
  }

  public static WorkOrderAssetInteractor_Factory create(DependencyProvider<WorkOrderService2> dbRepoProvider, DependencyProvider<WorkOrderService2> memoryRepoProvider, DependencyProvider<AssetFacade> assetRepositoryProvider) {
    return new WorkOrderAssetInteractor_Factory(dbRepoProvider, memoryRepoProvider, assetRepositoryProvider);
  }

  /**
   * Builds from resolved instances, bypassing the providers.
   */
  public static WorkOrderAssetInteractor newInstance(WorkOrderService2 dbRepo, WorkOrderService2 memoryRepo, AssetFacade assetRepository) {
    return new WorkOrderAssetInteractor(dbRepo, memoryRepo, assetRepository);
  }
}
