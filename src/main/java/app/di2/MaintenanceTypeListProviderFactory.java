/*
 * Builds a MaintenanceTypeListProvider for the dependency graph by resolving a Context and a
 * MaintenanceTypeRepository and passing both to UseCaseModule. get() is the lazy path used through
 * the Provider interface. The static provide method is the direct path when both inputs are
 * already in hand, and both paths share one null check.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;
import app.maintenance.data.MaintenanceTypeRepository;
import maintenancetype.MaintenanceTypeListProvider;

/**
 * Provides a MaintenanceTypeListProvider built from a Context and the
 * MaintenanceTypeRepository.
 */
public final class MaintenanceTypeListProviderFactory implements Provider<MaintenanceTypeListProvider> {
  private final UseCaseModule component;

  private final Provider<Context> contextProvider;

  /**
   * Holds the MaintenanceTypeRepository supplier.
   */
  private final Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider;

  public MaintenanceTypeListProviderFactory(UseCaseModule component, Provider<Context> contextProvider,
      Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.maintenanceTypeRepositoryProvider = maintenanceTypeRepositoryProvider;
  }

  public static MaintenanceTypeListProviderFactory create(UseCaseModule component, Provider<Context> contextProvider,
      Provider<MaintenanceTypeRepository> maintenanceTypeRepositoryProvider) {
    return new MaintenanceTypeListProviderFactory(component, contextProvider, maintenanceTypeRepositoryProvider);
  }

  /**
   * The argument order must match provideMaintenanceTypeListProvider: context first, then the
   * repository.
   */
  public static MaintenanceTypeListProvider provideMaintenanceTypeListProvider(UseCaseModule component, Context context,
      MaintenanceTypeRepository maintenanceTypeRepository) {
    // A null from the module becomes a NullPointerException here rather than being passed on to
    // whoever injects the list provider.
    return Preconditions.checkNotNullFromProvides(component.provideMaintenanceTypeListProvider(context, maintenanceTypeRepository));
  }

  @Override
  public MaintenanceTypeListProvider get() {
    // Both providers are queried on every call, Context first, so a fresh lookup happens each time
    // and any caching has to come from those providers.
    return provideMaintenanceTypeListProvider(component, contextProvider.get(), maintenanceTypeRepositoryProvider.get());
  }
}
