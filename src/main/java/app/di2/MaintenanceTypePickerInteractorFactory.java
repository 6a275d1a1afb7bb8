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

  private final Provider<MaintenanceTypeListProvider> writerProvider;

  public MaintenanceTypePickerInteractorFactory(InteractorModule component,
      Provider<MaintenanceTypeListProvider> writerProvider) {
    this.component = component;
    this.writerProvider = writerProvider;
  }

  public static MaintenanceTypePickerInteractorFactory create(InteractorModule component,
      Provider<MaintenanceTypeListProvider> writerProvider) {
    return new MaintenanceTypePickerInteractorFactory(component, writerProvider);
  }

  /**
   * The parameter named converter is the list provider; only its type matters.
   */
  public static MaintenanceTypePickerInteractor provideMaintenanceTypePickerInteractor(InteractorModule component,
      MaintenanceTypeListProvider converter) {
    return Preconditions.checkNotNullFromProvides(component.provideMaintenanceTypePickerInteractor(converter));
  }

  @Override
  public MaintenanceTypePickerInteractor get() {
    return provideMaintenanceTypePickerInteractor(component, writerProvider.get());
  }
}
