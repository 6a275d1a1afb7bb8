/*
 * Provides WorkOrderRemoveWorker.Factory objects. It holds providers for a FiixDatabase and a
 * FiixClient, resolves both each time get() is called, and feeds them into newInstance(), which
 * runs the Factory's constructor; create() is a static equivalent of the constructor.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderRemoveWorker_Factory_Factory implements Provider<WorkOrderRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public WorkOrderRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderRemoveWorker.Factory get() {
    // Because the providers are consulted on every call, a provider that returns new objects gives
    // each Factory its own database or client.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static WorkOrderRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new WorkOrderRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Proxies {@link WorkOrderRemoveWorker.Factory#Factory(FiixDatabase, FiixClient)}.
   */
  public static WorkOrderRemoveWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new WorkOrderRemoveWorker.Factory(database, client);
  }
}
