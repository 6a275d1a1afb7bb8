package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.asset.dao.AssetFacade;
import app.ui.sheet.AssetBrowseInteractor;

/**
 * Despite its name, this provides an AssetBrowseInteractor built over the AssetFacade.
 */
public final class ValidatorFactory implements Provider<AssetBrowseInteractor> {
  private final InteractorModule component;

  /**
   * Holds the AssetFacade supplier; the field name does not match the type.
   */
  private final Provider<AssetFacade> userProvider;

  public ValidatorFactory(InteractorModule component, Provider<AssetFacade> userProvider) {
    this.component = component;
    this.userProvider = userProvider;
  }

  public static AssetBrowseInteractor provideValidator(InteractorModule component, AssetFacade assetRepository) {
    return Preconditions.checkNotNullFromProvides(component.provideAssetBrowseInteractor(assetRepository));
  }

  public static ValidatorFactory create(InteractorModule component, Provider<AssetFacade> userProvider) {
    return new ValidatorFactory(component, userProvider);
  }

  @Override
  public AssetBrowseInteractor get() {
    return provideValidator(component, userProvider.get());
  }
}
