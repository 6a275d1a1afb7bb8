/*
 * Supplies a MiscCostViewModel by taking an AddEditCostInteractor from its provider on each get()
 * and passing it to the InteractorModule's provideAddEditCostViewModel. The static helper and
 * create() let callers reach that same path without holding an instance.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.AddEditCostInteractor;
import app.misccost.MiscCostViewModel;

/**
 * Provides the misc cost form's MiscCostViewModel (AddEditCostViewModel), built on the
 * AddEditCostInteractor.
 */
public final class AddEditCostViewModelProvider implements Provider<MiscCostViewModel> {
  private final InteractorModule component;

  private final Provider<AddEditCostInteractor> addEditCostInteractorProvider;

  public AddEditCostViewModelProvider(InteractorModule component,
      Provider<AddEditCostInteractor> addEditCostInteractorProvider) {
    this.component = component;
    this.addEditCostInteractorProvider = addEditCostInteractorProvider;
  }

  /**
   * checkProvided guards the module's view-model result.
   */
  public static MiscCostViewModel provideAddEditCostViewModel(InteractorModule component,
      AddEditCostInteractor addEditCostInteractor) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // null is never passed back.
    return Preconditions.checkNotNullFromProvides(component.provideAddEditCostViewModel(addEditCostInteractor));
  }

  public static AddEditCostViewModelProvider create(InteractorModule component,
      Provider<AddEditCostInteractor> addEditCostInteractorProvider) {
    return new AddEditCostViewModelProvider(component, addEditCostInteractorProvider);
  }

  @Override
  public MiscCostViewModel get() {
    // The interactor provider is asked anew on every call, so whether instances are shared depends
    // on that provider, not on this class.
    return provideAddEditCostViewModel(component, addEditCostInteractorProvider.get());
  }
}
