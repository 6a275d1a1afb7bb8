/*
 * Supplies the Application held by AppModule, either through the static provide method or through
 * this Provider's get().
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.app.Application;

public final class ApplicationFactory implements Provider<Application> {
  private final AppModule component;

  public ApplicationFactory(AppModule component) {
    this.component = component;
  }

  public static Application provideApplication(AppModule component) {
    // Throws a NullPointerException instead of returning null when getApplication() yields null.
    return Preconditions.checkNotNullFromProvides(component.getApplication());
  }

  public static ApplicationFactory create(AppModule component) {
    return new ApplicationFactory(component);
  }

  @Override
  public Application get() {
    return provideApplication(component);
  }
}
