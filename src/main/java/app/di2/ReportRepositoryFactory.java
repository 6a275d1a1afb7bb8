package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;
import fiix.storage.norbevel.subfeatures.misccosttype.NorbeVelTypeRepository;
import app.norbevel.AddEditCostInteractor;
import repository.NorbeVelSyncManager;

/**
 * Provides AddEditCostInteractor built from a Context, the misc-cost sync manager and the
 * misc-cost type repository.
 */
public final class ReportRepositoryFactory implements Provider<AddEditCostInteractor> {
  private final UseCaseModule component;

  private final Provider<Context> contextProvider;
  /**
   * Holds the NorbeVelSyncManager supplier.
   */
  private final Provider<NorbeVelSyncManager> sourceProvider;
  /**
   * Holds the NorbeVelTypeRepository supplier; the field name does not match the type.
   */
  private final Provider<NorbeVelTypeRepository> settingsProvider;

  public ReportRepositoryFactory(UseCaseModule component, Provider<Context> contextProvider,
      Provider<NorbeVelSyncManager> sourceProvider,
      Provider<NorbeVelTypeRepository> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ReportRepositoryFactory create(UseCaseModule component,
      Provider<Context> contextProvider, Provider<NorbeVelSyncManager> sourceProvider,
      Provider<NorbeVelTypeRepository> settingsProvider) {
    return new ReportRepositoryFactory(component, contextProvider, sourceProvider, settingsProvider);
  }

  /**
   * The third parameter is named as an interactor but is typed NorbeVelTypeRepository; the type is
   * what counts.
   */
  public static AddEditCostInteractor provideReportRepository(UseCaseModule component, Context context,
      NorbeVelSyncManager norbeVelSyncManager,
      NorbeVelTypeRepository norbeVelTypeInteractor) {
    return Preconditions.checkNotNullFromProvides(component.provideCreateNorbeVelInteractor(context, norbeVelSyncManager, norbeVelTypeInteractor));
  }

  @Override
  public AddEditCostInteractor get() {
    return provideReportRepository(component, contextProvider.get(), sourceProvider.get(),
        settingsProvider.get());
  }
}
