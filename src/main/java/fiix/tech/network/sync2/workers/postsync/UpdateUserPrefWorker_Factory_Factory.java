/*
 * Produces UpdateUserPrefWorker.Factory objects that need only a FiixClient. The client provider
 * is stored by the constructor or via create(), resolved on every get(), and its value passed to
 * newInstance(), which calls the Factory constructor.
 */
package fiix.tech.network.sync2.workers.postsync;

import javax.inject.Provider;

import fiix.tech.network.FiixClient;

public final class UpdateUserPrefWorker_Factory_Factory implements Provider<UpdateUserPrefWorker.Factory> {
  private final Provider<FiixClient> clientProvider;

  public UpdateUserPrefWorker_Factory_Factory(Provider<FiixClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public UpdateUserPrefWorker.Factory get() {
    // Nothing is reused between calls; each one returns a new Factory.
    return newInstance(clientProvider.get());
  }

  public static UpdateUserPrefWorker_Factory_Factory create(
      Provider<FiixClient> clientProvider) {
    return new UpdateUserPrefWorker_Factory_Factory(clientProvider);
  }

  /**
   * Proxies {@link UpdateUserPrefWorker.Factory#Factory(FiixClient)}.
   */
  public static UpdateUserPrefWorker.Factory newInstance(FiixClient client) {
    return new UpdateUserPrefWorker.Factory(client);
  }
}
