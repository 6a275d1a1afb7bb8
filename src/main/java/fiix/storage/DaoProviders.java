/*
 * Static factory methods that each take a Context, fetch a database through
 * FiixDatabase.getDatabase, take one DAO from it and wrap it in a newly constructed repository,
 * facade, service or delegate. The InMemory-named methods fetch FiixDatabase.getFallbackDatabase
 * instead. Nothing is cached here: every call constructs a new wrapper, so two calls never return
 * the same object. Several methods build the same wrapper type from the same DAO and database, so
 * what they return is equivalent.
 */
package fiix.storage;

import android.content.Context;

import app.workorder5.WorkOrderRepository;
import app.maintenance.data.WorkOrderStatusRepository;
import app.bom.dao.AssetBOMRepository;
import app.storage.assetcategory.AssetCategoryRepository;
import app.asset.dao.AssetFacade;
import app.asset.dao.AssetReasonRepository;
import app.attachment.db.AttachmentRepository;
import app.customfield.CustomFieldRepository;
import app.cyclecount.dao.CycleCountRepository;
import app.cyclecount.dao.CycleCountStocksRepository;
import app.maintenance.data.MaintenanceTypeRepository;
import app.maintenance.data.PriorityFacade;
import app.convert.reading.ReadingSyncDelegate;
import app.part.dao.PartRepository;
import app.storage.participant.ParticipantRepository;
import breadcrumb.PathNavigationRepository;
import app.sync.storage.SiteRepository;
import app.stock.dao.StockRepository;
import app.task.dao.TaskRepository;
import app.maintenance.data.UnitsOfMeasureDaoProxy;
import app.workorder5.WorkOrderAssetRepository;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;

public abstract class DaoProviders {
   /**
    * Builds a WorkOrderRepository over the main database's workOrderDao, the same construction as
    * provideWorkOrderRepository.
    */
   public static final WorkOrderRepository provideSyncQueueDao(Context context) {
      return new WorkOrderRepository(FiixDatabase.getDatabase(context).workOrderDao());
   }
   
   /**
    * Same construction as provideSyncDaoSecondary: a WorkOrderPartService over the main database's
    * workOrderPartDao; provideWorkOrderPartInMemoryRepository wraps the fallback database's DAO
    * instead.
    */
   public static final WorkOrderPartService provideWorkOrderPartRepository(Context context) {
      return new WorkOrderPartService(FiixDatabase.getDatabase(context).workOrderPartDao());
   }
   
   public static final WorkOrderPartService provideSyncDaoSecondary(Context context) {
      return new WorkOrderPartService(FiixDatabase.getDatabase(context).workOrderPartDao());
   }
   
   public static final WorkOrderAssetRepository provideWorkOrderAssetRepository(Context context) {
      return new WorkOrderAssetRepository(FiixDatabase.getDatabase(context).workOrderAssetDao());
   }
   
   /**
    * Returns a WorkOrderStatusRepository over workOrderStatusDao, identical in construction to
    * provideWorkOrderStatusRepository.
    */
   public static final WorkOrderStatusRepository provideSiteDao(Context context) {
      return new WorkOrderStatusRepository(FiixDatabase.getDatabase(context).workOrderStatusDao());
   }
   
   public static final WorkOrderBusinessRepository provideWorkOrderBusinessRepository(Context context) {
      return new WorkOrderBusinessRepository(FiixDatabase.getDatabase(context).workOrderBusinessDao());
   }
   
   /**
    * Wraps the main database's unitsOfMeasureDao in a UnitsOfMeasureDaoProxy.
    */
   public static final UnitsOfMeasureDaoProxy provideUnitOfMeasureRepository(Context context) {
      return new UnitsOfMeasureDaoProxy(FiixDatabase.getDatabase(context).unitsOfMeasureDao());
   }
   
   /**
    * Uses getFallbackDatabase, unlike provideTaskRepository below, which wraps the taskDao of
    * getDatabase.
    */
   public static final TaskRepository provideTaskInMemoryRepository(Context context) {
      return new TaskRepository(FiixDatabase.getFallbackDatabase(context).taskDao());
   }
   
   public static final TaskRepository provideTaskRepository(Context context) {
      return new TaskRepository(FiixDatabase.getDatabase(context).taskDao());
   }
   
   /**
    * Fallback-database counterpart of provideStockRepository and provideWorkOrderDao, which both
    * wrap the main database's stockDao.
    */
   public static final StockRepository provideStockInMemoryRepository(Context context) {
      return new StockRepository(FiixDatabase.getFallbackDatabase(context).stockDao());
   }
   
   /**
    * Returns a StockRepository over the main database's stockDao, built exactly as
    * provideStockRepository builds it.
    */
   public static final StockRepository provideWorkOrderDao(Context context) {
      return new StockRepository(FiixDatabase.getDatabase(context).stockDao());
   }
   
