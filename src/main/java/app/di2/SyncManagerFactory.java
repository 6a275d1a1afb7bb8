package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import app.asset.dao.AssetFacade;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderService2;
import fiix.tech.network.FiixClient;
import wodetails.WoDetailsInteractor;

/**
 * Provides WoDetailsInteractor from six dependencies; the field names (user, session, interval) do
 * not match the types they hold.
 */
public final class SyncManagerFactory implements DependencyProvider<WoDetailsInteractor> {
  private final UseCaseModule component;

  private final DependencyProvider<FiixClient> clientProvider;
  private final DependencyProvider<WorkOrderRepository> userProvider;
  private final DependencyProvider<WorkOrderPartService> sessionProvider;
  private final DependencyProvider<WorkOrderService2> intervalProvider;
  private final DependencyProvider<TaskRepository> taskProvider;
  private final DependencyProvider<AssetFacade> assetProvider;

  public SyncManagerFactory(UseCaseModule component, DependencyProvider<FiixClient> clientProvider,
      DependencyProvider<WorkOrderRepository> userProvider,
      DependencyProvider<WorkOrderPartService> sessionProvider,
      DependencyProvider<WorkOrderService2> intervalProvider,
      DependencyProvider<TaskRepository> taskProvider,
      DependencyProvider<AssetFacade> assetProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.intervalProvider = intervalProvider;
    this.taskProvider = taskProvider;
    this.assetProvider = assetProvider;
  }

  public static SyncManagerFactory create(UseCaseModule component,
      DependencyProvider<FiixClient> clientProvider,
      DependencyProvider<WorkOrderRepository> userProvider,
      DependencyProvider<WorkOrderPartService> sessionProvider,
      DependencyProvider<WorkOrderService2> intervalProvider,
      DependencyProvider<TaskRepository> taskProvider,
      DependencyProvider<AssetFacade> assetProvider) {
    return new SyncManagerFactory(component, clientProvider, userProvider, sessionProvider, intervalProvider, taskProvider, assetProvider);
  }

  /**
   * Parameter names such as authenticator or coroutineDispatcher do not describe their types.
   * Order must stay client, WorkOrderRepository, WorkOrderPartService, WorkOrderService2,
   * TaskRepository, AssetFacade to match the module method.
   */
  public static WoDetailsInteractor provideSyncManager(UseCaseModule component, FiixClient client,
      WorkOrderRepository authenticator, WorkOrderPartService syncDispatcher,
      WorkOrderService2 coroutineDispatcher, TaskRepository taskRepository,
      AssetFacade assetRepository) {
    return ProvisionChecks.checkProvided(component.provideWoDetailsInteractor(client, authenticator, syncDispatcher, coroutineDispatcher, taskRepository, assetRepository));
  }

  @Override
  public WoDetailsInteractor get() {
    return provideSyncManager(component, clientProvider.get(), userProvider.get(), sessionProvider.get(), intervalProvider.get(), taskProvider.get(), assetProvider.get());
  }
}
