/*
 * Supplies a TaskCompletionViewModel on demand by pulling four dependencies from their providers
 * and passing them to the module's in-memory factory method. The constructor and create only store
 * the module and the providers, and nothing is resolved until get(). get() calls each provider in
 * turn and then the static method, which calls InteractorModule and rejects a null result. Code
 * that already holds the four instances can call the static method directly.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.tasks.ui.TaskCompletionViewModel;
import app.data.UxKeeper;
import app.tasks.ui.TaskInspectionHelper;
import fiix.tech.data.interactor.TaskInteractor;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;

/**
 * Provides TaskCompletionViewModel through provideInMemoryTaskCompletionViewModel from four
 * dependencies.
 */
public final class InMemoryTaskCompletionViewModelProvider implements Provider<TaskCompletionViewModel> {
  /**
   * This module's provideInMemoryTaskCompletionViewModel builds the view model, and every get() on
   * this instance uses the same module.
   */
  private final InteractorModule component;

  /**
   * The dependency providers are read again on every get(), so each view model gets whatever
   * instance these providers return at that moment.
   */
  private final Provider<TaskInteractor> taskInteractorProvider;
  private final Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider;
  private final Provider<UxKeeper> uxKeeperProvider;
  /**
   * Holds the TaskInspectionHelper supplier, which TaskInspectionHelperFactory can provide.
   */
  private final Provider<TaskInspectionHelper> taskInspectionHelperProvider;

  public InMemoryTaskCompletionViewModelProvider(InteractorModule component,
      Provider<TaskInteractor> taskInteractorProvider,
      Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider,
      Provider<UxKeeper> uxKeeperProvider,
      Provider<TaskInspectionHelper> taskInspectionHelperProvider) {
    this.component = component;
    this.taskInteractorProvider = taskInteractorProvider;
    this.workOrderAssetInteractorProvider = workOrderAssetInteractorProvider;
    this.uxKeeperProvider = uxKeeperProvider;
    this.taskInspectionHelperProvider = taskInspectionHelperProvider;
  }

  public static InMemoryTaskCompletionViewModelProvider create(InteractorModule component,
      Provider<TaskInteractor> taskInteractorProvider,
      Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider,
      Provider<UxKeeper> uxKeeperProvider,
      Provider<TaskInspectionHelper> taskInspectionHelperProvider) {
    return new InMemoryTaskCompletionViewModelProvider(component, taskInteractorProvider, workOrderAssetInteractorProvider, uxKeeperProvider, taskInspectionHelperProvider);
  }

  /**
   * The order TaskInteractor, WorkOrderAssetInteractor, UxKeeper, TaskInspectionHelper must match
   * the module method; the types are distinct, so a swap fails to compile.
   */
  public static TaskCompletionViewModel provideInMemoryTaskCompletionViewModel(InteractorModule component,
      TaskInteractor taskInteractor, WorkOrderAssetInteractor workOrderAssetInteractor,
      UxKeeper uxKeeper, TaskInspectionHelper taskInspectionHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null view model from here.
    return Preconditions.checkNotNullFromProvides(component.provideInMemoryTaskCompletionViewModel(taskInteractor, workOrderAssetInteractor, uxKeeper, taskInspectionHelper));
  }

  @Override
  public TaskCompletionViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the order task, work
    // order asset, UxKeeper, then inspection helper; a provider that throws stops the chain before
    // the module is called.
    return provideInMemoryTaskCompletionViewModel(component, taskInteractorProvider.get(), workOrderAssetInteractorProvider.get(), uxKeeperProvider.get(), taskInspectionHelperProvider.get());
  }
}
