package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import app.tasks.ui.TaskCompletionViewModel;
import app.data.UxKeeper;
import app.tasks.ui.TaskInspectionHelper;
import fiix.tech.data.interactor.TaskInteractor;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;

/**
 * Provides TaskCompletionViewModel through provideInMemoryReadingListInteractor from four
 * dependencies.
 */
public final class TaskUseCaseFactory implements DependencyProvider<TaskCompletionViewModel> {
  private final InteractorModule component;

  private final DependencyProvider<TaskInteractor> taskProvider;
  private final DependencyProvider<WorkOrderAssetInteractor> assetProvider;
  private final DependencyProvider<UxKeeper> helperProvider;
  /**
   * Holds the TaskInspectionHelper supplier, which SessionFactory can provide.
   */
  private final DependencyProvider<TaskInspectionHelper> sessionProvider;

  public TaskUseCaseFactory(InteractorModule component,
      DependencyProvider<TaskInteractor> taskProvider,
      DependencyProvider<WorkOrderAssetInteractor> assetProvider,
      DependencyProvider<UxKeeper> helperProvider,
      DependencyProvider<TaskInspectionHelper> sessionProvider) {
    this.component = component;
    this.taskProvider = taskProvider;
    this.assetProvider = assetProvider;
    this.helperProvider = helperProvider;
    this.sessionProvider = sessionProvider;
  }

  public static TaskUseCaseFactory create(InteractorModule component,
      DependencyProvider<TaskInteractor> taskProvider,
      DependencyProvider<WorkOrderAssetInteractor> assetProvider,
      DependencyProvider<UxKeeper> helperProvider,
      DependencyProvider<TaskInspectionHelper> sessionProvider) {
    return new TaskUseCaseFactory(component, taskProvider, assetProvider, helperProvider, sessionProvider);
  }

  /**
   * The order TaskInteractor, WorkOrderAssetInteractor, UxKeeper, TaskInspectionHelper must match
   * the module method; the types are distinct, so a swap fails to compile.
   */
  public static TaskCompletionViewModel provideTaskUseCase(InteractorModule component,
      TaskInteractor taskInteractor, WorkOrderAssetInteractor assetInteractor,
      UxKeeper uxReadingInteractor, TaskInspectionHelper taskInspectionHelper) {
    return ProvisionChecks.checkProvided(component.provideInMemoryReadingListInteractor(taskInteractor, assetInteractor, uxReadingInteractor, taskInspectionHelper));
  }

  @Override
  public TaskCompletionViewModel get() {
    return provideTaskUseCase(component, taskProvider.get(), assetProvider.get(), helperProvider.get(), sessionProvider.get());
  }
}
