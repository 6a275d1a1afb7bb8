package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository;
import app.misccost.AddEditCostInteractor;
import repository.MiscCostSyncManager;

/**
 * Provides AddEditCostInteractor built from a Context, the misc-cost sync manager and the
 * misc-cost type repository.
 */
public final class AddEditCostInteractorFactory implements Provider<AddEditCostInteractor> {
  private final UseCaseModule component;

  private final Provider<Context> contextProvider;
  /**
   * Holds the MiscCostSyncManager supplier.
   */
  private final Provider<MiscCostSyncManager> sourceProvider;
  /**
   * Holds the MiscCostTypeRepository supplier; the field name does not match the type.
   */
  private final Provider<MiscCostTypeRepository> settingsProvider;

  public AddEditCostInteractorFactory(UseCaseModule component, Provider<Context> contextProvider,
      Provider<MiscCostSyncManager> sourceProvider,
      Provider<MiscCostTypeRepository> settingsProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AddEditCostInteractorFactory create(UseCaseModule component,
      Provider<Context> contextProvider, Provider<MiscCostSyncManager> sourceProvider,
      Provider<MiscCostTypeRepository> settingsProvider) {
    return new AddEditCostInteractorFactory(component, contextProvider, sourceProvider, settingsProvider);
  }

  /**
   * The third parameter is named as an interactor but is typed MiscCostTypeRepository; the type is
   * what counts.
   */
  public static AddEditCostInteractor provideAddEditCostInteractor(UseCaseModule component, Context context,
      MiscCostSyncManager miscCostSyncManager,
      MiscCostTypeRepository miscCostTypeInteractor) {
    return Preconditions.checkNotNullFromProvides(component.provideCreateMiscCostInteractor(context, miscCostSyncManager, miscCostTypeInteractor));
  }

  @Override
  public AddEditCostInteractor get() {
    return provideAddEditCostInteractor(component, contextProvider.get(), sourceProvider.get(),
        settingsProvider.get());
  }
}
