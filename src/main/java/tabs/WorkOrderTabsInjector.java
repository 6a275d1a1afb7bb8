package tabs;

import app.customization.CustomizationCache;
import fiix.tech.assets.detail.AssetDetailsActivity;

/**
 * Sets the members of the asset details activity (its tabs host) that the asset details component
 * injects: the customization cache.
 */
public final class WorkOrderTabsInjector {
  private WorkOrderTabsInjector() {
  }

  public static void injectActivity(AssetDetailsActivity instance,
      CustomizationCache customizationManager) {
    instance.customizationManager = customizationManager;
  }
}
