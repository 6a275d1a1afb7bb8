package fiix.featureflag.core;

import di.DependencyProvider;
import fiix.storage.interactors.TenantSettingsStore;

/**
 * Dependency provider that builds a new FeatureCheckerImpl on every get call, so instances are not
 * shared unless scoped elsewhere.
 */
public final class FeatureCheckerImplFactory implements DependencyProvider<FeatureCheckerImpl> {
  private final DependencyProvider<TenantSettingsStore> provider;

  public FeatureCheckerImplFactory(DependencyProvider<TenantSettingsStore> provider) {
    this.provider = provider;
  }

  @Override
  public FeatureCheckerImpl get() {
    // The settings store is fetched from its provider at call time, not at construction.
    return provide(provider.get());
  }

  public static FeatureCheckerImplFactory create(
      DependencyProvider<TenantSettingsStore> provider) {
    return new FeatureCheckerImplFactory(provider);
  }

  public static FeatureCheckerImpl provide(TenantSettingsStore tenantSettingsStore) {
    return new FeatureCheckerImpl(tenantSettingsStore);
  }
}
