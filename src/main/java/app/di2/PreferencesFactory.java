package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.norbevel.NorbeVelFormInteractor;

/**
 * Provides NorbeVelFormInteractor with no inputs beyond the module.
 */
public final class PreferencesFactory implements Provider<NorbeVelFormInteractor> {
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
  public static NorbeVelFormInteractor providePreferences(InteractorModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideNorbeVelFormInteractor());
  }

  @Override
  public NorbeVelFormInteractor get() {
    return providePreferences(component);
  }
}
