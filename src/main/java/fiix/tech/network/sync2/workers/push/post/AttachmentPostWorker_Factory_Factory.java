/*
 * Builds AttachmentPostWorker.Factory objects from three dependencies: a database, a client and a
 * tenant settings store. The create method only stores the providers, and nothing is resolved
 * until get runs. get then asks each provider once, in field order, and passes the results to
 * newInstance.
 */
package fiix.tech.network.sync2.workers.push.post;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;

public final class AttachmentPostWorker_Factory_Factory implements Provider<AttachmentPostWorker.Factory> {
  private final Provider<FiixDatabase> dbProvider;

  private final Provider<FiixClient> imageClientProvider;

  private final Provider<TenantSettingsStore> fiixPrefsProvider;

  public AttachmentPostWorker_Factory_Factory(Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> imageClientProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    this.dbProvider = dbProvider;
    this.imageClientProvider = imageClientProvider;
    this.fiixPrefsProvider = fiixPrefsProvider;
  }

  @Override
  public AttachmentPostWorker.Factory get() {
    // Each call asks all three providers again and builds a fresh Factory, so no Factory is cached
    // here. The argument order must match the Factory constructor: database, image client,
    // settings.
    return newInstance(dbProvider.get(), imageClientProvider.get(), fiixPrefsProvider.get());
  }

  public static AttachmentPostWorker_Factory_Factory create(
      Provider<FiixDatabase> dbProvider,
      Provider<FiixClient> imageClientProvider,
      Provider<TenantSettingsStore> fiixPrefsProvider) {
    return new AttachmentPostWorker_Factory_Factory(dbProvider, imageClientProvider, fiixPrefsProvider);
  }

  public static AttachmentPostWorker.Factory newInstance(FiixDatabase db, FiixClient imageClient,
      TenantSettingsStore fiixPrefs) {
    return new AttachmentPostWorker.Factory(db, imageClient, fiixPrefs);
  }
}
