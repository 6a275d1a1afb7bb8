/*
 * Builds a TenantSettingsRepository from a TenantDao and a TenantSettingsStore, each taken from
 * its own provider. combine() is the static constructor call, and get() feeds it freshly fetched
 * values.
 */
package fiix.storage.interactors;


import javax.inject.Provider;
import app.serialization.TenantDao;

public final class TenantSettingsRepositoryProvider
  implements Provider
{
  private final Provider tenantDaoProvider;
  private final Provider settingsStoreProvider;

  public TenantSettingsRepositoryProvider(Provider tenantDaoProvider, Provider settingsStoreProvider)
  {
    this.tenantDaoProvider = tenantDaoProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static TenantSettingsRepositoryProvider create(Provider tenantDaoProvider, Provider settingsStoreProvider)
  {
    return new TenantSettingsRepositoryProvider(tenantDaoProvider, settingsStoreProvider);
  }

  public static TenantSettingsRepository combine(TenantDao tenantDao, TenantSettingsStore settingsStore)
  {
    return new TenantSettingsRepository(tenantDao, settingsStore);
  }

  @Override
  public TenantSettingsRepository get()
  {
    // By Java's left-to-right argument order, tenantDaoProvider is read before
    // settingsStoreProvider, and a new repository is built on every call.
    return combine((TenantDao) tenantDaoProvider.get(), (TenantSettingsStore) settingsStoreProvider.get());
  }
}
