package di;

import app.assets.search.AssetSearchViewModel;
import app.assets.search.AssetsFragment;
import fiix.tech.core.Marker;
import javax.inject.Provider;

/**
 * Entry points for the asset list screen.
 */
public interface AssetsComponent extends Marker {
  Provider<AssetSearchViewModel> assetSearchViewModelProvider();

  void inject(AssetsFragment fragment);
}
