package fiix.tech.network.sync2.workers.pull;

import inject.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Supplies AccountWorker.Factory from a database provider and a client provider.
 */
public final class AccountWorker_Factory_Factory implements DependencyProvider<AccountWorker.Factory> {
  private final DependencyProvider<FiixDatabase> dataBaseProvider;

  private final DependencyProvider<FiixClient> clientProvider;

  public AccountWorker_Factory_Factory(DependencyProvider<FiixDatabase> dataBaseProvider,
      DependencyProvider<FiixClient> clientProvider) {
    this.dataBaseProvider = dataBaseProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AccountWorker.Factory get() {
    // Both providers are asked on every get(), so each call yields a new Factory instance.
    return newInstance(dataBaseProvider.get(), clientProvider.get());
  }

  public static AccountWorker_Factory_Factory create(
      DependencyProvider<FiixDatabase> dataBaseProvider,
      DependencyProvider<FiixClient> clientProvider) {
    return new AccountWorker_Factory_Factory(dataBaseProvider, clientProvider);
  }

  /**
   * Database comes first, then client, matching the Factory constructor.
   */
  public static AccountWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new AccountWorker.Factory(database, client);
  }
}
