package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies FacilityBulkWorker.Factory from a database provider and a client provider.
 */
public final class FacilityBulkWorker_Factory_Factory implements DependencyProvider<FacilityBulkWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public FacilityBulkWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FacilityBulkWorker.Factory get() {
    // Every get() resolves both providers and returns a new Factory.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static FacilityBulkWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new FacilityBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Database comes first, then client, as the Factory constructor expects.
   */
  public static FacilityBulkWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new FacilityBulkWorker.Factory(database, client);
  }
}
