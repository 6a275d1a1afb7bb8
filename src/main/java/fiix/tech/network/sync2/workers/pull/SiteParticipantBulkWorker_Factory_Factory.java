/*
 * Supplies SiteParticipantBulkWorker.Factory instances, resolving a FiixDatabase and a FiixClient
 * from stored providers only when get runs.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class SiteParticipantBulkWorker_Factory_Factory implements Provider {
  /**
   * Because the type is raw Provider, the cast in get is the only type check on what it returns.
   */
  private final Provider dbProvider;

  private final Provider clientProvider;

  public SiteParticipantBulkWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SiteParticipantBulkWorker.Factory get() {
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static SiteParticipantBulkWorker_Factory_Factory create(
      Provider dbProvider, Provider clientProvider) {
    // Static shorthand for the constructor; it stores the providers without calling them.
    return new SiteParticipantBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static SiteParticipantBulkWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new SiteParticipantBulkWorker.Factory(db, client);
  }
}
