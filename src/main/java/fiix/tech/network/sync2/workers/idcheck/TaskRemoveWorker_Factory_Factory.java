/*
 * Turns a pair of providers, one for FiixDatabase and one for FiixClient, into
 * TaskRemoveWorker.Factory objects. create() is a static alias for the constructor; get() resolves
 * both providers and routes them through newInstance(), which just invokes the factory's
 * two-argument constructor.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class TaskRemoveWorker_Factory_Factory implements Provider<TaskRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public TaskRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TaskRemoveWorker.Factory get() {
    // A null provider passed in earlier fails only here, with a NullPointerException on its get()
    // call.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static TaskRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new TaskRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Proxies {@link TaskRemoveWorker.Factory#Factory(FiixDatabase, FiixClient)}.
   */
  public static TaskRemoveWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new TaskRemoveWorker.Factory(database, client);
  }
}
