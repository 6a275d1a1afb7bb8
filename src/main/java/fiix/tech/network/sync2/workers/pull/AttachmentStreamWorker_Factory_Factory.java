/*
 * Supplies AttachmentStreamWorker.Factory from database and client providers. The constructor and
 * create() only record the providers. Each get() resolves both and passes them to newInstance(),
 * which can also be called directly when the instances are at hand.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AttachmentStreamWorker_Factory_Factory implements Provider<AttachmentStreamWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public AttachmentStreamWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * The database is resolved first, then the client, because Java evaluates arguments left to
   * right.
   */
  @Override
  public AttachmentStreamWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static AttachmentStreamWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new AttachmentStreamWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AttachmentStreamWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AttachmentStreamWorker.Factory(database, client);
  }
}
