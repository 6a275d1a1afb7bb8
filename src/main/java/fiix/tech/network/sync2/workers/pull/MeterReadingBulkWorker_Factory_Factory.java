package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies MeterReadingBulkWorker.Factory from a database provider and a client provider.
 */
public final class MeterReadingBulkWorker_Factory_Factory implements DependencyProvider<MeterReadingBulkWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public MeterReadingBulkWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MeterReadingBulkWorker.Factory get() {
    // Every call resolves both providers anew and builds a fresh Factory from them.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static MeterReadingBulkWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new MeterReadingBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * The argument order, database then client, mirrors the Factory constructor.
   */
  public static MeterReadingBulkWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new MeterReadingBulkWorker.Factory(database, client);
  }
}
