package app.di4;

import asset.move.MoveAssetUseCase;
import app.assets.search.AssetSearchViewModel;
import fiix.tech.assets.detail.AssetDetailsActivity;
import fiix.tech.core.Marker;
import javax.inject.Provider;
import app.meterreading.MeterReadingAddViewModel;
import app.meterreading.SiteMeterViewModel;
import dortezo.sitepicker.SitePickerViewModel;
import app.workorder.history.AssetWOListFragment;
import workorderhistory.WorkOrderHistoryViewModel;

/**
 * Entry points for the asset details screen. The providers handed out are the component's own
 * fields, so cached ones return the same instance on every get.
 */
public interface AssetDetailsComponent extends Marker {
  void injectPresenter(AssetWOListFragment fragment);

  void inject(AssetDetailsActivity activity);

  Provider<MoveAssetUseCase> getMoveAssetUseCaseProvider();

  Provider<AssetSearchViewModel> getAssetSearchViewModelProvider();

  Provider<SiteMeterViewModel> getSiteMeterViewModelProvider();

  /**
   * This is a raw provider, so callers must cast the result of get() themselves.
   */
  Provider getSyncHelperProvider();

  Provider<SitePickerViewModel> getSitePickerViewModelProvider();

  Provider<WorkOrderHistoryViewModel> getWorkOrderHistoryViewModelProvider();

  Provider<MeterReadingAddViewModel> getMeterReadingAddViewModelProvider();
}
