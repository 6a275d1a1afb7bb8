/*
 * Turns a FiixDatabase into the repository, facade, service and manager objects used above the
 * storage layer, building each one by passing one or two of the database's DAOs to a constructor.
 * The caller supplies the database on every call and the class keeps no state, so the methods can
 * be called in any order and any number of times. Several types can be had under both a provide
 * name and a create name; each such pair calls the same constructor with the same DAO.
 */
package fiix.storage

import app.asset.dao.AssetFacade
import app.storage.assetcategory.AssetCategoryRepository
import app.attachment.db.AttachmentRepository
import app.bom.dao.AssetBOMRepository
import app.costtracking.dao.CostTrackingDaos
import app.customization.CustomValueRepository
import app.storage.failurecodes.AssetDao
import app.maintenance.data.MaintenanceTypeRepository
import app.maintenance.data.PriorityFacade
import app.maintenance.data.WorkOrderStatusRepository
import meter.MeterRepository
import repository.MiscCostSyncManager
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository
import app.part.dao.PartRepository
import app.storage.participant.ParticipantRepository
import app.sync.storage.SiteRepository
import app.stock.dao.StockRepository
import app.task.dao.TaskRepository
import app.workorder5.WorkOrderBusinessRepository
import app.workorder5.WorkOrderPartService
import app.workorder5.WorkOrderRepository
import app.workorder5.WorkOrderAssetRepository

/**
 * Has no fields, and each method calls its constructor once per invocation, so a caller that wants
 * one shared instance must keep the result itself.
 */
class DaoModule {
    /**
     * Builds the same object as provideWorkOrderPartService, from the same DAO.
     */
    fun createWorkOrderPartService(db: FiixDatabase): WorkOrderPartService {
        return WorkOrderPartService(db.workOrderPartDao())
    }
    /**
     * Same construction as provideWorkOrderRepository.
     */
    fun createWorkOrderRepository(db: FiixDatabase): WorkOrderRepository {
        return WorkOrderRepository(db.workOrderDao())
    }
    fun provideWorkOrderStatusRepository(db: FiixDatabase): WorkOrderStatusRepository {
        return WorkOrderStatusRepository(db.workOrderStatusDao())
    }
    fun provideAssetBomRepository(database: FiixDatabase): AssetBOMRepository {
        return AssetBOMRepository(database.assetBomDao())
    }
    fun provideAssetCategoryRepository(db: FiixDatabase): AssetCategoryRepository {
        return AssetCategoryRepository(db.assetCategoryDao())
    }
    fun provideAssetFacade(db: FiixDatabase): AssetFacade {
        return AssetFacade(db.assetDao())
    }
    fun provideAttachmentRepository(db: FiixDatabase): AttachmentRepository {
        return AttachmentRepository(db.attachmentDao())
    }
    /**
     * Unlike most factories here, this one combines two DAOs: the account DAO first, then the
     * charge department DAO.
     */
    fun provideCostTrackingDaos(dataBase: FiixDatabase): CostTrackingDaos {
        return CostTrackingDaos(dataBase.accountDao(), dataBase.chargeDepartmentDao())
    }
    fun provideCustomValueRepository(db: FiixDatabase): CustomValueRepository {
        return CustomValueRepository(db.customValueDao())
    }
    /**
     * Builds AssetDao from the failure code DAO and the failure code link DAO, in that argument
     * order, rather than from assetDao.
     */
    fun provideAssetDao(db: FiixDatabase): AssetDao {
        return AssetDao(db.failureCodeDao(), db.failureCodeLinkDao())
    }
    /**
     * Same as provideAssetFacade; both wrap assetDao.
     */
    fun createAssetFacade(db: FiixDatabase): AssetFacade {
        return AssetFacade(db.assetDao())
    }
    /**
     * Same as provideAttachmentRepository.
     */
    fun createAttachmentRepository(db: FiixDatabase): AttachmentRepository {
        return AttachmentRepository(db.attachmentDao())
    }
    /**
     * MiscCostSyncManager is built straight from miscCostDao; createMiscCostSyncManager does the
     * same.
     */
    fun provideMiscCostSyncManager(db: FiixDatabase): MiscCostSyncManager {
        return MiscCostSyncManager(db.miscCostDao())
    }
    fun provideTaskRepository(db: FiixDatabase): TaskRepository {
        return TaskRepository(db.taskDao())
    }
    /**
     * Returns a WorkOrderAssetRepository over workOrderAssetDao; createWorkOrderService builds the
     * same thing.
     */
    fun provideWorkOrderService(db: FiixDatabase): WorkOrderAssetRepository {
        return WorkOrderAssetRepository(db.workOrderAssetDao())
    }
    fun provideWorkOrderPartService(db: FiixDatabase): WorkOrderPartService {
        return WorkOrderPartService(db.workOrderPartDao())
    }
    fun provideWorkOrderRepository(db: FiixDatabase): WorkOrderRepository {
        return WorkOrderRepository(db.workOrderDao())
    }
    fun provideMaintenanceTypeRepository(db: FiixDatabase): MaintenanceTypeRepository {
        return MaintenanceTypeRepository(db.maintenanceTypeDao())
    }
    fun provideMeterRepository(db: FiixDatabase): MeterRepository {
        return MeterRepository(db.meterDao())
    }
    /**
     * Same as provideMiscCostSyncManager.
     */
    fun createMiscCostSyncManager(db: FiixDatabase): MiscCostSyncManager {
        return MiscCostSyncManager(db.miscCostDao())
    }
    fun provideMiscCostTypeRepository(db: FiixDatabase): MiscCostTypeRepository {
        return MiscCostTypeRepository(db.miscCostTypeDao())
    }
    fun providePartRepository(db: FiixDatabase): PartRepository {
        return PartRepository(db.partDao())
    }
    fun provideParticipantRepository(db: FiixDatabase): ParticipantRepository {
        return ParticipantRepository(db.participantDao())
    }
    fun providePriorityFacade(db: FiixDatabase): PriorityFacade {
        return PriorityFacade(db.priorityDao())
    }
    fun provideSiteRepository(db: FiixDatabase): SiteRepository {
        return SiteRepository(db.siteDao())
    }
    fun provideStockRepository(db: FiixDatabase): StockRepository {
        return StockRepository(db.stockDao())
    }
    /**
     * Same as provideTaskRepository.
     */
    fun createTaskRepository(db: FiixDatabase): TaskRepository {
        return TaskRepository(db.taskDao())
    }
    fun createWorkOrderService(db: FiixDatabase): WorkOrderAssetRepository {
        return WorkOrderAssetRepository(db.workOrderAssetDao())
    }
    /**
     * Like the other factories, this adds no caching or checks, so anything workOrderBusinessDao
     * throws reaches the caller unchanged.
     */
    fun provideWorkOrderBusinessRepository(database: FiixDatabase): WorkOrderBusinessRepository {
        return WorkOrderBusinessRepository(database.workOrderBusinessDao())
    }
}
