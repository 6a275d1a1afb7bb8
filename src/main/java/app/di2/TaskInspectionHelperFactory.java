/*
 * Adapts UseCaseModule.provideTaskInspectionHelper to the javax.inject Provider interface, keeping
 * the module in a field so each get() asks it again.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.tasks.ui.TaskInspectionHelper;

/**
 * Provides TaskInspectionHelper through provideTaskInspectionHelper, with no other dependencies.
 */
public final class TaskInspectionHelperFactory implements Provider<TaskInspectionHelper> {
  private final UseCaseModule component;

  public TaskInspectionHelperFactory(UseCaseModule component) {
    this.component = component;
  }

  public static TaskInspectionHelperFactory create(UseCaseModule component) {
    return new TaskInspectionHelperFactory(component);
  }

  public static TaskInspectionHelper provideTaskInspectionHelper(UseCaseModule component) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(component.provideTaskInspectionHelper());
  }

  @Override
  public TaskInspectionHelper get() {
    // No value is kept between calls; each get() goes back to the module.
    return provideTaskInspectionHelper(component);
  }
}
