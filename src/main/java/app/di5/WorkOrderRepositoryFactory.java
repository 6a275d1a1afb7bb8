package app.di5;

import static injection.ProviderChecks.checkProvided;

import app.attachment.db.AttachmentRepository;
import app.attachment.list.AttachmentSync;

import fiix.tech.network.FiixClient;

import provider.DependencyProvider;

/**
 * Provides AttachmentSync through ServiceModule.provideAttachmentSync. Each get() builds a new one
 * unless the caller wraps this factory with memoize.
 */
public final class WorkOrderRepositoryFactory implements DependencyProvider<AttachmentSync> {

    private final ServiceModule module;
    private final DependencyProvider<FiixClient> client;
    private final DependencyProvider<AttachmentRepository> dataStore;
    private final DependencyProvider<AttachmentRepository> syncStore;

    public WorkOrderRepositoryFactory(
            ServiceModule module,
            DependencyProvider<FiixClient> client,
            DependencyProvider<AttachmentRepository> dataStore,
            DependencyProvider<AttachmentRepository> syncStore
    ) {
        this.module = module;
        this.client = client;
        this.dataStore = dataStore;
        this.syncStore = syncStore;
    }

    /**
     * The module's result goes through checkProvided before it is returned.
     */
    public static AttachmentSync provideWorkOrderRepository(
        ServiceModule instance,
        FiixClient client,
        AttachmentRepository dataStore,
        AttachmentRepository syncStore
    ) {
        return checkProvided(instance.provideAttachmentSync(
            client,
                dataStore,
                syncStore
        ));
    }

    public static WorkOrderRepositoryFactory create(
            ServiceModule module,
            DependencyProvider<FiixClient> client,
            DependencyProvider<AttachmentRepository> dataStore,
            DependencyProvider<AttachmentRepository> syncStore
    ) {
        return new WorkOrderRepositoryFactory(module, client, dataStore, syncStore);
    }

    @Override
    public AttachmentSync get() {
        // All three providers are resolved on every call. Both stores have the same type, so
        // passing the data store and the sync store in the wrong order still compiles.
        return provideWorkOrderRepository(
                module,
                client.get(),
                dataStore.get(),syncStore.get()
        );
    }
}
