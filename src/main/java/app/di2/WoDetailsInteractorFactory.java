/*
 * Builds a WoDetailsInteractor for the dependency graph from a network client and five
 * repositories or services. Construction only records the UseCaseModule and six providers. get()
 * resolves them in parameter order and passes the values to the static method, which calls
 * provideWoDetailsInteractor and rejects a null result. Callers that hold all six values can use
 * the static method without a factory instance.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import fiix.tech.network.FiixClient;
import app.workorder.sync.WoDetailsInteractor;

/**
 * Provides WoDetailsInteractor from six dependencies.
 */
public final class WoDetailsInteractorFactory implements Provider<WoDetailsInteractor> {
  private final UseCaseModule component;

  /**
   * This provider is read first in get(), so the client is resolved before any repository.
   */
  private final Provider<FiixClient> clientProvider;
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
  private final Provider<WorkOrderPartService> workOrderPartServiceProvider;
  private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
  /**
   * Supplies the TaskRepository, the fifth argument to the module.
   */
  private final Provider<TaskRepository> taskProvider;
  /**
   * Supplies an AssetFacade, which the static method receives under the name assetRepository and
   * passes last.
   */
  private final Provider<AssetFacade> assetProvider;

  public WoDetailsInteractorFactory(UseCaseModule component, Provider<FiixClient> clientProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<WorkOrderPartService> workOrderPartServiceProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<TaskRepository> taskProvider,
      Provider<AssetFacade> assetProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.workOrderPartServiceProvider = workOrderPartServiceProvider;
    this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
    this.taskProvider = taskProvider;
    this.assetProvider = assetProvider;
  }

  public static WoDetailsInteractorFactory create(UseCaseModule component,
      Provider<FiixClient> clientProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<WorkOrderPartService> workOrderPartServiceProvider,
      Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider,
      Provider<TaskRepository> taskProvider,
      Provider<AssetFacade> assetProvider) {
    return new WoDetailsInteractorFactory(component, clientProvider, workOrderRepositoryProvider, workOrderPartServiceProvider, workOrderAssetRepositoryProvider, taskProvider, assetProvider);
  }

  /**
   * Order must stay client, WorkOrderRepository, WorkOrderPartService, WorkOrderAssetRepository,
   * TaskRepository, AssetFacade to match the module method.
   */
  public static WoDetailsInteractor provideWoDetailsInteractor(UseCaseModule component, FiixClient client,
      WorkOrderRepository workOrderRepository, WorkOrderPartService workOrderPartService,
      WorkOrderAssetRepository workOrderAssetRepository, TaskRepository taskRepository,
      AssetFacade assetRepository) {
    // A null from provideWoDetailsInteractor throws NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(component.provideWoDetailsInteractor(client, workOrderRepository, workOrderPartService, workOrderAssetRepository, taskRepository, assetRepository));
  }

  @Override
  public WoDetailsInteractor get() {
    // All six providers are called on every get(), left to right from the client to the asset
    // facade. Any provider that throws stops construction before the module runs, and no result is
    // cached here.
    return provideWoDetailsInteractor(component, clientProvider.get(), workOrderRepositoryProvider.get(), workOrderPartServiceProvider.get(), workOrderAssetRepositoryProvider.get(), taskProvider.get(), assetProvider.get());
  }
}
