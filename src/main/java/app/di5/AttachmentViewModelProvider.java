/*
 * Turns RepositoryModule.createAttachmentViewModel into an injectable Provider. The constructor or
 * create stores the module and five providers. Then get() resolves those providers and passes the
 * values to the static provideAttachmentViewModel, which calls the module and checks the result
 * for null. DaggerAttachmentComponent wraps an instance in DoubleCheck.provider, so each component
 * hands out one view model.
 */
package app.di5;

import javax.inject.Provider;
import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.attachment.db.AttachmentRepository;
import app.attachment.list.AttachmentSync;
import app.attachment.list.AttachmentViewModel;
import app.data.UxKeeper;

import android.app.Application;

import fiix.storage.interactors.TenantSettingsStore;


/**
 * Provides AttachmentViewModel through RepositoryModule.createAttachmentViewModel. Each get()
 * creates a new one unless the caller memoizes this factory.
 */
public final class AttachmentViewModelProvider implements Provider<AttachmentViewModel> {

    /**
     * The same module object is called on every get(). RepositoryModule keeps no state, so one
     * instance serves all calls.
     */
    private final RepositoryModule module;
    private final Provider<Application> application;
    private final Provider<AttachmentSync> attachmentSync;
    /**
     * In DaggerAttachmentComponent this is the repository over the storage database, not the
     * cache-database one. Both have type AttachmentRepository, so passing the wrong one would
     * still compile.
     */
    private final Provider<AttachmentRepository> attachmentRepository;
    private final Provider<TenantSettingsStore> tenantSettingsStore;
    private final Provider<UxKeeper> uxKeeper;

    public AttachmentViewModelProvider(
            RepositoryModule module,
            Provider<Application> application,
            Provider<AttachmentSync> attachmentSync,
            Provider<AttachmentRepository> attachmentRepository,
            Provider<TenantSettingsStore> tenantSettingsStore,
            Provider<UxKeeper> uxKeeper
    ) {
        this.module = module;
        this.application = application;
        this.attachmentSync = attachmentSync;
        this.attachmentRepository = attachmentRepository;
        this.tenantSettingsStore = tenantSettingsStore;
        this.uxKeeper = uxKeeper;
    }

    public static AttachmentViewModel provideAttachmentViewModel(
            RepositoryModule instance, Application application,
            AttachmentSync attachmentSync,
            AttachmentRepository attachmentRepository,
            TenantSettingsStore tenantSettingsStore,
            UxKeeper uxKeeper
    ) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // null never reaches the caller of get() or a DoubleCheck cache.
        return checkNotNullFromProvides(instance.createAttachmentViewModel(
                application,
                attachmentSync,
                attachmentRepository,
                tenantSettingsStore,
                uxKeeper
        ));
    }

    /**
     * Does the same as the constructor and checks nothing, so a null provider fails only when
     * get() calls it.
     */
    public static AttachmentViewModelProvider create(
            RepositoryModule module,
            Provider<Application> application,
            Provider<AttachmentSync> attachmentSync,
            Provider<AttachmentRepository> attachmentRepository,
            Provider<TenantSettingsStore> tenantSettingsStore,
            Provider<UxKeeper> uxKeeper
    ) {
        return new AttachmentViewModelProvider(module, application, attachmentSync, attachmentRepository, tenantSettingsStore, uxKeeper);
    }

    @Override
    public AttachmentViewModel get() {
        // Providers are resolved on each call, in the order of createAttachmentViewModel's
        // parameters. That order must be kept when parameters change.
        return provideAttachmentViewModel(
                module,
                application.get(),
                attachmentSync.get(),
                attachmentRepository.get(),
                tenantSettingsStore.get(),
                uxKeeper.get()
        );
    }
}