   public static final SiteRepository provideSiteRepository(Context context) {
      return new SiteRepository(FiixDatabase.getDatabase(context).siteDao());
   }
   
   public static final PriorityFacade providePriorityRepository(Context context) {
      return new PriorityFacade(FiixDatabase.getDatabase(context).priorityDao());
   }
   
   /**
    * The only PathNavigationRepository provider here; it reads pathNavigationDao from the fallback
    * database.
    */
   public static final PathNavigationRepository providePathInMemoryRepository(Context context) {
      return new PathNavigationRepository(FiixDatabase.getFallbackDatabase(context).pathNavigationDao());
   }
   
   /**
    * Returns a ParticipantRepository over participantDao, the same construction as
    * provideParticipantRepository.
    */
   public static final ParticipantRepository provideLotItemDao(Context context) {
      return new ParticipantRepository(FiixDatabase.getDatabase(context).participantDao());
   }
   
   public static final PartRepository providePartRepository(Context context) {
      return new PartRepository(FiixDatabase.getDatabase(context).partDao());
   }
   
   /**
    * Fallback-database version of providePartRepository.
    */
   public static final PartRepository providePartInMemoryRepository(Context context) {
      return new PartRepository(FiixDatabase.getFallbackDatabase(context).partDao());
   }
   
   /**
    * Returns a ReadingSyncDelegate wrapping the main database's readingDao.
    */
   public static final ReadingSyncDelegate provideLotDao(Context context) {
      return new ReadingSyncDelegate(FiixDatabase.getDatabase(context).readingDao());
   }
   
   public static final MaintenanceTypeRepository provideMaintenanceTypeRepository(Context context) {
      return new MaintenanceTypeRepository(FiixDatabase.getDatabase(context).maintenanceTypeDao());
   }
   
   public static final CycleCountStocksRepository provideCycleCountStockRepository(Context context) {
      return new CycleCountStocksRepository(FiixDatabase.getDatabase(context).cycleCountStocksDao());
   }
   
   public static final CycleCountRepository provideCycleCountRepository(Context context) {
      return new CycleCountRepository(FiixDatabase.getDatabase(context).cycleCountDao());
   }
   
   public static final CustomFieldRepository provideCustomFieldsRepo(Context context) {
      return new CustomFieldRepository(FiixDatabase.getDatabase(context).customFieldDao());
   }
   
   /**
    * Returns an AttachmentRepository over attachmentDao, as provideAttachmentRepository does.
    */
   public static final AttachmentRepository provideLocationDao(Context context) {
      return new AttachmentRepository(FiixDatabase.getDatabase(context).attachmentDao());
   }
   
   public static final AssetFacade provideAssetRepository(Context context) {
      return new AssetFacade(FiixDatabase.getDatabase(context).assetDao());
   }
   
   public static final AssetReasonRepository provideAssetReasonRepository(Context context) {
      return new AssetReasonRepository(FiixDatabase.getDatabase(context).assetReasonDao());
   }
   
   /**
    * Fallback-database version of provideAssetRepository; both wrap assetDao in an AssetFacade.
    */
   public static final AssetFacade provideAssetInMemoryRepository(Context context) {
      return new AssetFacade(FiixDatabase.getFallbackDatabase(context).assetDao());
   }
   
   public static final AssetCategoryRepository provideAssetCategoryMetadataRepo(Context context) {
      return new AssetCategoryRepository(FiixDatabase.getDatabase(context).assetCategoryDao());
   }
   
   public static final AssetBOMRepository provideAssetBOMRepository(Context context) {
      return new AssetBOMRepository(FiixDatabase.getDatabase(context).assetBomDao());
   }

   public static final WorkOrderRepository provideWorkOrderRepository(Context context) {
      return new WorkOrderRepository(FiixDatabase.getDatabase(context).workOrderDao());
   }

   /**
    * Fallback-database version of the WorkOrderPartService built by provideWorkOrderPartRepository
    * and provideSyncDaoSecondary.
    */
   public static final WorkOrderPartService provideWorkOrderPartInMemoryRepository(Context context) {
      return new WorkOrderPartService(FiixDatabase.getFallbackDatabase(context).workOrderPartDao());
   }

   public static final WorkOrderStatusRepository provideWorkOrderStatusRepository(Context context) {
      return new WorkOrderStatusRepository(FiixDatabase.getDatabase(context).workOrderStatusDao());
   }

   public static final StockRepository provideStockRepository(Context context) {
      return new StockRepository(FiixDatabase.getDatabase(context).stockDao());
   }

   public static final ParticipantRepository provideParticipantRepository(Context context) {
      return new ParticipantRepository(FiixDatabase.getDatabase(context).participantDao());
   }

   public static final AttachmentRepository provideAttachmentRepository(Context context) {
      return new AttachmentRepository(FiixDatabase.getDatabase(context).attachmentDao());
   }
}
