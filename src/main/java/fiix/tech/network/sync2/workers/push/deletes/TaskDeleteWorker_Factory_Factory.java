/*
 * Builds TaskDeleteWorker.Factory objects from a wrapped database provider and client provider.
 * Both providers are queried on every get(), and each call yields a new factory. Whether the
 * database and client are shared across factories depends on what those providers return.
 */
package fiix.tech.network.sync2.workers.push.deletes;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class TaskDeleteWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public TaskDeleteWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TaskDeleteWorker.Factory get() {
    // Java evaluates arguments left to right, so the database is requested before the client.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static TaskDeleteWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new TaskDeleteWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static TaskDeleteWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new TaskDeleteWorker.Factory(database, client);
  }
}
