/*
 * Supplies NotificationWorker.Factory objects that depend on a FiixDatabase alone. The database
 * provider is held until get(), which resolves it and forwards the value through newInstance() to
 * the Factory constructor.
 */
package fiix.tech.network.sync2.workers.postsync;

import javax.inject.Provider;

import fiix.storage.FiixDatabase;

public final class NotificationWorker_Factory_Factory implements Provider<NotificationWorker.Factory> {
    private final Provider<FiixDatabase> dbProvider;

    public NotificationWorker_Factory_Factory(Provider<FiixDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    @Override
    public NotificationWorker.Factory get() {
        // A null provider supplied earlier fails here with a NullPointerException.
        return newInstance(dbProvider.get());
    }

    public static NotificationWorker_Factory_Factory create(
            Provider<FiixDatabase> dbProvider) {
        return new NotificationWorker_Factory_Factory(dbProvider);
    }

    /**
     * Proxies {@link NotificationWorker.Factory#Factory(FiixDatabase)}.
     */
    public static NotificationWorker.Factory newInstance(FiixDatabase database) {
        return new NotificationWorker.Factory(database);
    }
}
