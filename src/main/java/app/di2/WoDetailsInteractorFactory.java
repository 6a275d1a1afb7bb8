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
 * Provides WoDetailsInteractor from six dependencies; the field names (user, session, interval) do
 * not match the types they hold.
 */
public final class WoDetailsInteractorFactory implements Provider<WoDetailsInteractor> {
  private final UseCaseModule component;

  private final Provider<FiixClient> clientProvider;
  private final Provider<WorkOrderRepository> userProvider;
  private final Provider<WorkOrderPartService> sessionProvider;
  private final Provider<WorkOrderAssetRepository> intervalProvider;
  private final Provider<TaskRepository> taskProvider;
  private final Provider<AssetFacade> assetProvider;

  public WoDetailsInteractorFactory(UseCaseModule component, Provider<FiixClient> clientProvider,
      Provider<WorkOrderRepository> userProvider,
      Provider<WorkOrderPartService> sessionProvider,
      Provider<WorkOrderAssetRepository> intervalProvider,
      Provider<TaskRepository> taskProvider,
      Provider<AssetFacade> assetProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.intervalProvider = intervalProvider;
    this.taskProvider = taskProvider;
    this.assetProvider = assetProvider;
  }

  public static WoDetailsInteractorFactory create(UseCaseModule component,
      Provider<FiixClient> clientProvider,
      Provider<WorkOrderRepository> userProvider,
      Provider<WorkOrderPartService> sessionProvider,
      Provider<WorkOrderAssetRepository> intervalProvider,
      Provider<TaskRepository> taskProvider,
      Provider<AssetFacade> assetProvider) {
    return new WoDetailsInteractorFactory(component, clientProvider, userProvider, sessionProvider, intervalProvider, taskProvider, assetProvider);
  }

  /**
   * Parameter names such as authenticator or coroutineDispatcher do not describe their types.
   * Order must stay client, WorkOrderRepository, WorkOrderPartService, WorkOrderAssetRepository,
   * TaskRepository, AssetFacade to match the module method.
   */
  public static WoDetailsInteractor provideWoDetailsInteractor(UseCaseModule component, FiixClient client,
      WorkOrderRepository authenticator, WorkOrderPartService syncDispatcher,
      WorkOrderAssetRepository coroutineDispatcher, TaskRepository taskRepository,
      AssetFacade assetRepository) {
    return Preconditions.checkNotNullFromProvides(component.provideWoDetailsInteractor(client, authenticator, syncDispatcher, coroutineDispatcher, taskRepository, assetRepository));
  }

  @Override
  public WoDetailsInteractor get() {
    return provideWoDetailsInteractor(component, clientProvider.get(), userProvider.get(), sessionProvider.get(), intervalProvider.get(), taskProvider.get(), assetProvider.get());
  }
}
