/*
 * Provides AddEditCostInteractor: it keeps a module and three dependency providers. On each get it
 * resolves a Context, a MiscCostSyncManager and a MiscCostTypeRepository and hands them to the
 * module's provideAddEditCostInteractor. The static provideAddEditCostInteractor does the same for
 * arguments that are already resolved and rejects a null result. create is a static alternative to
 * the constructor.
 */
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
  /**
   * Module whose provideAddEditCostInteractor builds the interactor; this class only supplies its
   * arguments.
   */
  private final UseCaseModule component;

  private final Provider<Context> contextProvider;
  /**
   * Holds the MiscCostSyncManager supplier.
   */
  private final Provider<MiscCostSyncManager> miscCostSyncManagerProvider;
  /**
   * Holds the MiscCostTypeRepository supplier.
   */
  private final Provider<MiscCostTypeRepository> miscCostTypeRepositoryProvider;

  public AddEditCostInteractorFactory(UseCaseModule component, Provider<Context> contextProvider,
      Provider<MiscCostSyncManager> miscCostSyncManagerProvider,
      Provider<MiscCostTypeRepository> miscCostTypeRepositoryProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.miscCostSyncManagerProvider = miscCostSyncManagerProvider;
    this.miscCostTypeRepositoryProvider = miscCostTypeRepositoryProvider;
  }

  public static AddEditCostInteractorFactory create(UseCaseModule component,
      Provider<Context> contextProvider, Provider<MiscCostSyncManager> miscCostSyncManagerProvider,
      Provider<MiscCostTypeRepository> miscCostTypeRepositoryProvider) {
    return new AddEditCostInteractorFactory(component, contextProvider, miscCostSyncManagerProvider, miscCostTypeRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a caller of this method never
   * receives a null interactor.
   */
  public static AddEditCostInteractor provideAddEditCostInteractor(UseCaseModule component, Context context,
      MiscCostSyncManager miscCostSyncManager,
      MiscCostTypeRepository miscCostTypeRepository) {
    return Preconditions.checkNotNullFromProvides(component.provideAddEditCostInteractor(context, miscCostSyncManager, miscCostTypeRepository));
  }

  /**
   * Nothing is cached here: each call fetches all three dependencies again and asks the module
   * again.
   */
  @Override
  public AddEditCostInteractor get() {
    return provideAddEditCostInteractor(component, contextProvider.get(), miscCostSyncManagerProvider.get(),
        miscCostTypeRepositoryProvider.get());
  }
}
