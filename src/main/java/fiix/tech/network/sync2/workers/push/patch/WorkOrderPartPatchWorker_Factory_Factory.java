/*
 * Builds WorkOrderPartPatchWorker.Factory objects. create() only wraps the database and client
 * providers. Every get() pulls one value from each, casts it to its concrete type, and passes both
 * to newInstance().
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderPartPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public WorkOrderPartPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderPartPatchWorker.Factory get() {
    // Any value of the wrong type from either provider raises ClassCastException here.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static WorkOrderPartPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new WorkOrderPartPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static WorkOrderPartPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new WorkOrderPartPatchWorker.Factory(database, client);
  }
}
