package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import android.content.Context;
import costtypedata.NorbeVelTypeRepository;
import addeditcost.AddEditCostInteractor;
import repository.NorbeVelSyncManager;

/**
 * Provides AddEditCostInteractor built from a Context, the misc-cost sync manager and the
 * misc-cost type repository.
 */
public final class ReportRepositoryFactory implements DependencyProvider<AddEditCostInteractor> {
  private final UseCaseModule component;

  private final DependencyProvider<Context> contextProvider;
  /**
   * Holds the NorbeVelSyncManager supplier.
   */
  private final DependencyProvider<NorbeVelSyncManager> sourceProvider;
  /**
   * Holds the NorbeVelTypeRepository supplier; the field name does not match the type.
   */
  private final DependencyProvider<NorbeVelTypeRepository> settingsProvider;

  public ReportRepositoryFactory(UseCaseModule component, DependencyProvider<Context> contextProvider,
      DependencyProvider<NorbeVelSyncManager> sourceProvider,
      DependencyProvider<NorbeVelTypeRepository> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ReportRepositoryFactory create(UseCaseModule component,
      DependencyProvider<Context> contextProvider, DependencyProvider<NorbeVelSyncManager> sourceProvider,
      DependencyProvider<NorbeVelTypeRepository> settingsProvider) {
    return new ReportRepositoryFactory(component, contextProvider, sourceProvider, settingsProvider);
  }

  /**
   * The third parameter is named as an interactor but is typed NorbeVelTypeRepository; the type is
   * what counts.
   */
  public static AddEditCostInteractor provideReportRepository(UseCaseModule component, Context context,
      NorbeVelSyncManager norbeVelSyncManager,
      NorbeVelTypeRepository norbeVelTypeInteractor) {
    return ProvisionChecks.checkProvided(component.provideCreateNorbeVelInteractor(context, norbeVelSyncManager, norbeVelTypeInteractor));
  }

  @Override
  public AddEditCostInteractor get() {
    return provideReportRepository(component, contextProvider.get(), sourceProvider.get(),
        settingsProvider.get());
  }
}
