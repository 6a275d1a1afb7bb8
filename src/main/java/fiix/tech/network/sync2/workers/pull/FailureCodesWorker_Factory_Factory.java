/*
 * Supplies FailureCodesWorker.Factory. create() and the constructor just store the database and
 * client providers, get() resolves them, and newInstance() constructs the Factory from the
 * resolved objects.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class FailureCodesWorker_Factory_Factory implements Provider<FailureCodesWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public FailureCodesWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * The database is resolved before the client, so a failure in the first means the second is
   * never asked for. Each successful call yields a new Factory.
   */
  @Override
  public FailureCodesWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static FailureCodesWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new FailureCodesWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static FailureCodesWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new FailureCodesWorker.Factory(database, client);
  }
}
