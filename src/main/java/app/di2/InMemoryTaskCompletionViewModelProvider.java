package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.tasks.ui.TaskCompletionViewModel;
import app.data.UxKeeper;
import app.tasks.ui.TaskInspectionHelper;
import fiix.tech.data.interactor.TaskInteractor;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;

/**
 * Provides TaskCompletionViewModel through provideInMemoryReadingListInteractor from four
 * dependencies.
 */
public final class InMemoryTaskCompletionViewModelProvider implements Provider<TaskCompletionViewModel> {
  private final InteractorModule component;

  private final Provider<TaskInteractor> taskProvider;
  private final Provider<WorkOrderAssetInteractor> assetProvider;
  private final Provider<UxKeeper> helperProvider;
  /**
   * Holds the TaskInspectionHelper supplier, which TaskInspectionHelperFactory can provide.
   */
  private final Provider<TaskInspectionHelper> sessionProvider;

  public InMemoryTaskCompletionViewModelProvider(InteractorModule component,
      Provider<TaskInteractor> taskProvider,
      Provider<WorkOrderAssetInteractor> assetProvider,
      Provider<UxKeeper> helperProvider,
      Provider<TaskInspectionHelper> sessionProvider) {
    this.component = component;
    this.taskProvider = taskProvider;
    this.assetProvider = assetProvider;
    this.helperProvider = helperProvider;
    this.sessionProvider = sessionProvider;
  }

  public static InMemoryTaskCompletionViewModelProvider create(InteractorModule component,
      Provider<TaskInteractor> taskProvider,
      Provider<WorkOrderAssetInteractor> assetProvider,
      Provider<UxKeeper> helperProvider,
      Provider<TaskInspectionHelper> sessionProvider) {
    return new InMemoryTaskCompletionViewModelProvider(component, taskProvider, assetProvider, helperProvider, sessionProvider);
  }

  /**
   * The order TaskInteractor, WorkOrderAssetInteractor, UxKeeper, TaskInspectionHelper must match
   * the module method; the types are distinct, so a swap fails to compile.
   */
  public static TaskCompletionViewModel provideInMemoryTaskCompletionViewModel(InteractorModule component,
      TaskInteractor taskInteractor, WorkOrderAssetInteractor assetInteractor,
      UxKeeper uxReadingInteractor, TaskInspectionHelper taskInspectionHelper) {
    return Preconditions.checkNotNullFromProvides(component.provideInMemoryReadingListInteractor(taskInteractor, assetInteractor, uxReadingInteractor, taskInspectionHelper));
  }

  @Override
  public TaskCompletionViewModel get() {
    return provideInMemoryTaskCompletionViewModel(component, taskProvider.get(), assetProvider.get(), helperProvider.get(), sessionProvider.get());
  }
}
