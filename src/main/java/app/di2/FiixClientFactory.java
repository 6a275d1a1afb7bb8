/*
 * Supplies the main FiixClient built by NetworkModule.createFiixClient. The static create returns
 * the client itself, while newFactory and create2 return this Provider wrapping the module.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import fiix.tech.network.FiixClient;

public final class FiixClientFactory implements Provider<FiixClient> {
  private final NetworkModule component;

  public FiixClientFactory(NetworkModule component) {
    this.component = component;
  }

  public static FiixClient create(NetworkModule component) {
    return Preconditions.checkNotNullFromProvides(component.createFiixClient());
  }

  public static FiixClientFactory newFactory(NetworkModule component) {
    return new FiixClientFactory(component);
  }

  @Override
  public FiixClient get() {
    // Nothing is cached here, so each get() calls createFiixClient on the module again.
    return create(component);
  }

  /**
   * The factory itself, as the component's provider of the client (create hands back the client).
   */
  public static FiixClientFactory create2(NetworkModule component) {
    return newFactory(component);
  }
}
