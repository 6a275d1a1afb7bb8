/*
 * Supplies the move asset site picker view model. get fetches the site list flow at call time, and
 * the static method passes it to createMoveAssetSitePickerViewModel, throwing NullPointerException
 * on a null result.
 */
package app.di4;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import site.SiteListFlow;
import moveasset.sitepicker.SitePickerViewModel;

public final class SitePickerViewModelProvider implements Provider<SitePickerViewModel> {
  private final AssetViewModelFactory factory;

  private final Provider<SiteListFlow> siteListFlowProvider;

  public SitePickerViewModelProvider(AssetViewModelFactory factory,
      Provider<SiteListFlow> siteListFlowProvider) {
    this.factory = factory;
    this.siteListFlowProvider = siteListFlowProvider;
  }

  @Override

  public SitePickerViewModel get() {
    // The flow provider is the only dependency, so a failure there is the only way get can fail
    // before the factory runs.
    return provideSitePickerViewModel(factory, siteListFlowProvider.get());
  }

  public static SitePickerViewModel provideSitePickerViewModel(AssetViewModelFactory factory,
      SiteListFlow siteListFlow) {
    return Preconditions.checkNotNullFromProvides(factory.createMoveAssetSitePickerViewModel(siteListFlow));
  }

  public static SitePickerViewModelProvider create(AssetViewModelFactory factory,
      Provider<SiteListFlow> siteListFlowProvider) {
    return new SitePickerViewModelProvider(factory, siteListFlowProvider);
  }
}
