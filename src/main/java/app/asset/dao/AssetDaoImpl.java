/*
 * Reads and writes asset rows in the fiix_asset table through Room, and also runs bulk statements
 * against the task, work-order, work-order-asset, attachment and reading tables. The constructor
 * builds every insert, update and delete adapter and every shared UPDATE once against the given
 * RoomDatabase, and later methods reuse them. Blocking reads acquire a pooled query, map the
 * cursor and release both in finally. Flow and LiveData reads keep their bound query until the
 * callable is finalized, and re-run it whenever fiix_asset is written. Writes run inside begin,
 * setTransactionSuccessful and end blocks, and SyncStateConverter turns enums into stored text and
 * back.
 */
package app.asset.dao;


import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.attachment.db.OwnerType;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import app.task.dao.IdHolder;

import fiix.storage.BaseEntity;
import fiix.storage.asset.FiixAsset;
import fiix.storage.asset.FiixAssetDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * AssetDao bound to one RoomDatabase. Each override does one of two things: it runs a single SQL
 * statement mapped column by column onto FiixAsset or a small result type, or it wraps a
 * superclass method so that all of that method's steps commit or roll back together. Column names
 * are repeated literally in the adapters, the queries and the cursor lookups, so a renamed or
 * added column must be changed in every one of those places.
 */
public final class AssetDaoImpl extends AssetDao {
  /**
   * The one database that every adapter, shared statement, query and transaction in this class
   * uses. The anonymous adapters below capture it at construction, so an instance stays tied to
   * this database for its whole life.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with INSERT OR IGNORE, used by insertAsset and updateEntities. A row that would
   * break a uniqueness constraint, such as an _id that already exists, is skipped without an
   * exception. Callers therefore cannot assume that the entity was written.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFiixAsset;

  /**
   * Insert adapter with INSERT OR REPLACE. On a uniqueness conflict SQLite deletes the existing
   * row and writes this one. It binds exactly the same 40 columns as the IGNORE adapter, so the
   * two bind routines must be kept in step.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFiixAsset_1;

  /**
   * Deletes one fiix_asset row matched on the local _id column only. The remote id plays no part
   * in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFiixAsset;

  /**
   * Whole-row UPDATE OR ABORT keyed on _id, behind updateAsset and update. A constraint violation
   * aborts the statement and throws. The caller then skips setTransactionSuccessful, and its
   * transaction is rolled back.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFiixAsset;

  /**
   * Whole-row UPDATE OR REPLACE keyed on _id, behind replaceAsset and replaceEntity. When the new
   * values clash with another row on a unique column, SQLite deletes that other row instead of
   * failing.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFiixAsset_1;

  /**
   * Partial UPDATE of fiix_asset from AssetSyncRecord values: 34 SET columns followed by an _id
   * key, bound purely by position. upsertReasons feeds it a whole list through handleMultiple.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAssetSyncRecord;

  /**
   * Refreshes the effort totals and task counters of every fiix_workorder row in one statement. No
   * arguments are bound.
   */
  private final SharedSQLiteStatement __preparedStmtOfRecalcWorkorderEffort;

