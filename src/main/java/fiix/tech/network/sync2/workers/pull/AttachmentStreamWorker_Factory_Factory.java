package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies AttachmentStreamWorker.Factory from a database provider and a client provider.
 */
public final class AttachmentStreamWorker_Factory_Factory implements DependencyProvider<AttachmentStreamWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dbProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public AttachmentStreamWorker_Factory_Factory(DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AttachmentStreamWorker.Factory get() {
    // Every get() returns a new Factory; sharing of the database or client is decided by the
    // providers.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static AttachmentStreamWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dbProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new AttachmentStreamWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Database comes first, then client, as the Factory constructor expects.
   */
  public static AttachmentStreamWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AttachmentStreamWorker.Factory(database, client);
  }
}
