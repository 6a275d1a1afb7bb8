package app.di2;

import checks.ProvisionChecks;
import providers.DependencyProvider;
import fiix.tech.network.FiixClient;
import fiix.tech.network.FiixService;

/**
 * Builds FiixService from a FiixClient taken from clientProvider, which may be either FiixClient
 * factory depending on how it is wired.
 */
public final class FiixServiceFactory implements DependencyProvider<FiixService> {
  private final NetworkModule component;

  private final DependencyProvider<FiixClient> clientProvider;

  public FiixServiceFactory(NetworkModule component, DependencyProvider<FiixClient> clientProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
  }

  public static FiixServiceFactory create(NetworkModule component, DependencyProvider<FiixClient> clientProvider) {
    return new FiixServiceFactory(component, clientProvider);
  }

  public static FiixService provideFiixService(NetworkModule component, FiixClient client) {
    return ProvisionChecks.checkProvided(component.provideFiixService(client));
  }

  /**
   * The client is fetched anew on every call, so each FiixService gets whatever clientProvider
   * hands out at that moment.
   */
  @Override
  public FiixService get() {
    return provideFiixService(component, clientProvider.get());
  }
}
