/*
 * Implements FiixDatabase on Room. It creates a SQLite schema of 35 tables with their indexes, and
 * it can clear or drop those tables. It also hands out one lazily built DAO per accessor.
 * createOpenHelper wires a RoomOpenHelper delegate whose hooks Room calls when the file is
 * created, opened or migrated. onOpen stores the open connection and starts the invalidation
 * tracker, which watches the same table list that createAllTables, dropAllTables and
 * clearAllTables work through in the same order. Each DAO accessor uses double-checked locking on
 * this instance, so concurrent callers share one DAO object built around this database.
 */
package fiix.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.asset.dao.AssetDao;
import app.asset.dao.AssetDaoImpl;
import app.asset.dao.AssetReasonDao;
import app.asset.dao.AssetReasonDao_Impl;
import app.attachment.db.AttachmentDaoImpl;
import app.attachment.db.AttachmentStore;
import app.bom.dao.AssetBOMDao;
import app.bom.dao.AssetBOMDao_Impl;
import app.business.BusinessDao;
import app.business.BusinessDaoImpl;
import app.convert.reading.ReadingSyncBase;
import app.convert.reading.ReadingSyncBase_Impl;
import app.customfield.CustomFieldsDao;
import app.customfield.CustomFieldsDao_Impl;
import app.customization.CustomValueDao;
import app.customization.CustomValueDaoImpl;
import app.cyclecount.dao.CycleCountDao;
import app.cyclecount.dao.CycleCountDao_Impl;
import app.cyclecount.dao.CycleCountStocksDao_Impl;
import app.cyclecount.dao.CycleCountStocksDao;
import app.costtracking.dao.AccountDao;
import app.costtracking.dao.AccountDao_Impl;
import app.costtracking.dao.ChargeDepartmentDao;
import app.costtracking.dao.ChargeDepartmentDao_Impl;
import app.maintenance.data.MaintenanceTypeDaoImpl;
import app.maintenance.data.MaintenanceTypeSyncDao;
import app.maintenance.data.PriorityDao_Impl;
import app.maintenance.data.PriorityDao;
import app.maintenance.data.UnitsOfMeasureDaoBase_Impl;
import app.maintenance.data.UnitsOfMeasureDaoBase;
import app.maintenance.data.WorkorderStatusDao;
import app.maintenance.data.WorkorderStatusDao_Impl;
import app.meter.dao.MeterDao;
import app.meter.dao.MeterDao_Impl;
import app.misccost.dao.MiscCostTypeDao;
import app.misccost.dao.MiscCostTypeDao_Impl;
import app.part.dao.PartDao;
import app.part.dao.PartDao_Impl;
import app.serialization.TenantDao;
import app.serialization.TenantDaoImpl;
import app.stock.dao.PartStockDaoImpl;
import app.stock.dao.StockDao;
import app.storage.assetcategory.AssetCategoryMetadataDao;
import app.storage.assetcategory.AssetCategoryMetadataDao_Impl;
import app.storage.failurecodes.BaseFailureCodesDao;
import app.storage.failurecodes.BaseFailureCodesDao_Impl;
import app.storage.failurecodes.BaseFailureCodeRuleDao_Impl;
import app.storage.failurecodes.FailureCodeRulesDao;
import app.storage.participant.FiixSiteParticipantDao;
import app.storage.participant.FiixSiteParticipantDao_Impl;
import app.sync.storage.SiteDao;
import app.task.dao.TaskDao;
import app.task.dao.TaskDao_Impl;
import app.tasks.data.ChangeDao;
import app.tasks.data.ChangeDao_Impl;
import app.workorder5.WorkOrderBusinessDao;
import app.workorder5.WorkOrderBusinessDao_Impl;
import app.workorder5.WorkOrderDao;
import app.workorder5.WorkOrderDao_Impl;
import app.workorder5.WorkorderAssetDao;
import app.workorder5.WorkorderAssetDao_Impl;
import app.workorder5.WorkorderPartDao;
import app.workorder5.WorkorderPartDao_Impl;
import breadcrumb.PathNavigationDao_Impl;
import breadcrumb.PathNavigationDao;
import dao.SiteDaoImpl;
import fiix.storage.part.FiixPart;
import misccost.dao.MiscCostDao;
import misccost.dao.MiscCostDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FiixDatabase_Impl extends FiixDatabase {
  // Holds the AssetDao once assetDao() has built it, and stays null until then. The field is
  // volatile so that a DAO written inside the synchronized block is fully visible to threads that
  // read it on the unsynchronized fast path. Every DAO field below follows the same rule and is
  // written only by its own accessor.
  private volatile AssetDao _assetDao;

  private volatile TaskDao _taskDao;

  // Cached WorkOrderDao. It is filled by workOrderDao() with a WorkOrderDao_Impl that is bound to
  // this database.
  private volatile WorkOrderDao _workOrderDao;

  private volatile WorkorderPartDao _workOrderPartDao;

  private volatile WorkorderAssetDao _workOrderAssetDao;

  private volatile WorkorderStatusDao _workOrderStatusDao;

  private volatile WorkOrderBusinessDao _workOrderBusinessDao;

  private volatile UnitsOfMeasureDaoBase _unitsOfMeasureDao;

  // Declared as StockDao, but stockDao() fills it with a PartStockDaoImpl. Callers see only the
  // StockDao interface.
  private volatile StockDao _stockDao;

  // Declared as SiteDao, and filled by siteDao() with a SiteDaoImpl from the dao package.
  private volatile SiteDao _siteDao;

  private volatile PriorityDao _priorityDao;

  private volatile PathNavigationDao _pathNavigationDao;

  private volatile FiixSiteParticipantDao _participantDao;

  // Typed as PartDao<FiixPart>, so every part the cached DAO returns is a FiixPart. partDao()
  // fills it with PartDao_Impl.
  private volatile PartDao<FiixPart> _partDao;

  // Declared as ReadingSyncBase and filled with ReadingSyncBase_Impl. It is reached through
  // readingDao().
  private volatile ReadingSyncBase _readingDao;

  private volatile MaintenanceTypeSyncDao _maintenanceTypeDao;

  private volatile CycleCountStocksDao _cycleCountStocksDao;

  private volatile CycleCountDao _cycleCountDao;

  private volatile CustomFieldsDao _customFieldDao;

  // Declared as AttachmentStore and filled with AttachmentDaoImpl by attachmentDao().
  private volatile AttachmentStore _attachmentDao;

  private volatile AssetReasonDao _assetReasonDao;

  private volatile AssetCategoryMetadataDao _assetCategoryDao;

  private volatile AssetBOMDao _assetBomDao;

  private volatile AccountDao _accountDao;

  private volatile ChargeDepartmentDao _chargeDepartmentDao;

  private volatile CustomValueDao _customValueDao;

  private volatile BaseFailureCodesDao _failureCodeDao;

  // Reached through failureCodeLinkDao() and declared as FailureCodeRulesDao. It is filled with a
  // BaseFailureCodeRuleDao_Impl.
  private volatile FailureCodeRulesDao _failureCodeLinkDao;

  private volatile MeterDao _meterDao;

  private volatile MiscCostDao _miscCostDao;

  private volatile MiscCostTypeDao _miscCostTypeDao;

  private volatile TenantDao _tenantDao;

  private volatile BusinessDao _businessDao;

  // Declared as ChangeDao and filled with ChangeDao_Impl, but it is reached through
  // syncStateDao(), so the accessor name and the field type differ.
  private volatile ChangeDao _syncStateDao;

  // Builds the helper Room uses to open the file. The delegate below supplies the create, drop,
  // open and migrate hooks, and the two strings after it are the identity hashes that
  // RoomOpenHelper checks against room_master_table on open. The helper is only configured here;
  // the file is created or migrated later, on the first connection request.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The integer passed to the Delegate is the schema version. RoomOpenHelper compares it with
    // the version stored in the file to choose between creating the schema, migrating it, or
    // opening it as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(339) {
      // Runs when the file has no schema yet, and also after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so running it over tables that already
      // exist leaves them and their rows untouched.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Most tables share a trailing block of columns from _id to view_popularity. _id is
        // declared INTEGER and is the only primary-key column, so SQLite makes it the rowid:
        // inserting a null _id assigns the next rowid. Here, wo_type takes 'FIRST_SYNC' when an
        // insert omits it. wo_problem_id, wo_cause_id and wo_action_id are NOT NULL with no
        // default, so every insert must supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_workorder` (`site_id` TEXT, `sync_created` INTEGER, `wo_account_name` TEXT, `wo_code` TEXT, `wo_scancode` TEXT, `wo_description` TEXT, `wo_type_id` TEXT, `wo_type_label` TEXT, `wo_type_colour` TEXT, `wo_priority_id` TEXT, `wo_priority_ord` INTEGER NOT NULL, `wo_priority_label` TEXT, `suggested_start_date` INTEGER DEFAULT NULL, `effort_duedate` INTEGER, `wo_start_millis` INTEGER NOT NULL, `wo_duration_millis` INTEGER NOT NULL, `account_id` TEXT, `account_code` TEXT, `account_description` TEXT, `charge_department_id` TEXT, `charge_department_code` TEXT, `charge_department_description` TEXT, `wo_sort_order` INTEGER NOT NULL, `wo_revision` INTEGER NOT NULL, `wo_location_summary` TEXT, `wo_asset_ids` TEXT, `wo_asset_summary` TEXT, `wo_asset_count` INTEGER NOT NULL, `wo_asset_image_set_url` TEXT, `wo_assigned_label` TEXT, `wo_assigned_relationship_type` TEXT, `wo_assigned_icon_type` TEXT, `wo_submitter_id` TEXT, `wo_submitter_image_url` TEXT, `wo_submitter_label` TEXT, `wo_status_control` TEXT, `wo_status_id` TEXT, `wo_status_label` TEXT, `wo_status_ordinal` INTEGER NOT NULL, `wo_requestor_name` TEXT, `wo_requestor_email` TEXT, `wo_requestor_phone` TEXT, `wo_date_completed` INTEGER, `wo_completion_notes` TEXT, `wo_signature_required` INTEGER NOT NULL, `wo_signed_on_date` INTEGER, `wo_signed_by_user_id` TEXT, `wo_signed_by_user_name` TEXT, `wo_problem_id` TEXT NOT NULL, `wo_cause_id` TEXT NOT NULL, `wo_action_id` TEXT NOT NULL, `wo_assigned_id` TEXT, `wo_assignee_type` TEXT, `wo_title` TEXT, `wo_type` TEXT NOT NULL DEFAULT 'FIRST_SYNC', `effort_estimate` INTEGER, `effort_applied` INTEGER, `wo_tasks_total` INTEGER, `wo_tasks_closed` INTEGER, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // Unique, so two work orders cannot share a remote_id. An insert that repeats one violates
        // this index, and the outcome then depends on the conflict clause of the DAO statement
        // that runs it.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_workorder_remote_id` ON `fiix_workorder` (`remote_id`)");
        // Plain, non-unique index. Many rows may hold the same sync_updated value, and the index
        // only speeds filtering and ordering on that column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_workorder_sync_updated` ON `fiix_workorder` (`sync_updated`)");
        // tsk_workorder_rid, tsk_state and tsk_completion_date are NOT NULL, so even an unfinished
        // task must store some integer in tsk_completion_date. tsk_parent_rid is nullable, which
        // lets a task exist with no parent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_task` (`tsk_asset_rid` TEXT, `tsk_workorder_rid` TEXT NOT NULL, `tsk_description` TEXT, `tsk_type` TEXT, `tsk_config` TEXT, `tsk_result` TEXT, `tsk_effort_esti` INTEGER, `tsk_effort_appl` INTEGER, `tsk_suggested_start` INTEGER, `tsk_state` TEXT NOT NULL, `tsk_completion_user_id` TEXT, `tsk_completion_date` INTEGER NOT NULL, `tsk_completion_notes` TEXT, `tsk_assgnd_image_url` TEXT, `tsk_assgnd_label` TEXT, `tsk_assgnd_id` TEXT, `tsk_assgnd_relationship_type` TEXT, `tsk_parent_rid` TEXT, `tsk_assignee_type` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_task_remote_id` ON `fiix_task` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_task_sync_updated` ON `fiix_task` (`sync_updated`)");
        // Unlike the matching columns in fiix_workorder, the effort and task counts here are NOT
        // NULL DEFAULT 0. An insert that leaves them out stores 0, not null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_wo_asset` (`wa_sequence` INTEGER NOT NULL, `wa_quantity` INTEGER NOT NULL, `wa_image_url` TEXT, `wa_name` TEXT, `wa_description` TEXT, `wa_asset_code` TEXT, `wa_created_time` INTEGER NOT NULL, `wa_sync_time` INTEGER NOT NULL, `wa_asset_rid` TEXT, `wa_workorder_rid` TEXT, `effort_estimate` INTEGER NOT NULL DEFAULT 0, `effort_applied` INTEGER NOT NULL DEFAULT 0, `wa_tasks_total` INTEGER NOT NULL DEFAULT 0, `wa_tasks_closed` INTEGER NOT NULL DEFAULT 0, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_wo_asset_remote_id` ON `fiix_wo_asset` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_wo_asset_sync_updated` ON `fiix_wo_asset` (`sync_updated`)");
        // geo_lat and geo_lon are nullable REAL, so an asset may have no position. ast_wo_count is
        // NOT NULL and has no default, so inserts must give it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_asset` (`ast_code` TEXT, `ast_display_name` TEXT, `ast_display_desc` TEXT, `ast_location` TEXT, `ast_image_url` TEXT, `site_id` TEXT, `ast_category_id` TEXT, `ast_category_label` TEXT, `ast_wo_count` INTEGER NOT NULL, `ast_state` TEXT, `ast_state_timestamp` INTEGER, `ast_state_reason_id` TEXT, `ast_state_reason_label` TEXT, `ast_make` TEXT, `ast_model` TEXT, `ast_serial_no` TEXT, `ast_parent_rid` TEXT, `ast_parent_code` TEXT, `ast_parent_name` TEXT, `geo_hash` TEXT, `geo_lat` REAL, `geo_lon` REAL, `ast_barcode` TEXT, `ast_barcode_format` TEXT, `ast_barcode_url` TEXT, `ast_scancode` TEXT, `ast_inventory_code` TEXT, `ast_unspsc_code` TEXT, `type` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_asset_remote_id` ON `fiix_asset` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_asset_sync_updated` ON `fiix_asset` (`sync_updated`)");
        // Lookup table holding only three columns of its own in front of the shared sync block.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_lookup_asset_reasons` (`core_id` TEXT, `asst_reason_name` TEXT, `asst_reason_type` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_lookup_asset_reasons_remote_id` ON `fiix_lookup_asset_reasons` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_lookup_asset_reasons_sync_updated` ON `fiix_lookup_asset_reasons` (`sync_updated`)");
        // att_type and transfer_hint are NOT NULL TEXT. The att_sys_download_* id, status and
        // reason columns are NOT NULL integers, so a row must carry a number in each even before
        // any download has happened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_attachment` (`att_content_type` TEXT, `att_name` TEXT, `att_notes` TEXT, `att_type` TEXT NOT NULL, `att_retrieval_url` TEXT, `att_parent_type` TEXT, `att_parent_id` TEXT, `att_holder_type` TEXT, `att_size` INTEGER NOT NULL, `att_timestamp` INTEGER NOT NULL, `att_secured` INTEGER NOT NULL, `att_sys_download_id` INTEGER NOT NULL, `att_sys_content_uri` TEXT, `att_sys_download_status` INTEGER NOT NULL, `att_sys_download_reason` INTEGER NOT NULL, `transfer_hint` TEXT NOT NULL, `transfer_name` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The only remote_id index in this schema that is not UNIQUE. Several attachment rows may
        // therefore hold the same remote_id without a constraint error.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_attachment_remote_id` ON `fiix_attachment` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_attachment_sync_updated` ON `fiix_attachment` (`sync_updated`)");
        // Apart from the shared sync block, every column is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_business` (`name` TEXT, `primary_contact` TEXT, `email` TEXT, `phone` TEXT, `image_url` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_business_remote_id` ON `fiix_business` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_business_sync_updated` ON `fiix_business` (`sync_updated`)");
        // Links a work order, an asset and a business through TEXT ids. No FOREIGN KEY clause is
        // declared, so SQLite does not check that those ids exist in the other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_wo_business` (`workorder_id` TEXT, `asset_id` TEXT, `relationship_type` TEXT, `business_id` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_wo_business_remote_id` ON `fiix_wo_business` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_wo_business_sync_updated` ON `fiix_wo_business` (`sync_updated`)");
        // wp_planned_qty is nullable REAL, so it can record that no plan exists. wp_consumed_qty,
        // wp_delta_qty and wp_stock_qty are NOT NULL and must always hold a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_wo_part` (`wp_wo_id` TEXT, `wp_asset_id` TEXT, `wp_stock_id` TEXT, `wp_part_id` TEXT, `wp_planned_qty` REAL, `wp_consumed_qty` REAL NOT NULL, `wp_delta_qty` REAL NOT NULL, `wp_stock_qty` REAL NOT NULL, `wp_code` TEXT, `wp_display_name` TEXT, `wp_barcode` TEXT, `wp_location_id` TEXT, `wp_location` TEXT, `wp_aisle` TEXT, `wp_row` TEXT, `wp_bin` TEXT, `wp_image_url` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_wo_part_remote_id` ON `fiix_wo_part` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_wo_part_sync_updated` ON `fiix_wo_part` (`sync_updated`)");
        // prt_last_price is NOT NULL REAL with no default, so every part row needs a price value,
        // even 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_part` (`prt_type` TEXT, `site_id` TEXT, `prt_code` TEXT, `prt_display_name` TEXT, `prt_descr` TEXT, `prt_category_label` TEXT, `prt_serial_no` TEXT, `prt_parent_rid` TEXT, `prt_parent_code` TEXT, `prt_parent_name` TEXT, `prt_last_price` REAL NOT NULL, `prt_barcode` TEXT, `prt_barcode_url` TEXT, `prt_scancode` TEXT, `prt_inventory_code` TEXT, `prt_unspsc_code` TEXT, `prt_image_url` TEXT, `prt_make` TEXT, `prt_model` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_part_remote_id` ON `fiix_part` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_part_sync_updated` ON `fiix_part` (`sync_updated`)");
        // stk_qty_onhand and stk_qty_min are NOT NULL, while transient_qoh is nullable. A row can
        // therefore hold a stored on-hand figure with or without a second, transient one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_part_stock` (`site_id` TEXT, `stk_part_id` TEXT, `stk_part_label` TEXT, `stk_part_code` TEXT, `stk_scan_code` TEXT, `stk_qty_onhand` REAL NOT NULL, `transient_qoh` REAL, `stk_qty_min` REAL NOT NULL, `stk_qty_units_symbol` TEXT, `stk_qty_units_id` TEXT, `stk_location_id` TEXT, `stk_location_label` TEXT, `stk_location_code` TEXT, `stk_aisle` TEXT, `stk_row` TEXT, `stk_bin` TEXT, `geo_hash` TEXT, `geo_lat` REAL, `geo_lon` REAL, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_part_stock_remote_id` ON `fiix_part_stock` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_part_stock_sync_updated` ON `fiix_part_stock` (`sync_updated`)");
        // cycle_count_date_created is stored as TEXT, not as INTEGER like the other time columns.
        // The include flags are nullable INTEGER, so each one can be true, false or unset.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_cycle_count` (`cycle_count_completed_by` TEXT, `cycle_count_date_created` TEXT, `cycle_count_include_class_a` INTEGER, `cycle_count_include_class_b` INTEGER, `cycle_count_include_class_c` INTEGER, `cycle_count_include_not_classified` INTEGER, `cycle_count_is_completed` INTEGER, `site_id` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_cycle_count_remote_id` ON `fiix_cycle_count` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_cycle_count_sync_updated` ON `fiix_cycle_count` (`sync_updated`)");
        // cycle_count_stock_quantity_stock_count is nullable REAL, so a stock line may exist
        // before any count is entered.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_cycle_count_stock` (`cycle_count_stock_counted_by` TEXT, `cycle_count_stock_cycle_count_id` TEXT, `cycle_count_stock_date_counted` TEXT, `cycle_count_stock_quantity_stock_count` REAL, `cycle_count_stock_stock_id` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_cycle_count_stock_remote_id` ON `fiix_cycle_count_stock` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_cycle_count_stock_sync_updated` ON `fiix_cycle_count_stock` (`sync_updated`)");
        // All six quantity and cost columns are nullable REAL, so actual and estimated figures may
        // each be absent on their own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_misc_cost` (`mc_workorder_rid` TEXT, `mc_cost_type_rid` TEXT, `mc_cost_type_name` TEXT, `mc_description` TEXT, `mc_actual_quantity` REAL, `mc_actual_unit_cost` REAL, `mc_actual_total_cost` REAL, `mc_estimated_quantity` REAL, `mc_estimated_unit_cost` REAL, `mc_estimated_total_cost` REAL, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_misc_cost_remote_id` ON `fiix_misc_cost` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_misc_cost_sync_updated` ON `fiix_misc_cost` (`sync_updated`)");
        // Lookup table with one name column in front of the shared sync block.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_misc_cost_type` (`mct_name` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_misc_cost_type_remote_id` ON `fiix_misc_cost_type` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_misc_cost_type_sync_updated` ON `fiix_misc_cost_type` (`sync_updated`)");
        // Holds only a site name besides the shared sync block.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_site` (`ste_name` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_site_remote_id` ON `fiix_site` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_site_sync_updated` ON `fiix_site` (`sync_updated`)");
        // sp_active is NOT NULL, so each participant row must state an active flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_site_participant` (`site_id` TEXT, `sp_participant_id` TEXT, `sp_display_name` TEXT, `sp_image_url` TEXT, `sp_type` TEXT, `sp_active` INTEGER NOT NULL, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_site_participant_remote_id` ON `fiix_site_participant` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_site_participant_sync_updated` ON `fiix_site_participant` (`sync_updated`)");
        // Priority lookup table with a single name column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_lookup_wo_priority` (`pri_name` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_lookup_wo_priority_remote_id` ON `fiix_lookup_wo_priority` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_lookup_wo_priority_sync_updated` ON `fiix_lookup_wo_priority` (`sync_updated`)");
        // Maintenance-type lookup table. It stores a name and a colour string, and both are
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_lookup_wo_mainttype` (`mtyp_name` TEXT, `mtyp_colour` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_lookup_wo_mainttype_remote_id` ON `fiix_lookup_wo_mainttype` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_lookup_wo_mainttype_sync_updated` ON `fiix_lookup_wo_mainttype` (`sync_updated`)");
        // unit_precision is NOT NULL INTEGER, so every unit row has a precision. The symbol, label
        // and real_units columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_lookup_units_of_measure` (`fiix_unit_symbol` TEXT, `fiix_unit_label` TEXT, `real_units` TEXT, `unit_precision` INTEGER NOT NULL, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_lookup_units_of_measure_remote_id` ON `fiix_lookup_units_of_measure` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_lookup_units_of_measure_sync_updated` ON `fiix_lookup_units_of_measure` (`sync_updated`)");
        // Status lookup table. wost_control is nullable TEXT, next to the name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_lookup_wo_status` (`wost_name` TEXT, `wost_control` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_lookup_wo_status_remote_id` ON `fiix_lookup_wo_status` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_lookup_wo_status_sync_updated` ON `fiix_lookup_wo_status` (`sync_updated`)");
        // mr_value is TEXT rather than REAL, and mr_precision is a NOT NULL integer stored
        // alongside it. mr_timestamp is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_asset_reading` (`mr_asset_rid` TEXT, `mr_user_id` TEXT, `mr_user_name` TEXT, `mr_timestamp` INTEGER NOT NULL, `mr_name` TEXT, `mr_units_id` TEXT, `mr_units_symbol` TEXT, `mr_units_label` TEXT, `mr_units` TEXT, `mr_precision` INTEGER NOT NULL, `mr_value` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_asset_reading_remote_id` ON `fiix_asset_reading` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_asset_reading_sync_updated` ON `fiix_asset_reading` (`sync_updated`)");
        // Uses camelCase column names, unlike the other tables, but ends with the same shared sync
        // block.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Meter` (`name` TEXT, `delta` REAL, `readingAboveDeltaAllowed` INTEGER, `rangeFrom` REAL, `rangeTo` REAL, `initialMeterReading` REAL, `lastMeterReading` REAL, `lastMeterReadingAt` INTEGER, `meterTypeCode` TEXT, `meterTypeDescription` TEXT, `meterUnitId` TEXT, `meterUnitName` TEXT, `meterUnitSymbol` TEXT, `meterUnitPrecision` REAL, `assetRemoteId` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Meter_remote_id` ON `Meter` (`remote_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Meter_sync_updated` ON `Meter` (`sync_updated`)");
        // Has its own layout. id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses the
        // id of a deleted row. The sync columns are camelCase (syncRef, syncUpdated), except
        // sync_state, and remoteId is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_asset_bom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `remoteId` TEXT, `assetUid` TEXT, `partId` TEXT, `quantity` REAL, `sync_state` TEXT NOT NULL, `syncRef` TEXT, `syncUpdated` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL)");
        // Unique over a nullable column. Two rows with the same non-null remoteId conflict, but
        // SQLite treats NULLs as distinct, so any number of rows with a null remoteId can coexist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_asset_bom_remoteId` ON `fiix_asset_bom` (`remoteId`)");
        // Has no index at all, and here remoteId is NOT NULL. Its localId, syncState and quantity
        // columns are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_asset_bom_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `remoteId` TEXT NOT NULL, `time` INTEGER NOT NULL, `syncUpdated` INTEGER NOT NULL, `localId` INTEGER, `syncRef` TEXT, `syncState` TEXT, `assetId` TEXT, `partId` TEXT, `quantity` REAL)");
        // The primary key is a TEXT column, so it is not a rowid alias. There is one row per
        // acm_category_id, and a repeated id on insert conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Asset_Category_Metadata` (`acm_category_id` TEXT NOT NULL, `acm_move_tracking` INTEGER NOT NULL, `acm_move_control` INTEGER NOT NULL, PRIMARY KEY(`acm_category_id`))");
        // Composite key: for example, entity 'e1' of type 'asset' can hold one row for field 'f1'
        // and another for field 'f2', but a second 'f1' row for the same entity conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_fields` (`entityId` TEXT NOT NULL, `entityType` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `value` TEXT, `type` TEXT, `label` TEXT, `sync_state` TEXT NOT NULL, PRIMARY KEY(`entityId`, `entityType`, `fieldId`))");
        // Keyed by field name, entity type and asset category together, so the same field name may
        // have separate metadata per category.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_field_meta` (`uniqueFieldName` TEXT NOT NULL, `fieldLabel` TEXT, `fieldType` TEXT NOT NULL, `fieldOptions` TEXT, `entityType` TEXT NOT NULL, `assetCategoryId` TEXT NOT NULL, PRIMARY KEY(`uniqueFieldName`, `entityType`, `assetCategoryId`))");
        // The id is the TEXT primary key. type, active and updated are NOT NULL, while code and
        // description may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `failure_codes` (`id` TEXT NOT NULL, `code` TEXT, `description` TEXT, `type` TEXT NOT NULL, `active` INTEGER NOT NULL, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per TEXT id. causeIds and actionIds are stored as single TEXT values, and
        // sync_updated is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `failure_code_rules` (`id` TEXT NOT NULL, `entityType` TEXT, `entityId` TEXT, `problemId` TEXT, `causeIds` TEXT, `actionIds` TEXT, `sync_updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Plain id-keyed table. updated is NOT NULL, and code and description are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `code` TEXT, `description` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Like account, with an extra nullable facilityId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `charge_department` (`id` TEXT NOT NULL, `code` TEXT, `description` TEXT, `facilityId` TEXT, `updated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by key and locale together, so one key can hold a different value per locale.
        db.execSQL("CREATE TABLE IF NOT EXISTS `customizations` (`key` TEXT NOT NULL, `value` TEXT, `locale` TEXT NOT NULL, PRIMARY KEY(`key`, `locale`))");
        // id is a NOT NULL INTEGER and the single primary key, so it aliases the rowid. Every is*
        // flag is NOT NULL except isFederatedLogout, which may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_tenant` (`id` INTEGER NOT NULL, `tenantId` TEXT, `name` TEXT, `isAllowGuestRequests` INTEGER NOT NULL, `isShowAsset` INTEGER NOT NULL, `isAssetInputRequired` INTEGER NOT NULL, `isShowMaintenanceType` INTEGER NOT NULL, `isShowPriority` INTEGER NOT NULL, `isShowSuggestedTime` INTEGER NOT NULL, `isSSOEnabled` INTEGER NOT NULL, `guestRequestsUrl` TEXT, `isV6Tenant` INTEGER NOT NULL, `authDomain` TEXT, `authClientId` TEXT, `authConnections` TEXT, `isFederatedLogout` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by nav_controller and path_root_id together. crumb_navigation is the only nullable
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fiix_path_navigation` (`crumb_navigation` TEXT, `nav_controller` TEXT NOT NULL, `path_root_id` TEXT NOT NULL, PRIMARY KEY(`nav_controller`, `path_root_id`))");
        // Creates Room's bookkeeping table. It must exist before the next statement writes to it.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the identity hash that RoomOpenHelper later compares with the one passed to it.
        // INSERT OR REPLACE keeps a single row for that id, so a rerun overwrites the row instead
        // of adding one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d3f1c0b2e8a4a7f9c6b1d2e3f405162')");
      }

      // Drops every table created above, in the same order, and then notifies each registered
      // callback of the destructive migration. IF EXISTS lets it run over a file where only some
      // of the tables exist.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `fiix_workorder`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_task`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_wo_asset`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_asset`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_lookup_asset_reasons`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_attachment`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_business`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_wo_business`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_wo_part`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_part`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_part_stock`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_cycle_count`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_cycle_count_stock`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_misc_cost`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_misc_cost_type`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_site`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_site_participant`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_lookup_wo_priority`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_lookup_wo_mainttype`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_lookup_units_of_measure`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_lookup_wo_status`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_asset_reading`");
        db.execSQL("DROP TABLE IF EXISTS `Meter`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_asset_bom`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_asset_bom_history`");
        db.execSQL("DROP TABLE IF EXISTS `Asset_Category_Metadata`");
        db.execSQL("DROP TABLE IF EXISTS `custom_fields`");
        db.execSQL("DROP TABLE IF EXISTS `custom_field_meta`");
        db.execSQL("DROP TABLE IF EXISTS `failure_codes`");
        db.execSQL("DROP TABLE IF EXISTS `failure_code_rules`");
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `charge_department`");
        db.execSQL("DROP TABLE IF EXISTS `customizations`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_tenant`");
        db.execSQL("DROP TABLE IF EXISTS `fiix_path_navigation`");
        // mCallbacks is read once into a local, so the null check and the loop see the same list.
        // A null list means no callbacks were registered, and notification is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told only after all drops have run, so they see the database with
            // every table removed.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Forwards creation to each registered callback, in list order. It does no schema work
      // itself.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Same snapshot-and-null-check pattern as in dropAllTables. A null list simply means no
        // callbacks to run.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Finishes opening before any user callback runs. It stores the connection first, then sets
      // up invalidation tracking, and only then notifies callbacks.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set first, so code reached from the tracker setup or from the callbacks below already
        // sees this connection as the open database.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection. Observers of the tables listed in
        // createInvalidationTracker rely on this setup to learn about changes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks run after tracking is set up, so writes they make on open can already be
            // observed.
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers so migrations do not trip over them. They are set up
        // again later by the invalidation tracker.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is done after migrations complete.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Room calls this to check an existing file's schema.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Reports success with no message without querying db, so no table is compared against the
        // statements in createAllTables here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d3f1c0b2e8a4a7f9c6b1d2e3f405162", "261504f3e2d1b6c9f7a4a8e2b0c1f3d5");
    // Passes the context, file name and the callback built above into the helper configuration.
    // config.name selects the file; under the SQLite open-helper rules, a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory carried in config decides which SupportSQLiteOpenHelper implementation is built.
    // This method only returns it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes Room reports to observers. A table left out of this list would
  // never trigger an observer.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty, because no table in this schema has FTS shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty, because the schema defines no views that map to underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same 35 table names, in the same order, as in createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fiix_workorder","fiix_task","fiix_wo_asset","fiix_asset","fiix_lookup_asset_reasons","fiix_attachment","fiix_business","fiix_wo_business","fiix_wo_part","fiix_part","fiix_part_stock","fiix_cycle_count","fiix_cycle_count_stock","fiix_misc_cost","fiix_misc_cost_type","fiix_site","fiix_site_participant","fiix_lookup_wo_priority","fiix_lookup_wo_mainttype","fiix_lookup_units_of_measure","fiix_lookup_wo_status","fiix_asset_reading","Meter","fiix_asset_bom","fiix_asset_bom_history","Asset_Category_Metadata","custom_fields","custom_field_meta","failure_codes","failure_code_rules","account","charge_department","customizations","fiix_tenant","fiix_path_navigation");
  }

  // Deletes every row from all 35 tables in one transaction, then shrinks the file. The tables
  // themselves and the Room master table are kept.
  @Override
  public void clearAllTables() {
    // Room's main-thread check runs before any work, so a call from the main thread fails before a
    // single delete.
    super.assertNotMainThread();
    // Opens, or reuses, the writable connection that the deletes and the later checkpoint and
    // VACUUM all run on.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started inside try, so the finally block always ends the transaction, even if starting it
      // or any delete throws.
      super.beginTransaction();
      // The schema declares no FOREIGN KEY clauses, so the order of these deletes is not
      // constrained by SQLite.
      _db.execSQL("DELETE FROM `fiix_workorder`");
      _db.execSQL("DELETE FROM `fiix_task`");
      _db.execSQL("DELETE FROM `fiix_wo_asset`");
      _db.execSQL("DELETE FROM `fiix_asset`");
      _db.execSQL("DELETE FROM `fiix_lookup_asset_reasons`");
      _db.execSQL("DELETE FROM `fiix_attachment`");
      _db.execSQL("DELETE FROM `fiix_business`");
      _db.execSQL("DELETE FROM `fiix_wo_business`");
      _db.execSQL("DELETE FROM `fiix_wo_part`");
      _db.execSQL("DELETE FROM `fiix_part`");
      _db.execSQL("DELETE FROM `fiix_part_stock`");
      _db.execSQL("DELETE FROM `fiix_cycle_count`");
      _db.execSQL("DELETE FROM `fiix_cycle_count_stock`");
      _db.execSQL("DELETE FROM `fiix_misc_cost`");
      _db.execSQL("DELETE FROM `fiix_misc_cost_type`");
      _db.execSQL("DELETE FROM `fiix_site`");
      _db.execSQL("DELETE FROM `fiix_site_participant`");
      _db.execSQL("DELETE FROM `fiix_lookup_wo_priority`");
      _db.execSQL("DELETE FROM `fiix_lookup_wo_mainttype`");
      _db.execSQL("DELETE FROM `fiix_lookup_units_of_measure`");
      _db.execSQL("DELETE FROM `fiix_lookup_wo_status`");
      _db.execSQL("DELETE FROM `fiix_asset_reading`");
      _db.execSQL("DELETE FROM `Meter`");
      _db.execSQL("DELETE FROM `fiix_asset_bom`");
      _db.execSQL("DELETE FROM `fiix_asset_bom_history`");
      _db.execSQL("DELETE FROM `Asset_Category_Metadata`");
      _db.execSQL("DELETE FROM `custom_fields`");
      _db.execSQL("DELETE FROM `custom_field_meta`");
      _db.execSQL("DELETE FROM `failure_codes`");
      _db.execSQL("DELETE FROM `failure_code_rules`");
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `charge_department`");
      _db.execSQL("DELETE FROM `customizations`");
      _db.execSQL("DELETE FROM `fiix_tenant`");
      _db.execSQL("DELETE FROM `fiix_path_navigation`");
      // Reached only if every delete succeeded. If any of them throws, this is skipped, and
      // endTransaction rolls all of them back, so the tables are cleared all or nothing.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, depending on whether setTransactionSuccessful ran.
      super.endTransaction();
      // A FULL WAL checkpoint writes logged pages back into the main file. The cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the pages freed by the deletes are returned and the file can
        // shrink.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns an empty map, so Room requires no type converters for any DAO here.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }

  // Returns an empty set: there are no auto-migration specs for Room to require or build.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no automatic migrations are supplied. Any migrations Room uses must
  // come from the database configuration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Uses double-checked locking. The volatile read returns the cached DAO without locking once it
  // is built. On a race, both threads may see null and queue on this instance; the first builds
  // the AssetDaoImpl, and the second finds the field set inside the lock, so both get the same
  // object.
  @Override
  public AssetDao assetDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // outer check and acquiring the lock.
        if(_assetDao == null) {
          _assetDao = new AssetDaoImpl(this);
        }
        return _assetDao;
      }
    }
  }

  // Same lazy pattern as assetDao(). It returns one TaskDao_Impl bound to this database for every
  // caller.
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  // Builds WorkOrderDao_Impl once under the instance lock, and afterwards serves the cached object
  // without locking.
  @Override
  public WorkOrderDao workOrderDao() {
    if (_workOrderDao != null) {
      return _workOrderDao;
    } else {
      synchronized(this) {
        if(_workOrderDao == null) {
          _workOrderDao = new WorkOrderDao_Impl(this);
        }
        return _workOrderDao;
      }
    }
  }

  // Lazily creates a single WorkorderPartDao_Impl. Concurrent first calls synchronize on this
  // database and share the result.
  @Override
  public WorkorderPartDao workOrderPartDao() {
    if (_workOrderPartDao != null) {
      return _workOrderPartDao;
    } else {
      synchronized(this) {
        if(_workOrderPartDao == null) {
          _workOrderPartDao = new WorkorderPartDao_Impl(this);
        }
        return _workOrderPartDao;
      }
    }
  }

  // Returns the one WorkorderAssetDao_Impl bound to this database, built on the first call.
  @Override
  public WorkorderAssetDao workOrderAssetDao() {
    if (_workOrderAssetDao != null) {
      return _workOrderAssetDao;
    } else {
      synchronized(this) {
        if(_workOrderAssetDao == null) {
          _workOrderAssetDao = new WorkorderAssetDao_Impl(this);
        }
        return _workOrderAssetDao;
      }
    }
  }

  // Single lazily built WorkorderStatusDao_Impl, using the same two null checks around the
  // instance lock.
  @Override
  public WorkorderStatusDao workOrderStatusDao() {
    if (_workOrderStatusDao != null) {
      return _workOrderStatusDao;
    } else {
      synchronized(this) {
        if(_workOrderStatusDao == null) {
          _workOrderStatusDao = new WorkorderStatusDao_Impl(this);
        }
        return _workOrderStatusDao;
      }
    }
  }

  // Lazily builds and caches a WorkOrderBusinessDao_Impl for this database.
  @Override
  public WorkOrderBusinessDao workOrderBusinessDao() {
    if (_workOrderBusinessDao != null) {
      return _workOrderBusinessDao;
    } else {
      synchronized(this) {
        if(_workOrderBusinessDao == null) {
          _workOrderBusinessDao = new WorkOrderBusinessDao_Impl(this);
        }
        return _workOrderBusinessDao;
      }
    }
  }

  // Declared as UnitsOfMeasureDaoBase and backed by one UnitsOfMeasureDaoBase_Impl, created on
  // first use.
  @Override
  public UnitsOfMeasureDaoBase unitsOfMeasureDao() {
    if (_unitsOfMeasureDao != null) {
      return _unitsOfMeasureDao;
    } else {
      synchronized(this) {
        if(_unitsOfMeasureDao == null) {
          _unitsOfMeasureDao = new UnitsOfMeasureDaoBase_Impl(this);
        }
        return _unitsOfMeasureDao;
      }
    }
  }

  // Returns a StockDao, but the instance built and cached here is a PartStockDaoImpl.
  @Override
  public StockDao stockDao() {
    if (_stockDao != null) {
      return _stockDao;
    } else {
      synchronized(this) {
        if(_stockDao == null) {
          _stockDao = new PartStockDaoImpl(this);
        }
        return _stockDao;
      }
    }
  }

  // The SiteDao built here is a SiteDaoImpl from the dao package. It is created once and then
  // reused.
  @Override
  public SiteDao siteDao() {
    if (_siteDao != null) {
      return _siteDao;
    } else {
      synchronized(this) {
        if(_siteDao == null) {
          _siteDao = new SiteDaoImpl(this);
        }
        return _siteDao;
      }
    }
  }

  // Lazily creates one PriorityDao_Impl. Later calls skip the lock entirely.
  @Override
  public PriorityDao priorityDao() {
    if (_priorityDao != null) {
      return _priorityDao;
    } else {
      synchronized(this) {
        if(_priorityDao == null) {
          _priorityDao = new PriorityDao_Impl(this);
        }
        return _priorityDao;
      }
    }
  }

  // Builds PathNavigationDao_Impl on first use under the instance lock and caches it.
  @Override
  public PathNavigationDao pathNavigationDao() {
    if (_pathNavigationDao != null) {
      return _pathNavigationDao;
    } else {
      synchronized(this) {
        if(_pathNavigationDao == null) {
          _pathNavigationDao = new PathNavigationDao_Impl(this);
        }
        return _pathNavigationDao;
      }
    }
  }

  // The participant DAO is a FiixSiteParticipantDao_Impl, created once per database instance.
  @Override
  public FiixSiteParticipantDao participantDao() {
    if (_participantDao != null) {
      return _participantDao;
    } else {
      synchronized(this) {
        if(_participantDao == null) {
          _participantDao = new FiixSiteParticipantDao_Impl(this);
        }
        return _participantDao;
      }
    }
  }

  // Returns PartDao<FiixPart> backed by a single PartDao_Impl. The generic type is fixed to
  // FiixPart by the field's declaration.
  @Override
  public PartDao<FiixPart> partDao() {
    if (_partDao != null) {
      return _partDao;
    } else {
      synchronized(this) {
        if(_partDao == null) {
          _partDao = new PartDao_Impl(this);
        }
        return _partDao;
      }
    }
  }

  // Lazily builds the ReadingSyncBase_Impl that backs readingDao() and caches it.
  @Override
  public ReadingSyncBase readingDao() {
    if (_readingDao != null) {
      return _readingDao;
    } else {
      synchronized(this) {
        if(_readingDao == null) {
          _readingDao = new ReadingSyncBase_Impl(this);
        }
        return _readingDao;
      }
    }
  }

  // The MaintenanceTypeSyncDao returned here is a MaintenanceTypeDaoImpl, created once.
  @Override
  public MaintenanceTypeSyncDao maintenanceTypeDao() {
    if (_maintenanceTypeDao != null) {
      return _maintenanceTypeDao;
    } else {
      synchronized(this) {
        if(_maintenanceTypeDao == null) {
          _maintenanceTypeDao = new MaintenanceTypeDaoImpl(this);
        }
        return _maintenanceTypeDao;
      }
    }
  }

  // Single CycleCountStocksDao_Impl, built on the first call and shared afterwards.
  @Override
  public CycleCountStocksDao cycleCountStocksDao() {
    if (_cycleCountStocksDao != null) {
      return _cycleCountStocksDao;
    } else {
      synchronized(this) {
        if(_cycleCountStocksDao == null) {
          _cycleCountStocksDao = new CycleCountStocksDao_Impl(this);
        }
        return _cycleCountStocksDao;
      }
    }
  }

  // Lazily creates and caches one CycleCountDao_Impl for this database.
  @Override
  public CycleCountDao cycleCountDao() {
    if (_cycleCountDao != null) {
      return _cycleCountDao;
    } else {
      synchronized(this) {
        if(_cycleCountDao == null) {
          _cycleCountDao = new CycleCountDao_Impl(this);
        }
        return _cycleCountDao;
      }
    }
  }

  // Returns one CustomFieldsDao_Impl. The double check keeps concurrent first calls from creating
  // two.
  @Override
  public CustomFieldsDao customFieldDao() {
    if (_customFieldDao != null) {
      return _customFieldDao;
    } else {
      synchronized(this) {
        if(_customFieldDao == null) {
          _customFieldDao = new CustomFieldsDao_Impl(this);
        }
        return _customFieldDao;
      }
    }
  }

  // Returns an AttachmentStore, and the object created on first use is an AttachmentDaoImpl.
  @Override
  public AttachmentStore attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDaoImpl(this);
        }
        return _attachmentDao;
      }
    }
  }

  // Builds AssetReasonDao_Impl once under this instance's lock.
  @Override
  public AssetReasonDao assetReasonDao() {
    if (_assetReasonDao != null) {
      return _assetReasonDao;
    } else {
      synchronized(this) {
        if(_assetReasonDao == null) {
          _assetReasonDao = new AssetReasonDao_Impl(this);
        }
        return _assetReasonDao;
      }
    }
  }

  // The asset-category accessor is backed by AssetCategoryMetadataDao_Impl, created lazily and
  // then reused.
  @Override
  public AssetCategoryMetadataDao assetCategoryDao() {
    if (_assetCategoryDao != null) {
      return _assetCategoryDao;
    } else {
      synchronized(this) {
        if(_assetCategoryDao == null) {
          _assetCategoryDao = new AssetCategoryMetadataDao_Impl(this);
        }
        return _assetCategoryDao;
      }
    }
  }

  // Lazily builds and caches a single AssetBOMDao_Impl.
  @Override
  public AssetBOMDao assetBomDao() {
    if (_assetBomDao != null) {
      return _assetBomDao;
    } else {
      synchronized(this) {
        if(_assetBomDao == null) {
          _assetBomDao = new AssetBOMDao_Impl(this);
        }
        return _assetBomDao;
      }
    }
  }

  // One AccountDao_Impl per database instance, created on the first call.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Builds ChargeDepartmentDao_Impl once, with the same volatile fast path as the other accessors.
  @Override
  public ChargeDepartmentDao chargeDepartmentDao() {
    if (_chargeDepartmentDao != null) {
      return _chargeDepartmentDao;
    } else {
      synchronized(this) {
        if(_chargeDepartmentDao == null) {
          _chargeDepartmentDao = new ChargeDepartmentDao_Impl(this);
        }
        return _chargeDepartmentDao;
      }
    }
  }

  // The CustomValueDao instance is a CustomValueDaoImpl, created lazily.
  @Override
  public CustomValueDao customValueDao() {
    if (_customValueDao != null) {
      return _customValueDao;
    } else {
      synchronized(this) {
        if(_customValueDao == null) {
          _customValueDao = new CustomValueDaoImpl(this);
        }
        return _customValueDao;
      }
    }
  }

  // Lazily creates the BaseFailureCodesDao_Impl that failureCodeDao() returns and caches it.
  @Override
  public BaseFailureCodesDao failureCodeDao() {
    if (_failureCodeDao != null) {
      return _failureCodeDao;
    } else {
      synchronized(this) {
        if(_failureCodeDao == null) {
          _failureCodeDao = new BaseFailureCodesDao_Impl(this);
        }
        return _failureCodeDao;
      }
    }
  }

  // failureCodeLinkDao() returns a FailureCodeRulesDao, and the object built and cached here is a
  // BaseFailureCodeRuleDao_Impl.
  @Override
  public FailureCodeRulesDao failureCodeLinkDao() {
    if (_failureCodeLinkDao != null) {
      return _failureCodeLinkDao;
    } else {
      synchronized(this) {
        if(_failureCodeLinkDao == null) {
          _failureCodeLinkDao = new BaseFailureCodeRuleDao_Impl(this);
        }
        return _failureCodeLinkDao;
      }
    }
  }

  // Single MeterDao_Impl, built on first use and then returned without locking.
  @Override
  public MeterDao meterDao() {
    if (_meterDao != null) {
      return _meterDao;
    } else {
      synchronized(this) {
        if(_meterDao == null) {
          _meterDao = new MeterDao_Impl(this);
        }
        return _meterDao;
      }
    }
  }

  // Lazily builds and caches one MiscCostDao_Impl for this database.
  @Override
  public MiscCostDao miscCostDao() {
    if (_miscCostDao != null) {
      return _miscCostDao;
    } else {
      synchronized(this) {
        if(_miscCostDao == null) {
          _miscCostDao = new MiscCostDao_Impl(this);
        }
        return _miscCostDao;
      }
    }
  }

  // Returns the one MiscCostTypeDao_Impl, created under the instance lock on the first call.
  @Override
  public MiscCostTypeDao miscCostTypeDao() {
    if (_miscCostTypeDao != null) {
      return _miscCostTypeDao;
    } else {
      synchronized(this) {
        if(_miscCostTypeDao == null) {
          _miscCostTypeDao = new MiscCostTypeDao_Impl(this);
        }
        return _miscCostTypeDao;
      }
    }
  }

  // The TenantDao built here is a TenantDaoImpl, created once and then reused.
  @Override
  public TenantDao tenantDao() {
    if (_tenantDao != null) {
      return _tenantDao;
    } else {
      synchronized(this) {
        if(_tenantDao == null) {
          _tenantDao = new TenantDaoImpl(this);
        }
        return _tenantDao;
      }
    }
  }

  // Lazily creates a single BusinessDaoImpl and serves it to every later caller.
  @Override
  public BusinessDao businessDao() {
    if (_businessDao != null) {
      return _businessDao;
    } else {
      synchronized(this) {
        if(_businessDao == null) {
          _businessDao = new BusinessDaoImpl(this);
        }
        return _businessDao;
      }
    }
  }

  // syncStateDao() returns a ChangeDao, and the instance built on first use is a ChangeDao_Impl.
  // It follows the same double-checked locking as every other accessor.
  @Override
  public ChangeDao syncStateDao() {
    if (_syncStateDao != null) {
      return _syncStateDao;
    } else {
      synchronized(this) {
        if(_syncStateDao == null) {
          _syncStateDao = new ChangeDao_Impl(this);
        }
        return _syncStateDao;
      }
    }
  }
}
