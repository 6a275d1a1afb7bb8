package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.misccost.MiscCostFormInteractor;

/**
 * Provides MiscCostFormInteractor with no inputs beyond the module.
 */
public final class PreferencesFactory implements Provider<MiscCostFormInteractor> {
  private final InteractorModule component;

  public PreferencesFactory(InteractorModule component) {
    this.component = component;
  }

  public static PreferencesFactory create(InteractorModule component) {
    return new PreferencesFactory(component);
  }

  /**
   * Each call asks the module again, so whether instances are shared depends on the module.
   */
  public static MiscCostFormInteractor providePreferences(InteractorModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideMiscCostFormInteractor());
  }

  @Override
  public MiscCostFormInteractor get() {
    return providePreferences(component);
  }
}
