/*
 * Provider for EquipmentRemoveWorker.Factory. Each get call pulls a FiixDatabase and a FiixClient
 * from the two injected providers and constructs a new Factory with them. The static create method
 * builds the provider, and newInstance skips the providers.
 */
package fiix.tech.network.sync2.workers.idcheck;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class EquipmentRemoveWorker_Factory_Factory implements Provider<EquipmentRemoveWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  @Override
  public EquipmentRemoveWorker.Factory get() {
    // Database first, then client, matching the order expected by the Factory constructor.
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public EquipmentRemoveWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  public static EquipmentRemoveWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new EquipmentRemoveWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static EquipmentRemoveWorker.Factory newInstance(FiixDatabase db, FiixClient client) {
    return new EquipmentRemoveWorker.Factory(db, client);
  }
}
