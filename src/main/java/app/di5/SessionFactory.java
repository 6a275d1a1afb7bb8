package app.di5;

import static injection.ProviderChecks.checkProvided;

import app.attachment.db.AttachmentRepository;
import app.attachment.list.AttachmentSync;
import app.attachment.list.AttachmentViewModel;
import app.data.UxKeeper;

import android.app.Application;

import fiix.storage.interactors.TenantSettingsStore;

import provider.DependencyProvider;

/**
 * Provides AttachmentViewModel through RepositoryModule.createSession. Each get() creates a new
 * one unless the caller memoizes this factory.
 */
public final class SessionFactory implements DependencyProvider<AttachmentViewModel> {

    private final RepositoryModule module;
    private final DependencyProvider<Application> application;
    private final DependencyProvider<AttachmentSync> repository;
    private final DependencyProvider<AttachmentRepository> preferences;
    private final DependencyProvider<TenantSettingsStore> interactor;
    private final DependencyProvider<UxKeeper> logger;

    public SessionFactory(
            RepositoryModule module,
            DependencyProvider<Application> application,
            DependencyProvider<AttachmentSync> repository,
            DependencyProvider<AttachmentRepository> preferences,
            DependencyProvider<TenantSettingsStore> interactor,
            DependencyProvider<UxKeeper> logger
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
    public static AttachmentViewModel provideSession(
            RepositoryModule instance, Application application,
            AttachmentSync repository,
            AttachmentRepository preferences,
            TenantSettingsStore interactor,
            UxKeeper logger
    ) {
        return checkProvided(instance.createSession(
                application,
                repository,
                preferences,
                interactor,
                logger
        ));
    }

    public static SessionFactory create(
            RepositoryModule module,
            DependencyProvider<Application> application,
            DependencyProvider<AttachmentSync> repository,
            DependencyProvider<AttachmentRepository> preferences,
            DependencyProvider<TenantSettingsStore> interactor,
            DependencyProvider<UxKeeper> logger
    ) {
        return new SessionFactory(module, application, repository, preferences, interactor, logger);
    }

    @Override
    public AttachmentViewModel get() {
        // Providers are resolved on each call, in the order of createSession's parameters. That
        // order must be kept when parameters change.
        return provideSession(
                module,
                application.get(),
                repository.get(),
                preferences.get(),
                interactor.get(),
                logger.get()
        );
    }
}
