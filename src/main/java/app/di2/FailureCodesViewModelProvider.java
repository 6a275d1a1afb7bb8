package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.failurecodes.FailureCodesViewModel;
import app.storage.failurecodes.AssetDao;
import app.workorder5.WorkOrderRepository;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.service.workOrder.WorkOrderService;

/**
 * Provides a FailureCodesViewModel through provideFailureCodesInteractor,
 * using the asset DAO, the work-order repository, WorkOrderService and the tenant settings.
 */
public final class FailureCodesViewModelProvider implements Provider<FailureCodesViewModel> {
  private final InteractorModule component;

  private final Provider<AssetDao> configProvider;
  private final Provider<WorkOrderRepository> userProvider;
  private final Provider<WorkOrderService> serviceProvider;
  private final Provider<TenantSettingsStore> storageProvider;

  public FailureCodesViewModelProvider(InteractorModule component,
      Provider<AssetDao> configProvider,
      Provider<WorkOrderRepository> userProvider,
      Provider<WorkOrderService> serviceProvider,
      Provider<TenantSettingsStore> storageProvider) {
    this.component = component;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.storageProvider = storageProvider;
  }

  public static FailureCodesViewModelProvider create(InteractorModule component,
      Provider<AssetDao> configProvider,
      Provider<WorkOrderRepository> userProvider,
      Provider<WorkOrderService> serviceProvider,
      Provider<TenantSettingsStore> storageProvider) {
    return new FailureCodesViewModelProvider(component, configProvider, userProvider, serviceProvider, storageProvider);
  }

  /**
   * The order AssetDao, WorkOrderRepository, WorkOrderService, TenantSettingsStore must match the
   * module method. The parameter name authenticator is only a label for the repository.
   */
  public static FailureCodesViewModel provideFailureCodesViewModel(InteractorModule component,
      AssetDao assetDao, WorkOrderRepository authenticator, WorkOrderService woService,
      TenantSettingsStore tenantSettingsStore) {
    return Preconditions.checkNotNullFromProvides(component.provideFailureCodesInteractor(assetDao, authenticator, woService, tenantSettingsStore));
  }

  @Override
  public FailureCodesViewModel get() {
    return provideFailureCodesViewModel(component, configProvider.get(), userProvider.get(), serviceProvider.get(), storageProvider.get());
  }
}
