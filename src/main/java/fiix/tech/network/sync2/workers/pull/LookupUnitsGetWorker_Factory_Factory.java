/*
 * Supplies LookupUnitsGetWorker.Factory. The database and client providers kept in final fields
 * are resolved together on each get() call, and newInstance() wraps the two results in a new
 * Factory.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class LookupUnitsGetWorker_Factory_Factory implements Provider<LookupUnitsGetWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public LookupUnitsGetWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LookupUnitsGetWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  /**
   * Static shorthand for the constructor; it calls neither provider, so resolution waits until
   * get().
   */
  public static LookupUnitsGetWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new LookupUnitsGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Takes already resolved objects, so it can be called without any provider.
   */
  public static LookupUnitsGetWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new LookupUnitsGetWorker.Factory(database, client);
  }
}
