/*
 * Supplies TaskPatchWorker.Factory instances. The two providers are stored as given and queried on
 * every get(). Each call casts the results and constructs a new factory.
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class TaskPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public TaskPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TaskPatchWorker.Factory get() {
    // Arguments evaluate left to right, so a failure in the database provider stops the client
    // provider from being called.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static TaskPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new TaskPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static TaskPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new TaskPatchWorker.Factory(database, client);
  }
}
