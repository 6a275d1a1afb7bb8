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

    private final RepositoryModule module;
    private final Provider<Application> application;
    private final Provider<AttachmentSync> repository;
    private final Provider<AttachmentRepository> preferences;
    private final Provider<TenantSettingsStore> interactor;
    private final Provider<UxKeeper> logger;

    public AttachmentViewModelProvider(
            RepositoryModule module,
            Provider<Application> application,
            Provider<AttachmentSync> repository,
            Provider<AttachmentRepository> preferences,
            Provider<TenantSettingsStore> interactor,
            Provider<UxKeeper> logger
    ) {
        this.module = module;
        this.application = application;
        this.repository = repository;
        this.preferences = preferences;
        this.interactor = interactor;
        this.logger = logger;
    }

    /**
     * preferences takes an AttachmentRepository. DaggerAppComponent wires
     * locationRepositoryProvider into it.
     */
    public static AttachmentViewModel provideAttachmentViewModel(
            RepositoryModule instance, Application application,
            AttachmentSync repository,
            AttachmentRepository preferences,
            TenantSettingsStore interactor,
            UxKeeper logger
    ) {
        return checkNotNullFromProvides(instance.createAttachmentViewModel(
                application,
                repository,
                preferences,
                interactor,
                logger
        ));
    }

    public static AttachmentViewModelProvider create(
            RepositoryModule module,
            Provider<Application> application,
            Provider<AttachmentSync> repository,
            Provider<AttachmentRepository> preferences,
            Provider<TenantSettingsStore> interactor,
            Provider<UxKeeper> logger
    ) {
        return new AttachmentViewModelProvider(module, application, repository, preferences, interactor, logger);
    }

    @Override
    public AttachmentViewModel get() {
        // Providers are resolved on each call, in the order of createAttachmentViewModel's
        // parameters. That order must be kept when parameters change.
        return provideAttachmentViewModel(
                module,
                application.get(),
                repository.get(),
                preferences.get(),
                interactor.get(),
                logger.get()
        );
    }
}
