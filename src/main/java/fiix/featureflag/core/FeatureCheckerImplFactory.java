/*
 * Builds a FeatureCheckerImpl around the TenantSettingsStore taken from the provider, creating a
 * new checker on every get call.
 */
package fiix.featureflag.core;

import javax.inject.Provider;
import fiix.storage.interactors.TenantSettingsStore;

public final class FeatureCheckerImplFactory implements Provider<FeatureCheckerImpl> {
  private final Provider<TenantSettingsStore> provider;

  public FeatureCheckerImplFactory(Provider<TenantSettingsStore> provider) {
    this.provider = provider;
  }

  @Override
  public FeatureCheckerImpl get() {
    return provide(provider.get());
  }

  public static FeatureCheckerImplFactory create(
      Provider<TenantSettingsStore> provider) {
    return new FeatureCheckerImplFactory(provider);
  }

  public static FeatureCheckerImpl provide(TenantSettingsStore tenantSettingsStore) {
    // Can be called directly when a store is already at hand; create is a static alternative to
    // the constructor.
    return new FeatureCheckerImpl(tenantSettingsStore);
  }
}
