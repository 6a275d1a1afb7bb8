/*
 * Supplies LogWorkPatchWorker.Factory objects through the Provider interface. The database and
 * client are resolved from their providers each time get() runs, not when the provider is created.
 * Each get() therefore yields a distinct factory.
 */
package fiix.tech.network.sync2.workers.push.patch;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.tech.network.FiixClient;

public final class LogWorkPatchWorker_Factory_Factory implements Provider {
  private final Provider dbProvider;

  private final Provider clientProvider;

  public LogWorkPatchWorker_Factory_Factory(Provider dbProvider,
      Provider clientProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LogWorkPatchWorker.Factory get() {
    // Each raw result is cast; a mismatched binding throws ClassCastException here.
    return newInstance((FiixDatabase) dbProvider.get(), (FiixClient) clientProvider.get());
  }

  public static LogWorkPatchWorker_Factory_Factory create(Provider dbProvider,
      Provider clientProvider) {
    return new LogWorkPatchWorker_Factory_Factory(dbProvider, clientProvider);
  }

  public static LogWorkPatchWorker.Factory newInstance(FiixDatabase database, FiixClient client) {
    return new LogWorkPatchWorker.Factory(database, client);
  }
}
