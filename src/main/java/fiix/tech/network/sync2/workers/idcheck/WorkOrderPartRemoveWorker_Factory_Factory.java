/*
 * Supplies WorkOrderPartRemoveWorker.Factory objects backed by a FiixDatabase and a FiixClient.
 * The providers for both are stored once and read on every get(); newInstance() holds the only
 * constructor call, so get() and direct callers build factories the same way.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderPartRemoveWorker_Factory_Factory implements Provider<WorkOrderPartRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  /**
   * No check is made on the arguments; a null provider shows up as a NullPointerException when
   * get() is first called.
   */
  public WorkOrderPartRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderPartRemoveWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static WorkOrderPartRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new WorkOrderPartRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Proxies {@link WorkOrderPartRemoveWorker.Factory#Factory(FiixDatabase, FiixClient)}.
   */
  public static WorkOrderPartRemoveWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new WorkOrderPartRemoveWorker.Factory(database, client);
  }
}
