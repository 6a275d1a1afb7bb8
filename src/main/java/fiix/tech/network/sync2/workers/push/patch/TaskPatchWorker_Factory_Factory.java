package fiix.tech.network.sync2.workers.push.patch;

import provider.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Provider for TaskPatchWorker.Factory; resolves database and client lazily from its providers.
 */
public final class TaskPatchWorker_Factory_Factory implements DependencyProvider {
  private final DependencyProvider dbProvider;

  private final DependencyProvider clientProvider;

  public TaskPatchWorker_Factory_Factory(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TaskPatchWorker.Factory get() {
    // Each call asks both providers again; a mismatched type raises ClassCastException.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  /**
   * Returns a new provider on every call.
   */
  public static TaskPatchWorker_Factory_Factory create(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    return new TaskPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static TaskPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new TaskPatchWorker.Factory(database, client);
  }
}
