package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import app.tasks.ui.TaskInspectionHelper;

/**
 * Provides TaskInspectionHelper through provideReadingInteractor; it needs no other dependencies.
 */
public final class SessionFactory implements DependencyProvider<TaskInspectionHelper> {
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
    return ProvisionChecks.checkProvided(component.provideReadingInteractor());
  }

  @Override
  public TaskInspectionHelper get() {
    return provideSession(component);
  }
}
