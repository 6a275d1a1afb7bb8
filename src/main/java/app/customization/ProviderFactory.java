package app.customization;

import Zc.a_2;

public final class ProviderFactory implements a_2 {
  private final a_2 provider;

  public ProviderFactory(a_2 provider) {
    this.provider = provider;
  }

  @Override
  public CustomizationCache get() {
    // Builds a new CustomizationCache on every call. The cast throws ClassCastException if the
    // provider yields another type.
    return newInstance((CustomValueRepository) provider.get());
  }

  public static ProviderFactory of(a_2 provider) {
    return new ProviderFactory(provider);
  }

  public static CustomizationCache newInstance(CustomValueRepository repository) {
    return new CustomizationCache(repository);
  }
}
