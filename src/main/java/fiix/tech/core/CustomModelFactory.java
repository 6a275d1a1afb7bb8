package fiix.tech.core;

import javax.inject.Provider;
import app.customization.CustomizationCache;


/**
 * Provider that builds a new CustomModel on every get() from the cache supplied by the wrapped
 * provider.
 */
public final class CustomModelFactory
implements Provider<CustomModel> {
    private final Provider<CustomizationCache> provider;

    public CustomModelFactory(Provider<CustomizationCache> provider) {
        this.provider = provider;
    }

    public static CustomModelFactory create(Provider<CustomizationCache> provider) {
        return new CustomModelFactory(provider);
    }

    public static CustomModel createCustomModel(CustomizationCache registry) {
        return new CustomModel(registry);
    }

    @Override
    public CustomModel get() {
        // The cache is fetched at each call and not stored, so every model sees what the provider
        // currently returns.
        return CustomModelFactory.createCustomModel(this.provider.get());
    }
}
