package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies LookupUnitsGetWorker.Factory from a database provider and a client provider.
 */
public final class LookupUnitsGetWorker_Factory_Factory implements DependencyProvider<LookupUnitsGetWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public LookupUnitsGetWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LookupUnitsGetWorker.Factory get() {
    // Each call asks both providers and returns a new Factory rather than a cached one.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static LookupUnitsGetWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new LookupUnitsGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Database comes first, then client, as the Factory constructor expects.
   */
  public static LookupUnitsGetWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new LookupUnitsGetWorker.Factory(database, client);
  }
}
