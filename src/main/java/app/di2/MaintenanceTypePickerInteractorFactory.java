/*
 * Produces a MaintenanceTypePickerInteractor by fetching a MaintenanceTypeListProvider and passing
 * it to InteractorModule. The factory holds only the module and one provider and defers all work
 * to get(), which goes through the static provide method so both paths share the same null check.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import maintenancetype.MaintenanceTypeListProvider;
import maintenancetype.MaintenanceTypePickerInteractor;

/**
 * Provides a MaintenanceTypePickerInteractor over a
 * MaintenanceTypeListProvider, which MaintenanceTypeListProviderFactory can supply.
 */
public final class MaintenanceTypePickerInteractorFactory implements Provider<MaintenanceTypePickerInteractor> {
  private final InteractorModule component;

  /**
   * This provider is read on each get(), and the interactor is built on whatever list provider it
   * returns at that moment.
   */
  private final Provider<MaintenanceTypeListProvider> maintenanceTypeListProviderProvider;

  public MaintenanceTypePickerInteractorFactory(InteractorModule component,
      Provider<MaintenanceTypeListProvider> maintenanceTypeListProviderProvider) {
    this.component = component;
    this.maintenanceTypeListProviderProvider = maintenanceTypeListProviderProvider;
  }

  public static MaintenanceTypePickerInteractorFactory create(InteractorModule component,
      Provider<MaintenanceTypeListProvider> maintenanceTypeListProviderProvider) {
    return new MaintenanceTypePickerInteractorFactory(component, maintenanceTypeListProviderProvider);
  }

  public static MaintenanceTypePickerInteractor provideMaintenanceTypePickerInteractor(InteractorModule component,
      MaintenanceTypeListProvider maintenanceTypeListProvider) {
    // Throws NullPointerException if the module returns null instead of an interactor.
    return Preconditions.checkNotNullFromProvides(component.provideMaintenanceTypePickerInteractor(maintenanceTypeListProvider));
  }

  @Override
  public MaintenanceTypePickerInteractor get() {
    return provideMaintenanceTypePickerInteractor(component, maintenanceTypeListProviderProvider.get());
  }
}
