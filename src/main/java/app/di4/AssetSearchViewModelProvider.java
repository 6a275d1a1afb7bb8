/*
 * Builds the asset search view model from the asset interactor and the site repository. get
 * resolves both at call time, interactor first, and the static method passes them to the view
 * model factory and throws if the factory returns null. create just stores the providers.
 */
package app.di4;

import app.assets.search.AssetSearchViewModel;
import dagger.internal.Preconditions;
import fiix.tech.data.interactor.AssetInteractor;
import javax.inject.Provider;
import app.sync.storage.SiteRepository;

public final class AssetSearchViewModelProvider implements Provider<AssetSearchViewModel> {
  private final AssetViewModelFactory factory;

  private final Provider<AssetInteractor> interactorProvider;

  private final Provider<SiteRepository> siteRepositoryProvider;

  public AssetSearchViewModelProvider(AssetViewModelFactory factory,
      Provider<AssetInteractor> interactorProvider,
      Provider<SiteRepository> siteRepositoryProvider) {
    this.factory = factory;
    this.interactorProvider = interactorProvider;
    this.siteRepositoryProvider = siteRepositoryProvider;
  }

  @Override
  public AssetSearchViewModel get() {
    // Nothing is kept between calls here. In the component this provider sits behind a DoubleCheck
    // wrapper, so after one successful get the cached view model is reused.
    return provideAssetSearchViewModel(factory, interactorProvider.get(), siteRepositoryProvider.get());
  }

  public static AssetSearchViewModel provideAssetSearchViewModel(AssetViewModelFactory factory,
      AssetInteractor interactor, SiteRepository siteRepository) {
    return Preconditions.checkNotNullFromProvides(factory.createAssetSearchViewModel(interactor, siteRepository));
  }

  public static AssetSearchViewModelProvider create(AssetViewModelFactory factory,
      Provider<AssetInteractor> interactorProvider,
      Provider<SiteRepository> siteRepositoryProvider) {
    return new AssetSearchViewModelProvider(factory, interactorProvider, siteRepositoryProvider);
  }
}
