package fiix.storage;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.attachment.db.AttachmentRepository;

/**
 * Supplies the attachment repository that DaoModule.createAttachmentRepository builds on the database that databaseProvider yields (the
 * components hand it their second database); a new one on every get().
 */
public final class CacheAttachmentRepositoryProvider implements Provider<AttachmentRepository> {
    private final DaoModule module;
    private final Provider databaseProvider;

    public CacheAttachmentRepositoryProvider(DaoModule module, Provider databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static CacheAttachmentRepositoryProvider create(DaoModule module, Provider databaseProvider) {
        return new CacheAttachmentRepositoryProvider(module, databaseProvider);
    }

    public static AttachmentRepository provideDao(DaoModule module, FiixDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.createAttachmentRepository(database));
    }

    @Override
    public AttachmentRepository get() {
        return provideDao(module, (FiixDatabase) databaseProvider.get());
    }
}
