/*
 * Nothing is resolved at construction or in create(); both wrapped providers are consulted on
 * every get(), in database-then-client order. Their Object results are cast before newInstance()
 * builds a new factory, so repeated get() calls never return the same factory instance.
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

/**
 * Provider for NorbeVelPatchWorker.Factory; database and client come from the wrapped providers.
 */
public final class NorbeVelPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public NorbeVelPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NorbeVelPatchWorker.Factory get() {
    // If either provider yields the wrong type, the cast throws ClassCastException and no factory
    // is built.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static NorbeVelPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new NorbeVelPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static NorbeVelPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new NorbeVelPatchWorker.Factory(database, client);
  }
}
