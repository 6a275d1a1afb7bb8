/*
 * Supplies WorkOrderBusinessGetWorker.Factory instances from a FiixDatabase and a FiixClient, both
 * resolved through providers at request time.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderBusinessGetWorker_Factory_Factory implements Provider {
  /**
   * Raw Provider; what it returns is checked only by the FiixDatabase cast in get.
   */
  private final Provider dbProvider;

  private final Provider clientProvider;

  public WorkOrderBusinessGetWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderBusinessGetWorker.Factory get() {
    // The database is obtained before the client, and a new Factory is returned every time.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static WorkOrderBusinessGetWorker_Factory_Factory create(
      Provider dbProvider, Provider clientProvider) {
    return new WorkOrderBusinessGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static WorkOrderBusinessGetWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new WorkOrderBusinessGetWorker.Factory(db, client);
  }
}
