/*
 * Supplies AccountWorker.Factory from a database provider and a client provider, resolving both
 * lazily on each get() call and delegating construction to newInstance(). create() only stores the
 * providers, so neither dependency is looked up until get() runs.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class AccountWorker_Factory_Factory implements Provider<AccountWorker.Factory> {
  private final Provider<FiixDatabase> dataBaseProvider;

  private final Provider<FiixClient> clientProvider;

  public AccountWorker_Factory_Factory(Provider<FiixDatabase> dataBaseProvider,
      Provider<FiixClient> clientProvider) {
    this.dataBaseProvider = dataBaseProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Returns a new Factory on every call, and the database is resolved before the client.
   */
  @Override
  public AccountWorker.Factory get() {
    return newInstance(dataBaseProvider.get(), clientProvider.get());
  }

  public static AccountWorker_Factory_Factory create(
      Provider<FiixDatabase> dataBaseProvider,
      Provider<FiixClient> clientProvider) {
    return new AccountWorker_Factory_Factory(dataBaseProvider, clientProvider);
  }

  public static AccountWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AccountWorker.Factory(database, client);
  }
}
