/*
 * Supplies WorkOrderEditInteractor by forwarding the InteractorModule plus thirteen dependency
 * providers to InteractorModule.provideWorkOrderEditInteractor. get() resolves every provider in
 * constructor order and hands the values to the static provide method, which calls the module and
 * rejects a null result. The WoEditModelManagerV5 and WoEditModelManagerV6 providers are both
 * resolved on each call, so both managers are obtained whenever an interactor is built. Nothing is
 * cached between calls. The fields, constructor, create, provide and get() share one positional
 * order, which the module method defines.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.app.Application;

import app.asset.dao.AssetFacade;
import app.attachment.db.AttachmentRepository;
import workorderedit.WorkOrderEditInteractor;
import app.maintenance.data.WorkOrderStatusRepository;
import app.storage.participant.ParticipantRepository;
import app.task.dao.TaskRepository;
import app.workorder5.WorkOrderRepository;
import app.workorder5.WorkOrderAssetRepository;
import app.workorder6.WoEditModelManagerV5;
import app.workorder6.WoEditModelManagerV6;


/**
 * Builds the WorkOrderEditInteractor through InteractorModule.provideWorkOrderEditInteractor.
 */
public final class WorkOrderEditInteractorFactory implements Provider<WorkOrderEditInteractor> {

    /**
     * Receiver of provideWorkOrderEditInteractor; it is not itself an argument of that call.
     */
    private final InteractorModule module;
    /**
     * An Application is requested here, not a plain Context, and it is the first argument of the
     * module call.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider;
    private final Provider<AssetFacade> assetFacadeProvider;
    private final Provider<ParticipantRepository> participantRepositoryProvider;
    private final Provider<AttachmentRepository> attachmentRepositoryProvider;
    /**
     * First TaskRepository slot, the sixth module argument; its same-typed partner is the
     * eleventh.
     */
    private final Provider<TaskRepository> taskRepositoryProvider;
    /**
     * First WorkOrderAssetRepository slot, the seventh module argument; its partner is the tenth,
     * after both WorkOrderRepository slots.
     */
    private final Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider;
    /**
     * First WorkOrderRepository slot, the eighth module argument;
     * secondWorkOrderRepositoryProvider immediately follows it as the ninth.
     */
    private final Provider<WorkOrderRepository> workOrderRepositoryProvider;
    /**
     * Three type pairs appear twice: WorkOrderRepository, WorkOrderAssetRepository and TaskRepository.
     * Each pair is told apart only by position. A swap within a pair still compiles but wires the
     * dependencies differently.
     */
    private final Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider;
    private final Provider<WorkOrderAssetRepository> secondWorkOrderAssetRepositoryProvider;
    private final Provider<TaskRepository> secondTaskRepositoryProvider;
    /**
     * The two manager providers close the argument list, V5 as the twelfth argument and V6 as the
     * thirteenth, and both are resolved on every get().
     */
    private final Provider<WoEditModelManagerV5> editModelManagerV5Provider;
    private final Provider<WoEditModelManagerV6> editModelManagerV6Provider;

    /**
     * Stores all fourteen arguments without checks; this parameter list sets the positional order
     * that create, provide and get() repeat.
     */
    public WorkOrderEditInteractorFactory(InteractorModule module, Provider<Application> applicationProvider, Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider, Provider<AssetFacade> assetFacadeProvider, Provider<ParticipantRepository> participantRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider, Provider<WorkOrderAssetRepository> secondWorkOrderAssetRepositoryProvider, Provider<TaskRepository> secondTaskRepositoryProvider, Provider<WoEditModelManagerV5> editModelManagerV5Provider, Provider<WoEditModelManagerV6> editModelManagerV6Provider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.workOrderStatusRepositoryProvider = workOrderStatusRepositoryProvider;
        this.assetFacadeProvider = assetFacadeProvider;
        this.participantRepositoryProvider = participantRepositoryProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.workOrderAssetRepositoryProvider = workOrderAssetRepositoryProvider;
        this.workOrderRepositoryProvider = workOrderRepositoryProvider;
        this.secondWorkOrderRepositoryProvider = secondWorkOrderRepositoryProvider;
        this.secondWorkOrderAssetRepositoryProvider = secondWorkOrderAssetRepositoryProvider;
        this.secondTaskRepositoryProvider = secondTaskRepositoryProvider;
        this.editModelManagerV5Provider = editModelManagerV5Provider;
        this.editModelManagerV6Provider = editModelManagerV6Provider;
    }

