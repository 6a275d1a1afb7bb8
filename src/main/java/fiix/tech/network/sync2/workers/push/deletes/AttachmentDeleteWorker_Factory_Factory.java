/*
 * Builds AttachmentDeleteWorker.Factory objects for injection. create() only stores the two
 * wrapped providers, and nothing is fetched from them until get() runs. Each get() then pulls a
 * database and a client and passes them to newInstance().
 */
package fiix.tech.network.sync2.workers.push.deletes;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AttachmentDeleteWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public AttachmentDeleteWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AttachmentDeleteWorker.Factory get() {
    // The raw providers return Object, so a provider bound to the wrong type fails here with
    // ClassCastException rather than at create().
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static AttachmentDeleteWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new AttachmentDeleteWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static AttachmentDeleteWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AttachmentDeleteWorker.Factory(database, client);
  }
}
