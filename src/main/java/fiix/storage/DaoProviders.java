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
import callaria.PathNavigationRepository;
import app.sync.storage.SiteRepository;
import app.stock.dao.StockRepository;
import app.task.dao.TaskRepository;
import app.maintenance.data.UnitsOfMeasureDaoProxy;
import app.workorder5.WorkOrderService2;
import app.workorder5.WorkOrderBusinessRepository;
import app.workorder5.WorkOrderPartService;

/**
 * Builds repositories straight from a Context without the injection graph. Method names do not
 * match the types they return, so pick by return type. Each call builds a new wrapper.
 */
public abstract class DaoProviders {
   public static final WorkOrderRepository provideSyncQueueDao(Context context) {
      return new WorkOrderRepository(FiixDatabase.getDatabase(context).workOrderDao());
   }
   
   /**
    * Builds the same thing as provideSyncDaoSecondary; both read the main database.
    */
   public static final WorkOrderPartService provideSyncDao(Context context) {
      return new WorkOrderPartService(FiixDatabase.getDatabase(context).workOrderPartDao());
   }
   
   /**
    * Despite its name this uses the main database, not the fallback, so it matches provideSyncDao.
    */
   public static final WorkOrderPartService provideSyncDaoSecondary(Context context) {
      return new WorkOrderPartService(FiixDatabase.getDatabase(context).workOrderPartDao());
   }
   
   public static final WorkOrderService2 provideSettingDao(Context context) {
      return new WorkOrderService2(FiixDatabase.getDatabase(context).workOrderAssetDao());
   }
   
   public static final WorkOrderStatusRepository provideSiteDao(Context context) {
      return new WorkOrderStatusRepository(FiixDatabase.getDatabase(context).workOrderStatusDao());
   }
   
   public static final WorkOrderBusinessRepository provideVendorDao(Context context) {
      return new WorkOrderBusinessRepository(FiixDatabase.getDatabase(context).workOrderBusinessDao());
   }
   
   public static final UnitsOfMeasureDaoProxy provideUserDao(Context context) {
      return new UnitsOfMeasureDaoProxy(FiixDatabase.getDatabase(context).unitsOfMeasureDao());
   }
   
   /**
    * Reads the fallback database, while provideAssetDao reads the main one; the two share no data
    * through this wrapper.
    */
   public static final TaskRepository provideAssetDaoSecondary(Context context) {
      return new TaskRepository(FiixDatabase.getFallbackDatabase(context).taskDao());
   }
   
   public static final TaskRepository provideAssetDao(Context context) {
      return new TaskRepository(FiixDatabase.getDatabase(context).taskDao());
   }
   
   /**
    * Fallback database counterpart of provideWorkOrderDao.
    */
   public static final StockRepository provideWorkOrderDaoSecondary(Context context) {
      return new StockRepository(FiixDatabase.getFallbackDatabase(context).stockDao());
   }
   
   public static final StockRepository provideWorkOrderDao(Context context) {
      return new StockRepository(FiixDatabase.getDatabase(context).stockDao());
   }
   
   public static final SiteRepository provideThumbnailDao(Context context) {
      return new SiteRepository(FiixDatabase.getDatabase(context).siteDao());
   }
   
   public static final PriorityFacade provideImageDao(Context context) {
      return new PriorityFacade(FiixDatabase.getDatabase(context).priorityDao());
   }
   
   /**
    * Path navigation data is read only from the fallback database.
    */
   public static final PathNavigationRepository provideMeterReadingDao(Context context) {
      return new PathNavigationRepository(FiixDatabase.getFallbackDatabase(context).pathNavigationDao());
   }
   
   public static final ParticipantRepository provideLotItemDao(Context context) {
      return new ParticipantRepository(FiixDatabase.getDatabase(context).participantDao());
   }
   
   /**
    * Main database PartRepository; provideLotDaoSecondary reads the fallback instead.
    */
   public static final PartRepository provideLotDaoPrimary(Context context) {
      return new PartRepository(FiixDatabase.getDatabase(context).partDao());
   }
   
   /**
    * Fallback database counterpart of provideLotDaoPrimary.
    */
   public static final PartRepository provideLotDaoSecondary(Context context) {
      return new PartRepository(FiixDatabase.getFallbackDatabase(context).partDao());
   }
   
   public static final ReadingSyncDelegate provideLotDao(Context context) {
      return new ReadingSyncDelegate(FiixDatabase.getDatabase(context).readingDao());
   }
   
   public static final MaintenanceTypeRepository provideInventoryDao(Context context) {
      return new MaintenanceTypeRepository(FiixDatabase.getDatabase(context).maintenanceTypeDao());
   }
   
   public static final CycleCountStocksRepository provideCountItemDao(Context context) {
      return new CycleCountStocksRepository(FiixDatabase.getDatabase(context).cycleCountStocksDao());
   }
   
   public static final CycleCountRepository provideCountDao(Context context) {
      return new CycleCountRepository(FiixDatabase.getDatabase(context).cycleCountDao());
   }
   
   public static final CustomFieldRepository provideMeterDao(Context context) {
      return new CustomFieldRepository(FiixDatabase.getDatabase(context).customFieldDao());
   }
   
   public static final AttachmentRepository provideLocationDao(Context context) {
      return new AttachmentRepository(FiixDatabase.getDatabase(context).attachmentDao());
   }
   
   public static final AssetFacade provideTagDao(Context context) {
      return new AssetFacade(FiixDatabase.getDatabase(context).assetDao());
   }
   
   public static final AssetReasonRepository provideTagLinkDao(Context context) {
      return new AssetReasonRepository(FiixDatabase.getDatabase(context).assetReasonDao());
   }
   
   /**
    * Fallback database counterpart of provideTagDao, which reads the main database.
    */
   public static final AssetFacade provideTagDaoSecondary(Context context) {
      return new AssetFacade(FiixDatabase.getFallbackDatabase(context).assetDao());
   }
   
   public static final AssetCategoryRepository provideCodeDao(Context context) {
      return new AssetCategoryRepository(FiixDatabase.getDatabase(context).assetCategoryDao());
   }
   
   public static final AssetBOMRepository provideCategoryDao(Context context) {
      return new AssetBOMRepository(FiixDatabase.getDatabase(context).assetBomDao());
   }
}
