/*
 * Supplies TenantWorker.Factory instances, which need only the network client. get() resolves the
 * stored provider on each call and passes the result to newInstance(), while create() defers that
 * resolution until get() runs.
 */
package fiix.tech.network.sync2.workers.presync;

import javax.inject.Provider;

import fiix.tech.network.FiixClient;

public final class TenantWorker_Factory_Factory implements Provider<TenantWorker.Factory> {
  private final Provider<FiixClient> clientProvider;

  public TenantWorker_Factory_Factory(Provider<FiixClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public TenantWorker.Factory get() {
    return newInstance(clientProvider.get());
  }

  public static TenantWorker_Factory_Factory create(
      Provider<FiixClient> clientProvider) {
    return new TenantWorker_Factory_Factory(clientProvider);
  }

  public static TenantWorker.Factory newInstance(FiixClient client) {
    return new TenantWorker.Factory(client);
  }
}
