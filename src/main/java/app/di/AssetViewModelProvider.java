/*
 * Builds an AssetViewModel by asking AssetViewModelFactory to combine the current Application with
 * an AssetInteractor taken from its provider. Each get() resolves both providers and calls the
 * factory again, so reuse of one view model depends on an outer DoubleCheck wrapper.
 */
package app.di;

import viewmodel.AssetViewModel;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AssetViewModelProvider implements Provider<AssetViewModel> {
  private final AssetViewModelFactory assetViewModelFactory;

  private final Provider<android.app.Application> applicationProvider;

  private final Provider<fiix.tech.data.interactor.AssetInteractor> assetInteractorProvider;

  public AssetViewModelProvider(AssetViewModelFactory assetViewModelFactory,
      Provider<android.app.Application> applicationProvider,
      Provider<fiix.tech.data.interactor.AssetInteractor> assetInteractorProvider) {
    this.assetViewModelFactory = assetViewModelFactory;
    this.applicationProvider = applicationProvider;
    this.assetInteractorProvider = assetInteractorProvider;
  }

  @Override
  public AssetViewModel get() {
    return provideAssetViewModel(assetViewModelFactory, applicationProvider.get(), assetInteractorProvider.get());
  }

  public static AssetViewModelProvider create(AssetViewModelFactory assetViewModelFactory,
      Provider<android.app.Application> applicationProvider,
      Provider<fiix.tech.data.interactor.AssetInteractor> assetInteractorProvider) {
    // Only stores the three references; no dependency is resolved until get() runs.
    return new AssetViewModelProvider(assetViewModelFactory, applicationProvider, assetInteractorProvider);
  }

  public static AssetViewModel provideAssetViewModel(AssetViewModelFactory instance,
      android.app.Application application,
      fiix.tech.data.interactor.AssetInteractor assetInteractor) {
    // A null result from createAssetViewModel becomes a NullPointerException here rather than
    // reaching an injected activity.
    return Preconditions.checkNotNullFromProvides(instance.createAssetViewModel(application, assetInteractor));
  }
}
