/*
 * Provides the site list flow by handing the site repository, fetched at each get, to the
 * interactor factory's createSiteListFlow. The static method throws NullPointerException if that
 * returns null.
 */
package app.di4;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import site.SiteListFlow;
import app.sync.storage.SiteRepository;

public final class SiteListFlowProvider implements Provider<SiteListFlow> {
  private final AssetInteractorFactory factory;

  private final Provider<SiteRepository> siteRepositoryProvider;

  public SiteListFlowProvider(AssetInteractorFactory factory,
      Provider<SiteRepository> siteRepositoryProvider) {
    this.factory = factory;
    this.siteRepositoryProvider = siteRepositoryProvider;
  }

  @Override
  public SiteListFlow get() {
    // In the component the result is cached and feeds the site picker view model.
    return provideSiteListFlow(factory, siteRepositoryProvider.get());
  }

  public static SiteListFlow provideSiteListFlow(AssetInteractorFactory factory,
      SiteRepository siteRepository) {
    return Preconditions.checkNotNullFromProvides(factory.createSiteListFlow(siteRepository));
  }

  public static SiteListFlowProvider create(AssetInteractorFactory factory,
      Provider<SiteRepository> siteRepositoryProvider) {
    return new SiteListFlowProvider(factory, siteRepositoryProvider);
  }
}
