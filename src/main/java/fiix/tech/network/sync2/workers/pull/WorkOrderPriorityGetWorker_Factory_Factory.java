/*
 * Supplies WorkOrderPriorityGetWorker.Factory instances from a FiixDatabase and a FiixClient that
 * providers deliver each time get is called.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderPriorityGetWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public WorkOrderPriorityGetWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderPriorityGetWorker.Factory get() {
    // The database comes first and the client second, by left-to-right argument evaluation; each
    // call yields a new Factory.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static WorkOrderPriorityGetWorker_Factory_Factory create(
      Provider dbProvider, Provider clientProvider) {
    return new WorkOrderPriorityGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static WorkOrderPriorityGetWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    // Lets callers that already hold both objects build the Factory without providers.
    return new WorkOrderPriorityGetWorker.Factory(db, client);
  }
}
