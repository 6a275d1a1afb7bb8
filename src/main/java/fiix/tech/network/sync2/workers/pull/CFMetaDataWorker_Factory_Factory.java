/*
 * Supplies CFMetaDataWorker.Factory. The database and client providers held in final fields are
 * resolved together in get(), and newInstance() turns the two instances into a new Factory.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class CFMetaDataWorker_Factory_Factory implements Provider<CFMetaDataWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public CFMetaDataWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CFMetaDataWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the providers in the same order, database then
   * client.
   */
  public static CFMetaDataWorker_Factory_Factory create(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new CFMetaDataWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static CFMetaDataWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new CFMetaDataWorker.Factory(database, client);
  }
}
