/*
 * Supplies WorkOrderAssetGetWorker.Factory instances, each built from a FiixDatabase and a
 * FiixClient that the stored providers return when get runs.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderAssetGetWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public WorkOrderAssetGetWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderAssetGetWorker.Factory get() {
    // Each call queries both providers in order, database first, and wraps the results in a fresh
    // Factory.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static WorkOrderAssetGetWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new WorkOrderAssetGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static WorkOrderAssetGetWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    // Bypasses the providers, for callers that already hold both values.
    return new WorkOrderAssetGetWorker.Factory(db, client);
  }
}
