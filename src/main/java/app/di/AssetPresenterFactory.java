package app.di;

import viewmodel.AssetViewModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider that builds an AssetViewModel from the Application and an AssetInteractor via
 * AssetViewModelFactory.
 */
public final class AssetPresenterFactory implements Provider<AssetViewModel> {
  private final AssetViewModelFactory assetPresenterModule;

  private final Provider<android.app.Application> applicationProvider;

  private final Provider<fiix.tech.data.interactor.AssetInteractor> assetInteractorProvider;

  public AssetPresenterFactory(AssetViewModelFactory assetPresenterModule,
      Provider<android.app.Application> applicationProvider,
      Provider<fiix.tech.data.interactor.AssetInteractor> assetInteractorProvider) {
    this.assetPresenterModule = assetPresenterModule;
    this.applicationProvider = applicationProvider;
    this.assetInteractorProvider = assetInteractorProvider;
  }

  @Override
  public AssetViewModel get() {
    // Fetches both dependencies on each call; caching happens only when the component wraps this
    // in DoubleCheck.
    return provideAssetPresenter(assetPresenterModule, applicationProvider.get(), assetInteractorProvider.get());
  }

  public static AssetPresenterFactory create(AssetViewModelFactory assetPresenterModule,
      Provider<android.app.Application> applicationProvider,
      Provider<fiix.tech.data.interactor.AssetInteractor> assetInteractorProvider) {
    return new AssetPresenterFactory(assetPresenterModule, applicationProvider, assetInteractorProvider);
  }

  /**
   * Static form for already-resolved arguments; a null view model from the module throws here.
   */
  public static AssetViewModel provideAssetPresenter(AssetViewModelFactory instance,
      android.app.Application application,
      fiix.tech.data.interactor.AssetInteractor assetInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.createAssetViewModel(application, assetInteractor));
  }
}
