package fiix.storage;

import app.customization.CustomValueRepository;

/**
 * Supplies a CustomValueRepository built from the database that databaseProvider yields; a new one
 * on every get() call, with no caching here.
 */
public final class CustomValueRepositoryProvider implements Zc.a_2 {
    private final DaoModule module;
    private final Zc.a_2 databaseProvider;

    public CustomValueRepositoryProvider(DaoModule module, Zc.a_2 databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CustomValueRepositoryProvider create(DaoModule module,
                                                       Zc.a_2 databaseProvider) {
        return new CustomValueRepositoryProvider(module, databaseProvider);
    }

    /**
     * Static so callers holding a FiixDatabase can build the repository without a provider
     * instance. The module's result always passes through T8.b_2.e before being returned.
     */
    public static CustomValueRepository provideDao(DaoModule module,
                                                   FiixDatabase database) {
        return T8.b_2.e(module.provideCustomValueRepository(database));
    }

    @Override
    public CustomValueRepository get() {
        // The cast assumes databaseProvider yields a FiixDatabase; anything else throws
        // ClassCastException here.
        return provideDao(module, ((FiixDatabase) databaseProvider.get()));
    }
}
