package app.di4;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import site.SiteListFlow;
import moveasset.sitepicker.SitePickerViewModel;

/**
 * Supplies the site picker view model from the site list flow.
 */
public final class UseCaseFactory implements Provider<SitePickerViewModel> {
  private final AssetViewModelFactory factory;

  private final Provider<SiteListFlow> siteListFlowProvider;

  public UseCaseFactory(AssetViewModelFactory factory,
      Provider<SiteListFlow> siteListFlowProvider) {
    this.factory = factory;
    this.siteListFlowProvider = siteListFlowProvider;
  }

  @Override

  public SitePickerViewModel get() {
    return provideUseCase(factory, siteListFlowProvider.get());
  }

  /**
   * The null check makes a missing view model fail at creation time instead of when first used.
   */
  public static SitePickerViewModel provideUseCase(AssetViewModelFactory factory,
      SiteListFlow siteListFlow) {
    return Preconditions.checkNotNullFromProvides(factory.createMoveAssetSitePickerViewModel(siteListFlow));
  }

  public static UseCaseFactory create(AssetViewModelFactory factory,
      Provider<SiteListFlow> siteListFlowProvider) {
    return new UseCaseFactory(factory, siteListFlowProvider);
  }
}
