/*
 * Declares what the asset details graph hands out: one injection entry point for the details
 * activity and one for the work order list fragment, plus providers for the move use case and for
 * the search, meter, site picker, history and attachment view models. An implementation fills in
 * the abstract getters. Each default method just returns one of those getters' results, so every
 * alias hands back the very same provider object.
 */
package app.di4;

import asset.move.MoveAssetUseCase;
import app.assets.search.AssetSearchViewModel;
import fiix.tech.assets.detail.AssetDetailsActivity;
import fiix.tech.core.Marker;
import javax.inject.Provider;
import app.meterreading.MeterReadingAddViewModel;
import app.meterreading.SiteMeterViewModel;
import moveasset.sitepicker.SitePickerViewModel;
import app.workorder.history.AssetWOListFragment;
import app.workorder.history.WorkOrderHistoryViewModel;

public interface AssetDetailsComponent extends Marker {
  void injectPresenter(AssetWOListFragment fragment);

  void inject(AssetDetailsActivity activity);

  Provider<MoveAssetUseCase> getMoveAssetUseCaseProvider();

  Provider<AssetSearchViewModel> getAssetSearchViewModelProvider();

  Provider<SiteMeterViewModel> getSiteMeterViewModelProvider();

  /**
   * Raw Provider with no type argument, so get returns Object and the caller has to cast the
   * result.
   */
  Provider getSyncHelperProvider();

  Provider<SitePickerViewModel> getSitePickerViewModelProvider();

  Provider<WorkOrderHistoryViewModel> getWorkOrderHistoryViewModelProvider();

  Provider<MeterReadingAddViewModel> getMeterReadingAddViewModelProvider();

  // The same providers under the names the screens ask for them by.
  default Provider<MoveAssetUseCase> provideMoveAssetUseCase() {
    return getMoveAssetUseCaseProvider();
  }

  default Provider<MoveAssetUseCase> moveAssetUseCase() {
    return getMoveAssetUseCaseProvider();
  }

  default Provider<SiteMeterViewModel> provideSiteMeterViewModel() {
    return getSiteMeterViewModelProvider();
  }

  default Provider<AssetSearchViewModel> assetSearchViewModelProvider() {
    return getAssetSearchViewModelProvider();
  }

  default Provider<SitePickerViewModel> sitePickerViewModelProvider() {
    return getSitePickerViewModelProvider();
  }

  /**
   * The files view model of the asset's screens, from the attachment graph over the same core
   * component.
   */
  Provider<app.attachment.list.AttachmentViewModel> getAttachmentViewModelProvider();

  default Provider<MeterReadingAddViewModel> meterReadingAddViewModelProvider() {
    return getMeterReadingAddViewModelProvider();
  }

  /**
   * Forwards to the history getter, so overriding getWorkOrderHistoryViewModelProvider changes
   * what this returns too.
   */
  default Provider<WorkOrderHistoryViewModel> getHistoryProvider() {
    return getWorkOrderHistoryViewModelProvider();
  }
}
