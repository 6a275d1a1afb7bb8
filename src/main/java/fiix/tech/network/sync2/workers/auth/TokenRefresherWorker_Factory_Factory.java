/*
 * Provider for TokenRefresherWorker.Factory. Each get call resolves a FiixClient from the injected
 * provider and passes it to a new Factory. The static create method builds the provider, and
 * newInstance builds a Factory directly from a client.
 */
package fiix.tech.network.sync2.workers.auth;

import javax.inject.Provider;

import fiix.tech.network.FiixClient;

public final class TokenRefresherWorker_Factory_Factory implements Provider<TokenRefresherWorker.Factory> {
  private final Provider<FiixClient> clientProvider;

  @Override
  public TokenRefresherWorker.Factory get() {
    return newInstance(clientProvider.get());
  }

  public TokenRefresherWorker_Factory_Factory(Provider<FiixClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static TokenRefresherWorker_Factory_Factory create(Provider<FiixClient> clientProvider) {
    return new TokenRefresherWorker_Factory_Factory(clientProvider);
  }

  public static TokenRefresherWorker.Factory newInstance(FiixClient client) {
    return new TokenRefresherWorker.Factory(client);
  }
}
