/*
 * Supplies WorkOrderAssetInteractor instances from providers for a database and an in-memory
 * work-order asset repository plus an asset facade, resolving all three on each get call and
 * building through newInstance. The two WorkOrderAssetRepository providers share a type, so only
 * their position tells them apart.
 */
package fiix.tech.data.interactor;

import javax.inject.Provider;

import app.workorder5.WorkOrderAssetRepository;

import app.asset.dao.AssetFacade;

public final class WorkOrderAssetInteractor_Factory implements Provider<WorkOrderAssetInteractor> {
  private final Provider<WorkOrderAssetRepository> dbRepoProvider;

  private final Provider<WorkOrderAssetRepository> memoryRepoProvider;

  private final Provider<AssetFacade> assetRepositoryProvider;

  public WorkOrderAssetInteractor_Factory(Provider<WorkOrderAssetRepository> dbRepoProvider, Provider<WorkOrderAssetRepository> memoryRepoProvider, Provider<AssetFacade> assetRepositoryProvider) {
    this.dbRepoProvider = dbRepoProvider;
    this.memoryRepoProvider = memoryRepoProvider;
    this.assetRepositoryProvider = assetRepositoryProvider;
  }

  @Override
  public WorkOrderAssetInteractor get() {
    // dbRepo comes before memoryRepo here and in newInstance; keep the two aligned, since a swap
    // would still compile.
    return newInstance(dbRepoProvider.get(), memoryRepoProvider.get(), assetRepositoryProvider.get());
  }

  public static WorkOrderAssetInteractor_Factory create(Provider<WorkOrderAssetRepository> dbRepoProvider, Provider<WorkOrderAssetRepository> memoryRepoProvider, Provider<AssetFacade> assetRepositoryProvider) {
    return new WorkOrderAssetInteractor_Factory(dbRepoProvider, memoryRepoProvider, assetRepositoryProvider);
  }

  public static WorkOrderAssetInteractor newInstance(WorkOrderAssetRepository dbRepo, WorkOrderAssetRepository memoryRepo, AssetFacade assetRepository) {
    return new WorkOrderAssetInteractor(dbRepo, memoryRepo, assetRepository);
  }
}
