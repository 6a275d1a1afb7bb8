/*
 * Supplies WoBusinessInteractor instances from one work-order business repository provider, which
 * get resolves on every call before building a new interactor through newInstance.
 */
package fiix.tech.data.interactor;

import javax.inject.Provider;

import app.workorder5.WorkOrderBusinessRepository;

public final class WoBusinessInteractor_Factory implements Provider<WoBusinessInteractor> {
  private final Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider;

  public WoBusinessInteractor_Factory(Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider) {
    this.workOrderBusinessRepositoryProvider = workOrderBusinessRepositoryProvider;
  }

  @Override
  public WoBusinessInteractor get() {
    return newInstance(workOrderBusinessRepositoryProvider.get());
  }

  public static WoBusinessInteractor_Factory create(Provider<WorkOrderBusinessRepository> workOrderBusinessRepositoryProvider) {
    return new WoBusinessInteractor_Factory(workOrderBusinessRepositoryProvider);
  }

  /**
   * Builds directly from an already-resolved repository, bypassing the provider.
   */
  public static WoBusinessInteractor newInstance(WorkOrderBusinessRepository workOrderBusinessRepository) {
    return new WoBusinessInteractor(workOrderBusinessRepository);
  }
}
