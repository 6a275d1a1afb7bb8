/*
 * Makes the move asset use case from the network client, the tenant settings store and an asset
 * facade. get resolves the three at call time, in that order, and passes them to the static
 * provideMoveAssetUseCase. That method hands them to the interactor factory and throws
 * NullPointerException on a null result. create stores the providers without calling them.
 */
package app.di4;

import app.asset.dao.AssetFacade;
import asset.move.MoveAssetUseCase;
import dagger.internal.Preconditions;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.network.FiixClient;
import javax.inject.Provider;

public final class MoveAssetUseCaseProvider implements Provider<MoveAssetUseCase> {
  private final AssetInteractorFactory factory;

  private final Provider<FiixClient> clientProvider;

  private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

  /**
   * In the component this is the storage-backed facade, not the cache one the asset interactor
   * also receives.
   */
  private final Provider<AssetFacade> assetFacadeProvider;

  public MoveAssetUseCaseProvider(AssetInteractorFactory factory,
      Provider<FiixClient> clientProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider,
      Provider<AssetFacade> assetFacadeProvider) {
    this.factory = factory;
    this.clientProvider = clientProvider;
    this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
    this.assetFacadeProvider = assetFacadeProvider;
  }

  @Override
  public MoveAssetUseCase get() {
    // If the client provider throws, the call stops before the other two providers are asked.
    return provideMoveAssetUseCase(factory, clientProvider.get(), tenantSettingsStoreProvider.get(), assetFacadeProvider.get());
  }

  public static MoveAssetUseCase provideMoveAssetUseCase(AssetInteractorFactory factory,
      FiixClient client, TenantSettingsStore tenantSettingsStore,
      AssetFacade assetFacade) {
    return Preconditions.checkNotNullFromProvides(factory.createMoveAssetUseCase(client, tenantSettingsStore, assetFacade));
  }

  public static MoveAssetUseCaseProvider create(AssetInteractorFactory factory,
      Provider<FiixClient> clientProvider,
      Provider<TenantSettingsStore> tenantSettingsStoreProvider,
      Provider<AssetFacade> assetFacadeProvider) {
    return new MoveAssetUseCaseProvider(factory, clientProvider, tenantSettingsStoreProvider, assetFacadeProvider);
  }
}
