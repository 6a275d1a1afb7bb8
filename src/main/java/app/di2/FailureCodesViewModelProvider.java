/*
 * Builds a FailureCodesViewModel for dependency injection by handing the work to the
 * provideFailureCodesViewModel method of an InteractorModule. The constructor keeps the module and
 * four dependency providers. get() pulls one value from each provider, in a fixed order, and
 * passes them to the static provideFailureCodesViewModel, which calls the module and rejects a
 * null result. The static create and provide methods let generated wiring build the provider, or
 * the view model directly, without holding an instance of this class.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.failurecodes.FailureCodesViewModel;
import app.storage.failurecodes.AssetDao;
import app.workorder5.WorkOrderRepository;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.service.workOrder.WorkOrderService;

/**
 * Provides a FailureCodesViewModel through provideFailureCodesViewModel,
 * using the asset DAO, the work-order repository, WorkOrderService and the tenant settings.
 */
public final class FailureCodesViewModelProvider implements Provider<FailureCodesViewModel> {
  /**
   * Module instance whose method actually constructs the view model; this class only gathers and
   * forwards its arguments.
   */
  private final InteractorModule component;

  /**
   * Each of these four providers is queried again on every get() call, so whether instances are
   * shared depends on how those providers are scoped.
   */
  private final Provider<AssetDao> assetDaoProvider;
  private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
  private final Provider<WorkOrderService> serviceProvider;
  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

  public FailureCodesViewModelProvider(InteractorModule component,
      Provider<AssetDao> assetDaoProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<WorkOrderService> serviceProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    this.component = component;
    this.assetDaoProvider = assetDaoProvider;
    this.workOrderRepositoryProvider = workOrderRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
  }

  public static FailureCodesViewModelProvider create(InteractorModule component,
      Provider<AssetDao> assetDaoProvider,
      Provider<WorkOrderRepository> workOrderRepositoryProvider,
      Provider<WorkOrderService> serviceProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    return new FailureCodesViewModelProvider(component, assetDaoProvider, workOrderRepositoryProvider, serviceProvider, tenantSettingsStoreProvider);
  }

  /**
   * The order AssetDao, WorkOrderRepository, WorkOrderService, TenantSettingsStore must match the
   * module method.
   */
  public static FailureCodesViewModel provideFailureCodesViewModel(InteractorModule component,
      AssetDao assetDao, WorkOrderRepository workOrderRepository, WorkOrderService woService,
      TenantSettingsStore tenantSettingsStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null view model.
    return Preconditions.checkNotNullFromProvides(component.provideFailureCodesViewModel(assetDao, workOrderRepository, woService, tenantSettingsStore));
  }

  @Override
  public FailureCodesViewModel get() {
    // The provider arguments are resolved left to right in the same order the static method
    // declares its parameters.
    return provideFailureCodesViewModel(component, assetDaoProvider.get(), workOrderRepositoryProvider.get(), serviceProvider.get(), tenantSettingsStoreProvider.get());
  }
}
