/*
 * Supplies EquipmentBulkWorker.Factory from database and client providers held in final fields.
 * get() resolves both on every call, database first, and delegates to newInstance(). create()
 * mirrors the constructor for callers that wire providers statically.
 */
package fiix.tech.network.sync2.workers.pull;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class EquipmentBulkWorker_Factory_Factory implements Provider<EquipmentBulkWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public EquipmentBulkWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EquipmentBulkWorker.Factory get() {
    return newInstance(dbProvider.get(), clientProvider.get());
  }

  public static EquipmentBulkWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> clientProvider) {
    return new EquipmentBulkWorker_Factory_Factory(dbProvider, clientProvider);
  }

  /**
   * Usable without any providers when the database and client are already at hand; it returns a
   * new Factory each time.
   */
  public static EquipmentBulkWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new EquipmentBulkWorker.Factory(database, client);
  }
}
