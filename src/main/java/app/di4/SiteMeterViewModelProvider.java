/*
 * Builds the site meter view model from the asset meter interactor and the tenant settings store.
 * get resolves both only when called, interactor first. The static method then passes them to the
 * view model factory and throws NullPointerException if it returns null.
 */
package app.di4;

import assetmeter.AssetMeterInteractor;
import dagger.internal.Preconditions;
import fiix.storage.interactors.TenantSettingsStore;
import javax.inject.Provider;
import app.meterreading.SiteMeterViewModel;

public final class SiteMeterViewModelProvider implements Provider<SiteMeterViewModel> {
  private final AssetViewModelFactory factory;

  private final Provider<AssetMeterInteractor> meterInteractorProvider;

  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

  public SiteMeterViewModelProvider(AssetViewModelFactory factory,
      Provider<AssetMeterInteractor> meterInteractorProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    this.factory = factory;
    this.meterInteractorProvider = meterInteractorProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
  }

  @Override

  public SiteMeterViewModel get() {
    return provideSiteMeterViewModel(factory, meterInteractorProvider.get(), tenantSettingsStoreProvider.get());
  }

  /**
   * prefs is the tenant settings store; it goes to the factory as the second argument.
   */
  public static SiteMeterViewModel provideSiteMeterViewModel(AssetViewModelFactory factory,
      AssetMeterInteractor meterInteractor, TenantSettingsStore prefs) {
    return Preconditions.checkNotNullFromProvides(factory.createSiteMeterViewModel(meterInteractor, prefs));
  }

  /**
   * Stores both providers as given; neither is asked for an instance until get.
   */
  public static SiteMeterViewModelProvider create(AssetViewModelFactory factory,
      Provider<AssetMeterInteractor> meterInteractorProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
    return new SiteMeterViewModelProvider(factory, meterInteractorProvider, tenantSettingsStoreProvider);
  }
}
