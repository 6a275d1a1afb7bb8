package fiix.storage;


import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.customization.CustomValueRepository;

/**
 * Supplies a CustomValueRepository built from the database that databaseProvider yields; a new one
 * on every get() call, with no caching here.
 */
public final class CustomValueRepositoryProvider implements Provider {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CustomValueRepositoryProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CustomValueRepositoryProvider create(DaoModule module,
                                                       Provider databaseProvider) {
        return new CustomValueRepositoryProvider(module, databaseProvider);
    }

    /**
     * Static so callers holding a FiixDatabase can build the repository without a provider
     * instance. The module's result always passes through Preconditions.checkNotNullFromProvides before being returned.
     */
    public static CustomValueRepository provideDao(DaoModule module,
                                                   FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideCustomValueRepository(database));
    }

    @Override
    public CustomValueRepository get() {
        // The cast assumes databaseProvider yields a FiixDatabase; anything else throws
        // ClassCastException here.
        return provideDao(module, ((FiixDatabase) databaseProvider.get()));
    }
}
