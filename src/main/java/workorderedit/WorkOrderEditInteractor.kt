package workorderedit

import app.asset.dao.AssetFacade
import app.attachment.db.AttachmentRepository
import app.esignature.WorkOrderDetailViewModel
import app.maintenance.data.WorkOrderStatusRepository
import app.storage.participant.ParticipantRepository
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository
import app.workorder6.WoEditModelManagerV5
import app.workorder6.WoEditModelManagerV6
import dispatch.CoroutineDispatchers
import profile.UserProfile

/**
 * The work order editor's view model as the work-order component provides it: the persisted
 * repositories, then the in-memory ones the editor works on until it saves.
 */
class WorkOrderEditInteractor(
    workOrderStatusRepository: WorkOrderStatusRepository,
    assetRepository: AssetFacade,
    participantRepository: ParticipantRepository,
    attachmentRepository: AttachmentRepository,
    persistedTaskRepository: TaskRepository,
    persistedWorkOrderAssetRepository: WorkOrderAssetRepository,
    persistedWorkOrderRepository: WorkOrderRepository,
    inMemoryWorkOrderRepository: WorkOrderRepository,
    inMemoryWorkOrderAssetRepository: WorkOrderAssetRepository,
    inMemoryTaskRepository: TaskRepository,
    editModelManagerV5: WoEditModelManagerV5,
    editModelManagerV6: WoEditModelManagerV6,
    userSession: UserProfile?,
    dispatchers: CoroutineDispatchers
) : WorkOrderDetailViewModel(
    workOrderStatusRepository, assetRepository, participantRepository, attachmentRepository,
    persistedTaskRepository, persistedWorkOrderAssetRepository, persistedWorkOrderRepository,
    inMemoryWorkOrderRepository, inMemoryWorkOrderAssetRepository, inMemoryTaskRepository,
    editModelManagerV5, editModelManagerV6, userSession, dispatchers
)
