/*
 * Supplies a WorkOrderDetailViewModel by resolving twelve dependency providers and passing them,
 * in the same order, to InteractorModule.provideWorkOrderDetailViewModel. Several inputs match the
 * types that other factories in this package supply: AssetInteractor, WorkOrderAssetInteractor,
 * TaskInteractor, WorkOrderInteractor, WorkOrderStatusInteractor, and Context from ContextFactory.
 * When wired that way, a single get can set off a chain of module calls through those factories.
 * Nothing is cached here, and a null from the module becomes a NullPointerException.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;

import app.workorder.sync.WoDetailsInteractor;
import app.workorder6.WoEditModelManagerV5;
import app.workorder6.WoEditModelManagerV6;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.data.interactor.AssetInteractor;
import fiix.tech.data.interactor.ParticipantInteractor;
import fiix.tech.data.interactor.TaskInteractor;
import fiix.tech.data.interactor.WOPartInteractor;
import fiix.tech.data.interactor.WorkOrderAssetInteractor;
import fiix.tech.data.interactor.WorkOrderInteractor;
import fiix.tech.data.interactor.WorkOrderStatusInteractor;
import fiix.tech.workorder.detail.WorkOrderDetailViewModel;


public final class WorkOrderDetailFactory implements Provider<WorkOrderDetailViewModel> {

    /**
     * This is the module whose provideWorkOrderDetailViewModel builds the result. It is
     * InteractorModule, not the WorkOrderInteractorModule used by the interactor factories in this
     * package.
     */
    private final InteractorModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AssetInteractor> assetInteractorProvider;
    private final Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider;
    private final Provider<WOPartInteractor> woPartInteractorProvider;
    private final Provider<TaskInteractor> taskInteractorProvider;
    private final Provider<WorkOrderInteractor> workOrderInteractorProvider;
    private final Provider<WorkOrderStatusInteractor> workOrderStatusInteractorProvider;
    private final Provider<WoDetailsInteractor> woDetailsInteractorProvider;
    private final Provider<ParticipantInteractor> participantInteractorProvider;
    /**
     * The V5 and V6 edit-model managers are separate declared types and both are required. They
     * are passed side by side, V5 first, everywhere in this class.
     */
    private final Provider<WoEditModelManagerV5> editModelManagerV5Provider;
    private final Provider<WoEditModelManagerV6> editModelManagerV6Provider;
    /**
     * This is the same TenantSettingsStore type that AssetInteractorFactory and
     * PartsViewModelFactory take.
     */
    private final Provider<TenantSettingsStore> tenantSettingsStoreProvider;

    /**
     * Only stores the providers and calls none of them, so constructing this factory requests none
     * of its twelve dependencies.
     */
    public WorkOrderDetailFactory(InteractorModule module, Provider<Context> contextProvider, Provider<AssetInteractor> assetInteractorProvider, Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, Provider<WOPartInteractor> woPartInteractorProvider, Provider<TaskInteractor> taskInteractorProvider, Provider<WorkOrderInteractor> workOrderInteractorProvider, Provider<WorkOrderStatusInteractor> workOrderStatusInteractorProvider, Provider<WoDetailsInteractor> woDetailsInteractorProvider, Provider<ParticipantInteractor> participantInteractorProvider, Provider<WoEditModelManagerV5> editModelManagerV5Provider, Provider<WoEditModelManagerV6> editModelManagerV6Provider, Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.assetInteractorProvider = assetInteractorProvider;
        this.workOrderAssetInteractorProvider = workOrderAssetInteractorProvider;
        this.woPartInteractorProvider = woPartInteractorProvider;
        this.taskInteractorProvider = taskInteractorProvider;
        this.workOrderInteractorProvider = workOrderInteractorProvider;
        this.workOrderStatusInteractorProvider = workOrderStatusInteractorProvider;
        this.woDetailsInteractorProvider = woDetailsInteractorProvider;
        this.participantInteractorProvider = participantInteractorProvider;
        this.editModelManagerV5Provider = editModelManagerV5Provider;
        this.editModelManagerV6Provider = editModelManagerV6Provider;
        this.tenantSettingsStoreProvider = tenantSettingsStoreProvider;
    }

    /**
     * Takes the same twelve providers in the same order as the constructor and forwards them
     * unchanged.
     */
    public static WorkOrderDetailFactory create(InteractorModule module, Provider<Context> contextProvider, Provider<AssetInteractor> assetInteractorProvider, Provider<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, Provider<WOPartInteractor> woPartInteractorProvider, Provider<TaskInteractor> taskInteractorProvider, Provider<WorkOrderInteractor> workOrderInteractorProvider, Provider<WorkOrderStatusInteractor> workOrderStatusInteractorProvider, Provider<WoDetailsInteractor> woDetailsInteractorProvider, Provider<ParticipantInteractor> participantInteractorProvider, Provider<WoEditModelManagerV5> editModelManagerV5Provider, Provider<WoEditModelManagerV6> editModelManagerV6Provider, Provider<TenantSettingsStore> tenantSettingsStoreProvider) {
        return new WorkOrderDetailFactory(module, contextProvider, assetInteractorProvider, workOrderAssetInteractorProvider, woPartInteractorProvider, taskInteractorProvider, workOrderInteractorProvider, workOrderStatusInteractorProvider, woDetailsInteractorProvider, participantInteractorProvider, editModelManagerV5Provider, editModelManagerV6Provider, tenantSettingsStoreProvider);
    }
    /**
     * Static entry point for callers that already hold resolved instances. It forwards all twelve
     * arguments in declaration order, and checkNotNullFromProvides rejects a null view model with
     * a NullPointerException.
     */
    public static WorkOrderDetailViewModel provide(InteractorModule module, Context context, AssetInteractor assetInteractor, WorkOrderAssetInteractor workOrderAssetInteractor, WOPartInteractor woPartInteractor, TaskInteractor taskInteractor, WorkOrderInteractor workOrderInteractor, WorkOrderStatusInteractor workOrderStatusInteractor, WoDetailsInteractor woDetailsInteractor, ParticipantInteractor participantInteractor, WoEditModelManagerV5 editModelManagerV5, WoEditModelManagerV6 editModelManagerV6, TenantSettingsStore tenantSettingsStore) {
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderDetailViewModel(context, assetInteractor, workOrderAssetInteractor, woPartInteractor, taskInteractor, workOrderInteractor, workOrderStatusInteractor, woDetailsInteractor, participantInteractor, editModelManagerV5, editModelManagerV6, tenantSettingsStore));
    }

    @Override
    public WorkOrderDetailViewModel get() {
        // Providers resolve left to right, from contextProvider through
        // tenantSettingsStoreProvider. For example, if assetInteractorProvider is an
        // AssetInteractorFactory, its five providers run before workOrderAssetInteractorProvider
        // is asked. An exception from any provider prevents the view model from being built.
        return provide(module, contextProvider.get(), assetInteractorProvider.get(), workOrderAssetInteractorProvider.get(),
                woPartInteractorProvider.get(), taskInteractorProvider.get(), workOrderInteractorProvider.get(), workOrderStatusInteractorProvider.get(),
                woDetailsInteractorProvider.get(), participantInteractorProvider.get(), editModelManagerV5Provider.get(), editModelManagerV6Provider.get(),
                tenantSettingsStoreProvider.get());
    }
}