  /**
   * Refreshes the effort totals, task counters, modified and view_weight of one work order, chosen
   * by its remote_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkorderEffort;

  /**
   * Same refresh as the field above, but the work order is found through the remote_id of one of
   * its tasks.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkorderEffortByTask;

  /**
   * Refreshes the estimate and applied effort of one fiix_wo_asset link, chosen by the asset and
   * work-order remote ids.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWoAssetEffort;

  /**
   * Same refresh of a fiix_wo_asset link, with both ids looked up from one task's remote_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWoAssetEffortByTask;

  /**
   * Refreshes the effort, counters, modified and view_weight of every work order. The old
   * view_weight is kept unless all of that work order's tasks are in the given state.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkorderEffortLite;

  /**
   * Sets fiix_asset.modified for one remote_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateModified;

  /**
   * Writes state, state timestamp, reason id and a looked-up reason label for one asset. Within
   * this class, updateAssetSync is the only method that acquires it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  /**
   * Sets ast_image_url and sync_state for one remote_id. countBySyncState runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateImageSync;

  /**
   * Creates every adapter and shared statement up front. Each anonymous subclass only supplies its
   * SQL through createQuery and, for adapters, a bind routine. The library base classes handle
   * compiling and reusing the underlying statement.
   */
  public AssetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiixAsset = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // The 40 column names match placeholders 1 to 40 in order, and bind below fills them by
        // those same numbers. Adding, removing or moving a column means editing this list, the
        // count of question marks in VALUES and every later bind index together.
        return "INSERT OR IGNORE INTO `fiix_asset` (`ast_code`,`ast_display_name`,`ast_display_desc`,`ast_location`,`ast_image_url`,`site_id`,`ast_category_id`,`ast_category_label`,`ast_wo_count`,`ast_state`,`ast_state_timestamp`,`ast_state_reason_id`,`ast_state_reason_label`,`ast_make`,`ast_model`,`ast_serial_no`,`ast_parent_rid`,`ast_parent_code`,`ast_parent_name`,`geo_hash`,`geo_lat`,`geo_lon`,`ast_barcode`,`ast_barcode_format`,`ast_barcode_url`,`ast_scancode`,`ast_inventory_code`,`ast_unspsc_code`,`type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        // Bridges the base class's untyped call to the typed overload. Anything other than a
        // FiixAsset fails here with ClassCastException before any value is bound.
        bind(stmt, (FiixAsset) value);
      }

      // Fills each placeholder from the matching getter. Object-typed values go through a null
      // check so that absent data is stored as SQL NULL. Primitive getters, such as the work-order
      // count, sync_updated, created, modified and the view_* numbers, are bound directly and
      // therefore always store a number.
      protected void bind(SupportSQLiteStatement stmt, FiixAsset value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryId());
        }
        if (value.getCategoryLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryLabel());
        }
        // ast_wo_count comes from a primitive int getter, so this column is written as a number on
        // every insert, with no NULL branch.
        stmt.bindLong(9, value.getWorkorderCount());
        final String _tmp;
        _tmp = SyncStateConverter.onlineStateToString(value.getState());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // The state timestamp is a nullable Long. It is unboxed for bindLong only after the null
        // test, which keeps a missing value from throwing NullPointerException during the bind.
        if (value.getStateTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStateTimestamp());
        }
        if (value.getStateReasonId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStateReasonId());
        }
        if (value.getStateReasonLabel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStateReasonLabel());
        }
        if (value.getMake() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMake());
        }
        if (value.getModel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModel());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSerialNumber());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParentId());
        }
        if (value.getParentCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getParentCode());
        }
        if (value.getParentName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getParentName());
        }
        if (value.getGeohash() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGeohash());
        }
        // Latitude and longitude are nullable Doubles written with bindDouble. Each is checked on
        // its own, so a row can hold one coordinate and NULL for the other.
        if (value.getLatitude() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getLongitude());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBarcode());
        }
        final String _tmp_1;
        // Barcode format is another enum backed by the converter. The reads decode it with
        // stringToBarcodeFormat, so both directions must agree on the stored text.
        _tmp_1 = SyncStateConverter.barcodeFormatToString(value.getBarcodeFormat());
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_1);
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBarcodeUrl());
        }
        if (value.getScancode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getScancode());
        }
        if (value.getInventoryCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInventoryCode());
        }
        if (value.getUnspcCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUnspcCode());
        }
        final String _tmp_2;
        // The asset type text written here is what queryByEntityKind, countByEntityKind and
        // queryByEntityKindAndStates compare against, because each of them binds assetTypeToString
        // of its argument.
        _tmp_2 = SyncStateConverter.assetTypeToString(value.getAssetType());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        // The local id is bound among the data columns, at 30. A null id becomes SQL NULL, and the
        // Long is unboxed only after the check.
        if (value.getId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getId());
        }
        final String _tmp_3;
        // Sync state text written here is what the reads filter on, and several of them compare
        // against the literal 'DELETED'. The converter's text for a deleted state has to be
        // exactly that for those filters to hide such rows.
        _tmp_3 = SyncStateConverter.syncStateToString(value.getSyncState());
        if (_tmp_3 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSyncRef());
        }
        // sync_updated is a primitive long. countByEntityKind later returns the largest stored
        // value among the matching rows, so a row written with 0 sorts below any positive value.
        stmt.bindLong(33, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRemoteId());
        }
        // created and modified are primitive longs bound exactly as the entity holds them. The
        // shared UPDATE statements further down overwrite modified with whatever value their
        // caller passes.
        stmt.bindLong(35, value.getCreated());
        stmt.bindLong(36, value.getModified());
        // The four view_* values are primitive longs stored exactly as the entity holds them. This
        // adapter derives none of them.
        stmt.bindLong(37, value.getViewGrouping());
        stmt.bindLong(38, value.getViewOrdinal());
        stmt.bindLong(39, value.getViewWeight());
        stmt.bindLong(40, value.getViewPopularity());
      }
    };
    // Second insert adapter. Only the conflict clause in its SQL differs from the first one.
    this.__insertionAdapterOfFiixAsset_1 = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE removes any existing row that conflicts on a unique column before inserting.
        // Fields missing from the new entity are not merged from the old row: the whole row is
        // replaced, and nulls in the entity become NULL columns.
        return "INSERT OR REPLACE INTO `fiix_asset` (`ast_code`,`ast_display_name`,`ast_display_desc`,`ast_location`,`ast_image_url`,`site_id`,`ast_category_id`,`ast_category_label`,`ast_wo_count`,`ast_state`,`ast_state_timestamp`,`ast_state_reason_id`,`ast_state_reason_label`,`ast_make`,`ast_model`,`ast_serial_no`,`ast_parent_rid`,`ast_parent_code`,`ast_parent_name`,`geo_hash`,`geo_lat`,`geo_lon`,`ast_barcode`,`ast_barcode_format`,`ast_barcode_url`,`ast_scancode`,`ast_inventory_code`,`ast_unspsc_code`,`type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (FiixAsset) value);
      }

      // Uses the same 40 placeholders in the same order as the IGNORE adapter's bind, so any
      // column change has to be mirrored here.
      protected void bind(SupportSQLiteStatement stmt, FiixAsset value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryId());
        }
        if (value.getCategoryLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryLabel());
        }
        // The work-order count is again bound straight from a primitive int.
        stmt.bindLong(9, value.getWorkorderCount());
        final String _tmp;
        _tmp = SyncStateConverter.onlineStateToString(value.getState());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getStateTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStateTimestamp());
        }
        if (value.getStateReasonId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStateReasonId());
        }
        if (value.getStateReasonLabel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStateReasonLabel());
        }
        if (value.getMake() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMake());
        }
        if (value.getModel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModel());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSerialNumber());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParentId());
        }
        if (value.getParentCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getParentCode());
        }
        if (value.getParentName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getParentName());
        }
        if (value.getGeohash() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGeohash());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getLongitude());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBarcode());
        }
        final String _tmp_1;
        _tmp_1 = SyncStateConverter.barcodeFormatToString(value.getBarcodeFormat());
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_1);
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBarcodeUrl());
        }
        if (value.getScancode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getScancode());
        }
        if (value.getInventoryCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInventoryCode());
        }
        if (value.getUnspcCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUnspcCode());
        }
        final String _tmp_2;
        _tmp_2 = SyncStateConverter.assetTypeToString(value.getAssetType());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        // A null local id is bound as NULL here too. Nothing in this routine assigns or generates
        // an id.
        if (value.getId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getId());
        }
        final String _tmp_3;
        // Sync state goes through the same converter as every other write, so the 'DELETED'
        // filters in the reads see text that is consistent with the other write paths.
        _tmp_3 = SyncStateConverter.syncStateToString(value.getSyncState());
        if (_tmp_3 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSyncRef());
        }
        stmt.bindLong(33, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRemoteId());
        }
        stmt.bindLong(35, value.getCreated());
        stmt.bindLong(36, value.getModified());
        stmt.bindLong(37, value.getViewGrouping());
        stmt.bindLong(38, value.getViewOrdinal());
        stmt.bindLong(39, value.getViewWeight());
        stmt.bindLong(40, value.getViewPopularity());
      }
    };
    // Delete adapter keyed on the local _id.
    this.__deletionAdapterOfFiixAsset = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Has one placeholder, the _id. If the entity's id is null, `_id = NULL` is never true in
        // SQL, so the delete removes nothing and reports zero rows.
        return "DELETE FROM `fiix_asset` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        // Casts the untyped argument. A non-FiixAsset throws ClassCastException before the delete
        // runs.
        bind(stmt, (FiixAsset) value);
      }

      protected void bind(SupportSQLiteStatement stmt, FiixAsset value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter that rewrites all 40 columns of the row whose _id matches.
    this.__updateAdapterOfFiixAsset = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // 41 placeholders: 1 to 40 are the SET values in entity order, and 41 is the WHERE key. OR
        // ABORT means that a constraint failure undoes this one statement and throws.
        return "UPDATE OR ABORT `fiix_asset` SET `ast_code` = ?,`ast_display_name` = ?,`ast_display_desc` = ?,`ast_location` = ?,`ast_image_url` = ?,`site_id` = ?,`ast_category_id` = ?,`ast_category_label` = ?,`ast_wo_count` = ?,`ast_state` = ?,`ast_state_timestamp` = ?,`ast_state_reason_id` = ?,`ast_state_reason_label` = ?,`ast_make` = ?,`ast_model` = ?,`ast_serial_no` = ?,`ast_parent_rid` = ?,`ast_parent_code` = ?,`ast_parent_name` = ?,`geo_hash` = ?,`geo_lat` = ?,`geo_lon` = ?,`ast_barcode` = ?,`ast_barcode_format` = ?,`ast_barcode_url` = ?,`ast_scancode` = ?,`ast_inventory_code` = ?,`ast_unspsc_code` = ?,`type` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (FiixAsset) value);
      }

      // Fills SET values 1 to 40 exactly as the insert adapters do, then fills the key at 41.
      protected void bind(SupportSQLiteStatement stmt, FiixAsset value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryId());
        }
        if (value.getCategoryLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryLabel());
        }
        // As in the insert adapters, the primitive work-order count can never write NULL into
        // ast_wo_count through this update.
        stmt.bindLong(9, value.getWorkorderCount());
        final String _tmp;
        _tmp = SyncStateConverter.onlineStateToString(value.getState());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getStateTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStateTimestamp());
        }
        if (value.getStateReasonId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStateReasonId());
        }
        if (value.getStateReasonLabel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStateReasonLabel());
        }
        if (value.getMake() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMake());
        }
        if (value.getModel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModel());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSerialNumber());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParentId());
        }
        if (value.getParentCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getParentCode());
        }
        if (value.getParentName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getParentName());
        }
        if (value.getGeohash() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGeohash());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getLongitude());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBarcode());
        }
        final String _tmp_1;
        _tmp_1 = SyncStateConverter.barcodeFormatToString(value.getBarcodeFormat());
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_1);
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBarcodeUrl());
        }
        if (value.getScancode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getScancode());
        }
        if (value.getInventoryCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInventoryCode());
        }
        if (value.getUnspcCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUnspcCode());
        }
        final String _tmp_2;
        _tmp_2 = SyncStateConverter.assetTypeToString(value.getAssetType());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        // _id appears both as SET value 30 and as WHERE key 41, and both come from getId. The row
        // is therefore rewritten under its own id and never moved to another one.
        if (value.getId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getId());
        }
        final String _tmp_3;
        _tmp_3 = SyncStateConverter.syncStateToString(value.getSyncState());
        if (_tmp_3 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSyncRef());
        }
        stmt.bindLong(33, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRemoteId());
        }
        stmt.bindLong(35, value.getCreated());
        stmt.bindLong(36, value.getModified());
        stmt.bindLong(37, value.getViewGrouping());
        stmt.bindLong(38, value.getViewOrdinal());
        stmt.bindLong(39, value.getViewWeight());
        stmt.bindLong(40, value.getViewPopularity());
        // The WHERE key. With a null id nothing matches, so updateAsset returns 0 instead of
        // failing.
        if (value.getId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getId());
        }
      }
    };
    // Second update adapter. It differs from the previous one only in OR REPLACE.
    this.__updateAdapterOfFiixAsset_1 = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a new value that duplicates another row's unique column deletes that
        // other row. The update itself still targets only the row with this _id.
        return "UPDATE OR REPLACE `fiix_asset` SET `ast_code` = ?,`ast_display_name` = ?,`ast_display_desc` = ?,`ast_location` = ?,`ast_image_url` = ?,`site_id` = ?,`ast_category_id` = ?,`ast_category_label` = ?,`ast_wo_count` = ?,`ast_state` = ?,`ast_state_timestamp` = ?,`ast_state_reason_id` = ?,`ast_state_reason_label` = ?,`ast_make` = ?,`ast_model` = ?,`ast_serial_no` = ?,`ast_parent_rid` = ?,`ast_parent_code` = ?,`ast_parent_name` = ?,`geo_hash` = ?,`geo_lat` = ?,`geo_lon` = ?,`ast_barcode` = ?,`ast_barcode_format` = ?,`ast_barcode_url` = ?,`ast_scancode` = ?,`ast_inventory_code` = ?,`ast_unspsc_code` = ?,`type` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (FiixAsset) value);
      }

      // Binding mirrors the ABORT update adapter: SET values 1 to 40, then the key at 41.
      protected void bind(SupportSQLiteStatement stmt, FiixAsset value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSiteId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryId());
        }
        if (value.getCategoryLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryLabel());
        }
        stmt.bindLong(9, value.getWorkorderCount());
        final String _tmp;
        _tmp = SyncStateConverter.onlineStateToString(value.getState());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getStateTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStateTimestamp());
        }
        if (value.getStateReasonId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStateReasonId());
        }
        if (value.getStateReasonLabel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStateReasonLabel());
        }
        if (value.getMake() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMake());
        }
        if (value.getModel() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getModel());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSerialNumber());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getParentId());
        }
        if (value.getParentCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getParentCode());
        }
        if (value.getParentName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getParentName());
        }
        if (value.getGeohash() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGeohash());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getLongitude());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBarcode());
        }
        final String _tmp_1;
        _tmp_1 = SyncStateConverter.barcodeFormatToString(value.getBarcodeFormat());
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_1);
        }
        if (value.getBarcodeUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBarcodeUrl());
        }
        if (value.getScancode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getScancode());
        }
        if (value.getInventoryCode() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInventoryCode());
        }
        if (value.getUnspcCode() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUnspcCode());
        }
        final String _tmp_2;
        _tmp_2 = SyncStateConverter.assetTypeToString(value.getAssetType());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        // SET value 30 and key 41 both come from getId, as in the ABORT adapter.
        if (value.getId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getId());
        }
        final String _tmp_3;
        _tmp_3 = SyncStateConverter.syncStateToString(value.getSyncState());
        if (_tmp_3 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSyncRef());
        }
        stmt.bindLong(33, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRemoteId());
        }
        stmt.bindLong(35, value.getCreated());
        stmt.bindLong(36, value.getModified());
        stmt.bindLong(37, value.getViewGrouping());
        stmt.bindLong(38, value.getViewOrdinal());
        stmt.bindLong(39, value.getViewWeight());
        stmt.bindLong(40, value.getViewPopularity());
        // The WHERE key at 41. A null id updates no row, and replaceAsset then returns 0.
        if (value.getId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getId());
        }
      }
    };
    // Update adapter for AssetSyncRecord values, writing a subset of the fiix_asset columns.
    this.__updateAdapterOfAssetSyncRecord = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // The column order here differs from the entity adapters: _id, modified, sync_updated,
        // sync_ref, sync_state and view_weight come first, and the WHERE key is placeholder 35.
        // Columns not listed keep their stored values: created, remote_id, type, view_grouping,
        // view_ordinal and view_popularity.
        return "UPDATE OR ABORT `fiix_asset` SET `_id` = ?,`modified` = ?,`sync_updated` = ?,`sync_ref` = ?,`sync_state` = ?,`view_weight` = ?,`site_id` = ?,`ast_code` = ?,`ast_display_name` = ?,`ast_display_desc` = ?,`ast_image_url` = ?,`ast_location` = ?,`ast_category_id` = ?,`ast_category_label` = ?,`ast_wo_count` = ?,`ast_state` = ?,`ast_state_timestamp` = ?,`ast_state_reason_id` = ?,`ast_state_reason_label` = ?,`ast_make` = ?,`ast_model` = ?,`ast_serial_no` = ?,`ast_barcode` = ?,`ast_barcode_format` = ?,`ast_barcode_url` = ?,`ast_scancode` = ?,`ast_inventory_code` = ?,`ast_unspsc_code` = ?,`geo_hash` = ?,`geo_lat` = ?,`geo_lon` = ?,`ast_parent_rid` = ?,`ast_parent_code` = ?,`ast_parent_name` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        // Casts each element that handleMultiple passes in. An element that is not an
        // AssetSyncRecord throws ClassCastException, and inside upsertReasons that rolls back the
        // whole batch.
        bind(stmt, (AssetSyncRecord) value);
      }

      // Every call here fills the placeholder at the same position in the SET list above, so the
      // getter order is the contract. Reordering the SQL without reordering these calls would
      // write values into the wrong columns.
      protected void bind(SupportSQLiteStatement stmt, AssetSyncRecord value) {
        // getLocalId fills placeholder 1, the SET of _id, and placeholder 35, the WHERE key, so
        // the row keeps its id. A null local id matches no row and the record changes nothing.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // The modified time and sync_updated come from primitive getters and are always written as
        // numbers.
        stmt.bindLong(2, value.getModifiedTime());
        stmt.bindLong(3, value.getSyncUpdated());
        if (value.getSyncRef() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSyncRef());
        }
        // Sync state goes through the shared converter at placeholder 5. A null conversion stores
        // NULL, and the 'DELETED' filters in the reads then drop that row as well.
        final String _tmp;
        _tmp = SyncStateConverter.syncStateToString(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // view_weight, at 6, is a primitive long. The site id, at 7, is nullable.
        stmt.bindLong(6, value.getViewWeight());
        if (value.getSiteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSiteId());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhotoUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getModel() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModel());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExtra());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getManufacturerName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getManufacturerName());
        }
        // getCount is a primitive bound at position 15 with bindLong, so that column is never NULL
        // after this update.
        stmt.bindLong(15, value.getCount());
        final String _tmp_1;
        _tmp_1 = SyncStateConverter.onlineStateToString(value.getConnectivity());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getParentAssetId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getParentAssetId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCode());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSerialNumber());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOwnerId());
        }
        if (value.getOwnerName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getOwnerName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getThumbnail());
        }
        if (value.getManufacturer() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getManufacturer());
        }
        final String _tmp_2;
        _tmp_2 = SyncStateConverter.barcodeFormatToString(value.getBarcode());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        if (value.getLocation() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLocation());
        }
        if (value.getAssetNumber() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAssetNumber());
        }
        if (value.getSiteName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSiteName());
        }
        if (value.getModelNumber() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModelNumber());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getNotes());
        }
        // Positions 30 and 31 take nullable Doubles with bindDouble, each null-checked on its own.
        if (value.getPurchaseCost() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getPurchaseCost());
        }
        if (value.getCurrentValue() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getCurrentValue());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCategory());
        }
        if (value.getTag() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTag());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getExternalId());
        }
        // Placeholder 35, the WHERE key, again comes from getLocalId.
        if (value.getLocalId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getLocalId());
        }
      }
    };
    this.__preparedStmtOfRecalcWorkorderEffort = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates every fiix_workorder row, linking tasks through tsk_workorder_rid =
        // fiix_workorder.remote_id. TOTAL returns 0.0 rather than NULL when no task matches. The
        // estimate skips COMPLETE tasks, the applied total counts every task, and both counters
        // leave LABOR tasks out. Example: A (est 2, applied 1, COMPLETE), B (est 3, applied 2,
        // open) and C (LABOR, est 1, applied 1) give estimate 4, applied 4, total 2 and closed 1.
        // Tasks with a NULL state or type also fail the != tests.
        final String _query = "UPDATE fiix_workorder SET effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_state != 'COMPLETE'), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id), wo_tasks_total = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_type != 'LABOR'), wo_tasks_closed = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_state = 'COMPLETE' AND tsk_type != 'LABOR')";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWorkorderEffort = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, in order: modified; the work order's remote id; the state excluded
        // from the estimate; the remote id for the applied total and for both counters; the closed
        // state; the remote id twice for view_weight with the state once more; and the WHERE
        // remote id. view_weight is 99 when every task is in that state, and 0 otherwise. Example:
        // four tasks with four in the state gives 4 - 4 = 0, so 99; with three in the state it
        // gives 1, so 0. With no tasks, 0 - 0 also gives 99.
        final String _query = "UPDATE fiix_workorder SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_state != ?), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_workorder_rid = ?), wo_tasks_total = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_type != 'LABOR'), wo_tasks_closed = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_state = ? AND tsk_type != 'LABOR'), view_weight = (CASE WHEN ((SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ?) - (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = ? AND tsk_state = ?) = 0) THEN 99 ELSE 0 END) WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWorkorderEffortByTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Produces the same outputs as the single-work-order statement, but every work-order
        // reference is the subquery `SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?`,
        // so the caller passes a task's remote id. The applied total here caps each task at its
        // estimate and skips the excluded state: a task with estimate 2 and applied 3 adds 2. An
        // unknown task id makes the subquery NULL, so the WHERE matches nothing and no row
        // changes.
        final String _query = "UPDATE fiix_workorder SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?) AND tsk_state != ?), effort_applied = (SELECT TOTAL(CASE WHEN tsk_effort_esti < tsk_effort_appl THEN tsk_effort_esti ELSE tsk_effort_appl END) FROM fiix_task WHERE tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?) AND tsk_state != ?), wo_tasks_total = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?) AND tsk_type != 'LABOR'), wo_tasks_closed = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?) AND tsk_state = ? AND tsk_type != 'LABOR'), view_weight = (CASE WHEN ((SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?)) - (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?) AND tsk_state = ?) = 0) THEN 99 ELSE 0 END) WHERE remote_id = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWoAssetEffort = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: modified, then the asset and work-order remote ids twice for the two
        // TOTAL subqueries, then the same pair for the WHERE. Unlike the work-order statements,
        // neither total filters on task state, so completed tasks still count toward the estimate
        // here.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_asset_rid = ? AND tsk_workorder_rid = ?), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_asset_rid = ? AND tsk_workorder_rid = ?) WHERE wa_asset_rid = ? AND wa_workorder_rid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWoAssetEffortByTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each asset or work-order reference here is a subquery on one task's remote id, so after
        // modified the caller binds that same id in placeholders 2 to 7. The link that gets
        // updated is the one joining that task's asset to that task's work order. An unknown task
        // id matches no link.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_asset_rid = (SELECT tsk_asset_rid FROM fiix_task WHERE remote_id = ?) AND tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?)), effort_applied = (SELECT TOTAL(tsk_effort_appl) FROM fiix_task WHERE tsk_asset_rid = (SELECT tsk_asset_rid FROM fiix_task WHERE remote_id = ?) AND tsk_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?)) WHERE wa_asset_rid = (SELECT tsk_asset_rid FROM fiix_task WHERE remote_id = ?) AND wa_workorder_rid = (SELECT tsk_workorder_rid FROM fiix_task WHERE remote_id = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWorkorderEffortLite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE, so every work order is updated and stamped with the same modified value.
        // Only modified and the state, bound four times, fill placeholders 1 to 5. Applied effort
        // is capped per task at its estimate and skips the state, as in the by-task variant. Where
        // not every task is in the state, view_weight keeps its current value instead of being set
        // to 0, so an existing 99 stays as it is.
        final String _query = "UPDATE fiix_workorder SET modified = ?, effort_estimate = (SELECT TOTAL(tsk_effort_esti) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_state != ?), effort_applied = (SELECT TOTAL(CASE WHEN tsk_effort_esti < tsk_effort_appl THEN tsk_effort_esti ELSE tsk_effort_appl END) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_state != ?), wo_tasks_total = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_type != 'LABOR'), wo_tasks_closed = (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_state = ? AND tsk_type != 'LABOR'), view_weight = (CASE WHEN ((SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id) - (SELECT COUNT(*) FROM fiix_task WHERE tsk_workorder_rid = fiix_workorder.remote_id AND tsk_state = ?) = 0) THEN 99 ELSE view_weight END)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateModified = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only modified. An unknown or null remote id changes no row.
        final String _query = "UPDATE fiix_asset SET  modified = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: modified, ast_state, ast_state_timestamp, ast_state_reason_id, the
        // core_id used to look up the label, and the remote_id key. When fiix_lookup_asset_reasons
        // has no row with that core_id, the scalar subquery yields NULL and the stored label is
        // cleared.
        final String _query = "UPDATE fiix_asset SET modified = ?, ast_state = ?, ast_state_timestamp = ?, ast_state_reason_id = ?, ast_state_reason_label = (SELECT asst_reason_name FROM fiix_lookup_asset_reasons WHERE core_id = ?) WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: the new image URL, the new sync state text, and the remote_id of the
        // row.
        final String _query = "UPDATE fiix_asset SET ast_image_url = ?, sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the JDK's shared immutable empty list. Callers that try to add to it get
   * UnsupportedOperationException, so copy it before changing it.
   */
  public static List emptyAssetList() {
    return Collections.emptyList();
  }

  /**
   * Observable list of one site's assets that are not marked deleted, ordered by display name. The
   * Flow re-runs the query after each write to fiix_asset, so collectors receive a fresh list
   * after every insert, update or delete made through this database.
   */
  @Override
  Flow findAssetSingle(final String ref) {
    // `sync_state != 'DELETED'` also drops rows whose sync_state is NULL, because a comparison
    // with NULL is never true. COLLATE NOCASE folds only ASCII letters, so 'apple' sorts next to
    // 'Apple' while accented capitals are compared as they are.
    final String _sql = "SELECT * FROM fiix_asset WHERE sync_state != 'DELETED' and site_id = ? ORDER BY ast_display_name COLLATE NOCASE";
    // The query is acquired and bound once, outside the callable, and reused for every emission.
    // It is released only when the callable object is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null ref the statement compares site_id = NULL, which matches nothing, so the flow
    // emits empty lists rather than failing.
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    // The false argument runs each query outside a transaction. The table array names fiix_asset
    // as the only table whose writes re-trigger the callable, so changes to other tables do not
    // refresh this flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fiix_asset"}, new Callable<List>() {
      @Override
      public List call() throws Exception {
        // Each emission opens a new cursor on the shared bound statement. The finally block closes
        // the cursor, but the statement stays alive for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws
          // IllegalArgumentException if the result lacks one of these columns, instead of silently
          // reading the wrong one.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
          final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
          final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
          final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
          final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
          final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
          final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
          final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
          final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          // Presized to the cursor's row count. An empty result still gives an empty list, never
          // null.
          final List<FiixAsset> _result = new ArrayList<FiixAsset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiixAsset _item;
            _item = new FiixAsset();
            final String _tmpCode;
            // Every nullable column follows the same pattern: isNull first, then the typed getter.
            // A stored NULL becomes a Java null instead of an empty string or zero.
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            _item.setCategoryLabel(_tmpCategoryLabel);
            final int _tmpWoCount;
            // ast_wo_count is read with getInt and no null check, because setWorkorderCount takes
            // a primitive int.
            _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
            _item.setWorkorderCount(_tmpWoCount);
            final AssetStatus _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            // The stored state text is turned back into the enum by SyncStateConverter. The
            // converter also receives null when the column is NULL, and whatever it returns is set
            // on the entity.
            _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
            _item.setState(_tmpState);
            final Long _tmpStateTimestamp;
            if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
              _tmpStateTimestamp = null;
            } else {
              _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
            }
            _item.setStateTimestamp(_tmpStateTimestamp);
            final String _tmpStateReasonId;
            if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
              _tmpStateReasonId = null;
            } else {
              _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
            }
            _item.setStateReasonId(_tmpStateReasonId);
            final String _tmpStateReasonLabel;
            if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
              _tmpStateReasonLabel = null;
            } else {
              _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
            }
            _item.setStateReasonLabel(_tmpStateReasonLabel);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _item.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            _item.setSerialNumber(_tmpSerialNo);
            final String _tmpParentRemoteId;
            if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
              _tmpParentRemoteId = null;
            } else {
              _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
            }
            // ast_parent_rid feeds setParentId. This is the same column that findAssetByRefAndId
            // and listRemoteIdsByRef use to find children.
            _item.setParentId(_tmpParentRemoteId);
            final String _tmpParentCode;
            if (_cursor.isNull(_cursorIndexOfParentCode)) {
              _tmpParentCode = null;
            } else {
              _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
            }
            _item.setParentCode(_tmpParentCode);
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            _item.setParentName(_tmpParentName);
            final String _tmpGeoHash;
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _item.setGeohash(_tmpGeoHash);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item.setBarcode(_tmpBarcode);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            // Barcode format is decoded inline. The converter gets null for a NULL column.
            _item.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
            final String _tmpBarcodeUrl;
            if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
              _tmpBarcodeUrl = null;
            } else {
              _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            }
            _item.setBarcodeUrl(_tmpBarcodeUrl);
            final String _tmpScanCode;
            if (_cursor.isNull(_cursorIndexOfScanCode)) {
              _tmpScanCode = null;
            } else {
              _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            }
            _item.setScancode(_tmpScanCode);
            final String _tmpInventoryCode;
            if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
              _tmpInventoryCode = null;
            } else {
              _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
            }
            _item.setInventoryCode(_tmpInventoryCode);
            final String _tmpUnspscCode;
            if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
              _tmpUnspscCode = null;
            } else {
              _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
            }
            // ast_unspsc_code is read into setUnspcCode, the counterpart of getUnspcCode in the
            // adapters.
            _item.setUnspcCode(_tmpUnspscCode);
            final AssetType _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            // Asset type text goes back through stringToAssetType, mirroring assetTypeToString in
            // the adapters.
            _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
            _item.setAssetType(_tmpType);
            final Long _tmpId;
            // _id is read as a nullable Long because setId takes a Long. A NULL stays null rather
            // than becoming 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
            _item.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _item.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            // sync_updated, created, modified and the view_* columns are read straight into
            // primitive longs, without isNull checks.
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _item.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _item.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _item.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _item.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _item.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _item.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _item.setViewPopularity(_tmpViewPopularity);
            _result.add(_item);
          }
          // The returned list is a fresh ArrayList for each emission, so a collector may keep or
          // change it without affecting later emissions.
          return _result;
        } finally {
          // Closing the cursor here, on success or on exception, frees its window. The bound
          // statement is not released at this point.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once the callable becomes unreachable and is finalized.
        // Releasing it earlier would discard the bindings that later emissions still need.
        _statement.release();
      }
    });
  }

  /**
   * Observable list of non-deleted assets, chosen in one of two ways. With a parentId, it returns
   * that parent's direct children. Without one, it returns the assets whose site_id equals id and
   * which have no parent, plus the asset whose remote_id equals id. The list is re-emitted
   * whenever fiix_asset changes.
   */
  @Override
  Flow findAssetByRefAndId(final String id, final String parentId) {
    // SQL binds AND tighter than OR, so the ELSE branch reads (site_id = id AND ast_parent_rid IS
    // NULL) OR remote_id = id. Example: parentId null and id 'S1' give every top-level asset of
    // site S1, plus any asset whose own remote_id is 'S1'. parentId 'P7' ignores id and gives the
    // children of P7.
    final String _sql = "SELECT * FROM fiix_asset WHERE sync_state != 'DELETED' AND (case when ? is not null then ast_parent_rid = ? else ( site_id = ? AND ast_parent_rid is null OR remote_id = ?) end) ORDER BY ast_display_name COLLATE NOCASE";
    // Four placeholders: parentId fills 1, the null test, and 2, the comparison; id fills 3 and 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 3;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 4;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Uses the same re-query rule as findAssetSingle: only writes to fiix_asset trigger a new
    // emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fiix_asset"}, new Callable<List>() {
      @Override
      public List call() throws Exception {
        // The arguments were fixed when the flow was built. Asking for a different parent or site
        // needs a new call, not a new collection.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
          final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
          final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
          final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
          final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
          final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
          final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
          final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
          final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          // The mapping below matches findAssetSingle column for column. A new column has to be
          // added to every copy of this mapping.
          final List<FiixAsset> _result = new ArrayList<FiixAsset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiixAsset _item;
            _item = new FiixAsset();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            _item.setCategoryLabel(_tmpCategoryLabel);
            final int _tmpWoCount;
            _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
            _item.setWorkorderCount(_tmpWoCount);
            final AssetStatus _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
            _item.setState(_tmpState);
            final Long _tmpStateTimestamp;
            if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
              _tmpStateTimestamp = null;
            } else {
              _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
            }
            _item.setStateTimestamp(_tmpStateTimestamp);
            final String _tmpStateReasonId;
            if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
              _tmpStateReasonId = null;
            } else {
              _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
            }
            _item.setStateReasonId(_tmpStateReasonId);
            final String _tmpStateReasonLabel;
            if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
              _tmpStateReasonLabel = null;
            } else {
              _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
            }
            _item.setStateReasonLabel(_tmpStateReasonLabel);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _item.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            _item.setSerialNumber(_tmpSerialNo);
            final String _tmpParentRemoteId;
            if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
              _tmpParentRemoteId = null;
            } else {
              _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
            }
            _item.setParentId(_tmpParentRemoteId);
            final String _tmpParentCode;
            if (_cursor.isNull(_cursorIndexOfParentCode)) {
              _tmpParentCode = null;
            } else {
              _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
            }
            _item.setParentCode(_tmpParentCode);
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            _item.setParentName(_tmpParentName);
            final String _tmpGeoHash;
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _item.setGeohash(_tmpGeoHash);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item.setBarcode(_tmpBarcode);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            _item.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
            final String _tmpBarcodeUrl;
            if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
              _tmpBarcodeUrl = null;
            } else {
              _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            }
            _item.setBarcodeUrl(_tmpBarcodeUrl);
            final String _tmpScanCode;
            if (_cursor.isNull(_cursorIndexOfScanCode)) {
              _tmpScanCode = null;
            } else {
              _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            }
            _item.setScancode(_tmpScanCode);
            final String _tmpInventoryCode;
            if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
              _tmpInventoryCode = null;
            } else {
              _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
            }
            _item.setInventoryCode(_tmpInventoryCode);
            final String _tmpUnspscCode;
            if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
              _tmpUnspscCode = null;
            } else {
              _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
            }
            _item.setUnspcCode(_tmpUnspscCode);
            final AssetType _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            // The type column is decoded with the same converter used for the type filters
            // elsewhere in the class.
            _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
            _item.setAssetType(_tmpType);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
            _item.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _item.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _item.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _item.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _item.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _item.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _item.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _item.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _item.setViewPopularity(_tmpViewPopularity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each emission. The query object stays bound for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released once the callable is finalized, the same lifetime rule as
        // the other observable reads.
        _statement.release();
      }
    });
  }

  /**
   * Blocking query that, for one site, returns the remote id of each non-deleted asset under a
   * given parent, or of each top-level asset when parentId is null. Each id comes with how many
   * assets name it as their parent. The child count has no sync_state filter, so children marked
   * DELETED are counted too.
   */
  @Override
  List listRemoteIdsByRef(final String ref, final String parentId) {
    // The correlated subquery counts rows whose ast_parent_rid equals the outer asset's remote_id.
    // Example: an asset R1 with children C1 and C2 gives (R1, 2), and a leaf gives (its id, 0).
    // Rows are ordered by display name, case-insensitive for ASCII.
    final String _sql = "SELECT assets.remote_id, (select count(*) from fiix_asset subs where subs.ast_parent_rid = assets.remote_id) as sub_assets_count FROM fiix_asset assets WHERE assets.sync_state != 'DELETED' AND assets.site_id = ? AND (case when ? is not null then assets.ast_parent_rid = ? else assets.ast_parent_rid is null end) ORDER BY ast_display_name COLLATE NOCASE";
    // Placeholders: ref for site_id at 1, and parentId at 2, the null test, and at 3, the
    // comparison. A null ref returns an empty list, because site_id = NULL never holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 3;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Throws IllegalStateException when the caller's coroutine context belongs to a suspending
    // transaction that this thread is not running. It opens no transaction itself.
    __db.assertNotSuspendingTransaction();
    // Unlike the observable reads, the statement is used once: the finally block closes the cursor
    // and releases the pooled query together.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixAssetDetails> _result = new ArrayList<FiixAssetDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FiixAssetDetails _item;
        final String _tmpRemoteId;
        // Columns are read by position here, 0 for remote_id and 1 for sub_assets_count, matching
        // the SELECT order. Reordering the SELECT would swap them.
        if (_cursor.isNull(0)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(0);
        }
        final int _tmpSubAssetsCount;
        // COUNT(*) never yields NULL, so getInt needs no null check.
        _tmpSubAssetsCount = _cursor.getInt(1);
        // FiixAssetDetails is built through its two-argument constructor from the remote id and
        // the child count.
        _item = new FiixAssetDetails(_tmpRemoteId,_tmpSubAssetsCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking list of all assets of one type whose sync_state is one of the given states. It has no
   * deletion filter, no site filter and no ORDER BY.
   */
  @Override
  List queryByEntityKind(final AssetType type, final List syncState) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM fiix_asset WHERE type = ");
    _sb.append("?");
    _sb.append(" AND sync_state IN(");
    // When syncState is null, one placeholder is still emitted and bound to NULL. The clause then
    // reads sync_state IN (NULL), which is never true, so the method returns an empty list.
    final int _inputSize = syncState == null ? 1 : syncState.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // The argument count is 1 for the type plus one per state. Example: two states give `type = ?
    // AND sync_state IN(?,?)` and three arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 1);
    int _argIndex = 1;
    final String _tmp;
    // The type is converted to its stored text. A null conversion binds NULL, and because type =
    // NULL is never true, the result is empty.
    _tmp = SyncStateConverter.assetTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // States start at index 2 and each one moves the index on, so they occupy 2 to n+1 in list
    // order.
    _argIndex = 2;
    if (syncState == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The raw List is cast to SyncState element by element. An element of any other type throws
      // ClassCastException.
      for (SyncState _item : (List<SyncState>) syncState) {
        final String _tmp_1;
        _tmp_1 = SyncStateConverter.syncStateToString(_item);
        if (_tmp_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // Opens the cursor on the calling thread. The finally block below closes it and releases the
    // query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
      final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
      final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
      final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
      final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
      final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
      final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
      final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
      final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
      final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
      final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
      final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
      final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
      final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
      final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
      final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
      final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
      // Rows arrive in whatever order SQLite produces, since this query has no ORDER BY.
      final List<FiixAsset> _result = new ArrayList<FiixAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FiixAsset _item_1;
        // A new entity is created for each row, and the setters fill every field, so nothing
        // carries over between rows.
        _item_1 = new FiixAsset();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.setLocation(_tmpLocation);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item_1.setSiteId(_tmpSiteId);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item_1.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryLabel;
        if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
          _tmpCategoryLabel = null;
        } else {
          _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        }
        _item_1.setCategoryLabel(_tmpCategoryLabel);
        final int _tmpWoCount;
        _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
        _item_1.setWorkorderCount(_tmpWoCount);
        final AssetStatus _tmpState;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfState);
        }
        _tmpState = SyncStateConverter.stringToOnlineState(_tmp_2);
        _item_1.setState(_tmpState);
        final Long _tmpStateTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
          _tmpStateTimestamp = null;
        } else {
          _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
        }
        _item_1.setStateTimestamp(_tmpStateTimestamp);
        final String _tmpStateReasonId;
        if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
          _tmpStateReasonId = null;
        } else {
          _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
        }
        _item_1.setStateReasonId(_tmpStateReasonId);
        final String _tmpStateReasonLabel;
        if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
          _tmpStateReasonLabel = null;
        } else {
          _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
        }
        _item_1.setStateReasonLabel(_tmpStateReasonLabel);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _item_1.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        _item_1.setSerialNumber(_tmpSerialNo);
        final String _tmpParentRemoteId;
        if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
          _tmpParentRemoteId = null;
        } else {
          _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
        }
        _item_1.setParentId(_tmpParentRemoteId);
        final String _tmpParentCode;
        if (_cursor.isNull(_cursorIndexOfParentCode)) {
          _tmpParentCode = null;
        } else {
          _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
        }
        _item_1.setParentCode(_tmpParentCode);
        final String _tmpParentName;
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _tmpParentName = null;
        } else {
          _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        }
        _item_1.setParentName(_tmpParentName);
        final String _tmpGeoHash;
        if (_cursor.isNull(_cursorIndexOfGeoHash)) {
          _tmpGeoHash = null;
        } else {
          _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
        }
        _item_1.setGeohash(_tmpGeoHash);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item_1.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item_1.setLongitude(_tmpLongitude);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item_1.setBarcode(_tmpBarcode);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfBarcodeFormat);
        }
        _item_1.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_3));
        final String _tmpBarcodeUrl;
        if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
          _tmpBarcodeUrl = null;
        } else {
          _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
        }
        _item_1.setBarcodeUrl(_tmpBarcodeUrl);
        final String _tmpScanCode;
        if (_cursor.isNull(_cursorIndexOfScanCode)) {
          _tmpScanCode = null;
        } else {
          _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
        }
        _item_1.setScancode(_tmpScanCode);
        final String _tmpInventoryCode;
        if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
          _tmpInventoryCode = null;
        } else {
          _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        }
        _item_1.setInventoryCode(_tmpInventoryCode);
        final String _tmpUnspscCode;
        if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
          _tmpUnspscCode = null;
        } else {
          _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
        }
        _item_1.setUnspcCode(_tmpUnspscCode);
        final AssetType _tmpType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = SyncStateConverter.stringToAssetType(_tmp_4);
        _item_1.setAssetType(_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_5);
        _item_1.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _item_1.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
        _item_1.setSyncUpdated(_tmpSyncUpdated);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        _item_1.setRemoteId(_tmpRemoteId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item_1.setCreated(_tmpCreated);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _item_1.setModified(_tmpModified);
        final long _tmpViewGrouping;
        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
        _item_1.setViewGrouping(_tmpViewGrouping);
        final long _tmpViewOrdinal;
        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
        _item_1.setViewOrdinal(_tmpViewOrdinal);
        final long _tmpViewWeight;
        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
        _item_1.setViewWeight(_tmpViewWeight);
        final long _tmpViewPopularity;
        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
        _item_1.setViewPopularity(_tmpViewPopularity);
        _result.add(_item_1);
      }
      // The list is returned before the finally block runs, and that block then closes the cursor
      // and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData holding the asset with the given remote_id, or null when none exists. It recomputes
   * after writes to fiix_asset. Rows marked DELETED are still returned, because there is no
   * sync_state filter.
   */
  @Override
  public LiveData observeAssetById(final String remoteId) {
    // LIMIT 1 with no ORDER BY: if more than one row ever shared a remote_id, whichever row SQLite
    // returns first is used.
    final String _sql = "SELECT * FROM fiix_asset WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    // InvalidationTracker.createLiveData ties recomputation to writes on fiix_asset. The false
    // argument means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_asset"}, false, new Callable<FiixAsset>() {
      @Override
      public FiixAsset call() throws Exception {
        // Each recompute opens a new cursor on the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
          final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
          final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
          final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
          final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
          final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
          final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
          final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
          final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          final FiixAsset _result;
          // moveToFirst is false for an empty result, and the else branch then sets null.
          // Observers therefore see null both before the row exists and after it is hard-deleted.
          if(_cursor.moveToFirst()) {
            _result = new FiixAsset();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _result.setLocation(_tmpLocation);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _result.setSiteId(_tmpSiteId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            _result.setCategoryLabel(_tmpCategoryLabel);
            final int _tmpWoCount;
            _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
            _result.setWorkorderCount(_tmpWoCount);
            final AssetStatus _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
            _result.setState(_tmpState);
            final Long _tmpStateTimestamp;
            if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
              _tmpStateTimestamp = null;
            } else {
              _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
            }
            _result.setStateTimestamp(_tmpStateTimestamp);
            final String _tmpStateReasonId;
            if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
              _tmpStateReasonId = null;
            } else {
              _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
            }
            _result.setStateReasonId(_tmpStateReasonId);
            final String _tmpStateReasonLabel;
            if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
              _tmpStateReasonLabel = null;
            } else {
              _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
            }
            _result.setStateReasonLabel(_tmpStateReasonLabel);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _result.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _result.setModel(_tmpModel);
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            _result.setSerialNumber(_tmpSerialNo);
            final String _tmpParentRemoteId;
            if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
              _tmpParentRemoteId = null;
            } else {
              _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
            }
            _result.setParentId(_tmpParentRemoteId);
            final String _tmpParentCode;
            if (_cursor.isNull(_cursorIndexOfParentCode)) {
              _tmpParentCode = null;
            } else {
              _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
            }
            _result.setParentCode(_tmpParentCode);
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            _result.setParentName(_tmpParentName);
            final String _tmpGeoHash;
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _result.setGeohash(_tmpGeoHash);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _result.setBarcode(_tmpBarcode);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            _result.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
            final String _tmpBarcodeUrl;
            if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
              _tmpBarcodeUrl = null;
            } else {
              _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            }
            _result.setBarcodeUrl(_tmpBarcodeUrl);
            final String _tmpScanCode;
            if (_cursor.isNull(_cursorIndexOfScanCode)) {
              _tmpScanCode = null;
            } else {
              _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            }
            _result.setScancode(_tmpScanCode);
            final String _tmpInventoryCode;
            if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
              _tmpInventoryCode = null;
            } else {
              _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
            }
            _result.setInventoryCode(_tmpInventoryCode);
            final String _tmpUnspscCode;
            if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
              _tmpUnspscCode = null;
            } else {
              _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
            }
            _result.setUnspcCode(_tmpUnspscCode);
            final AssetType _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
            _result.setAssetType(_tmpType);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
            _result.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _result.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _result.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _result.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _result.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _result.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _result.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _result.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _result.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _result.setViewPopularity(_tmpViewPopularity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query stays bound for later recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released when the callable is finalized, after the LiveData is no longer
        // referenced.
        _statement.release();
      }
    });
  }

  /**
   * Flow counterpart of observeAssetById: the same query and mapping, delivered to coroutine
   * collectors. It emits null when no row has that remote_id.
   */
  @Override
  public Flow findAssetById(final String remoteId) {
    final String _sql = "SELECT * FROM fiix_asset WHERE remote_id = ? LIMIT 1";
    // Acquired once and kept for every re-run of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    // The element type is FiixAsset, so a missing row produces a null emission rather than an
    // exception.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fiix_asset"}, new Callable<FiixAsset>() {
      @Override
      public FiixAsset call() throws Exception {
        // Each re-run reads through a fresh cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
          final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
          final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
          final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
          final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
          final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
          final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
          final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
          final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          final FiixAsset _result;
          // Only the first row is mapped. With no rows, the result stays null.
          if(_cursor.moveToFirst()) {
            _result = new FiixAsset();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _result.setLocation(_tmpLocation);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _result.setSiteId(_tmpSiteId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            _result.setCategoryLabel(_tmpCategoryLabel);
            final int _tmpWoCount;
            _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
            _result.setWorkorderCount(_tmpWoCount);
            final AssetStatus _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
            _result.setState(_tmpState);
            final Long _tmpStateTimestamp;
            if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
              _tmpStateTimestamp = null;
            } else {
              _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
            }
            _result.setStateTimestamp(_tmpStateTimestamp);
            final String _tmpStateReasonId;
            if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
              _tmpStateReasonId = null;
            } else {
              _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
            }
            _result.setStateReasonId(_tmpStateReasonId);
            final String _tmpStateReasonLabel;
            if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
              _tmpStateReasonLabel = null;
            } else {
              _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
            }
            _result.setStateReasonLabel(_tmpStateReasonLabel);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _result.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _result.setModel(_tmpModel);
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            _result.setSerialNumber(_tmpSerialNo);
            final String _tmpParentRemoteId;
            if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
              _tmpParentRemoteId = null;
            } else {
              _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
            }
            _result.setParentId(_tmpParentRemoteId);
            final String _tmpParentCode;
            if (_cursor.isNull(_cursorIndexOfParentCode)) {
              _tmpParentCode = null;
            } else {
              _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
            }
            _result.setParentCode(_tmpParentCode);
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            _result.setParentName(_tmpParentName);
            final String _tmpGeoHash;
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _result.setGeohash(_tmpGeoHash);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _result.setBarcode(_tmpBarcode);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            _result.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
            final String _tmpBarcodeUrl;
            if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
              _tmpBarcodeUrl = null;
            } else {
              _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            }
            _result.setBarcodeUrl(_tmpBarcodeUrl);
            final String _tmpScanCode;
            if (_cursor.isNull(_cursorIndexOfScanCode)) {
              _tmpScanCode = null;
            } else {
              _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            }
            _result.setScancode(_tmpScanCode);
            final String _tmpInventoryCode;
            if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
              _tmpInventoryCode = null;
            } else {
              _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
            }
            _result.setInventoryCode(_tmpInventoryCode);
            final String _tmpUnspscCode;
            if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
              _tmpUnspscCode = null;
            } else {
              _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
            }
            _result.setUnspcCode(_tmpUnspscCode);
            final AssetType _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
            _result.setAssetType(_tmpType);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
            _result.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _result.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _result.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _result.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _result.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _result.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _result.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _result.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _result.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _result.setViewPopularity(_tmpViewPopularity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes after every emission, whether it succeeded or failed.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released when the callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * LiveData of the asset whose ast_scancode equals scanCode, or null. Only the scancode column is
   * searched, whereas queryByStates matches a value against five columns.
   */
  @Override
  public LiveData observeAssetsByRef(final String scanCode) {
    // LIMIT 1 with no ORDER BY: when two assets share a scancode, only the first row SQLite
    // returns is delivered. There is no sync_state filter.
    final String _sql = "SELECT * FROM fiix_asset WHERE ast_scancode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null scanCode compares ast_scancode = NULL, so the LiveData always holds null.
    if (scanCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scanCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_asset"}, false, new Callable<FiixAsset>() {
      @Override
      public FiixAsset call() throws Exception {
        // Recomputed after writes to fiix_asset, each time through a new cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
          final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
          final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
          final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
          final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
          final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
          final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
          final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
          final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          final FiixAsset _result;
          // Maps at most one row. An empty cursor gives null.
          if(_cursor.moveToFirst()) {
            _result = new FiixAsset();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _result.setLocation(_tmpLocation);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _result.setSiteId(_tmpSiteId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            _result.setCategoryLabel(_tmpCategoryLabel);
            final int _tmpWoCount;
            _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
            _result.setWorkorderCount(_tmpWoCount);
            final AssetStatus _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
            _result.setState(_tmpState);
            final Long _tmpStateTimestamp;
            if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
              _tmpStateTimestamp = null;
            } else {
              _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
            }
            _result.setStateTimestamp(_tmpStateTimestamp);
            final String _tmpStateReasonId;
            if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
              _tmpStateReasonId = null;
            } else {
              _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
            }
            _result.setStateReasonId(_tmpStateReasonId);
            final String _tmpStateReasonLabel;
            if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
              _tmpStateReasonLabel = null;
            } else {
              _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
            }
            _result.setStateReasonLabel(_tmpStateReasonLabel);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _result.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _result.setModel(_tmpModel);
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            _result.setSerialNumber(_tmpSerialNo);
            final String _tmpParentRemoteId;
            if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
              _tmpParentRemoteId = null;
            } else {
              _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
            }
            _result.setParentId(_tmpParentRemoteId);
            final String _tmpParentCode;
            if (_cursor.isNull(_cursorIndexOfParentCode)) {
              _tmpParentCode = null;
            } else {
              _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
            }
            _result.setParentCode(_tmpParentCode);
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            _result.setParentName(_tmpParentName);
            final String _tmpGeoHash;
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _result.setGeohash(_tmpGeoHash);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _result.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.setLongitude(_tmpLongitude);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _result.setBarcode(_tmpBarcode);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            _result.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
            final String _tmpBarcodeUrl;
            if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
              _tmpBarcodeUrl = null;
            } else {
              _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            }
            _result.setBarcodeUrl(_tmpBarcodeUrl);
            final String _tmpScanCode;
            if (_cursor.isNull(_cursorIndexOfScanCode)) {
              _tmpScanCode = null;
            } else {
              _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            }
            _result.setScancode(_tmpScanCode);
            final String _tmpInventoryCode;
            if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
              _tmpInventoryCode = null;
            } else {
              _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
            }
            _result.setInventoryCode(_tmpInventoryCode);
            final String _tmpUnspscCode;
            if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
              _tmpUnspscCode = null;
            } else {
              _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
            }
            _result.setUnspcCode(_tmpUnspscCode);
            final AssetType _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
            _result.setAssetType(_tmpType);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
            _result.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _result.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _result.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _result.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _result.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _result.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _result.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _result.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _result.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _result.setViewPopularity(_tmpViewPopularity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes this run's cursor. The bound query is kept.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only at finalization.
        _statement.release();
      }
    });
  }

  // Latest sync_updated among assets of the given type whose state is not in the given states, 0 if none.
  @Override
  public long countByEntityKind(final AssetType type, final SyncState... states) {
    // Builds SQL with one placeholder for the type and one per excluded state. Example: two states
    // give `type = ? AND sync_state NOT IN(?,?) ORDER BY sync_updated DESC LIMIT 1` with three
    // arguments.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT sync_updated FROM fiix_asset WHERE type = ");
    _sb.append("?");
    _sb.append(" AND sync_state NOT IN(");
    // A null states array still emits one placeholder bound to NULL. `NOT IN (NULL)` is never
    // true, so no row matches and the method returns 0.
    final int _inputSize = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _sb.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = SyncStateConverter.assetTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Excluded states are bound from index 2 onward, in array order.
    _argIndex = 2;
    if (states == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : states) {
        final String _tmp_1;
        _tmp_1 = SyncStateConverter.syncStateToString(_item);
        if (_tmp_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // A single blocking read, with no transaction around it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Only the first row of the descending order is read, which is the largest sync_updated.
      // When no row matches, the result falls back to 0, which callers cannot tell apart from a
      // stored 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed before returning.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of the non-deleted assets whose remote_id is in ids, ordered by display name.
   * Ids with no row are simply absent, and a repeated id does not repeat a row.
   */
  @Override
  Flow fetchByRemoteIds(final List ids) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM fiix_asset WHERE sync_state != 'DELETED' and remote_id IN(");
    // The placeholder count follows the list size. A null list becomes IN(NULL), which matches
    // nothing, so the flow emits empty lists.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") ORDER BY ast_display_name COLLATE NOCASE");
    final String _sql = _sb.toString();
    // The list's values are copied into bindings now, so changing ids after the call does not
    // change what the flow queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Null entries in the list bind as NULL and match no row.
      for (String _item : (List<String>) ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The statement stays bound for the flow's lifetime and is released in finalize, as in the
    // other observable reads.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fiix_asset"}, new Callable<List>() {
      @Override
      public List call() throws Exception {
        // Each emission re-runs the IN query on a new cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
          final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
          final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
          final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
          final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
          final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
          final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
          final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
          final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          // Sized to the rows found, which can be fewer than the ids given.
          final List<FiixAsset> _result = new ArrayList<FiixAsset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiixAsset _item;
            _item = new FiixAsset();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            _item.setCategoryLabel(_tmpCategoryLabel);
            final int _tmpWoCount;
            _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
            _item.setWorkorderCount(_tmpWoCount);
            final AssetStatus _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
            _item.setState(_tmpState);
            final Long _tmpStateTimestamp;
            if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
              _tmpStateTimestamp = null;
            } else {
              _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
            }
            _item.setStateTimestamp(_tmpStateTimestamp);
            final String _tmpStateReasonId;
            if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
              _tmpStateReasonId = null;
            } else {
              _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
            }
            _item.setStateReasonId(_tmpStateReasonId);
            final String _tmpStateReasonLabel;
            if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
              _tmpStateReasonLabel = null;
            } else {
              _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
            }
            _item.setStateReasonLabel(_tmpStateReasonLabel);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _item.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            _item.setSerialNumber(_tmpSerialNo);
            final String _tmpParentRemoteId;
            if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
              _tmpParentRemoteId = null;
            } else {
              _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
            }
            _item.setParentId(_tmpParentRemoteId);
            final String _tmpParentCode;
            if (_cursor.isNull(_cursorIndexOfParentCode)) {
              _tmpParentCode = null;
            } else {
              _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
            }
            _item.setParentCode(_tmpParentCode);
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            _item.setParentName(_tmpParentName);
            final String _tmpGeoHash;
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _item.setGeohash(_tmpGeoHash);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item.setBarcode(_tmpBarcode);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            _item.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
            final String _tmpBarcodeUrl;
            if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
              _tmpBarcodeUrl = null;
            } else {
              _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            }
            _item.setBarcodeUrl(_tmpBarcodeUrl);
            final String _tmpScanCode;
            if (_cursor.isNull(_cursorIndexOfScanCode)) {
              _tmpScanCode = null;
            } else {
              _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            }
            _item.setScancode(_tmpScanCode);
            final String _tmpInventoryCode;
            if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
              _tmpInventoryCode = null;
            } else {
              _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
            }
            _item.setInventoryCode(_tmpInventoryCode);
            final String _tmpUnspscCode;
            if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
              _tmpUnspscCode = null;
            } else {
              _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
            }
            _item.setUnspcCode(_tmpUnspscCode);
            final AssetType _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
            _item.setAssetType(_tmpType);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
            _item.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _item.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _item.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _item.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _item.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _item.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _item.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _item.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _item.setViewPopularity(_tmpViewPopularity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query and its bound ids are released only at finalization.
        _statement.release();
      }
    });
  }

  /**
   * Observable version of fetchByRemoteIds that also requires site_id to equal ref.
   */
  @Override
  Flow fetchByRemoteIdsAndRef(final List ids, final String ref) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM fiix_asset WHERE sync_state != 'DELETED' and remote_id IN(");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    _sb.append(" and site_id = ");
    _sb.append("?");
    _sb.append(" ORDER BY ast_display_name COLLATE NOCASE");
    final String _sql = _sb.toString();
    // Ids take placeholders 1 to n, and the site goes last at n+1. Example: three ids give four
    // arguments, with ref at index 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : (List<String>) ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The index is reset explicitly after the loop, so ref lands at 1 + n even when ids was null
    // and only one id slot exists.
    _argIndex = 1 + _inputSize;
    // A null ref compares site_id = NULL, so the flow always emits an empty list.
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fiix_asset"}, new Callable<List>() {
      @Override
      public List call() throws Exception {
        // Each emission opens a new cursor on the bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
          final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
          final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
          final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
          final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
          final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
          final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
          final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
          final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
          final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
          final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
          final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
          final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
          final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          final List<FiixAsset> _result = new ArrayList<FiixAsset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiixAsset _item;
            _item = new FiixAsset();
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item.setLocation(_tmpLocation);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            _item.setCategoryLabel(_tmpCategoryLabel);
            final int _tmpWoCount;
            _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
            _item.setWorkorderCount(_tmpWoCount);
            final AssetStatus _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
            _item.setState(_tmpState);
            final Long _tmpStateTimestamp;
            if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
              _tmpStateTimestamp = null;
            } else {
              _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
            }
            _item.setStateTimestamp(_tmpStateTimestamp);
            final String _tmpStateReasonId;
            if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
              _tmpStateReasonId = null;
            } else {
              _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
            }
            _item.setStateReasonId(_tmpStateReasonId);
            final String _tmpStateReasonLabel;
            if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
              _tmpStateReasonLabel = null;
            } else {
              _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
            }
            _item.setStateReasonLabel(_tmpStateReasonLabel);
            final String _tmpMake;
            if (_cursor.isNull(_cursorIndexOfMake)) {
              _tmpMake = null;
            } else {
              _tmpMake = _cursor.getString(_cursorIndexOfMake);
            }
            _item.setMake(_tmpMake);
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            _item.setModel(_tmpModel);
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            _item.setSerialNumber(_tmpSerialNo);
            final String _tmpParentRemoteId;
            if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
              _tmpParentRemoteId = null;
            } else {
              _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
            }
            _item.setParentId(_tmpParentRemoteId);
            final String _tmpParentCode;
            if (_cursor.isNull(_cursorIndexOfParentCode)) {
              _tmpParentCode = null;
            } else {
              _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
            }
            _item.setParentCode(_tmpParentCode);
            final String _tmpParentName;
            if (_cursor.isNull(_cursorIndexOfParentName)) {
              _tmpParentName = null;
            } else {
              _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
            }
            _item.setParentName(_tmpParentName);
            final String _tmpGeoHash;
            if (_cursor.isNull(_cursorIndexOfGeoHash)) {
              _tmpGeoHash = null;
            } else {
              _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
            }
            _item.setGeohash(_tmpGeoHash);
            final Double _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _item.setLongitude(_tmpLongitude);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item.setBarcode(_tmpBarcode);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
            }
            _item.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
            final String _tmpBarcodeUrl;
            if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
              _tmpBarcodeUrl = null;
            } else {
              _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
            }
            _item.setBarcodeUrl(_tmpBarcodeUrl);
            final String _tmpScanCode;
            if (_cursor.isNull(_cursorIndexOfScanCode)) {
              _tmpScanCode = null;
            } else {
              _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            }
            _item.setScancode(_tmpScanCode);
            final String _tmpInventoryCode;
            if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
              _tmpInventoryCode = null;
            } else {
              _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
            }
            _item.setInventoryCode(_tmpInventoryCode);
            final String _tmpUnspscCode;
            if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
              _tmpUnspscCode = null;
            } else {
              _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
            }
            _item.setUnspcCode(_tmpUnspscCode);
            final AssetType _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
            _item.setAssetType(_tmpType);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
            _item.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _item.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _item.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _item.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _item.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _item.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _item.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _item.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _item.setViewPopularity(_tmpViewPopularity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this emission's cursor only.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is returned to the pool when the callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of assets at one site whose sync_state is not in states and whose code,
   * scancode, serial number, barcode or inventory code equals ref. One scanned value can match
   * several assets, for example one by serial number and another by barcode, and all of them are
   * returned.
   */
  @Override
  public List queryByRefAndStates(final String ref, final String siteId, final SyncState... states) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM fiix_asset WHERE sync_state NOT IN(");
    // A null states array turns into NOT IN (NULL), which excludes every row, so the result is
    // empty.
    final int _inputSize = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    _sb.append(" AND site_id = ");
    _sb.append("?");
    _sb.append(" AND (ast_code = ");
    _sb.append("?");
    _sb.append(" OR ast_scancode = ");
    _sb.append("?");
    _sb.append(" OR ast_serial_no = ");
    _sb.append("?");
    _sb.append(" OR ast_barcode = ");
    _sb.append("?");
    _sb.append(" OR ast_inventory_code = ");
    _sb.append("?");
    _sb.append(")");
    final String _sql = _sb.toString();
    // The argument count is n states, plus the site, plus five copies of ref. Example: n = 2 gives
    // 8 arguments, with states at 1 and 2, siteId at 3 and ref at 4 to 8.
    final int _argCount = _inputSize + 1 + 1 + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : states) {
        final String _tmp;
        _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // The indices after the states are computed from n rather than from the loop counter. This
    // keeps them right even when states was null and was bound as a single NULL.
    _argIndex = _inputSize + 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = _inputSize + 2;
    // ref is bound five times, once per compared column. A null ref matches none of them, so the
    // result is empty.
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = _inputSize + 3;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = _inputSize + 4;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = _inputSize + 5;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = _inputSize + 6;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. The finally block below closes the cursor and releases the
    // query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
      final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
      final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
      final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
      final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
      final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
      final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
      final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
      final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
      final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
      final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
      final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
      final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
      final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
      final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
      final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
      final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
      // There is no ORDER BY, so the result order is whatever SQLite produces.
      final List<FiixAsset> _result = new ArrayList<FiixAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FiixAsset _item_1;
        _item_1 = new FiixAsset();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.setLocation(_tmpLocation);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item_1.setSiteId(_tmpSiteId);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item_1.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryLabel;
        if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
          _tmpCategoryLabel = null;
        } else {
          _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        }
        _item_1.setCategoryLabel(_tmpCategoryLabel);
        final int _tmpWoCount;
        _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
        _item_1.setWorkorderCount(_tmpWoCount);
        final AssetStatus _tmpState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfState);
        }
        _tmpState = SyncStateConverter.stringToOnlineState(_tmp_1);
        _item_1.setState(_tmpState);
        final Long _tmpStateTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
          _tmpStateTimestamp = null;
        } else {
          _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
        }
        _item_1.setStateTimestamp(_tmpStateTimestamp);
        final String _tmpStateReasonId;
        if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
          _tmpStateReasonId = null;
        } else {
          _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
        }
        _item_1.setStateReasonId(_tmpStateReasonId);
        final String _tmpStateReasonLabel;
        if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
          _tmpStateReasonLabel = null;
        } else {
          _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
        }
        _item_1.setStateReasonLabel(_tmpStateReasonLabel);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _item_1.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        _item_1.setSerialNumber(_tmpSerialNo);
        final String _tmpParentRemoteId;
        if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
          _tmpParentRemoteId = null;
        } else {
          _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
        }
        _item_1.setParentId(_tmpParentRemoteId);
        final String _tmpParentCode;
        if (_cursor.isNull(_cursorIndexOfParentCode)) {
          _tmpParentCode = null;
        } else {
          _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
        }
        _item_1.setParentCode(_tmpParentCode);
        final String _tmpParentName;
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _tmpParentName = null;
        } else {
          _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        }
        _item_1.setParentName(_tmpParentName);
        final String _tmpGeoHash;
        if (_cursor.isNull(_cursorIndexOfGeoHash)) {
          _tmpGeoHash = null;
        } else {
          _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
        }
        _item_1.setGeohash(_tmpGeoHash);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item_1.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item_1.setLongitude(_tmpLongitude);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item_1.setBarcode(_tmpBarcode);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBarcodeFormat);
        }
        _item_1.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_2));
        final String _tmpBarcodeUrl;
        if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
          _tmpBarcodeUrl = null;
        } else {
          _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
        }
        _item_1.setBarcodeUrl(_tmpBarcodeUrl);
        final String _tmpScanCode;
        if (_cursor.isNull(_cursorIndexOfScanCode)) {
          _tmpScanCode = null;
        } else {
          _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
        }
        _item_1.setScancode(_tmpScanCode);
        final String _tmpInventoryCode;
        if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
          _tmpInventoryCode = null;
        } else {
          _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        }
        _item_1.setInventoryCode(_tmpInventoryCode);
        final String _tmpUnspscCode;
        if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
          _tmpUnspscCode = null;
        } else {
          _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
        }
        _item_1.setUnspcCode(_tmpUnspscCode);
        final AssetType _tmpType;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = SyncStateConverter.stringToAssetType(_tmp_3);
        _item_1.setAssetType(_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_4);
        _item_1.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _item_1.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
        _item_1.setSyncUpdated(_tmpSyncUpdated);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        _item_1.setRemoteId(_tmpRemoteId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item_1.setCreated(_tmpCreated);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _item_1.setModified(_tmpModified);
        final long _tmpViewGrouping;
        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
        _item_1.setViewGrouping(_tmpViewGrouping);
        final long _tmpViewOrdinal;
        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
        _item_1.setViewOrdinal(_tmpViewOrdinal);
        final long _tmpViewWeight;
        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
        _item_1.setViewWeight(_tmpViewWeight);
        final long _tmpViewPopularity;
        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
        _item_1.setViewPopularity(_tmpViewPopularity);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed on every path out of the method.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same five-column reference match as queryByRefAndStates, but across all sites.
   */
  @Override
  public List queryByStates(final String ref, final SyncState... states) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM fiix_asset WHERE sync_state NOT IN(");
    final int _inputSize = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    _sb.append(" AND (ast_code = ");
    _sb.append("?");
    _sb.append(" OR ast_scancode = ");
    _sb.append("?");
    _sb.append(" OR ast_serial_no = ");
    _sb.append("?");
    _sb.append(" OR ast_barcode = ");
    _sb.append("?");
    _sb.append(" OR ast_inventory_code = ");
    _sb.append("?");
    _sb.append(")");
    final String _sql = _sb.toString();
    // n states plus five copies of ref. Example: n = 2 gives 7 arguments, with states at 1 and 2
    // and ref at 3 to 7.
    final int _argCount = _inputSize + 1 + 1 + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (states == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : states) {
        final String _tmp;
        _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // Each ref position is written as 1 + n plus an offset, so the five copies sit right after the
    // last state slot, including the single slot used for a null array.
    _argIndex = 1 + _inputSize;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = 1 + _inputSize + 1;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = 1 + _inputSize + 1 + 1 + 1;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    _argIndex = 1 + _inputSize + 1 + 1 + 1 + 1;
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    // A blocking read on the calling thread. The guard only rejects calls made from a foreign
    // suspending-transaction context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
      final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
      final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
      final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
      final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
      final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
      final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
      final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
      final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
      final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
      final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
      final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
      final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
      final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
      final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
      final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
      final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
      // Presized to the number of matching rows. No match gives an empty list.
      final List<FiixAsset> _result = new ArrayList<FiixAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FiixAsset _item_1;
        _item_1 = new FiixAsset();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item_1.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.setLocation(_tmpLocation);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item_1.setSiteId(_tmpSiteId);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item_1.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryLabel;
        if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
          _tmpCategoryLabel = null;
        } else {
          _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        }
        _item_1.setCategoryLabel(_tmpCategoryLabel);
        final int _tmpWoCount;
        _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
        _item_1.setWorkorderCount(_tmpWoCount);
        final AssetStatus _tmpState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfState);
        }
        _tmpState = SyncStateConverter.stringToOnlineState(_tmp_1);
        _item_1.setState(_tmpState);
        final Long _tmpStateTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
          _tmpStateTimestamp = null;
        } else {
          _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
        }
        _item_1.setStateTimestamp(_tmpStateTimestamp);
        final String _tmpStateReasonId;
        if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
          _tmpStateReasonId = null;
        } else {
          _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
        }
        _item_1.setStateReasonId(_tmpStateReasonId);
        final String _tmpStateReasonLabel;
        if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
          _tmpStateReasonLabel = null;
        } else {
          _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
        }
        _item_1.setStateReasonLabel(_tmpStateReasonLabel);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _item_1.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item_1.setModel(_tmpModel);
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        _item_1.setSerialNumber(_tmpSerialNo);
        final String _tmpParentRemoteId;
        if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
          _tmpParentRemoteId = null;
        } else {
          _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
        }
        _item_1.setParentId(_tmpParentRemoteId);
        final String _tmpParentCode;
        if (_cursor.isNull(_cursorIndexOfParentCode)) {
          _tmpParentCode = null;
        } else {
          _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
        }
        _item_1.setParentCode(_tmpParentCode);
        final String _tmpParentName;
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _tmpParentName = null;
        } else {
          _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        }
        _item_1.setParentName(_tmpParentName);
        final String _tmpGeoHash;
        if (_cursor.isNull(_cursorIndexOfGeoHash)) {
          _tmpGeoHash = null;
        } else {
          _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
        }
        _item_1.setGeohash(_tmpGeoHash);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _item_1.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item_1.setLongitude(_tmpLongitude);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item_1.setBarcode(_tmpBarcode);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBarcodeFormat);
        }
        _item_1.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_2));
        final String _tmpBarcodeUrl;
        if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
          _tmpBarcodeUrl = null;
        } else {
          _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
        }
        _item_1.setBarcodeUrl(_tmpBarcodeUrl);
        final String _tmpScanCode;
        if (_cursor.isNull(_cursorIndexOfScanCode)) {
          _tmpScanCode = null;
        } else {
          _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
        }
        _item_1.setScancode(_tmpScanCode);
        final String _tmpInventoryCode;
        if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
          _tmpInventoryCode = null;
        } else {
          _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        }
        _item_1.setInventoryCode(_tmpInventoryCode);
        final String _tmpUnspscCode;
        if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
          _tmpUnspscCode = null;
        } else {
          _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
        }
        _item_1.setUnspcCode(_tmpUnspscCode);
        final AssetType _tmpType;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = SyncStateConverter.stringToAssetType(_tmp_3);
        _item_1.setAssetType(_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_4);
        _item_1.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _item_1.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
        _item_1.setSyncUpdated(_tmpSyncUpdated);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        _item_1.setRemoteId(_tmpRemoteId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item_1.setCreated(_tmpCreated);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _item_1.setModified(_tmpModified);
        final long _tmpViewGrouping;
        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
        _item_1.setViewGrouping(_tmpViewGrouping);
        final long _tmpViewOrdinal;
        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
        _item_1.setViewOrdinal(_tmpViewOrdinal);
        final long _tmpViewWeight;
        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
        _item_1.setViewWeight(_tmpViewWeight);
        final long _tmpViewPopularity;
        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
        _item_1.setViewPopularity(_tmpViewPopularity);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the superclass upsert of assets for one site as a single transaction, so either every
   * write it makes lands or none of them does.
   */
  @Override
  public void upsertAssets(final String siteId, final List assets) {
    // The call to super runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only when super
    // returns normally, so an exception skips it.
    __db.beginTransaction();
    try {
      // Writes that the superclass makes through this DAO's other methods join the open
      // transaction. Their own begin and end calls nest inside it, and if any of them ends without
      // success, the whole transaction rolls back.
      super.upsertAssets(siteId, assets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional wrapper as upsertAssets, for the variant that also takes a list of ids.
   */
  @Override
  public void upsertAssetsWithIds(final String siteId, final List assets, final List ids) {
    __db.beginTransaction();
    try {
      // The arguments are passed to the superclass unchanged.
      super.upsertAssetsWithIds(siteId, assets, ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one asset's state fields through the shared UpdateState statement inside its own
   * transaction, then hands the statement back.
   */
  @Override
  public void updateAssetSync(final long modified, final String remoteId, final AssetStatus state,
      final Long id, final String syncId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally releases it even if
    // execution throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // Positions follow the SQL: 1 is modified, 2 the state text, 3 ast_state_timestamp from id, 4
    // ast_state_reason_id from syncId, 5 the core_id lookup, also from syncId, and 6 the remote_id
    // key.
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    final String _tmp;
    _tmp = SyncStateConverter.onlineStateToString(state);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    _argIndex = 4;
    if (syncId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncId);
    }
    // syncId is bound a second time, so the stored reason id and the label lookup always use the
    // same value. A null syncId stores NULL for both the id and the label.
    _argIndex = 5;
    if (syncId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncId);
    }
    _argIndex = 6;
    // A null remoteId updates no row, and the method still returns normally.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is not passed back; this method is void.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  /**
   * Applies a list of AssetSyncRecord values to existing fiix_asset rows in one transaction. Each
   * record updates the row whose _id equals its local id, and records with no matching row change
   * nothing.
   */
  @Override
  void upsertReasons(final List reasons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element. An exception on any element skips
      // setTransactionSuccessful and rolls back the earlier elements too.
      __updateAdapterOfAssetSyncRecord.handleMultiple(reasons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets ast_image_url to newRef and sync_state to the given state on the row whose remote_id is
   * oldRef, and returns the number of rows changed. A return of 0 means that no row had that
   * remote_id.
   */
  @Override
  int countBySyncState(final String oldRef, final String newRef, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageSync.acquire();
    int _argIndex = 1;
    // The bind order follows the SQL, not the parameter list: newRef at 1, the state at 2, oldRef
    // at 3.
    if (newRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newRef);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = SyncStateConverter.syncStateToString(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (oldRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldRef);
    }
    try {
      __db.beginTransaction();
      try {
        // The count is captured before setTransactionSuccessful so it can be returned once the
        // finally block has committed the transaction.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The shared statement is released after the transaction ends, on every path.
      __preparedStmtOfUpdateImageSync.release(_stmt);
    }
  }

  /**
   * Inserts with OR IGNORE in its own transaction and returns the rowid from insertAndReturnId.
   * When a conflict makes the statement insert nothing, the result is -1.
   */
  public long insertAsset(final FiixAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixAsset.insertAndReturnId(asset);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose _id matches, using UPDATE OR ABORT, and returns the number of rows
   * changed: 1 for a match, 0 for an unknown or null id.
   */
  public int updateAsset(final FiixAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfFiixAsset.handle(asset);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like updateAsset, but with OR REPLACE, so a clash on a unique column removes the other row.
   * SQLite does not include rows removed by REPLACE resolution in the change count, so the result
   * still reports only the row updated here.
   */
  public int replaceAsset(final FiixAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfFiixAsset_1.handle(asset);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Recomputes ast_wo_count for every asset in one UPDATE, and stamps all rows with the same
   * modified value.
   */
  @Override
  public void updateWoCount(final long modified, final SyncState... states) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("UPDATE fiix_asset SET modified = ");
    _sb.append("?");
    // For each asset, counts the fiix_wo_asset links whose sync_state is not among states and
    // whose work order exists with a wo_status_control other than 'CLOSED'. Example: asset A
    // linked to W1 (open), W2 (CLOSED) and W3 (open, but its link is in an excluded state) gets 1.
    _sb.append(", ast_wo_count = (SELECT COUNT(*) FROM fiix_wo_asset AS woa, fiix_workorder as wo WHERE woa.sync_state NOT IN(");
    // A null states array gives NOT IN (NULL), so no link qualifies and every asset's count
    // becomes 0.
    final int _inputSize = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND wo.remote_id = woa.wa_workorder_rid AND wo.wo_status_control != 'CLOSED' AND woa.wa_asset_rid = fiix_asset.remote_id)");
    final String _sql = _sb.toString();
    // The SQL depends on how many states there are, so it is compiled fresh with compileStatement
    // on each call rather than taken from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    if (states == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (SyncState _item : states) {
        final String _tmp;
        _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // Runs in its own transaction. The counts are computed and written by that one statement.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Variant of updateWoCount that also leaves out work orders whose wo_status_id equals woStatus.
   */
  @Override
  public void updateWoCountForStatus(final long modified, final String woStatus,
      final SyncState... states) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("UPDATE fiix_asset SET modified = ");
    _sb.append("?");
    _sb.append(", ast_wo_count= (SELECT COUNT(*) FROM fiix_wo_asset AS woa, fiix_workorder as wo WHERE woa.sync_state NOT IN(");
    final int _inputSize = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    // Placeholders: modified at 1, states at 2 to n+1, and woStatus at n+2. Example: two states
    // put woStatus at 4.
    _sb.append(") AND wo.remote_id = woa.wa_workorder_rid AND wo.wo_status_id != ");
    _sb.append("?");
    _sb.append(" AND wo.wo_status_control != 'CLOSED' AND woa.wa_asset_rid= fiix_asset.remote_id)");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    if (states == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (SyncState _item : states) {
        final String _tmp;
        _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    _argIndex = 2 + _inputSize;
    // A null woStatus makes `wo_status_id != NULL` never true, so every count becomes 0. Work
    // orders with a NULL wo_status_id are likewise never counted.
    if (woStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, woStatus);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Generic BaseEntity entry point that casts to FiixAsset and delegates to insertAsset. Passing
   * any other entity type throws ClassCastException before the database is touched.
   */
  @Override
  public long insert(final BaseEntity obj) {
    final long _result = this.insertAsset((FiixAsset) obj);
    return _result;
  }

  /**
   * Writes the list with the INSERT OR IGNORE adapter, in one transaction. New rows are added,
   * rows that conflict with existing ones are skipped, and existing rows keep their stored values.
   */
  @Override
  public void updateEntities(final List entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFiixAsset.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Casts to FiixAsset and delegates to updateAsset, returning its changed-row count.
   */
  @Override
  public int update(final BaseEntity asset) {
    final int _result = this.updateAsset((FiixAsset) asset);
    return _result;
  }

  /**
   * Casts to FiixAsset and delegates to replaceAsset, so OR REPLACE conflict handling applies.
   */
  @Override
  public int replaceEntity(final BaseEntity obj) {
    final int _result = this.replaceAsset((FiixAsset) obj);
    return _result;
  }

  /**
   * Returns display names, not full rows, for the given remote ids. The order follows SQLite's
   * scan, not the argument order. Missing ids are dropped and repeated ids yield one name, so the
   * result can be shorter than the input.
   */
  @Override
  public List findAllByRemoteIds(final String... id) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT ast_display_name FROM fiix_asset WHERE remote_id IS NOT NULL AND remote_id IN(");
    // A null array still gives one NULL placeholder, and `remote_id IN (NULL)` matches nothing.
    final int _inputSize = id == null ? 1 : id.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : id) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // ast_display_name may be NULL, so the list can contain null entries.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking single-row lookup by remote_id that returns the full entity or null. There is no
   * sync_state filter, so rows marked DELETED are found as well.
   */
  @Override
  public FiixAsset findByRemoteId(final String id) {
    final String _sql = "SELECT * FROM fiix_asset WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Column indices are resolved by name, as in the other full-row reads.
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_display_desc");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_location");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_image_url");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_id");
      final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_category_label");
      final int _cursorIndexOfWoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_wo_count");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state");
      final int _cursorIndexOfStateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_timestamp");
      final int _cursorIndexOfStateReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_id");
      final int _cursorIndexOfStateReasonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_state_reason_label");
      final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_make");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_model");
      final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_serial_no");
      final int _cursorIndexOfParentRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_rid");
      final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_code");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_parent_name");
      final int _cursorIndexOfGeoHash = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_hash");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_lon");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_format");
      final int _cursorIndexOfBarcodeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_barcode_url");
      final int _cursorIndexOfScanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_scancode");
      final int _cursorIndexOfInventoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_inventory_code");
      final int _cursorIndexOfUnspscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ast_unspsc_code");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
      final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
      final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
      final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
      final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
      final FiixAsset _result;
      // Only the first row is mapped. An empty cursor leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new FiixAsset();
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _result.setSiteId(_tmpSiteId);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryLabel;
        if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
          _tmpCategoryLabel = null;
        } else {
          _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
        }
        _result.setCategoryLabel(_tmpCategoryLabel);
        final int _tmpWoCount;
        _tmpWoCount = _cursor.getInt(_cursorIndexOfWoCount);
        _result.setWorkorderCount(_tmpWoCount);
        final AssetStatus _tmpState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfState);
        }
        _tmpState = SyncStateConverter.stringToOnlineState(_tmp);
        _result.setState(_tmpState);
        final Long _tmpStateTimestamp;
        if (_cursor.isNull(_cursorIndexOfStateTimestamp)) {
          _tmpStateTimestamp = null;
        } else {
          _tmpStateTimestamp = _cursor.getLong(_cursorIndexOfStateTimestamp);
        }
        _result.setStateTimestamp(_tmpStateTimestamp);
        final String _tmpStateReasonId;
        if (_cursor.isNull(_cursorIndexOfStateReasonId)) {
          _tmpStateReasonId = null;
        } else {
          _tmpStateReasonId = _cursor.getString(_cursorIndexOfStateReasonId);
        }
        _result.setStateReasonId(_tmpStateReasonId);
        final String _tmpStateReasonLabel;
        if (_cursor.isNull(_cursorIndexOfStateReasonLabel)) {
          _tmpStateReasonLabel = null;
        } else {
          _tmpStateReasonLabel = _cursor.getString(_cursorIndexOfStateReasonLabel);
        }
        _result.setStateReasonLabel(_tmpStateReasonLabel);
        final String _tmpMake;
        if (_cursor.isNull(_cursorIndexOfMake)) {
          _tmpMake = null;
        } else {
          _tmpMake = _cursor.getString(_cursorIndexOfMake);
        }
        _result.setMake(_tmpMake);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _result.setModel(_tmpModel);
        final String _tmpSerialNo;
        if (_cursor.isNull(_cursorIndexOfSerialNo)) {
          _tmpSerialNo = null;
        } else {
          _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
        }
        _result.setSerialNumber(_tmpSerialNo);
        final String _tmpParentRemoteId;
        if (_cursor.isNull(_cursorIndexOfParentRemoteId)) {
          _tmpParentRemoteId = null;
        } else {
          _tmpParentRemoteId = _cursor.getString(_cursorIndexOfParentRemoteId);
        }
        _result.setParentId(_tmpParentRemoteId);
        final String _tmpParentCode;
        if (_cursor.isNull(_cursorIndexOfParentCode)) {
          _tmpParentCode = null;
        } else {
          _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
        }
        _result.setParentCode(_tmpParentCode);
        final String _tmpParentName;
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _tmpParentName = null;
        } else {
          _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        }
        _result.setParentName(_tmpParentName);
        final String _tmpGeoHash;
        if (_cursor.isNull(_cursorIndexOfGeoHash)) {
          _tmpGeoHash = null;
        } else {
          _tmpGeoHash = _cursor.getString(_cursorIndexOfGeoHash);
        }
        _result.setGeohash(_tmpGeoHash);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBarcodeFormat)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBarcodeFormat);
        }
        _result.setBarcodeFormat(SyncStateConverter.stringToBarcodeFormat(_tmp_1));
        final String _tmpBarcodeUrl;
        if (_cursor.isNull(_cursorIndexOfBarcodeUrl)) {
          _tmpBarcodeUrl = null;
        } else {
          _tmpBarcodeUrl = _cursor.getString(_cursorIndexOfBarcodeUrl);
        }
        _result.setBarcodeUrl(_tmpBarcodeUrl);
        final String _tmpScanCode;
        if (_cursor.isNull(_cursorIndexOfScanCode)) {
          _tmpScanCode = null;
        } else {
          _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
        }
        _result.setScancode(_tmpScanCode);
        final String _tmpInventoryCode;
        if (_cursor.isNull(_cursorIndexOfInventoryCode)) {
          _tmpInventoryCode = null;
        } else {
          _tmpInventoryCode = _cursor.getString(_cursorIndexOfInventoryCode);
        }
        _result.setInventoryCode(_tmpInventoryCode);
        final String _tmpUnspscCode;
        if (_cursor.isNull(_cursorIndexOfUnspscCode)) {
          _tmpUnspscCode = null;
        } else {
          _tmpUnspscCode = _cursor.getString(_cursorIndexOfUnspscCode);
        }
        _result.setUnspcCode(_tmpUnspscCode);
        final AssetType _tmpType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = SyncStateConverter.stringToAssetType(_tmp_2);
        _result.setAssetType(_tmpType);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_3);
        _result.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _result.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
        _result.setSyncUpdated(_tmpSyncUpdated);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        _result.setRemoteId(_tmpRemoteId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _result.setCreated(_tmpCreated);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _result.setModified(_tmpModified);
        final long _tmpViewGrouping;
        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
        _result.setViewGrouping(_tmpViewGrouping);
        final long _tmpViewOrdinal;
        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
        _result.setViewOrdinal(_tmpViewOrdinal);
        final long _tmpViewWeight;
        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
        _result.setViewWeight(_tmpViewWeight);
        final long _tmpViewPopularity;
        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
        _result.setViewPopularity(_tmpViewPopularity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released before the entity is handed back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Hard-deletes the asset rows whose remote_id is in codes, and returns how many were removed.
   */
  @Override
  public int deleteAssets(final List codes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("DELETE FROM fiix_asset WHERE remote_id IN(");
    // Null codes bind a single NULL, which matches nothing, so 0 is returned.
    final int _inputSize = codes == null ? 1 : codes.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // Compiled on each call because the length of the IN list varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (codes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : (List<String>) codes) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      // The count comes from executeUpdateDelete and is returned once the transaction commits.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes attachments of one owner type whose att_parent_id is in ids, and returns the number
   * removed. It works on fiix_attachment, not on the asset table.
   */
  @Override
  public int deleteByObjectType(final OwnerType type, final List ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("DELETE FROM fiix_attachment WHERE att_type = ");
    _sb.append("?");
    _sb.append(" AND att_parent_id IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final String _tmp;
    // The owner type is converted to its stored text by the same converter class. A null result
    // binds NULL and deletes nothing.
    _tmp = SyncStateConverter.ownerTypeToString(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // ids occupy indices 2 to n+1, after the type.
    _argIndex = 2;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : (List<String>) ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      // Rows removed by this one statement are counted and returned after the commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's delete-and-count logic in one transaction and returns its count
   * unchanged.
   */
  @Override
  public int deleteAndCount(final List codes) {
    // Same pattern as upsertAssets: __db.setTransactionSuccessful() runs only when super.deleteAndCount returns without
    // throwing.
    __db.beginTransaction();
    try {
      final int _result = super.deleteAndCount(codes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the meter readings of the given assets.
  @Override
  public int updateAssets(final List ids) {
    // Returns the number of removed rows. Null ids bind one NULL and remove nothing, and the
    // statement is compiled on each call because the list length varies.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sb = StringUtil.newStringBuilder();
    // Rows are matched on mr_asset_rid, so the ids passed in are compared with that column's
    // values.
    _sb.append("DELETE FROM fiix_asset_reading WHERE mr_asset_rid IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : (List<String>) ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      // The count reflects only rows deleted by this statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the work order links of the given assets.
  @Override
  public int insertAssets(final List criteria) {
    // Returns the number of fiix_wo_asset rows removed. A null list removes nothing.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sb = StringUtil.newStringBuilder();
    // Links are matched on wa_asset_rid. The asset rows and work orders themselves stay, and
    // ast_wo_count is not recomputed here; updateWoCount is the method that recomputes it.
    _sb.append("DELETE FROM fiix_wo_asset WHERE wa_asset_rid IN (");
    final int _inputSize = criteria == null ? 1 : criteria.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (criteria == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : (List<String>) criteria) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      // Returned after commit, as in the other bulk deletes.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Maps a remote_id to the asset's ast_code. Null comes back both when no row matches and when
   * the matching row's code is NULL, and the two cases cannot be told apart.
   */
  @Override
  public String resolveRemoteId(final String id) {
    // There is no LIMIT, but only the first row is read if several rows share the remote_id.
    final String _sql = "SELECT ast_code FROM fiix_asset WHERE remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row of the cursor is used.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored asset type of one asset. When no row matches, the result is null and the
   * converter is not called. When the type column is NULL, the converter decides what null maps
   * to.
   */
  @Override
  AssetType getEntityKind(final String entityId) {
    // LIMIT 1 keeps only the first matching row.
    final String _sql = "SELECT type FROM fiix_asset WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AssetType _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = SyncStateConverter.stringToAssetType(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds which of the given remote ids already exist locally in an allowed state, returning each
   * match as an IdHolder with lastId set to _id and query set to remote_id. Ids with no row, or
   * whose row is in a disallowed state, are absent from the result.
   */
  @Override
  protected List upsertBatch(final List remoteIds, final List disallowedStates) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT _id, remote_id from fiix_asset WHERE remote_id in (");
    final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND sync_state not in (");
    // Two variable-length lists: remoteIds fill 1 to n and disallowedStates fill n+1 to n+m.
    // Example: three ids and two states put the states at 4 and 5, for five arguments. A null list
    // inserts one NULL slot that makes its clause match nothing.
    final int _inputSize_1 = disallowedStates == null ? 1 : disallowedStates.size();
    StringUtil.appendPlaceholders(_sb, _inputSize_1);
    _sb.append(")");
    final String _sql = _sb.toString();
    // The 0 + adds nothing; the count is just n + m.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (remoteIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : (List<String>) remoteIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Reset explicitly so that the states start right after the id slots, including the single
    // slot used for a null id list.
    _argIndex = 1 + _inputSize;
    if (disallowedStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item_1 : (List<SyncState>) disallowedStates) {
        final String _tmp;
        _tmp = SyncStateConverter.syncStateToString(_item_1);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. The finally block below frees the cursor and the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<IdHolder> _result = new ArrayList<IdHolder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IdHolder _item_2;
        _item_2 = new IdHolder();
        final Long _tmpLastId;
        // Column 0 is _id and column 1 is remote_id, following the SELECT order.
        if (_cursor.isNull(0)) {
          _tmpLastId = null;
        } else {
          _tmpLastId = _cursor.getLong(0);
        }
        _item_2.setLastId(_tmpLastId);
        final String _tmpQuery;
        if (_cursor.isNull(1)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(1);
        }
        _item_2.setQuery(_tmpQuery);
        _result.add(_item_2);
      }
      // One IdHolder per matching row, in SQLite's scan order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData that re-reads one asset's ast_state_timestamp whenever fiix_asset changes. With no
   * ORDER BY, SQLite decides which row supplies the value. An empty table or a NULL timestamp
   * yields null.
   */
  @Override
  LiveData observeAll() {
    final String _sql = "SELECT ast_state_timestamp FROM fiix_asset LIMIT 1";
    // No arguments, so the query is acquired with zero bind slots and kept for the LiveData's
    // lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_asset"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An empty table and a NULL timestamp both produce null here.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Each recompute closes its own cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The zero-argument query is released at finalization.
        _statement.release();
      }
    });
  }

  /**
   * Blocking list of the remote ids of assets of one type whose sync_state is not among
   * disallowedSyncStates. Rows without a remote id appear as null entries.
   */
  @Override
  public List queryByEntityKindAndStates(final AssetType assetType,
      final SyncState[] disallowedSyncStates) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT remote_id FROM fiix_asset WHERE sync_state NOT IN(");
    // A null array gives NOT IN (NULL), so nothing matches and an empty list comes back.
    final int _inputSize = disallowedSyncStates == null ? 1 : disallowedSyncStates.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    _sb.append(" AND type = ");
    _sb.append("?");
    final String _sql = _sb.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (disallowedSyncStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : disallowedSyncStates) {
        final String _tmp;
        _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // The type goes after the states, at n+1. Example: two states put the type at 3, for three
    // arguments.
    _argIndex = 1 + _inputSize;
    final String _tmp_1;
    _tmp_1 = SyncStateConverter.assetTypeToString(assetType);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // remote_id is nullable, so each value is null-checked before it is added.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
