package fiix.tech.core;

import javax.inject.Provider;
import app.customization.CustomizationCache;


/**
 * Provider that builds a new WorkOrderFilter on every get() from the cache supplied by the wrapped
 * provider.
 */
public final class PresenterFactory
implements Provider<WorkOrderFilter> {
    private final Provider<CustomizationCache> provider;

    public PresenterFactory(Provider<CustomizationCache> provider) {
        this.provider = provider;
    }

    public static PresenterFactory create(Provider<CustomizationCache> provider) {
        return new PresenterFactory(provider);
    }

    public static WorkOrderFilter createPresenter(CustomizationCache registry) {
        return new WorkOrderFilter(registry);
    }

    @Override
    public WorkOrderFilter get() {
        // The cache is fetched at each call and not stored, so every filter sees what the provider
        // currently returns.
        return PresenterFactory.createPresenter((CustomizationCache) this.provider.get());
    }
}
