/*
 * Supplies AttachmentSync objects by taking a client and two attachment repositories from their
 * providers and passing them to ServiceModule.provideAttachmentSync. get() resolves all three
 * providers on every call. The static provideAttachmentSync throws through
 * checkNotNullFromProvides if the module returns null.
 */
package app.di5;

import javax.inject.Provider;
import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.attachment.db.AttachmentRepository;
import app.attachment.list.AttachmentSync;

import fiix.tech.network.FiixClient;


public final class AttachmentSyncFactory implements Provider<AttachmentSync> {

    private final ServiceModule module;
    private final Provider<FiixClient> client;
    /**
     * dataStore and syncStore have the same type, so swapping them compiles. The constructor,
     * create and provideAttachmentSync all take them in the order data store, then sync store.
     */
    private final Provider<AttachmentRepository> dataStore;
    private final Provider<AttachmentRepository> syncStore;

    public AttachmentSyncFactory(
            ServiceModule module,
            Provider<FiixClient> client,
            Provider<AttachmentRepository> dataStore,
            Provider<AttachmentRepository> syncStore
    ) {
        this.module = module;
        this.client = client;
        this.dataStore = dataStore;
        this.syncStore = syncStore;
    }

    public static AttachmentSync provideAttachmentSync(
        ServiceModule instance,
        FiixClient client,
        AttachmentRepository dataStore,
        AttachmentRepository syncStore
    ) {
        return checkNotNullFromProvides(instance.provideAttachmentSync(
            client,
                dataStore,
                syncStore
        ));
    }

    public static AttachmentSyncFactory create(
            ServiceModule module,
            Provider<FiixClient> client,
            Provider<AttachmentRepository> dataStore,
            Provider<AttachmentRepository> syncStore
    ) {
        return new AttachmentSyncFactory(module, client, dataStore, syncStore);
    }

    @Override
    public AttachmentSync get() {
        // Nothing is cached here, so each get() builds a new sync. The component gets one shared
        // instance by wrapping this factory in DoubleCheck.
        return provideAttachmentSync(
                module,
                client.get(),
                dataStore.get(),syncStore.get()
        );
    }
}
