/*
 * Supplies the misc-cost form interactor from InteractorModule, with no other dependency.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.MiscCostFormInteractor;

public final class MiscCostFormInteractorFactory implements Provider<MiscCostFormInteractor> {
  private final InteractorModule component;

  public MiscCostFormInteractorFactory(InteractorModule component) {
    this.component = component;
  }

  public static MiscCostFormInteractorFactory create(InteractorModule component) {
    return new MiscCostFormInteractorFactory(component);
  }

  public static MiscCostFormInteractor provideMiscCostFormInteractor(InteractorModule component) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostFormInteractor());
  }

  @Override
  public MiscCostFormInteractor get() {
    // Delegates to the static method, so direct callers and this Provider go through the same null
    // check.
    return provideMiscCostFormInteractor(component);
  }
}
