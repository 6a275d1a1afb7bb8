package fiix.tech.network.sync2.workers.idcheck;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Provider that builds a CycleCountRemoveWorker factory from a database and a client.
 */
public final class CycleCountRemoveWorker_Factory_Factory implements DependencyProvider<CycleCountRemoveWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  @Override
  public CycleCountRemoveWorker.Factory get() {
    // Both dependencies are fetched anew on each call; neither is cached here.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public CycleCountRemoveWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  public static CycleCountRemoveWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider, DependencyProvider<FiixClient> clientProvider) {
    return new CycleCountRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static CycleCountRemoveWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new CycleCountRemoveWorker.Factory(db, client);
  }
}
