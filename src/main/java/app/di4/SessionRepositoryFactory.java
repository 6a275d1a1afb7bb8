package app.di4;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import site.SiteListFlow;
import app.sync.storage.SiteRepository;

/**
 * Supplies the site list flow used by the site picker, built from the site repository.
 */
public final class SessionRepositoryFactory implements Provider<SiteListFlow> {
  private final AssetInteractorFactory factory;

  private final Provider<SiteRepository> siteRepositoryProvider;

  public SessionRepositoryFactory(AssetInteractorFactory factory,
      Provider<SiteRepository> siteRepositoryProvider) {
    this.factory = factory;
    this.siteRepositoryProvider = siteRepositoryProvider;
  }

  @Override
  public SiteListFlow get() {
    return provideSessionRepository(factory, siteRepositoryProvider.get());
  }

  /**
   * Throws when the factory method returns null, so the site picker never receives a null flow.
   */
  public static SiteListFlow provideSessionRepository(AssetInteractorFactory factory,
      SiteRepository siteRepository) {
    return Preconditions.checkNotNullFromProvides(factory.createMoveAssetSitePickerInteractor(siteRepository));
  }

  public static SessionRepositoryFactory create(AssetInteractorFactory factory,
      Provider<SiteRepository> siteRepositoryProvider) {
    return new SessionRepositoryFactory(factory, siteRepositoryProvider);
  }
}
