/*
 * Creates WorkOrderBusinessRemoveWorker.Factory objects for callers that hold a provider rather
 * than a factory. get() resolves the FiixDatabase and FiixClient providers in that order and
 * passes both through newInstance(), a static shortcut to the two-argument Factory constructor.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class WorkOrderBusinessRemoveWorker_Factory_Factory implements Provider<WorkOrderBusinessRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public WorkOrderBusinessRemoveWorker_Factory_Factory(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public WorkOrderBusinessRemoveWorker.Factory get() {
    // Each call builds a separate Factory, so a caller that wants one shared factory must keep the
    // result itself.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static WorkOrderBusinessRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new WorkOrderBusinessRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Proxies {@link WorkOrderBusinessRemoveWorker.Factory#Factory(FiixDatabase, FiixClient)}.
   */
  public static WorkOrderBusinessRemoveWorker.Factory newInstance(FiixDatabase database,
      FiixClient client) {
    return new WorkOrderBusinessRemoveWorker.Factory(database, client);
  }
}
