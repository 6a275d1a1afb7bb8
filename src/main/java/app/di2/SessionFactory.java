package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.tasks.ui.TaskInspectionHelper;

/**
 * Provides TaskInspectionHelper through provideReadingInteractor; it needs no other dependencies.
 */
public final class SessionFactory implements Provider<TaskInspectionHelper> {
  private final UseCaseModule component;

  public SessionFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SessionFactory create(UseCaseModule component) {
    return new SessionFactory(component);
  }

  /**
   * Each call asks the module again, so whether instances are shared depends on the module.
   */
  public static TaskInspectionHelper provideSession(UseCaseModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideReadingInteractor());
  }

  @Override
  public TaskInspectionHelper get() {
    return provideSession(component);
  }
}
