/*
 * Builds an AssetBrowseInteractor from the InteractorModule and an AssetFacade taken from its
 * provider. get() resolves the facade at call time and delegates to the static provide method,
 * which create() and outside callers can also use.
 */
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
   * Holds the AssetFacade supplier.
   */
  private final Provider<AssetFacade> assetFacadeProvider;

  public AssetBrowseInteractorFactory(InteractorModule component, Provider<AssetFacade> assetFacadeProvider) {
    this.component = component;
    this.assetFacadeProvider = assetFacadeProvider;
  }

  public static AssetBrowseInteractor provideAssetBrowseInteractor(InteractorModule component, AssetFacade assetRepository) {
    // A null from the module method makes this throw NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(component.provideAssetBrowseInteractor(assetRepository));
  }

  public static AssetBrowseInteractorFactory create(InteractorModule component, Provider<AssetFacade> assetFacadeProvider) {
    return new AssetBrowseInteractorFactory(component, assetFacadeProvider);
  }

  @Override
  public AssetBrowseInteractor get() {
    // The facade is fetched from its provider on each call and is not captured when the
    // constructor runs.
    return provideAssetBrowseInteractor(component, assetFacadeProvider.get());
  }
}
