package fiix.tech.network.sync2.workers.push.patch;

import provider.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Provider for LogWorkPatchWorker.Factory built from a database provider and a client provider.
 */
public final class LogWorkPatchWorker_Factory_Factory implements DependencyProvider {
  private final DependencyProvider dbProvider;

  private final DependencyProvider clientProvider;

  public LogWorkPatchWorker_Factory_Factory(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LogWorkPatchWorker.Factory get() {
    // Both providers are queried per call; a value of another type raises ClassCastException.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  /**
   * Builds a new provider each time; arguments are stored unchecked.
   */
  public static LogWorkPatchWorker_Factory_Factory create(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    return new LogWorkPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static LogWorkPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new LogWorkPatchWorker.Factory(database, client);
  }
}
