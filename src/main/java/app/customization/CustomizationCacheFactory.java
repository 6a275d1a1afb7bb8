/*
 * Each get call takes a repository from the wrapped provider, casts it to CustomValueRepository,
 * and builds a fresh CustomizationCache; any other type throws ClassCastException.
 */
package app.customization;

import javax.inject.Provider;

public final class CustomizationCacheFactory implements Provider {
  private final Provider provider;

  public CustomizationCacheFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public CustomizationCache get() {
    return newInstance((CustomValueRepository) provider.get());
  }

  public static CustomizationCacheFactory of(Provider provider) {
    return new CustomizationCacheFactory(provider);
  }

  public static CustomizationCache newInstance(CustomValueRepository repository) {
    return new CustomizationCache(repository);
  }
}
