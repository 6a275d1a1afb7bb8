/*
 * Supplies ToolsBulkWorker.Factory instances from a FiixDatabase and a FiixClient fetched through
 * two providers.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class ToolsBulkWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public ToolsBulkWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ToolsBulkWorker.Factory get() {
    // A provider that yields the wrong type throws ClassCastException at this cast, since the
    // fields are raw and unchecked at compile time.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static ToolsBulkWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    // Same as calling the constructor directly with these providers.
    return new ToolsBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static ToolsBulkWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new ToolsBulkWorker.Factory(db, client);
  }
}
