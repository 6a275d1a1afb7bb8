package di;

import app.assets.search.AssetSearchViewModel;
import app.assets.search.AssetsFragment;
import app.di2.AppComponent;
import app.di4.AssetDetailsComponent;
import app.di4.DaggerAssetDetailsComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hand-written component in the style of Dagger output. The asset list screen gets its view model
 * from the asset details graph built over the parent AppComponent.
 */
public final class DaggerAssetsComponent {
  private DaggerAssetsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent parent;

    private Builder() {
    }

    public Builder parent(AppComponent parent) {
      this.parent = Preconditions.checkNotNull(parent);
      return this;
    }

    public AssetsComponent build() {
      Preconditions.checkBuilderRequirement(parent, AppComponent.class);
      return new AssetsComponentImpl(parent, DaggerAssetDetailsComponent.builder().appComponent(parent).build());
    }
  }

  private static final class AssetsComponentImpl implements AssetsComponent {
    private final AppComponent parent;

    private final Provider<AssetSearchViewModel> assetSearchViewModelProvider;

    private AssetsComponentImpl(AppComponent parent, AssetDetailsComponent assetDetailsComponent) {
      this.parent = parent;
      this.assetSearchViewModelProvider = assetDetailsComponent.getAssetSearchViewModelProvider();
    }

    @Override
    public void inject(AssetsFragment fragment) {
      // The screen's customizations come from the app graph's cache.
      fragment.customizationManager = Preconditions.checkNotNullFromComponent(parent.eventBus());
    }

    @Override
    public Provider<AssetSearchViewModel> assetSearchViewModelProvider() {
      return assetSearchViewModelProvider;
    }
  }
}
