/*
 * Builds PostUpdateWorker.Factory objects from a FiixDatabase. Only the provider is kept; each
 * get() asks it for a database and constructs a fresh Factory via newInstance(), which callers can
 * also use when they hold the database directly.
 */
package fiix.tech.network.sync2.workers.postsync;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;

public final class PostUpdateWorker_Factory_Factory implements Provider<PostUpdateWorker.Factory> {
    private final Provider<FiixDatabase> dbProvider;

    public PostUpdateWorker_Factory_Factory(Provider<FiixDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public PostUpdateWorker.Factory get() {
        // Returns a distinct Factory on every call.
        return newInstance(dbProvider.get());
    }

    public static PostUpdateWorker_Factory_Factory create(
            Provider<FiixDatabase> dbProvider) {
        return new PostUpdateWorker_Factory_Factory(dbProvider);
    }

    /**
     * Proxies {@link PostUpdateWorker.Factory#Factory(FiixDatabase)}.
     */
    public static PostUpdateWorker.Factory newInstance(FiixDatabase database) {
        return new PostUpdateWorker.Factory(database);
    }
}
