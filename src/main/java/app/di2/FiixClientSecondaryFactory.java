/*
 * Supplies a second FiixClient from NetworkModule.createFiixClientSecure, apart from the one
 * FiixClientFactory builds.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import fiix.tech.network.FiixClient;

public final class FiixClientSecondaryFactory implements Provider<FiixClient> {
  private final NetworkModule component;

  public FiixClientSecondaryFactory(NetworkModule component) {
    this.component = component;
  }

  public static FiixClientSecondaryFactory create(NetworkModule component) {
    return new FiixClientSecondaryFactory(component);
  }

  public static FiixClient provideSecondaryFiixClient(NetworkModule component) {
    // A null from the module throws a NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(component.createFiixClientSecure());
  }

  @Override
  public FiixClient get() {
    return provideSecondaryFiixClient(component);
  }
}
