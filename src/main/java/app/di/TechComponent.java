package app.di;

import fiix.tech.TechActivity;
import fiix.tech.core.Marker;
import fiix.tech.deeplink.DeepLinkRedirectionActivity;
import fiix.tech.part.PartsListViewModel;
import javax.inject.Provider;

/**
 * Covers the parts-list view model plus member injection for two activities.
 */
public interface TechComponent extends Marker {

  /**
   * Dependency provider for [[PartsListViewModel]]
   * @return [Provider] for [[PartsListViewModel]]
   */
  public abstract Provider<PartsListViewModel> partsListViewModel();

  /**
   * Inject dependencies into [[fiix.tech.deeplink.DeepLinkRedirectionActivity]]
   * @param dep - the activity to inject
   */
  void injectDeepLinkRedirectionActivity(DeepLinkRedirectionActivity dep);

  /**
   * Inject dependencies into [[fiix.tech.TechActivity]]
   * @param dep - the activity to inject
   */
  void injectTechActivity(TechActivity dep);
}
