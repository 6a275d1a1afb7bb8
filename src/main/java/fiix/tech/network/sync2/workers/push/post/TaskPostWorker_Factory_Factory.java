/*
 * Supplies TaskPostWorker.Factory objects. The providers given to create are stored and only read
 * when get is called, which then builds the Factory through newInstance.
 */
package fiix.tech.network.sync2.workers.push.post;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class TaskPostWorker_Factory_Factory implements Provider<TaskPostWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public TaskPostWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public TaskPostWorker.Factory get() {
    // The database is resolved first, then the client; every call yields a new Factory.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static TaskPostWorker_Factory_Factory create(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new TaskPostWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Same construction as get, but with already-resolved arguments.
   */
  public static TaskPostWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new TaskPostWorker.Factory(db, client);
  }
}
