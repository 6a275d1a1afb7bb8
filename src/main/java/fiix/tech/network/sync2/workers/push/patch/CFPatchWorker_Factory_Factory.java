package fiix.tech.network.sync2.workers.push.patch;

import provider.DependencyProvider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Provider for CFPatchWorker.Factory taking database and client through providers.
 */
public final class CFPatchWorker_Factory_Factory implements DependencyProvider {
  private final DependencyProvider dbProvider;

  private final DependencyProvider clientProvider;

  public CFPatchWorker_Factory_Factory(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CFPatchWorker.Factory get() {
    // Both providers are queried on each call; a wrongly typed value fails at the cast.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  /**
   * A new provider is built per call; no argument checks are made.
   */
  public static CFPatchWorker_Factory_Factory create(DependencyProvider dbProvider,
      DependencyProvider clientProvider) {
    return new CFPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static CFPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new CFPatchWorker.Factory(database, client);
  }
}
