package app.di2;

import android.content.Context;

import details.WoDetailsInteractor;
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

import T8.b_2;
import Zc.a_2;

/**
 * Builds the WorkOrderDetailViewModel from twelve dependencies through
 * InteractorModule.provideWorkOrderDetailViewModel. Every get() resolves all twelve providers
 * again, so a call can be as costly as building each unscoped dependency.
 */
public final class WorkOrderDetailFactory implements a_2<WorkOrderDetailViewModel> {

    private final InteractorModule module;
    private final a_2<Context> contextProvider;
    private final a_2<AssetInteractor> assetInteractorProvider;
    private final a_2<WorkOrderAssetInteractor> workOrderAssetInteractorProvider;
    private final a_2<WOPartInteractor> woPartInteractorProvider;
    private final a_2<TaskInteractor> taskInteractorProvider;
    private final a_2<WorkOrderInteractor> workOrderInteractorProvider;
    private final a_2<WorkOrderStatusInteractor> workOrderStatusInteractorProvider;
    private final a_2<WoDetailsInteractor> woDetailsInteractorProvider;
    private final a_2<ParticipantInteractor> participantInteractorProvider;
    /**
     * The V5 and V6 edit model managers are separate types. Both are always supplied, and they are
     * passed in that order.
     */
    private final a_2<WoEditModelManagerV5> editModelManagerV5Provider;
    private final a_2<WoEditModelManagerV6> editModelManagerV6Provider;
    private final a_2<TenantSettingsStore> tenantSettingsStoreProvider;

    public WorkOrderDetailFactory(InteractorModule module, a_2<Context> contextProvider, a_2<AssetInteractor> assetInteractorProvider, a_2<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, a_2<WOPartInteractor> woPartInteractorProvider, a_2<TaskInteractor> taskInteractorProvider, a_2<WorkOrderInteractor> workOrderInteractorProvider, a_2<WorkOrderStatusInteractor> workOrderStatusInteractorProvider, a_2<WoDetailsInteractor> woDetailsInteractorProvider, a_2<ParticipantInteractor> participantInteractorProvider, a_2<WoEditModelManagerV5> editModelManagerV5Provider, a_2<WoEditModelManagerV6> editModelManagerV6Provider, a_2<TenantSettingsStore> tenantSettingsStoreProvider) {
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

    public static WorkOrderDetailFactory create(InteractorModule module, a_2<Context> contextProvider, a_2<AssetInteractor> assetInteractorProvider, a_2<WorkOrderAssetInteractor> workOrderAssetInteractorProvider, a_2<WOPartInteractor> woPartInteractorProvider, a_2<TaskInteractor> taskInteractorProvider, a_2<WorkOrderInteractor> workOrderInteractorProvider, a_2<WorkOrderStatusInteractor> workOrderStatusInteractorProvider, a_2<WoDetailsInteractor> woDetailsInteractorProvider, a_2<ParticipantInteractor> participantInteractorProvider, a_2<WoEditModelManagerV5> editModelManagerV5Provider, a_2<WoEditModelManagerV6> editModelManagerV6Provider, a_2<TenantSettingsStore> tenantSettingsStoreProvider) {
        return new WorkOrderDetailFactory(module, contextProvider, assetInteractorProvider, workOrderAssetInteractorProvider, woPartInteractorProvider, taskInteractorProvider, workOrderInteractorProvider, workOrderStatusInteractorProvider, woDetailsInteractorProvider, participantInteractorProvider, editModelManagerV5Provider, editModelManagerV6Provider, tenantSettingsStoreProvider);
    }
    /**
     * Parameter order mirrors provideWorkOrderDetailViewModel. Several parameters share
     * interactor-like names but have distinct types, so the compiler catches type swaps.
     * Reordering two parameters of the same type would compile silently, though.
     */
    public static WorkOrderDetailViewModel provide(InteractorModule module, Context context, AssetInteractor assetInteractor, WorkOrderAssetInteractor workOrderAssetInteractor, WOPartInteractor woPartInteractor, TaskInteractor taskInteractor, WorkOrderInteractor workOrderInteractor, WorkOrderStatusInteractor workOrderStatusInteractor, WoDetailsInteractor woDetailsInteractor, ParticipantInteractor participantInteractor, WoEditModelManagerV5 editModelManagerV5, WoEditModelManagerV6 editModelManagerV6, TenantSettingsStore tenantSettingsStore) {
        return b_2.e(module.provideWorkOrderDetailViewModel(context, assetInteractor, workOrderAssetInteractor, woPartInteractor, taskInteractor, workOrderInteractor, workOrderStatusInteractor, woDetailsInteractor, participantInteractor, editModelManagerV5, editModelManagerV6, tenantSettingsStore));
    }

    @Override
    public WorkOrderDetailViewModel get() {
        // Providers are resolved left to right in this call, which matches the constructor order.
        return provide(module, contextProvider.get(), assetInteractorProvider.get(), workOrderAssetInteractorProvider.get(),
                woPartInteractorProvider.get(), taskInteractorProvider.get(), workOrderInteractorProvider.get(), workOrderStatusInteractorProvider.get(),
                woDetailsInteractorProvider.get(), participantInteractorProvider.get(), editModelManagerV5Provider.get(), editModelManagerV6Provider.get(),
                tenantSettingsStoreProvider.get());
    }
}
