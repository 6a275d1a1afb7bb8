/*
 * Supplies WorkOrderStatusInteractor instances from one status repository provider; get resolves
 * it on each call and builds a new interactor via newInstance.
 */
package fiix.tech.data.interactor;

import app.maintenance.data.WorkOrderStatusRepository;

import javax.inject.Provider;

public final class WorkOrderStatusInteractor_Factory implements Provider<WorkOrderStatusInteractor> {
  private final Provider<WorkOrderStatusRepository> repositoryProvider;

  public WorkOrderStatusInteractor_Factory(Provider<WorkOrderStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorkOrderStatusInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, wrapping the given provider without resolving it.
   */
  public static WorkOrderStatusInteractor_Factory create(Provider<WorkOrderStatusRepository> repositoryProvider) {
    return new WorkOrderStatusInteractor_Factory(repositoryProvider);
  }

  public static WorkOrderStatusInteractor newInstance(WorkOrderStatusRepository repository) {
    return new WorkOrderStatusInteractor(repository);
  }
}
