package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import maintenancetype.MaintenanceTypeListProvider;
import maintenancetype.MaintenanceTypePickerInteractor;

/**
 * Despite its name, this provides a MaintenanceTypePickerInteractor over a
 * MaintenanceTypeListProvider, which RepositoryFactory can supply.
 */
public final class ExportFactory implements DependencyProvider<MaintenanceTypePickerInteractor> {
  private final InteractorModule component;

  private final DependencyProvider<MaintenanceTypeListProvider> writerProvider;

  public ExportFactory(InteractorModule component,
      DependencyProvider<MaintenanceTypeListProvider> writerProvider) {
    this.component = component;
    this.writerProvider = writerProvider;
  }

  public static ExportFactory create(InteractorModule component,
      DependencyProvider<MaintenanceTypeListProvider> writerProvider) {
    return new ExportFactory(component, writerProvider);
  }

  /**
   * The parameter named converter is the list provider; only its type matters.
   */
  public static MaintenanceTypePickerInteractor provideExport(InteractorModule component,
      MaintenanceTypeListProvider converter) {
    return ProvisionChecks.checkProvided(component.provideMaintenanceTypePickerInteractor(converter));
  }

  @Override
  public MaintenanceTypePickerInteractor get() {
    return provideExport(component, writerProvider.get());
  }
}
