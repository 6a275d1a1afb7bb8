package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import app.failurecodes.FailureCodesViewModel;
import app.storage.failurecodes.AssetDao;
import app.workorder5.WorkOrderRepository;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.service.workOrder.WorkOrderService;

/**
 * Despite its name, this provides a FailureCodesViewModel through provideFailureCodesInteractor,
 * using the asset DAO, the work-order repository, WorkOrderService and the tenant settings.
 */
public final class WorkOrderUseCaseFactory implements DependencyProvider<FailureCodesViewModel> {
  private final InteractorModule component;

  private final DependencyProvider<AssetDao> configProvider;
  private final DependencyProvider<WorkOrderRepository> userProvider;
  private final DependencyProvider<WorkOrderService> serviceProvider;
  private final DependencyProvider<TenantSettingsStore> storageProvider;

  public WorkOrderUseCaseFactory(InteractorModule component,
      DependencyProvider<AssetDao> configProvider,
      DependencyProvider<WorkOrderRepository> userProvider,
      DependencyProvider<WorkOrderService> serviceProvider,
      DependencyProvider<TenantSettingsStore> storageProvider) {
    this.component = component;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static WorkOrderUseCaseFactory create(InteractorModule component,
      DependencyProvider<AssetDao> configProvider,
      DependencyProvider<WorkOrderRepository> userProvider,
      DependencyProvider<WorkOrderService> serviceProvider,
      DependencyProvider<TenantSettingsStore> storageProvider) {
    return new WorkOrderUseCaseFactory(component, configProvider, userProvider, serviceProvider, storageProvider);
  }

  /**
   * The order AssetDao, WorkOrderRepository, WorkOrderService, TenantSettingsStore must match the
   * module method. The parameter name authenticator is only a label for the repository.
   */
  public static FailureCodesViewModel provideWorkOrderUseCase(InteractorModule component,
      AssetDao assetDao, WorkOrderRepository authenticator, WorkOrderService woService,
      TenantSettingsStore tenantSettingsStore) {
    return ProvisionChecks.checkProvided(component.provideFailureCodesInteractor(assetDao, authenticator, woService, tenantSettingsStore));
  }

  @Override
  public FailureCodesViewModel get() {
    return provideWorkOrderUseCase(component, configProvider.get(), userProvider.get(), serviceProvider.get(), storageProvider.get());
  }
}
