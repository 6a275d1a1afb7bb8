/*
 * Builds work order feature gates for injection: get asks the held tenant settings repository
 * provider for a repository and passes it through newInstance to the gate's constructor. Both of
 * and the constructor only wrap a provider.
 */
package app.di3;

import fiix.storage.interactors.TenantSettingsRepository;

import javax.inject.Provider;

/**
 * Provides WorkOrderFeatureGate instance with TenantSettingsRepository dependency
 */
public final class WorkOrderFeatureGateFactory implements Provider<WorkOrderFeatureGate> {
  private final Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider;

  public WorkOrderFeatureGateFactory(
      Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider) {
    this.tenantSettingsRepositoryProvider = tenantSettingsRepositoryProvider;
  }

  @Override
  public WorkOrderFeatureGate get() {
    // The provider is asked again on every call, and each call builds a new gate.
    return newInstance(tenantSettingsRepositoryProvider.get());
  }

  public static WorkOrderFeatureGateFactory of(
      Provider<TenantSettingsRepository> tenantSettingsRepositoryProvider) {
    return new WorkOrderFeatureGateFactory(tenantSettingsRepositoryProvider);
  }

  public static WorkOrderFeatureGate newInstance(
      TenantSettingsRepository tenantSettingsRepository) {
    return new WorkOrderFeatureGate(tenantSettingsRepository);
  }
}
