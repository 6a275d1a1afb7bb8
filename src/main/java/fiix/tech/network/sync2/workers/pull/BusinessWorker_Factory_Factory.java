/*
 * Supplies BusinessWorker.Factory by resolving its database and client providers on each get()
 * call and delegating construction to newInstance().
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class BusinessWorker_Factory_Factory implements Provider<BusinessWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  /**
   * Stores the providers without calling them and without null checks; a null provider is only
   * noticed when get() dereferences it.
   */
  public BusinessWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public BusinessWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static BusinessWorker_Factory_Factory create(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new BusinessWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Builds a new Factory directly from resolved instances, bypassing the providers.
   */
  public static BusinessWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new BusinessWorker.Factory(database, client);
  }
}
