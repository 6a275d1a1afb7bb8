/*
 * Builds a FiixService by handing a FiixClient from the injected provider to
 * NetworkModule.provideFiixService. It is the middle link between the client factories and
 * WorkOrderServiceFactory, which takes this service in turn.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import fiix.tech.network.FiixClient;
import fiix.tech.network.FiixService;

public final class FiixServiceFactory implements Provider<FiixService> {
  private final NetworkModule component;

  /**
   * Whichever client provider the builder of this factory passes in, main or secondary, decides
   * the client used.
   */
  private final Provider<FiixClient> clientProvider;

  public FiixServiceFactory(NetworkModule component, Provider<FiixClient> clientProvider) {
    this.component = component;
    this.clientProvider = clientProvider;
  }

  public static FiixServiceFactory create(NetworkModule component, Provider<FiixClient> clientProvider) {
    return new FiixServiceFactory(component, clientProvider);
  }

  public static FiixService provideFiixService(NetworkModule component, FiixClient client) {
    return Preconditions.checkNotNullFromProvides(component.provideFiixService(client));
  }

  @Override
  public FiixService get() {
    // The client is fetched first, on each get(), and the module call sees it only as an argument.
    return provideFiixService(component, clientProvider.get());
  }
}
