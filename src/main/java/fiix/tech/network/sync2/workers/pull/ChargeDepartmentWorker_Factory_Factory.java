/*
 * Supplies ChargeDepartmentWorker.Factory from a database provider, stored as dataBaseProvider,
 * and a client provider. Each get() resolves both and hands them to newInstance(), so every call
 * returns a new Factory. create() and the constructor only record the providers.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class ChargeDepartmentWorker_Factory_Factory implements Provider<ChargeDepartmentWorker.Factory> {
  private final Provider<FiixDatabase> dataBaseProvider;

  private final Provider<FiixClient> clientProvider;

  public ChargeDepartmentWorker_Factory_Factory(Provider<FiixDatabase> dataBaseProvider,
      Provider<FiixClient> clientProvider) {
    this.dataBaseProvider = dataBaseProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ChargeDepartmentWorker.Factory get() {
    return newInstance(dataBaseProvider.get(), clientProvider.get());
  }

  public static ChargeDepartmentWorker_Factory_Factory create(
      Provider<FiixDatabase> dataBaseProvider,
      Provider<FiixClient> clientProvider) {
    return new ChargeDepartmentWorker_Factory_Factory(dataBaseProvider, clientProvider);
  }

  /**
   * The parameter order, database then client, matches both the field order and the Factory
   * constructor.
   */
  public static ChargeDepartmentWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new ChargeDepartmentWorker.Factory(database, client);
  }
}
