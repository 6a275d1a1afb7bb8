package fiix.storage.interactors;


import javax.inject.Provider;
import android.content.Context;

/**
 * Builds a new TenantSettingsStore from the Context that contextProvider yields, on every get()
 * call.
 */
public final class ContextInteractorProvider
  implements Provider
{
  private final Provider contextProvider;
  
  public ContextInteractorProvider(Provider contextProvider)
  {
    this.contextProvider = contextProvider;
  }
  
  public static ContextInteractorProvider create(Provider contextProvider)
  {
    return new ContextInteractorProvider(contextProvider);
  }
  
  public static TenantSettingsStore provideInteractor(Context context)
  {
    // Static so callers that already hold a Context can build the store without a provider.
    return new TenantSettingsStore(context);
  }
  
  @Override
  public TenantSettingsStore get()
  {
    // Throws ClassCastException if contextProvider yields anything other than a Context.
    return provideInteractor((Context) contextProvider.get());
  }
}
