/*
 * Supplies SiteGetWorker.Factory instances built from a FiixDatabase and a FiixClient, both
 * fetched lazily from providers.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class SiteGetWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public SiteGetWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SiteGetWorker.Factory get() {
    // The database is fetched before the client, since Java evaluates arguments left to right;
    // each call yields a distinct Factory.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static SiteGetWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new SiteGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both objects.
   */
  public static SiteGetWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new SiteGetWorker.Factory(db, client);
  }
}
