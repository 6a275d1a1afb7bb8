/*
 * Provider for PartsRemoveWorker.Factory. Each get call pulls a FiixDatabase and a FiixClient from
 * the injected providers and passes both to a new Factory. The static create method builds the
 * provider, and newInstance builds a Factory from concrete instances.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class PartsRemoveWorker_Factory_Factory implements Provider<PartsRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  @Override
  public PartsRemoveWorker.Factory get() {
    // A new Factory is made per call, with the database and client freshly resolved.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public PartsRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  public static PartsRemoveWorker_Factory_Factory create(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new PartsRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static PartsRemoveWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new PartsRemoveWorker.Factory(db, client);
  }
}