    /**
     * Same parameters in the same order as the constructor, forwarded unchanged.
     */
    public static WorkOrderEditInteractorFactory create(InteractorModule module, Provider<Application> applicationProvider, Provider<WorkOrderStatusRepository> workOrderStatusRepositoryProvider, Provider<AssetFacade> assetFacadeProvider, Provider<ParticipantRepository> participantRepositoryProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<TaskRepository> taskRepositoryProvider, Provider<WorkOrderAssetRepository> workOrderAssetRepositoryProvider, Provider<WorkOrderRepository> workOrderRepositoryProvider, Provider<WorkOrderRepository> secondWorkOrderRepositoryProvider, Provider<WorkOrderAssetRepository> secondWorkOrderAssetRepositoryProvider, Provider<TaskRepository> secondTaskRepositoryProvider, Provider<WoEditModelManagerV5> editModelManagerV5Provider, Provider<WoEditModelManagerV6> editModelManagerV6Provider) {
        return new WorkOrderEditInteractorFactory(module, applicationProvider, workOrderStatusRepositoryProvider, assetFacadeProvider, participantRepositoryProvider, attachmentRepositoryProvider, taskRepositoryProvider, workOrderAssetRepositoryProvider, workOrderRepositoryProvider, secondWorkOrderRepositoryProvider, secondWorkOrderAssetRepositoryProvider, secondTaskRepositoryProvider, editModelManagerV5Provider, editModelManagerV6Provider);
    }
    /**
     * The 13 arguments go to the module in exactly the constructor order, including the
     * first/second ordering of each duplicated type. Keep this list, the fields and get() in step
     * with one another.
     */
    public static WorkOrderEditInteractor provide(InteractorModule module, Application application, WorkOrderStatusRepository workOrderStatusRepository, AssetFacade assetFacade, ParticipantRepository participantRepository, AttachmentRepository attachmentRepository, TaskRepository taskRepository, WorkOrderAssetRepository workOrderAssetRepository, WorkOrderRepository workOrderRepository, WorkOrderRepository secondWorkOrderRepository, WorkOrderAssetRepository secondWorkOrderAssetRepository, TaskRepository secondTaskRepository, WoEditModelManagerV5 editModelManagerV5, WoEditModelManagerV6 editModelManagerV6) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null;
        // otherwise the interactor is returned unchanged.
        return Preconditions.checkNotNullFromProvides(module.provideWorkOrderEditInteractor( application,  workOrderStatusRepository,  assetFacade,  participantRepository,  attachmentRepository,  taskRepository,  workOrderAssetRepository,  workOrderRepository,  secondWorkOrderRepository,  secondWorkOrderAssetRepository,  secondTaskRepository,  editModelManagerV5,  editModelManagerV6));
    }

    /**
     * A null provider throws here, when its get() is called, not when the factory is constructed.
     */
    @Override
    public WorkOrderEditInteractor get() {
        // Each get() resolves all thirteen providers afresh before building.
        return provide(module, applicationProvider.get(), workOrderStatusRepositoryProvider.get(), assetFacadeProvider.get(), participantRepositoryProvider.get(), attachmentRepositoryProvider.get(), taskRepositoryProvider.get(), workOrderAssetRepositoryProvider.get(), workOrderRepositoryProvider.get(), secondWorkOrderRepositoryProvider.get(), secondWorkOrderAssetRepositoryProvider.get(), secondTaskRepositoryProvider.get(), editModelManagerV5Provider.get(), editModelManagerV6Provider.get());
    }
}
