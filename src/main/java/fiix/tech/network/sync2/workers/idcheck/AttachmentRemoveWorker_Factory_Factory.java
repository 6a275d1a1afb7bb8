/*
 * Provider for AttachmentRemoveWorker.Factory. Each get call resolves a FiixDatabase and a
 * FiixClient from the injected providers and builds a new Factory from them. The static create
 * method builds the provider, and newInstance builds a Factory straight from concrete instances.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AttachmentRemoveWorker_Factory_Factory implements Provider<AttachmentRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  @Override
  public AttachmentRemoveWorker.Factory get() {
    // Argument order, database then client, must line up with the Factory constructor parameters.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public AttachmentRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  public static AttachmentRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new AttachmentRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AttachmentRemoveWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new AttachmentRemoveWorker.Factory(db, client);
  }
}
