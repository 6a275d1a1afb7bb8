package fiix.tech.core;

import javax.inject.Provider;
import app.customization.CustomizationCache;


/**
 * Provider that builds a new CustomModel on every get() from the cache supplied by the wrapped
 * provider.
 */
public final class PresenterFactory
implements Provider<CustomModel> {
    private final Provider<CustomizationCache> provider;

    public PresenterFactory(Provider<CustomizationCache> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<CustomizationCache> provider) {
        return new PresenterFactory(provider);
    }

    public static CustomModel createPresenter(CustomizationCache registry) {
        return new CustomModel(registry);
    }

    @Override
    public CustomModel get() {
        // The cache is fetched at each call and not stored, so every model sees what the provider
        // currently returns.
        return PresenterFactory.createPresenter(this.provider.get());
    }
}
