package fiix.tech.network.sync2.workers.push.patch;

import provider.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Provider for NorbeVelPatchWorker.Factory; database and client come from the wrapped providers.
 */
public final class NorbeVelPatchWorker_Factory_Factory implements DependencyProvider {
  private final DependencyProvider dbProvider;

  private final DependencyProvider clientProvider;

  public NorbeVelPatchWorker_Factory_Factory(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NorbeVelPatchWorker.Factory get() {
    // Dependencies are fetched on every call, and the casts fail on a mismatched type.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  /**
   * Returns a new provider per call, storing the arguments as given.
   */
  public static NorbeVelPatchWorker_Factory_Factory create(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    return new NorbeVelPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static NorbeVelPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new NorbeVelPatchWorker.Factory(database, client);
  }
}
