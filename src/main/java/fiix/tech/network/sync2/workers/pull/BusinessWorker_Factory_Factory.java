package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies BusinessWorker.Factory from a database provider and a client provider.
 */
public final class BusinessWorker_Factory_Factory implements DependencyProvider<BusinessWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public BusinessWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public BusinessWorker.Factory get() {
    // Both providers are asked on each call, and a new Factory results every time.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static BusinessWorker_Factory_Factory create(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new BusinessWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * The argument order, database then client, mirrors the Factory constructor.
   */
  public static BusinessWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new BusinessWorker.Factory(database, client);
  }
}
