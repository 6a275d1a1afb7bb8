/*
 * Creates a TenantSettingsStore from an Android Context drawn from contextProvider;
 * provideTenantSettingsStore is the static constructor call that get() uses.
 */
package fiix.storage.interactors;


import javax.inject.Provider;
import android.content.Context;

public final class TenantSettingsStoreProvider
  implements Provider
{
  private final Provider contextProvider;
  
  public TenantSettingsStoreProvider(Provider contextProvider)
  {
    this.contextProvider = contextProvider;
  }
  
  public static TenantSettingsStoreProvider create(Provider contextProvider)
  {
    return new TenantSettingsStoreProvider(contextProvider);
  }
  
  public static TenantSettingsStore provideTenantSettingsStore(Context context)
  {
    return new TenantSettingsStore(context);
  }
  
  @Override
  public TenantSettingsStore get()
  {
    // A new store is constructed on each call; nothing is kept between calls.
    return provideTenantSettingsStore((Context) contextProvider.get());
  }
}
