/*
 * Supplies WorkOrderMaintenanceTypeGetWorker.Factory instances built from a FiixDatabase and a
 * FiixClient that two providers hand over on each get call.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderMaintenanceTypeGetWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public WorkOrderMaintenanceTypeGetWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderMaintenanceTypeGetWorker.Factory get() {
    // Nothing is cached: repeated calls ask both providers again and create separate Factory
    // objects, whose arguments may still be shared if the providers return shared instances.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static WorkOrderMaintenanceTypeGetWorker_Factory_Factory create(
      Provider dbProvider, Provider clientProvider) {
    // Stores the providers without calling them.
    return new WorkOrderMaintenanceTypeGetWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static WorkOrderMaintenanceTypeGetWorker.Factory newInstance(FiixDatabase db,
      FiixClient client) {
    return new WorkOrderMaintenanceTypeGetWorker.Factory(db, client);
  }
}
