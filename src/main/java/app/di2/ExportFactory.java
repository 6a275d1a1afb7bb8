package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import maintenancetype.MaintenanceTypeListProvider;
import maintenancetype.MaintenanceTypePickerInteractor;

/**
 * Despite its name, this provides a MaintenanceTypePickerInteractor over a
 * MaintenanceTypeListProvider, which RepositoryFactory can supply.
 */
public final class ExportFactory implements Provider<MaintenanceTypePickerInteractor> {
  private final InteractorModule component;

  private final Provider<MaintenanceTypeListProvider> writerProvider;

  public ExportFactory(InteractorModule component,
      Provider<MaintenanceTypeListProvider> writerProvider) {
    this.component = component;
    this.writerProvider = writerProvider;
  }

  public static ExportFactory create(InteractorModule component,
      Provider<MaintenanceTypeListProvider> writerProvider) {
    return new ExportFactory(component, writerProvider);
  }

  /**
   * The parameter named converter is the list provider; only its type matters.
   */
  public static MaintenanceTypePickerInteractor provideExport(InteractorModule component,
      MaintenanceTypeListProvider converter) {
    return Preconditions.checkNotNullFromProvides(component.provideMaintenanceTypePickerInteractor(converter));
  }

  @Override
  public MaintenanceTypePickerInteractor get() {
    return provideExport(component, writerProvider.get());
  }
}
