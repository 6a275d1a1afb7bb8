package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;
import app.ui.sheet.AssetBrowseInteractor;

/**
 * Provides an AssetBrowseInteractor built over the AssetFacade.
 */
public final class AssetBrowseInteractorFactory implements Provider<AssetBrowseInteractor> {
  private final InteractorModule component;

  /**
   * Holds the AssetFacade supplier; the field name does not match the type.
   */
  private final Provider<AssetFacade> userProvider;

  public AssetBrowseInteractorFactory(InteractorModule component, Provider<AssetFacade> userProvider) {
    this.component = component;
    this.userProvider = userProvider;
  }

  public static AssetBrowseInteractor provideAssetBrowseInteractor(InteractorModule component, AssetFacade assetRepository) {
    return Preconditions.checkNotNullFromProvides(component.provideAssetBrowseInteractor(assetRepository));
  }

  public static AssetBrowseInteractorFactory create(InteractorModule component, Provider<AssetFacade> userProvider) {
    return new AssetBrowseInteractorFactory(component, userProvider);
  }

  @Override
  public AssetBrowseInteractor get() {
    return provideAssetBrowseInteractor(component, userProvider.get());
  }
}
