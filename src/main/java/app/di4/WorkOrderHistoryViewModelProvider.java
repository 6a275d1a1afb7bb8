/*
 * Builds the work order history view model from seven inputs: two work order repositories, a work
 * order asset repository, a task repository, a part service, an asset facade and the network
 * client. get resolves all seven at call time, in parameter order, and passes them to the static
 * provide method. That method forwards them unchanged to the view model factory and throws
 * NullPointerException if it returns null. create stores the providers without calling any of
 * them.
 */
package app.di4;

import app.asset.dao.AssetFacade;
import dagger.internal.Preconditions;
import fiix.tech.network.FiixClient;
import javax.inject.Provider;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderPartService;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import app.workorder.history.WorkOrderHistoryViewModel;

public final class WorkOrderHistoryViewModelProvider implements Provider<WorkOrderHistoryViewModel> {
  private final AssetViewModelFactory factory;

  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;

  /**
   * Same type as the field above and told apart only by position. In the component the
   * storage-backed repository goes first and the cache-backed one goes here.
   */
  private final Provider<WorkOrderRepository> secondaryWorkOrderRepositoryProvider;

  /**
   * Holds a WorkOrderAssetRepository provider; its value becomes the factory's third argument.
   */
  private final Provider<WorkOrderAssetRepository> workOrderServiceProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<WorkOrderPartService> workOrderPartServiceProvider;

  /**
   * In the component this is the cache-backed facade.
   */
  private final Provider<AssetFacade> assetFacadeProvider;

  private final Provider<FiixClient> fiixClientProvider;

  public WorkOrderHistoryViewModelProvider(AssetViewModelFactory factory,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<WorkOrderRepository> secondaryWorkOrderRepositoryProvider,
      Provider<WorkOrderAssetRepository> workOrderServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderPartService> workOrderPartServiceProvider,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<FiixClient> fiixClientProvider) {
    this.factory = factory;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.secondaryWorkOrderRepositoryProvider = secondaryWorkOrderRepositoryProvider;
    this.workOrderServiceProvider = workOrderServiceProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.workOrderPartServiceProvider = workOrderPartServiceProvider;
    this.assetFacadeProvider = assetFacadeProvider;
    this.fiixClientProvider = fiixClientProvider;
  }

  /**
   * Parameter order here must match the constructor's, or the two WorkOrderRepository providers
   * would be swapped without any error.
   */
  public static WorkOrderHistoryViewModelProvider create(AssetViewModelFactory factory,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<WorkOrderRepository> secondaryWorkOrderRepositoryProvider,
      Provider<WorkOrderAssetRepository> workOrderServiceProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<WorkOrderPartService> workOrderPartServiceProvider,
      Provider<AssetFacade> assetFacadeProvider,
      Provider<FiixClient> fiixClientProvider) {
    return new WorkOrderHistoryViewModelProvider(factory, workOrderRepositoryProvider, secondaryWorkOrderRepositoryProvider, workOrderServiceProvider, taskRepositoryProvider, workOrderPartServiceProvider, assetFacadeProvider, fiixClientProvider);
  }

  public static WorkOrderHistoryViewModel provideWorkOrderHistoryViewModel(AssetViewModelFactory factory,
      WorkOrderRepository workOrderRepository,
      WorkOrderRepository secondaryWorkOrderRepository,
      WorkOrderAssetRepository workOrderService, TaskRepository taskRepository,
      WorkOrderPartService workOrderPartService, AssetFacade assetFacade,
      FiixClient client) {
    return Preconditions.checkNotNullFromProvides(factory.createWorkOrderHistoryViewModel(workOrderRepository, secondaryWorkOrderRepository, workOrderService, taskRepository, workOrderPartService, assetFacade, client));
  }

  @Override

  public WorkOrderHistoryViewModel get() {
    // If any provider throws, the ones after it in this argument list are not asked. For example,
    // a failing task repository means the part service, facade and client providers are skipped.
    return provideWorkOrderHistoryViewModel(factory, workOrderRepositoryProvider.get(), secondaryWorkOrderRepositoryProvider.get(), workOrderServiceProvider.get(), taskRepositoryProvider.get(), workOrderPartServiceProvider.get(), assetFacadeProvider.get(), fiixClientProvider.get());
  }
}
