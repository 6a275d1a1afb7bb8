/*
 * Supplies WorkOrderAssetRemoveWorker.Factory instances built from a FiixDatabase and a
 * FiixClient. Both come from providers captured in final fields when the object is made, directly
 * or through create(), and are resolved afresh on each get() before being handed to newInstance().
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderAssetRemoveWorker_Factory_Factory implements Provider<WorkOrderAssetRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public WorkOrderAssetRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderAssetRemoveWorker.Factory get() {
    // Argument order matters: the database goes first and the client second, matching the Factory
    // constructor's parameters.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static WorkOrderAssetRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new WorkOrderAssetRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Proxies {@link WorkOrderAssetRemoveWorker.Factory#Factory(FiixDatabase, FiixClient)}.
   */
  public static WorkOrderAssetRemoveWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new WorkOrderAssetRemoveWorker.Factory(database, client);
  }
}
