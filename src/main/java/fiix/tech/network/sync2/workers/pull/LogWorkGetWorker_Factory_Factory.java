/*
 * Supplies LogWorkGetWorker.Factory from database and client providers, resolving both on each
 * get() and passing them positionally to newInstance().
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class LogWorkGetWorker_Factory_Factory implements Provider<LogWorkGetWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  /**
   * The fields are final and assigned once here, and the providers themselves are not called.
   */
  public LogWorkGetWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LogWorkGetWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static LogWorkGetWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new LogWorkGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Uses the same database-then-client order as get().
   */
  public static LogWorkGetWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new LogWorkGetWorker.Factory(database, client);
  }
}
