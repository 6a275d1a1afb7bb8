/*
 * Builds CustomValuesGetWorker.Factory objects for dependency injection by holding three
 * javax.inject providers and resolving them only when get() is called. create() wraps the
 * providers without touching them. get() resolves each provider and hands the results to
 * newInstance(). newInstance() lets a caller that already holds the cache, database and client
 * skip the providers entirely.
 */
package fiix.tech.network.sync2.workers.presync;

import app.customization.CustomizationCache;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class CustomValuesGetWorker_Factory_Factory implements Provider<CustomValuesGetWorker.Factory> {
  private final Provider<CustomizationCache> customizationManagerProvider;

  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> clientProvider;

  public CustomValuesGetWorker_Factory_Factory(
      Provider<CustomizationCache> customizationManagerProvider,
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    this.customizationManagerProvider = customizationManagerProvider;
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call resolves all three providers in argument order (cache, database, client) and builds
   * a new Factory, so nothing is cached at this level.
   */
  @Override
  public CustomValuesGetWorker.Factory get() {
    return newInstance(customizationManagerProvider.get(), dbProvider.get(), clientProvider.get());
  }

  public static CustomValuesGetWorker_Factory_Factory create(
      Provider<CustomizationCache> customizationManagerProvider,
      Provider<FiixDatabase> dbProvider, Provider<FiixClient> clientProvider) {
    return new CustomValuesGetWorker_Factory_Factory(customizationManagerProvider, dbProvider, clientProvider);
  }

  public static CustomValuesGetWorker.Factory newInstance(
      CustomizationCache customizationManager, FiixDatabase database, FiixClient client) {
    return new CustomValuesGetWorker.Factory(customizationManager, database, client);
  }
}
