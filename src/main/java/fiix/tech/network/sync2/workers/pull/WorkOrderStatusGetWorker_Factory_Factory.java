/*
 * Supplies WorkOrderStatusGetWorker.Factory instances, building each from a FiixDatabase and a
 * FiixClient fetched from two providers on request.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderStatusGetWorker_Factory_Factory implements Provider {
  /**
   * Raw Provider, checked only by the cast in get, so a wrong binding shows up at the first get
   * call rather than when this object is constructed.
   */
  private final Provider dbProvider;

  private final Provider clientProvider;

  public WorkOrderStatusGetWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderStatusGetWorker.Factory get() {
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static WorkOrderStatusGetWorker_Factory_Factory create(
      Provider dbProvider, Provider clientProvider) {
    return new WorkOrderStatusGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static WorkOrderStatusGetWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    // Passes both values straight to the Factory constructor.
    return new WorkOrderStatusGetWorker.Factory(db, client);
  }
}
