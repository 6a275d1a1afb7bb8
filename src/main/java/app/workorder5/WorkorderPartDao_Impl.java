/*
 * Keeps workorder part rows in the fiix_wo_part table of a Room database and turns each row into a
 * FiixWorkorderPart and back. The constructor builds every write helper once. Entity adapters bind
 * all 28 columns of a part. Shared statements make narrow updates keyed by remote id, stock id or
 * workorder id. Reads bind their arguments into pooled queries, walk the cursor and rebuild each
 * part column by column, with SyncStateConverter mapping the stored sync_state text to SyncState
 * values in both directions. Some overrides only wrap a base-class method in one transaction so
 * that its steps commit or roll back together. Queries that filter on a list of states or ids
 * build their SQL on each call, because the number of placeholders depends on the input.
 */
package app.workorder5;


import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.SyncResult;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import fiix.storage.BaseEntity;
import fiix.storage.workorder.FiixWorkorderPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style data access for the fiix_wo_part table. Every write below runs between db.beginTransaction() and
 * db.endTransaction(), with a call to db.setTransactionSuccessful() just before db.endTransaction(). db.endTransaction() sits in a finally
 * block, so it runs even when the write throws.
 */
public final class WorkorderPartDao_Impl extends WorkorderPartDao {
  /**
   * The one database behind every adapter and shared statement below. It supplies the
   * transactions, the freshly compiled statements and the invalidation tracker that re-runs the
   * live query when the table changes.
   */
  private final RoomDatabase db;

  /**
   * Backs insertPart and insertPartAndGetId. The adapter compiles its statement from createQuery
   * when it is first used and then reuses it, binding one part per execution.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFiixWorkorderPart;

  /**
   * Backs insertParts. Its binding is the same as the first adapter's, and only the conflict
   * clause of its SQL differs.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFiixWorkorderPart_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFiixWorkorderPart;

  /**
   * Backs updatePart. It rewrites all 28 columns of the row whose _id matches the part's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFiixWorkorderPart;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFiixWorkorderPart_1;

  private final SharedSQLiteStatement __preparedStmtOfTouchByRemoteId;

  /**
   * Used by setPartSynced to move a row from one remote id to another.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteId;

  /**
   * Used by setPartStateCreated. This statement also zeroes sync_updated.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStateByRemoteId;

  /**
   * Used by setPartStateDeleted. This statement changes only modified and sync_state.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStateOnly;

  /**
   * Used by setPartPrice. It writes wp_delta_qty and modified and leaves sync_state alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeltaQty;

  /**
   * Used by setPartQuantityAndState. It writes the delta quantity and picks the new state in SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeltaQtyAndState;

  /**
   * Used by setPartCost. It is keyed on wp_stock_id rather than remote_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStockQty;

  /**
   * Used by setPartTotals. It writes planned and delta quantities and picks the new state in SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePlannedQty;

  /**
   * Used by insertPartRecord. updatePartRecord builds the same SET list by hand and adds a state
   * filter, so a column change has to be made in both places.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFromRemote;

  /**
   * Used by deletePartsByWorkorder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByWorkorder;

  /**
   * Builds the adapters and shared statements against the given database and runs no SQL itself.
   * Each createQuery below is called only when its statement is first acquired, so a bad SQL
   * string shows up at first use, not at construction.
   */
  public WorkorderPartDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfFiixWorkorderPart = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR IGNORE leaves an existing row untouched when the new one conflicts with it.
        // insertPart and insertPartAndGetId both go through this adapter, so neither of them
        // overwrites a stored part.
        return "INSERT OR IGNORE INTO `fiix_wo_part` (`wp_wo_id`,`wp_asset_id`,`wp_stock_id`,`wp_part_id`,`wp_planned_qty`,`wp_consumed_qty`,`wp_delta_qty`,`wp_stock_qty`,`wp_code`,`wp_display_name`,`wp_barcode`,`wp_location_id`,`wp_location`,`wp_aisle`,`wp_row`,`wp_bin`,`wp_image_url`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Room hands entities to the adapter as Object. This bridge casts to FiixWorkorderPart and
      // passes the result to the typed bind below, so an entity of any other type fails with a
      // ClassCastException.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (FiixWorkorderPart) entity);
      }

      // The binding order must match the column list in e() exactly: 28 values, with _id at
      // position 18. If a column is added or moved, the SQL and every index here must change
      // together.
      protected void bind(final SupportSQLiteStatement statement,
          final FiixWorkorderPart entity) {
        // Each nullable text field is bound as NULL when absent, because the platform's bindString
        // rejects a null value. The same pattern repeats for every String column below.
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        if (entity.getStockId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStockId());
        }
        if (entity.getPartId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPartId());
        }
        // Planned quantity is the only nullable numeric column. Consumed, delta and stock
        // quantities are primitives and are always written as numbers.
        if (entity.getPlannedQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPlannedQuantity());
        }
        statement.bindDouble(6, entity.getConsumedQuantity());
        // The delta quantity written here is the column that setPartPrice, setPartQuantityAndState
        // and setPartTotals later overwrite in place by remote id.
        statement.bindDouble(7, entity.getDeltaQuantity());
        // setPartCost later rewrites the stock quantity on every row that shares this part's
        // wp_stock_id, and insertPartRecord overwrites it with its zero argument.
        statement.bindDouble(8, entity.getStockQuantity());
        if (entity.getCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getName());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocationId());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocation());
        }
        if (entity.getAisle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAisle());
        }
        if (entity.getRow() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRow());
        }
        if (entity.getBin() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBin());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getImageUrl());
        }
        // The local id may be null. In that case NULL is bound at position 18, and the value
        // insertAndReturnId hands back is the rowid SQLite assigns to the inserted row.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getId());
        }
        // The sync state is stored as the text form produced by SyncStateConverter. Every query
        // that filters on sync_state has to use the same conversion.
        final String _tmp = SyncStateConverter.fromSyncState(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSyncRef());
        }
        // sync_updated is bound as a plain long. getLatestSyncUpdated later returns the largest of
        // these values among the rows it does not exclude.
        statement.bindLong(21, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRemoteId());
        }
        // created and modified are written exactly as the part holds them. The narrow updates
        // below restamp only modified, and always with a value supplied by the caller.
        statement.bindLong(23, entity.getCreated());
        statement.bindLong(24, entity.getModified());
        // The four view_* columns are plain longs. insertPartRecord and updatePartRecord later
        // overwrite view_ordinal with their optimisticOrdinal argument.
        statement.bindLong(25, entity.getViewGrouping());
        statement.bindLong(26, entity.getViewOrdinal());
        statement.bindLong(27, entity.getViewWeight());
        statement.bindLong(28, entity.getViewPopularity());
      }
    };
    this.__insertionAdapterOfFiixWorkorderPart_1 = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE swaps the whole conflicting row for the new one. insertParts uses this
        // adapter, so a batch insert overwrites existing parts, unlike the single-part inserts.
        return "INSERT OR REPLACE INTO `fiix_wo_part` (`wp_wo_id`,`wp_asset_id`,`wp_stock_id`,`wp_part_id`,`wp_planned_qty`,`wp_consumed_qty`,`wp_delta_qty`,`wp_stock_qty`,`wp_code`,`wp_display_name`,`wp_barcode`,`wp_location_id`,`wp_location`,`wp_aisle`,`wp_row`,`wp_bin`,`wp_image_url`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (FiixWorkorderPart) entity);
      }

      // This binds the same 28 positions in the same order as the OR IGNORE adapter. A column
      // added to the table has to be added to both insert adapters and to the update adapter's
      // binding.
      protected void bind(final SupportSQLiteStatement statement,
          final FiixWorkorderPart entity) {
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        if (entity.getStockId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStockId());
        }
        if (entity.getPartId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPartId());
        }
        if (entity.getPlannedQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPlannedQuantity());
        }
        statement.bindDouble(6, entity.getConsumedQuantity());
        statement.bindDouble(7, entity.getDeltaQuantity());
        statement.bindDouble(8, entity.getStockQuantity());
        if (entity.getCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getName());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocationId());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocation());
        }
        if (entity.getAisle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAisle());
        }
        if (entity.getRow() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRow());
        }
        if (entity.getBin() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBin());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getImageUrl());
        }
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getId());
        }
        // The sync state is converted to text here just as in the first adapter, so a part saved
        // through either insert reads back the same SyncState.
        final String _tmp = SyncStateConverter.fromSyncState(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSyncRef());
        }
        statement.bindLong(21, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRemoteId());
        }
        statement.bindLong(23, entity.getCreated());
        statement.bindLong(24, entity.getModified());
        statement.bindLong(25, entity.getViewGrouping());
        statement.bindLong(26, entity.getViewOrdinal());
        statement.bindLong(27, entity.getViewWeight());
        statement.bindLong(28, entity.getViewPopularity());
      }
    };
    this.__deletionAdapterOfFiixWorkorderPart = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // Deletes by local _id only. A part whose id is null matches no row, because `_id = NULL`
        // is never true in SQL.
        return "DELETE FROM `fiix_wo_part` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (FiixWorkorderPart) entity);
      }

      protected void bind(final SupportSQLiteStatement statement,
          final FiixWorkorderPart entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // If a constraint conflict occurs, OR ABORT stops this one statement and the platform raises
    // an exception. updatePart then leaves its transaction unmarked, and endTransaction rolls
    // back.
    this.__updateAdapterOfFiixWorkorderPart = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // The key is bound twice: once as the new _id value (position 18) and once in the WHERE
        // clause (position 29). Both come from the same getter, so the row keeps its own key.
        return "UPDATE OR ABORT `fiix_wo_part` SET `wp_wo_id` = ?,`wp_asset_id` = ?,`wp_stock_id` = ?,`wp_part_id` = ?,`wp_planned_qty` = ?,`wp_consumed_qty` = ?,`wp_delta_qty` = ?,`wp_stock_qty` = ?,`wp_code` = ?,`wp_display_name` = ?,`wp_barcode` = ?,`wp_location_id` = ?,`wp_location` = ?,`wp_aisle` = ?,`wp_row` = ?,`wp_bin` = ?,`wp_image_url` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (FiixWorkorderPart) entity);
      }

      // Positions 1 to 28 follow the insert adapters' column order exactly, and position 29 holds
      // the WHERE key. An update with a null local id binds NULL at both 18 and 29 and changes no
      // row.
      protected void bind(final SupportSQLiteStatement statement,
          final FiixWorkorderPart entity) {
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        if (entity.getStockId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStockId());
        }
        if (entity.getPartId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPartId());
        }
        if (entity.getPlannedQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPlannedQuantity());
        }
        statement.bindDouble(6, entity.getConsumedQuantity());
        statement.bindDouble(7, entity.getDeltaQuantity());
        statement.bindDouble(8, entity.getStockQuantity());
        if (entity.getCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getName());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocationId());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocation());
        }
        if (entity.getAisle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAisle());
        }
        if (entity.getRow() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRow());
        }
        if (entity.getBin() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBin());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getImageUrl());
        }
        // Position 18 writes the id back into _id. Because the same getter fills the WHERE clause
        // at position 29, the row's key stays unchanged.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getId());
        }
        final String _tmp = SyncStateConverter.fromSyncState(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSyncRef());
        }
        statement.bindLong(21, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRemoteId());
        }
        statement.bindLong(23, entity.getCreated());
        statement.bindLong(24, entity.getModified());
        statement.bindLong(25, entity.getViewGrouping());
        statement.bindLong(26, entity.getViewOrdinal());
        statement.bindLong(27, entity.getViewWeight());
        statement.bindLong(28, entity.getViewPopularity());
        // The 29th value is the WHERE key and must stay last, after the 28 SET values.
        if (entity.getId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getId());
        }
      }
    };
    this.__updateAdapterOfFiixWorkorderPart_1 = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `fiix_wo_part` SET `wp_wo_id` = ?,`wp_asset_id` = ?,`wp_stock_id` = ?,`wp_part_id` = ?,`wp_planned_qty` = ?,`wp_consumed_qty` = ?,`wp_delta_qty` = ?,`wp_stock_qty` = ?,`wp_code` = ?,`wp_display_name` = ?,`wp_barcode` = ?,`wp_location_id` = ?,`wp_location` = ?,`wp_aisle` = ?,`wp_row` = ?,`wp_bin` = ?,`wp_image_url` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (FiixWorkorderPart) entity);
      }

      protected void bind(final SupportSQLiteStatement statement,
          final FiixWorkorderPart entity) {
        if (entity.getWorkorderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWorkorderId());
        }
        if (entity.getAssetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAssetId());
        }
        if (entity.getStockId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStockId());
        }
        if (entity.getPartId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPartId());
        }
        if (entity.getPlannedQuantity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPlannedQuantity());
        }
        statement.bindDouble(6, entity.getConsumedQuantity());
        statement.bindDouble(7, entity.getDeltaQuantity());
        statement.bindDouble(8, entity.getStockQuantity());
        if (entity.getCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getName());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        if (entity.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocationId());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLocation());
        }
        if (entity.getAisle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAisle());
        }
        if (entity.getRow() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRow());
        }
        if (entity.getBin() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBin());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getImageUrl());
        }
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getId());
        }
        final String _tmp = SyncStateConverter.fromSyncState(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getSyncRef());
        }
        statement.bindLong(21, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getRemoteId());
        }
        statement.bindLong(23, entity.getCreated());
        statement.bindLong(24, entity.getModified());
        statement.bindLong(25, entity.getViewGrouping());
        statement.bindLong(26, entity.getViewOrdinal());
        statement.bindLong(27, entity.getViewWeight());
        statement.bindLong(28, entity.getViewPopularity());
        if (entity.getId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getId());
        }
      }
    };
    this.__preparedStmtOfTouchByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE fiix_wo_part SET modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
        return _query;
      }
    };
    // setPartSynced binds three values: the new modified time first, the new remote id second, and
    // the old remote id last, in the WHERE clause.
    this.__preparedStmtOfUpdateRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE fiix_wo_part SET modified = ?, remote_id = ? WHERE remote_id = ?";
        return _query;
      }
    };
    // setPartStateCreated binds three values: the time, the converted state and the remote id.
    this.__preparedStmtOfUpdateSyncStateByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides the new state, this resets sync_updated to 0. The other state-only statement
        // below leaves sync_updated as it is.
        final String _query = "UPDATE fiix_wo_part SET modified = ?, sync_state = ?, sync_updated = 0 WHERE remote_id = ?";
        return _query;
      }
    };
    // setPartStateDeleted binds in the same order as the statement above: time, converted state,
    // remote id.
    this.__preparedStmtOfUpdateSyncStateOnly = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only modified and sync_state. sync_updated is kept.
        final String _query = "UPDATE fiix_wo_part SET modified = ?, sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
    // setPartPrice binds three values: modified, the quantity that goes into wp_delta_qty, and the
    // remote id.
    this.__preparedStmtOfUpdateDeltaQty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE fiix_wo_part SET modified = ?, wp_delta_qty = ? WHERE remote_id = ?";
        return _query;
      }
    };
    // setPartQuantityAndState binds six values in order: modified, delta, oldState, oldState
    // again, newState, and remote id.
    this.__preparedStmtOfUpdateDeltaQtyAndState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The CASE keeps the current state when it equals the first value, and otherwise writes
        // the third. Passing (old, old, new) means a row already in old stays in old, and every
        // other row becomes new. Example: old=CREATED, new=MODIFIED leaves a CREATED row CREATED
        // and turns a SYNCED row into MODIFIED.
        final String _query = "UPDATE fiix_wo_part SET modified = ?, wp_delta_qty = ?, sync_state = (CASE sync_state WHEN ? THEN ? ELSE ? END) WHERE remote_id = ?";
        return _query;
      }
    };
    // setPartCost binds the quantity and then the stock id. Neither modified nor sync_state
    // changes.
    this.__preparedStmtOfUpdateStockQty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matched by wp_stock_id rather than remote_id, so every part row that shares the stock
        // entry gets the same stock quantity.
        final String _query = "UPDATE fiix_wo_part SET wp_stock_qty = ? WHERE wp_stock_id = ?";
        return _query;
      }
    };
    // setPartTotals binds four values: planned quantity, delta quantity, modified, and remote id.
    // The state literals are fixed in the SQL, not bound.
    this.__preparedStmtOfUpdatePlannedQty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row still in 'CREATED' keeps that state, and any other state becomes 'MODIFIED'. The
        // state literals here must stay in step with the text SyncStateConverter writes.
        final String _query = "UPDATE fiix_wo_part SET wp_planned_qty = ?, wp_delta_qty = ?, sync_state = (CASE sync_state WHEN 'CREATED' THEN 'CREATED' ELSE 'MODIFIED' END), modified = ? WHERE remote_id = ?";
        return _query;
      }
    };
    // insertPartRecord binds all 22 placeholders. The part remote id is used three times: for
    // wp_part_id and for both fiix_part subqueries.
    this.__preparedStmtOfUpdateFromRemote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Barcode and image are copied from fiix_part by part remote id, not taken from the
        // caller. If no fiix_part row matches, the subqueries yield NULL and the existing barcode
        // and image are cleared.
        final String _query = "UPDATE fiix_wo_part SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, view_ordinal = ?, wp_wo_id = ?, wp_asset_id = ?, wp_stock_id = ?, wp_part_id = ?, wp_consumed_qty = ?, wp_planned_qty = ?, wp_stock_qty = ?, wp_aisle = ?, wp_row = ?, wp_bin = ?, wp_location = ?, wp_location_id = ?, wp_code = ?, wp_display_name = ?, wp_barcode = (SELECT prt_barcode FROM fiix_part WHERE remote_id = ? LIMIT 1), wp_image_url = (SELECT prt_image_url FROM fiix_part WHERE remote_id = ? LIMIT 1) WHERE remote_id = ?";
        return _query;
      }
    };
    // A null workorder id binds NULL, which matches no row.
    this.__preparedStmtOfDeleteByWorkorder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every part row of the workorder, whatever its sync state.
        final String _query = "DELETE FROM fiix_wo_part WHERE wp_wo_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list, so callers must not add to it.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  /**
   * Live list of a workorder's parts whose sync_state is not among the excluded states.
   */
  @Override
  public LiveData<List<FiixWorkorderPart>> liveWorkorderParts(final String workorderId,
      final SyncState... excludeStates) {
    // The SQL is assembled per call because the NOT IN list needs one placeholder per excluded
    // state. For two states the result is `SELECT * FROM fiix_wo_part WHERE wp_wo_id = ? AND
    // sync_state NOT IN(?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_wo_part WHERE wp_wo_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN(");
    // A null array still gets one placeholder, so that `NOT IN()` stays valid SQL.
    final int _inputSize = excludeStates == null ? 1 : excludeStates.length;
    // appendPlaceholders writes the requested number of question marks separated by commas. A
    // count of 3 gives `?,?,?`, and an empty array gives no placeholders, which leaves the
    // workorder id as the only argument.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for the workorder id plus one per excluded state. For example, three excluded
    // states give 4 arguments.
    final int _argCount = 1 + _inputSize;
    // The query object comes from Room's shared pool and is sized to _argCount. It is handed back
    // only from finalize below, because the LiveData keeps re-running it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null workorder id binds NULL. `wp_wo_id = NULL` is never true, so the list is then always
    // empty.
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    // The excluded states fill the arguments from position 2 onward, in array order.
    _argIndex = 2;
    // With a null array, the single placeholder is bound to NULL. `sync_state NOT IN(NULL)` is
    // never true in SQL, so the query returns no rows at all.
    if (excludeStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Each state is converted with the same converter the writes use, so its text matches the
      // stored values. If any state converts to null, the NOT IN list holds a NULL, and no row
      // passes the test.
      for (SyncState _item : excludeStates) {
        final String _tmp = SyncStateConverter.fromSyncState(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // The query runs later inside the callable, possibly more than once. That is why the statement
    // is released in finalize() and not right after the query.
    return db.getInvalidationTracker().createLiveData(new String[] {"fiix_wo_part"}, false, new Callable<List<FiixWorkorderPart>>() {
      @Override
      public List<FiixWorkorderPart> call() throws Exception {
        // maybeCopy is false and no cancellation signal is given, so this cursor reads straight
        // from the database until the finally block closes it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws when
          // a name is absent from the result, which ties this mapping to the table's column names.
          final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_wo_id");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_asset_id");
          final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_id");
          final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_part_id");
          final int _cursorIndexOfPlannedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_planned_qty");
          final int _cursorIndexOfConsumedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_consumed_qty");
          final int _cursorIndexOfDeltaQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_delta_qty");
          final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_qty");
          final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_code");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_display_name");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_barcode");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location_id");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location");
          final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_aisle");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_row");
          final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_bin");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_image_url");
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
          // Rows keep the order SQLite returns them in, because this query has no ORDER BY.
          final List<FiixWorkorderPart> _result = new ArrayList<FiixWorkorderPart>(_cursor.getCount());
          // Each row becomes a new FiixWorkorderPart filled through its setters. Nullable columns
          // are tested with isNull first, so an SQL NULL becomes a Java null rather than an empty
          // string or zero.
          while (_cursor.moveToNext()) {
            final FiixWorkorderPart _item_1;
            _item_1 = new FiixWorkorderPart();
            final String _tmpWorkorderId;
            if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
              _tmpWorkorderId = null;
            } else {
              _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
            }
            _item_1.setWorkorderId(_tmpWorkorderId);
            final String _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            _item_1.setAssetId(_tmpAssetId);
            final String _tmpStockId;
            if (_cursor.isNull(_cursorIndexOfStockId)) {
              _tmpStockId = null;
            } else {
              _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
            }
            _item_1.setStockId(_tmpStockId);
            final String _tmpPartId;
            if (_cursor.isNull(_cursorIndexOfPartId)) {
              _tmpPartId = null;
            } else {
              _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
            }
            _item_1.setPartId(_tmpPartId);
            // Planned quantity is read into a boxed Double so that a NULL column stays null. The
            // three quantities after it go straight into primitive doubles.
            final Double _tmpPlannedQuantity;
            if (_cursor.isNull(_cursorIndexOfPlannedQuantity)) {
              _tmpPlannedQuantity = null;
            } else {
              _tmpPlannedQuantity = _cursor.getDouble(_cursorIndexOfPlannedQuantity);
            }
            _item_1.setPlannedQuantity(_tmpPlannedQuantity);
            final double _tmpConsumedQuantity;
            _tmpConsumedQuantity = _cursor.getDouble(_cursorIndexOfConsumedQuantity);
            _item_1.setConsumedQuantity(_tmpConsumedQuantity);
            final double _tmpDeltaQuantity;
            _tmpDeltaQuantity = _cursor.getDouble(_cursorIndexOfDeltaQuantity);
            _item_1.setDeltaQuantity(_tmpDeltaQuantity);
            final double _tmpStockQuantity;
            _tmpStockQuantity = _cursor.getDouble(_cursorIndexOfStockQuantity);
            _item_1.setStockQuantity(_tmpStockQuantity);
            final String _tmpPartCode;
            if (_cursor.isNull(_cursorIndexOfPartCode)) {
              _tmpPartCode = null;
            } else {
              _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
            }
            _item_1.setCode(_tmpPartCode);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item_1.setBarcode(_tmpBarcode);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item_1.setLocationId(_tmpLocationId);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            _item_1.setLocation(_tmpLocation);
            final String _tmpAisle;
            if (_cursor.isNull(_cursorIndexOfAisle)) {
              _tmpAisle = null;
            } else {
              _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
            }
            _item_1.setAisle(_tmpAisle);
            final String _tmpRow;
            if (_cursor.isNull(_cursorIndexOfRow)) {
              _tmpRow = null;
            } else {
              _tmpRow = _cursor.getString(_cursorIndexOfRow);
            }
            _item_1.setRow(_tmpRow);
            final String _tmpBin;
            if (_cursor.isNull(_cursorIndexOfBin)) {
              _tmpBin = null;
            } else {
              _tmpBin = _cursor.getString(_cursorIndexOfBin);
            }
            _item_1.setBin(_tmpBin);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item_1.setImageUrl(_tmpImageUrl);
            // The local id is read as a boxed Long, which matches the nullable id that the
            // adapters bind.
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            // sync_state text goes back through SyncStateConverter.toSyncState. Reads and writes
            // therefore agree only as long as the converter maps both ways consistently.
            final SyncState _tmpSyncState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.toSyncState(_tmp_1);
            _item_1.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _item_1.setSyncRef(_tmpSyncRef);
            // sync_updated and the long columns after it are read with getLong and no null check,
            // because the entity holds them as primitives.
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
          // Only the cursor is closed after a run. The pooled query stays bound so the next
          // invalidation can run the same SQL with the same arguments.
          _cursor.close();
        }
      }

      // finalize runs when the garbage collector reclaims this callable. That is the one place
      // this pooled query goes back to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The base logic and the follow-up call run inside one db.beginTransaction()/db.endTransaction() pair. If the base throws,
   * db.endTransaction() still runs.
   */
  @Override
  public void applyPartSyncResult(final SyncResult result, final String remoteId,
      final List parts) {
    // If the base method makes further writes through this DAO, their own begin and end pairs nest
    // inside this transaction. A nested end that was not marked successful makes the whole outer
    // transaction roll back.
    db.beginTransaction();
    try {
      super.applyPartSyncResult(result, remoteId, parts);
      // This is reached only after super returns normally. A thrown exception skips it, and
      // endTransaction then discards all of the base method's changes.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void applyPartSyncRef(final String remoteId, final List parts) {
    // Same wrapping as applyPartSyncResult: the base method's work commits as one unit or is
    // rolled back as one unit.
    db.beginTransaction();
    try {
      super.applyPartSyncRef(remoteId, parts);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updatePartsSync(final String synced, final List syncedParts,
      final List modifiedParts) {
    // Same wrapping again: the synced and modified lists are handled by the base method inside a
    // single transaction.
    db.beginTransaction();
    try {
      super.updatePartsSync(synced, syncedParts, modifiedParts);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes the given value to wp_delta_qty, and the time to modified, for the row with this remote
   * id. The other columns are not touched.
   */
  @Override
  public void setPartPrice(final long modified, final String remoteId, final double plannedQty) {
    // Room's guard throws if this blocking call is made from a coroutine context inherited from a
    // suspending transaction. The guard runs before the statement is acquired.
    db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while the shared one is
    // busy. Either way it must go back through release, which the outer finally does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeltaQty.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, plannedQty);
    _argIndex = 3;
    // A null remote id binds NULL, which matches no row, so the call then changes nothing and
    // reports nothing.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    // The transaction is opened inside the try whose finally releases the statement. Release
    // therefore happens after endTransaction on every path out of the method, including a thrown
    // exception.
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDeltaQty.release(_stmt);
    }
  }

  /**
   * Sets the delta quantity and moves the state to newState unless the row is already in oldState
   * (see the CASE in the statement).
   */
  @Override
  public void setPartQuantityAndState(final String remoteId, final long modified,
      final double deltaQuantity, final SyncState oldState, final SyncState newState) {
    // The same guard as the other single-statement writes, run before the shared statement is
    // taken.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeltaQtyAndState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, deltaQuantity);
    // The old state is bound twice: as the value to match and as the value to keep.
    _argIndex = 3;
    // If oldState converts to null, positions 3 and 4 are both NULL. `CASE sync_state WHEN NULL`
    // never matches, so every matched row then gets newState.
    final String _tmp = SyncStateConverter.fromSyncState(oldState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    final String _tmp_1 = SyncStateConverter.fromSyncState(oldState);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    // newState fills the ELSE branch, which is the value written whenever the row's current state
    // differs from oldState.
    final String _tmp_2 = SyncStateConverter.fromSyncState(newState);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 6;
    // A null remote id binds NULL in the WHERE clause and updates no row.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // The shared statement is handed back whether or not the update threw, so later callers can
      // reuse it.
      __preparedStmtOfUpdateDeltaQtyAndState.release(_stmt);
    }
  }

  /**
   * Sets planned and delta quantities together. The state becomes MODIFIED unless the row is still
   * CREATED.
   */
  @Override
  public void setPartTotals(final String remote, final double plannedQuantity,
      final double deltaQuantity, final long modified) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlannedQty.acquire();
    int _argIndex = 1;
    // Binding order follows the SQL, not the parameter list: planned quantity, then delta
    // quantity, then modified, then the remote id.
    _stmt.bindDouble(_argIndex, plannedQuantity);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, deltaQuantity);
    _argIndex = 3;
    // modified is bound third because the statement sets it after the CASE on sync_state.
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 4;
    if (remote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remote);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // The shared statement goes back to its holder even when executeUpdateDelete throws.
      __preparedStmtOfUpdatePlannedQty.release(_stmt);
    }
  }

  @Override
  public void restockParts(final String remote,
      final SyncState oldState, final List newParts) {
    // The base restock logic runs in one transaction, so the update for the old state and any
    // writes for newParts commit together or not at all.
    db.beginTransaction();
    try {
      super.restockParts(remote, oldState, newParts);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * This runs an UPDATE, not an insert, and returns the number of rows changed. It returns 0 when
   * no row has this remote id. The values map as follows: quantity goes to wp_consumed_qty, cost
   * to wp_planned_qty (null allowed), zero to wp_stock_qty, and craft to wp_code.
   */
  @Override
  protected int insertPartRecord(final String remoteId, final long modified, final long refSyncUpdated,
      final String refSyncId, final SyncState state, final long optimisticOrdinal,
      final String workorderRemoteId, final String assetRemoteId, final String stockRemoteId,
      final String partRemoteId, final double quantity, final Double cost, final double zero,
      final String aisle, final String row, final String bin, final String loc,
      final String locRemoteId, final String craft, final String name) {
    db.assertNotSuspendingTransaction();
    // Unlike updatePartRecord, this can use the shared statement, because its SQL has a fixed
    // number of placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFromRemote.acquire();
    int _argIndex = 1;
    // modified and refSyncUpdated fill modified and sync_updated. refSyncId fills sync_ref at
    // position 3.
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, refSyncUpdated);
    _argIndex = 3;
    if (refSyncId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, refSyncId);
    }
    _argIndex = 4;
    // A state that converts to null stores NULL in sync_state. Such a row then fails every NOT IN
    // filter in this class and never matches getPartsByState.
    final String _tmp = SyncStateConverter.fromSyncState(state);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    // optimisticOrdinal is written to view_ordinal.
    _stmt.bindLong(_argIndex, optimisticOrdinal);
    _argIndex = 6;
    // The four remote ids fill wp_wo_id, wp_asset_id, wp_stock_id and wp_part_id, in that order.
    if (workorderRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderRemoteId);
    }
    _argIndex = 7;
    if (assetRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetRemoteId);
    }
    _argIndex = 8;
    if (stockRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stockRemoteId);
    }
    _argIndex = 9;
    if (partRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, partRemoteId);
    }
    // quantity fills wp_consumed_qty, following the column order of the statement.
    _argIndex = 10;
    _stmt.bindDouble(_argIndex, quantity);
    // A null cost stores NULL in wp_planned_qty, which the readers turn back into a null planned
    // quantity.
    _argIndex = 11;
    if (cost == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, cost);
    }
    _argIndex = 12;
    // Whatever stock quantity setPartCost last wrote for this row is overwritten with this value.
    _stmt.bindDouble(_argIndex, zero);
    _argIndex = 13;
    // Aisle, row, bin, location and location id fill wp_aisle through wp_location_id, in the order
    // the SET list names them.
    if (aisle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, aisle);
    }
    _argIndex = 14;
    if (row == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, row);
    }
    _argIndex = 15;
    if (bin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bin);
    }
    _argIndex = 16;
    if (loc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loc);
    }
    _argIndex = 17;
    if (locRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locRemoteId);
    }
    _argIndex = 18;
    if (craft == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, craft);
    }
    // name fills wp_display_name, the column the readers map back through setName.
    _argIndex = 19;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // The part id also feeds the barcode and image lookups.
    _argIndex = 20;
    if (partRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, partRemoteId);
    }
    _argIndex = 21;
    if (partRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, partRemoteId);
    }
    // Position 22 selects the row by its own remote id. A null id or an unknown id changes
    // nothing, and the method then returns 0.
    _argIndex = 22;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    // The pooled statement is returned to its holder in the outer finally, after db.endTransaction(). It is
    // returned even when the update throws.
    try {
      db.beginTransaction();
      try {
        // The count covers every row with this remote id. It can be above 1 only if several rows
        // share that id.
        final int _result = _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        return _result;
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFromRemote.release(_stmt);
    }
  }

  /**
   * Same column mapping as insertPartRecord, but rows whose current sync_state is in exclude are
   * skipped. In that case the result is 0, which lets local edits survive a remote refresh.
   */
  @Override
  protected int updatePartRecord(final String remoteId, final long modified, final long refSyncUpdated,
      final String refSyncId, final SyncState state, final long optimisticOrdinal,
      final String workorderRemoteId, final String assetRemoteId, final String stockRemoteId,
      final String partRemoteId, final double quantity, final Double cost, final double zero,
      final String aisle, final String row, final String bin, final String loc,
      final String locRemoteId, final String craft, final String name, final List exclude) {
    db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call. Up to the trailing NOT IN clause it matches the shared
    // statement used by insertPartRecord.
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("UPDATE fiix_wo_part SET modified = ");
    _sb.append("?");
    _sb.append(", sync_updated = ");
    _sb.append("?");
    _sb.append(", sync_ref = ");
    _sb.append("?");
    _sb.append(", sync_state = ");
    _sb.append("?");
    _sb.append(", view_ordinal = ");
    _sb.append("?");
    _sb.append(", wp_wo_id = ");
    _sb.append("?");
    _sb.append(", wp_asset_id = ");
    _sb.append("?");
    _sb.append(", wp_stock_id = ");
    _sb.append("?");
    _sb.append(", wp_part_id = ");
    _sb.append("?");
    _sb.append(", wp_consumed_qty = ");
    _sb.append("?");
    _sb.append(", wp_planned_qty = ");
    _sb.append("?");
    _sb.append(", wp_stock_qty = ");
    _sb.append("?");
    _sb.append(", wp_aisle = ");
    _sb.append("?");
    _sb.append(", wp_row = ");
    _sb.append("?");
    _sb.append(", wp_bin = ");
    _sb.append("?");
    _sb.append(", wp_location = ");
    _sb.append("?");
    _sb.append(", wp_location_id = ");
    _sb.append("?");
    _sb.append(", wp_code = ");
    _sb.append("?");
    _sb.append(", wp_display_name = ");
    _sb.append("?");
    _sb.append(", wp_barcode = (SELECT prt_barcode FROM fiix_part WHERE remote_id = ");
    _sb.append("?");
    _sb.append(" LIMIT 1), wp_image_url = (SELECT prt_image_url FROM fiix_part WHERE remote_id = ");
    _sb.append("?");
    _sb.append(" LIMIT 1) WHERE remote_id = ");
    _sb.append("?");
    // For example, an exclude list of two states ends the SQL with `AND sync_state NOT IN (?,?)`.
    _sb.append(" AND sync_state NOT IN (");
    // A null list still gets one placeholder so that the IN list is not empty.
    final int _inputSize = exclude == null ? 1 : exclude.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // The SQL depends on the list size, so a fresh statement is compiled on every call instead of
    // reusing a pooled one.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // Positions 1 to 22 are bound exactly as in insertPartRecord, so the two methods must change
    // together.
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, refSyncUpdated);
    _argIndex = 3;
    if (refSyncId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, refSyncId);
    }
    _argIndex = 4;
    final String _tmp = SyncStateConverter.fromSyncState(state);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, optimisticOrdinal);
    _argIndex = 6;
    if (workorderRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderRemoteId);
    }
    _argIndex = 7;
    if (assetRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetRemoteId);
    }
    _argIndex = 8;
    if (stockRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stockRemoteId);
    }
    _argIndex = 9;
    if (partRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, partRemoteId);
    }
    _argIndex = 10;
    _stmt.bindDouble(_argIndex, quantity);
    _argIndex = 11;
    if (cost == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, cost);
    }
    _argIndex = 12;
    _stmt.bindDouble(_argIndex, zero);
    _argIndex = 13;
    if (aisle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, aisle);
    }
    _argIndex = 14;
    if (row == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, row);
    }
    _argIndex = 15;
    if (bin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bin);
    }
    _argIndex = 16;
    if (loc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loc);
    }
    _argIndex = 17;
    if (locRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locRemoteId);
    }
    _argIndex = 18;
    if (craft == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, craft);
    }
    _argIndex = 19;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // The part id also feeds the barcode and image lookups.
    _argIndex = 20;
    if (partRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, partRemoteId);
    }
    _argIndex = 21;
    if (partRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, partRemoteId);
    }
    _argIndex = 22;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    // Excluded states start at position 23, after the 22 fixed arguments. For example, two
    // excluded states give 24 arguments.
    _argIndex = 23;
    // A null exclude list binds NULL at position 23. `sync_state NOT IN (NULL)` is never true, so
    // no row is updated and the result is 0.
    if (exclude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The raw list must hold only SyncState values. Any other element type fails the cast here.
      for (SyncState _item : (List<SyncState>) exclude) {
        // If any excluded state converts to null, the NOT IN list holds a NULL. The update then
        // matches no row and returns 0.
        final String _tmp_1 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex++;
      }
    }
    // The compiled statement is not taken from a pool, so no release step follows. The finally
    // block ends only the transaction.
    db.beginTransaction();
    try {
      final int _result;
      _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Swaps the row's remote id from oldId to newId and stamps modified. Lookups by remote id made
   * after this call must use newId.
   */
  @Override
  public void setPartSynced(final long updated, final String oldId,
      final String newId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteId.acquire();
    int _argIndex = 1;
    // updated fills modified. newId comes next as the new remote_id value, and oldId goes last in
    // the WHERE clause.
    _stmt.bindLong(_argIndex, updated);
    _argIndex = 2;
    if (newId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newId);
    }
    _argIndex = 3;
    // A null oldId binds NULL, so no row matches and the remote id stays as it was.
    if (oldId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldId);
    }
    try {
      db.beginTransaction();
      try {
        // Every row that carries oldId is rewritten. The changed-row count is not passed back to
        // the caller.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRemoteId.release(_stmt);
    }
  }

  /**
   * Runs the base state change inside one db.beginTransaction()/db.endTransaction() pair.
   */
  @Override
  public void changePartState(final String old, final String current,
      final SyncState compareAgainst, final boolean useCurrent, final boolean isDelete) {
    db.beginTransaction();
    try {
      // If the base method makes writes through this DAO, they join this transaction, and a
      // failure in any of them rolls the whole state change back.
      super.changePartState(old, current, compareAgainst, useCurrent, isDelete);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes the value to wp_stock_qty for every row that shares this stock id, not just one part.
   */
  @Override
  public void setPartCost(final String partStockId, final double updated) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStockQty.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, updated);
    _argIndex = 2;
    // A null stock id binds NULL, which matches no row.
    if (partStockId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, partStockId);
    }
    try {
      db.beginTransaction();
      try {
        // modified and sync_state are left as they were. This write only replaces the stock figure
        // on each matching row.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStockQty.release(_stmt);
    }
  }

  /**
   * Sets the given state and the time, and leaves sync_updated alone.
   */
  @Override
  public void setPartStateDeleted(final long time, final String remote,
      final SyncState deleted) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStateOnly.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // The state written is whatever the caller passes. Nothing here limits it to a deleted state.
    final String _tmp = SyncStateConverter.fromSyncState(deleted);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (remote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remote);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncStateOnly.release(_stmt);
    }
  }

  /**
   * Sets the given state and the time, and also resets sync_updated to 0.
   */
  @Override
  public void setPartStateCreated(final long now, final String remote,
      final SyncState created) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStateByRemoteId.acquire();
    int _argIndex = 1;
    // now fills modified. Because the statement also zeroes sync_updated, this row stops raising
    // the value that getLatestSyncUpdated returns.
    _stmt.bindLong(_argIndex, now);
    _argIndex = 2;
    final String _tmp = SyncStateConverter.fromSyncState(created);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (remote == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remote);
    }
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncStateByRemoteId.release(_stmt);
    }
  }

  /**
   * Uses the INSERT OR IGNORE adapter, so a part that conflicts with a stored row leaves that row
   * as it was.
   */
  public long insertPart(final FiixWorkorderPart part) {
    // Returns the new row's rowid. When OR IGNORE skips a conflicting part, the platform's
    // executeInsert reports -1 and the stored row is unchanged.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter acquires its statement, binds this part, executes and releases the statement,
      // all inside the transaction opened above.
      final long _result = __insertionAdapterOfFiixWorkorderPart.insertAndReturnId(part);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Uses the INSERT OR REPLACE adapter, so conflicting rows are overwritten in full. One result
   * comes back per input part, in the same order.
   */
  public long[] insertParts(final FiixWorkorderPart... parts) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The adapter runs the REPLACE statement once per part and collects each rowid. If any part
      // throws, setTransactionSuccessful is skipped and none of the batch is kept.
      final long[] _result = __insertionAdapterOfFiixWorkorderPart_1.insertAndReturnIdsArray(parts);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same adapter and behaviour as insertPart.
   */
  public long insertPartAndGetId(final FiixWorkorderPart part) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Identical body to insertPart. An ignored conflict returns -1 here as well.
      final long _result = __insertionAdapterOfFiixWorkorderPart.insertAndReturnId(part);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the number of rows updated. A part with no matching _id gives 0.
   */
  public int updatePart(final FiixWorkorderPart part) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the part's fields and its _id, runs the UPDATE and returns the number of
      // changed rows.
      final int _result = __updateAdapterOfFiixWorkorderPart.handle(part);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The entity must be a FiixWorkorderPart, or the cast fails. The same holds for the three
   * overrides below.
   */
  @Override
  public long insert(final BaseEntity entity) {
    return insertPart((FiixWorkorderPart) entity);
  }

  @Override
  public long[] insertAll(final BaseEntity[] entities) {
    // The array cast checks the array's own runtime type, not its elements. A BaseEntity[] that
    // holds only parts still throws ClassCastException, so callers must pass an array created as
    // FiixWorkorderPart[].
    return insertParts((FiixWorkorderPart[]) entities);
  }

  @Override
  public long insertAndGetId(final BaseEntity entity) {
    return insertPartAndGetId((FiixWorkorderPart) entity);
  }

  @Override
  public int update(final BaseEntity entity) {
    return updatePart((FiixWorkorderPart) entity);
  }

  @Override
  public FiixWorkorderPart getPartByRemoteId(final String remoteId) {
    // Matches on remote_id. It returns null when no row matches.
    final String _sql = "SELECT * FROM fiix_wo_part WHERE remote_id = ? LIMIT 1";
    // The query object is borrowed from Room's pool and is returned in the finally block once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null remote id binds NULL, which matches no row, so the method returns null.
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_wo_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_asset_id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_part_id");
      final int _cursorIndexOfPlannedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_planned_qty");
      final int _cursorIndexOfConsumedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_consumed_qty");
      final int _cursorIndexOfDeltaQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_delta_qty");
      final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_qty");
      final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_display_name");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_barcode");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_aisle");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_row");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_bin");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_image_url");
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
      final FiixWorkorderPart _result;
      // LIMIT 1 allows at most one row. moveToFirst is false on an empty cursor, and the method
      // then returns null.
      if (_cursor.moveToFirst()) {
        _result = new FiixWorkorderPart();
        final String _tmpWorkorderId;
        if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
          _tmpWorkorderId = null;
        } else {
          _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
        }
        _result.setWorkorderId(_tmpWorkorderId);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        _result.setAssetId(_tmpAssetId);
        final String _tmpStockId;
        if (_cursor.isNull(_cursorIndexOfStockId)) {
          _tmpStockId = null;
        } else {
          _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
        }
        _result.setStockId(_tmpStockId);
        final String _tmpPartId;
        if (_cursor.isNull(_cursorIndexOfPartId)) {
          _tmpPartId = null;
        } else {
          _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
        }
        _result.setPartId(_tmpPartId);
        final Double _tmpPlannedQuantity;
        if (_cursor.isNull(_cursorIndexOfPlannedQuantity)) {
          _tmpPlannedQuantity = null;
        } else {
          _tmpPlannedQuantity = _cursor.getDouble(_cursorIndexOfPlannedQuantity);
        }
        _result.setPlannedQuantity(_tmpPlannedQuantity);
        final double _tmpConsumedQuantity;
        _tmpConsumedQuantity = _cursor.getDouble(_cursorIndexOfConsumedQuantity);
        _result.setConsumedQuantity(_tmpConsumedQuantity);
        final double _tmpDeltaQuantity;
        _tmpDeltaQuantity = _cursor.getDouble(_cursorIndexOfDeltaQuantity);
        _result.setDeltaQuantity(_tmpDeltaQuantity);
        final double _tmpStockQuantity;
        _tmpStockQuantity = _cursor.getDouble(_cursorIndexOfStockQuantity);
        _result.setStockQuantity(_tmpStockQuantity);
        final String _tmpPartCode;
        if (_cursor.isNull(_cursorIndexOfPartCode)) {
          _tmpPartCode = null;
        } else {
          _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
        }
        _result.setCode(_tmpPartCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpAisle;
        if (_cursor.isNull(_cursorIndexOfAisle)) {
          _tmpAisle = null;
        } else {
          _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
        }
        _result.setAisle(_tmpAisle);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _result.setRow(_tmpRow);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _result.setBin(_tmpBin);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        // The stored text goes through toSyncState, the same conversion the live list uses.
        final SyncState _tmpSyncState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp);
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
      // The cursor is closed before the query returns to the pool, so the pooled object is not
      // reused while a cursor still reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Hands the query straight to the database. No db.assertNotSuspendingTransaction() check or wrapping happens here.
   */
  @Override
  public Cursor queryParts(final SimpleSQLiteQuery query) {
    // The returned cursor is open, and the caller must close it. The SQL and its bindings come
    // entirely from the caller's query.
    return db.query(query);
  }

  /**
   * Deletes every row whose remote id is in the list and returns how many rows were removed.
   */
  @Override
  public int deleteParts(final List remoteIds) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_wo_part WHERE remote_id IN(");
    // For example, three ids give `remote_id IN(?,?,?)`. A null list gets one placeholder bound to
    // NULL, which deletes nothing and returns 0.
    final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled for this exact SQL, because the placeholder count changes from
    // call to call.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    if (remoteIds == null) {
      // Ids are bound in list order from position 1. A null element binds NULL and matches
      // nothing, while the other ids still delete.
      _stmt.bindNull(_argIndex);
    } else {
      // The raw list must hold only String values.
      for (String _item : (List<String>) remoteIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The delete count is returned only after the transaction is marked successful, and
    // endTransaction then commits.
    db.beginTransaction();
    try {
      final int _result;
      _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deletePartsByWorkorder(final String workorderId) {
    // The same guard as the other writes, run before the shared statement is taken.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWorkorder.acquire();
    int _argIndex = 1;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    try {
      db.beginTransaction();
      try {
        // This returns how many part rows were removed. A null or unknown workorder id gives 0.
        final int _result = _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        return _result;
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByWorkorder.release(_stmt);
    }
  }

  @Override
  public List<FiixWorkorderPart> getPartsByState(final SyncState state) {
    // Oldest modification first, so pending changes can be handled in the order they were made.
    final String _sql = "SELECT * FROM fiix_wo_part WHERE sync_state = ? ORDER BY modified ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is converted as the writes convert it. If the conversion gives null, the test
    // becomes `sync_state = NULL`, which matches no row.
    final String _tmp = SyncStateConverter.fromSyncState(state);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_wo_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_asset_id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_part_id");
      final int _cursorIndexOfPlannedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_planned_qty");
      final int _cursorIndexOfConsumedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_consumed_qty");
      final int _cursorIndexOfDeltaQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_delta_qty");
      final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_qty");
      final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_display_name");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_barcode");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_aisle");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_row");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_bin");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_image_url");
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
      // The list is sized from the cursor count. With no matching rows the method returns an empty
      // list, not null.
      final List<FiixWorkorderPart> _result = new ArrayList<FiixWorkorderPart>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FiixWorkorderPart _item;
        _item = new FiixWorkorderPart();
        final String _tmpWorkorderId;
        if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
          _tmpWorkorderId = null;
        } else {
          _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
        }
        _item.setWorkorderId(_tmpWorkorderId);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        _item.setAssetId(_tmpAssetId);
        final String _tmpStockId;
        if (_cursor.isNull(_cursorIndexOfStockId)) {
          _tmpStockId = null;
        } else {
          _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
        }
        _item.setStockId(_tmpStockId);
        final String _tmpPartId;
        if (_cursor.isNull(_cursorIndexOfPartId)) {
          _tmpPartId = null;
        } else {
          _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
        }
        _item.setPartId(_tmpPartId);
        final Double _tmpPlannedQuantity;
        if (_cursor.isNull(_cursorIndexOfPlannedQuantity)) {
          _tmpPlannedQuantity = null;
        } else {
          _tmpPlannedQuantity = _cursor.getDouble(_cursorIndexOfPlannedQuantity);
        }
        _item.setPlannedQuantity(_tmpPlannedQuantity);
        final double _tmpConsumedQuantity;
        _tmpConsumedQuantity = _cursor.getDouble(_cursorIndexOfConsumedQuantity);
        _item.setConsumedQuantity(_tmpConsumedQuantity);
        final double _tmpDeltaQuantity;
        _tmpDeltaQuantity = _cursor.getDouble(_cursorIndexOfDeltaQuantity);
        _item.setDeltaQuantity(_tmpDeltaQuantity);
        final double _tmpStockQuantity;
        _tmpStockQuantity = _cursor.getDouble(_cursorIndexOfStockQuantity);
        _item.setStockQuantity(_tmpStockQuantity);
        final String _tmpPartCode;
        if (_cursor.isNull(_cursorIndexOfPartCode)) {
          _tmpPartCode = null;
        } else {
          _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
        }
        _item.setCode(_tmpPartCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item.setLocationId(_tmpLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpAisle;
        if (_cursor.isNull(_cursorIndexOfAisle)) {
          _tmpAisle = null;
        } else {
          _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
        }
        _item.setAisle(_tmpAisle);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _item.setRow(_tmpRow);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _item.setBin(_tmpBin);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp_1);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SyncState> getPartsByWorkorder(final String workorderId) {
    // Returns only the states, one per part row, duplicates included. The list is empty when the
    // workorder has no parts.
    final String _sql = "SELECT sync_state FROM fiix_wo_part WHERE wp_wo_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<SyncState> _result = new ArrayList<SyncState>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SyncState _item;
        final String _tmp;
        // The query selects a single column, so it is read at index 0. A NULL sync_state reaches
        // the converter as null.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // Whatever toSyncState returns is added as is, so the list can hold nulls.
        _item = SyncStateConverter.toSyncState(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPartsByStates(final SyncState[] excludeStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner join drops parts whose workorder row is missing. Parts of ON_DEMAND workorders are
    // also left out.
    _stringBuilder.append("SELECT part.remote_id FROM fiix_wo_part AS part JOIN fiix_workorder AS workorder ON part.wp_wo_id = workorder.remote_id WHERE workorder.wo_type != 'ON_DEMAND' AND part.sync_state NOT IN (");
    // For example, excluding two states gives `NOT IN (?,?)`. A null array gets one placeholder,
    // and that placeholder is bound to NULL below.
    final int _inputSize = excludeStates == null ? 1 : excludeStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only arguments are the excluded states, starting at position 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The NULL bound here makes `part.sync_state NOT IN (NULL)` never true, so a null array gives
    // an empty list.
    if (excludeStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : excludeStates) {
        final String _tmp = SyncStateConverter.fromSyncState(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // A part whose remote_id is NULL adds a null element to the list.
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

  @Override
  public Long getLatestSyncUpdated(final SyncState... excludeStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Returns the largest sync_updated among rows not in the excluded
    // states. It is null when no such row exists.
    _stringBuilder.append("SELECT sync_updated FROM fiix_wo_part WHERE sync_state NOT IN(");
    final int _inputSize = excludeStates == null ? 1 : excludeStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // DESC with LIMIT 1 picks the largest value. For example, rows with 5, 9 and 7 give 9.
    _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (excludeStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : excludeStates) {
        final String _tmp = SyncStateConverter.fromSyncState(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // Room's guard is checked after binding and before the query runs.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final Long _result;
      // An empty result gives null rather than 0, so callers have to handle the absence of any
      // value.
      if (_cursor.moveToFirst()) {
        final Long _tmp_1;
        // A NULL in sync_updated also gives null, even when a row exists.
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(0);
        }
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FiixWorkorderPart getPartByPartId(final String partId) {
    // Matches on remote_id, not wp_part_id. There is no LIMIT, so only the first row of the cursor
    // is read.
    final String _sql = "SELECT * FROM fiix_wo_part WHERE remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (partId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_wo_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_asset_id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_part_id");
      final int _cursorIndexOfPlannedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_planned_qty");
      final int _cursorIndexOfConsumedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_consumed_qty");
      final int _cursorIndexOfDeltaQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_delta_qty");
      final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_qty");
      final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_display_name");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_barcode");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_aisle");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_row");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_bin");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_image_url");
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
      final FiixWorkorderPart _result;
      // When several rows share the remote id, only the first one the cursor returns is mapped.
      // Without an ORDER BY, which row that is is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new FiixWorkorderPart();
        final String _tmpWorkorderId;
        if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
          _tmpWorkorderId = null;
        } else {
          _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
        }
        _result.setWorkorderId(_tmpWorkorderId);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        _result.setAssetId(_tmpAssetId);
        final String _tmpStockId;
        if (_cursor.isNull(_cursorIndexOfStockId)) {
          _tmpStockId = null;
        } else {
          _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
        }
        _result.setStockId(_tmpStockId);
        final String _tmpPartId;
        if (_cursor.isNull(_cursorIndexOfPartId)) {
          _tmpPartId = null;
        } else {
          _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
        }
        _result.setPartId(_tmpPartId);
        final Double _tmpPlannedQuantity;
        if (_cursor.isNull(_cursorIndexOfPlannedQuantity)) {
          _tmpPlannedQuantity = null;
        } else {
          _tmpPlannedQuantity = _cursor.getDouble(_cursorIndexOfPlannedQuantity);
        }
        _result.setPlannedQuantity(_tmpPlannedQuantity);
        final double _tmpConsumedQuantity;
        _tmpConsumedQuantity = _cursor.getDouble(_cursorIndexOfConsumedQuantity);
        _result.setConsumedQuantity(_tmpConsumedQuantity);
        final double _tmpDeltaQuantity;
        _tmpDeltaQuantity = _cursor.getDouble(_cursorIndexOfDeltaQuantity);
        _result.setDeltaQuantity(_tmpDeltaQuantity);
        final double _tmpStockQuantity;
        _tmpStockQuantity = _cursor.getDouble(_cursorIndexOfStockQuantity);
        _result.setStockQuantity(_tmpStockQuantity);
        final String _tmpPartCode;
        if (_cursor.isNull(_cursorIndexOfPartCode)) {
          _tmpPartCode = null;
        } else {
          _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
        }
        _result.setCode(_tmpPartCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpAisle;
        if (_cursor.isNull(_cursorIndexOfAisle)) {
          _tmpAisle = null;
        } else {
          _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
        }
        _result.setAisle(_tmpAisle);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _result.setRow(_tmpRow);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _result.setBin(_tmpBin);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FiixWorkorderPart getPartByWorkorderAndPart(final String workorderId,
      final String partRemoteId) {
    // The second argument is compared with wp_stock_id.
    final String _sql = "SELECT * FROM fiix_wo_part WHERE wp_wo_id = ? AND wp_stock_id = ? LIMIT 1";
    // Both keys must match. A null for either one binds NULL, and the method then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex = 2;
    if (partRemoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partRemoteId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_wo_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_asset_id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_part_id");
      final int _cursorIndexOfPlannedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_planned_qty");
      final int _cursorIndexOfConsumedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_consumed_qty");
      final int _cursorIndexOfDeltaQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_delta_qty");
      final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_qty");
      final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_display_name");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_barcode");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_aisle");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_row");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_bin");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_image_url");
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
      final FiixWorkorderPart _result;
      // LIMIT 1 means at most one part is mapped, even when several rows share the workorder and
      // stock id.
      if (_cursor.moveToFirst()) {
        _result = new FiixWorkorderPart();
        final String _tmpWorkorderId;
        if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
          _tmpWorkorderId = null;
        } else {
          _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
        }
        _result.setWorkorderId(_tmpWorkorderId);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        _result.setAssetId(_tmpAssetId);
        final String _tmpStockId;
        if (_cursor.isNull(_cursorIndexOfStockId)) {
          _tmpStockId = null;
        } else {
          _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
        }
        _result.setStockId(_tmpStockId);
        final String _tmpPartId;
        if (_cursor.isNull(_cursorIndexOfPartId)) {
          _tmpPartId = null;
        } else {
          _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
        }
        _result.setPartId(_tmpPartId);
        final Double _tmpPlannedQuantity;
        if (_cursor.isNull(_cursorIndexOfPlannedQuantity)) {
          _tmpPlannedQuantity = null;
        } else {
          _tmpPlannedQuantity = _cursor.getDouble(_cursorIndexOfPlannedQuantity);
        }
        _result.setPlannedQuantity(_tmpPlannedQuantity);
        final double _tmpConsumedQuantity;
        _tmpConsumedQuantity = _cursor.getDouble(_cursorIndexOfConsumedQuantity);
        _result.setConsumedQuantity(_tmpConsumedQuantity);
        final double _tmpDeltaQuantity;
        _tmpDeltaQuantity = _cursor.getDouble(_cursorIndexOfDeltaQuantity);
        _result.setDeltaQuantity(_tmpDeltaQuantity);
        final double _tmpStockQuantity;
        _tmpStockQuantity = _cursor.getDouble(_cursorIndexOfStockQuantity);
        _result.setStockQuantity(_tmpStockQuantity);
        final String _tmpPartCode;
        if (_cursor.isNull(_cursorIndexOfPartCode)) {
          _tmpPartCode = null;
        } else {
          _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
        }
        _result.setCode(_tmpPartCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpAisle;
        if (_cursor.isNull(_cursorIndexOfAisle)) {
          _tmpAisle = null;
        } else {
          _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
        }
        _result.setAisle(_tmpAisle);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _result.setRow(_tmpRow);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _result.setBin(_tmpBin);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FiixWorkorderPart getPartByKeys(final String workorderId, final String assetId,
      final String partId) {
    // The partId argument is compared with wp_stock_id, not wp_part_id. The result is null when
    // any key fails to match.
    final String _sql = "SELECT * FROM fiix_wo_part WHERE wp_wo_id = ? AND wp_asset_id = ? AND wp_stock_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex = 2;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex = 3;
    // A null partId binds NULL, so `wp_stock_id = NULL` fails and the method returns null.
    if (partId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_wo_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_asset_id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_part_id");
      final int _cursorIndexOfPlannedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_planned_qty");
      final int _cursorIndexOfConsumedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_consumed_qty");
      final int _cursorIndexOfDeltaQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_delta_qty");
      final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_qty");
      final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_display_name");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_barcode");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_aisle");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_row");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_bin");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_image_url");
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
      final FiixWorkorderPart _result;
      if (_cursor.moveToFirst()) {
        _result = new FiixWorkorderPart();
        final String _tmpWorkorderId;
        if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
          _tmpWorkorderId = null;
        } else {
          _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
        }
        _result.setWorkorderId(_tmpWorkorderId);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        _result.setAssetId(_tmpAssetId);
        final String _tmpStockId;
        if (_cursor.isNull(_cursorIndexOfStockId)) {
          _tmpStockId = null;
        } else {
          _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
        }
        _result.setStockId(_tmpStockId);
        final String _tmpPartId;
        if (_cursor.isNull(_cursorIndexOfPartId)) {
          _tmpPartId = null;
        } else {
          _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
        }
        _result.setPartId(_tmpPartId);
        final Double _tmpPlannedQuantity;
        if (_cursor.isNull(_cursorIndexOfPlannedQuantity)) {
          _tmpPlannedQuantity = null;
        } else {
          _tmpPlannedQuantity = _cursor.getDouble(_cursorIndexOfPlannedQuantity);
        }
        _result.setPlannedQuantity(_tmpPlannedQuantity);
        final double _tmpConsumedQuantity;
        _tmpConsumedQuantity = _cursor.getDouble(_cursorIndexOfConsumedQuantity);
        _result.setConsumedQuantity(_tmpConsumedQuantity);
        final double _tmpDeltaQuantity;
        _tmpDeltaQuantity = _cursor.getDouble(_cursorIndexOfDeltaQuantity);
        _result.setDeltaQuantity(_tmpDeltaQuantity);
        final double _tmpStockQuantity;
        _tmpStockQuantity = _cursor.getDouble(_cursorIndexOfStockQuantity);
        _result.setStockQuantity(_tmpStockQuantity);
        final String _tmpPartCode;
        if (_cursor.isNull(_cursorIndexOfPartCode)) {
          _tmpPartCode = null;
        } else {
          _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
        }
        _result.setCode(_tmpPartCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _result.setLocationId(_tmpLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final String _tmpAisle;
        if (_cursor.isNull(_cursorIndexOfAisle)) {
          _tmpAisle = null;
        } else {
          _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
        }
        _result.setAisle(_tmpAisle);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _result.setRow(_tmpRow);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _result.setBin(_tmpBin);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp);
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as liveWorkorderParts, but it runs once, right away, and closes the statement
   * before returning.
   */
  @Override
  public List<FiixWorkorderPart> getWorkorderPartsByState(final String workorderId,
      final SyncState... excludeStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_wo_part WHERE wp_wo_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN(");
    final int _inputSize = excludeStates == null ? 1 : excludeStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, a workorder id plus two excluded states gives 3 arguments, with the states at
    // positions 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex = 2;
    if (excludeStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : excludeStates) {
        final String _tmp = SyncStateConverter.fromSyncState(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // Unlike the live variant, this query runs once on the calling thread, and its query goes back
    // to the pool in the finally block below.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_wo_id");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_asset_id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_id");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_part_id");
      final int _cursorIndexOfPlannedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_planned_qty");
      final int _cursorIndexOfConsumedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_consumed_qty");
      final int _cursorIndexOfDeltaQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_delta_qty");
      final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_stock_qty");
      final int _cursorIndexOfPartCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_display_name");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_barcode");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_location");
      final int _cursorIndexOfAisle = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_aisle");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_row");
      final int _cursorIndexOfBin = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_bin");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wp_image_url");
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
      // With no matching rows, or with a null excludeStates array, the result is an empty list.
      final List<FiixWorkorderPart> _result = new ArrayList<FiixWorkorderPart>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FiixWorkorderPart _item_1;
        _item_1 = new FiixWorkorderPart();
        final String _tmpWorkorderId;
        if (_cursor.isNull(_cursorIndexOfWorkorderId)) {
          _tmpWorkorderId = null;
        } else {
          _tmpWorkorderId = _cursor.getString(_cursorIndexOfWorkorderId);
        }
        _item_1.setWorkorderId(_tmpWorkorderId);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        _item_1.setAssetId(_tmpAssetId);
        final String _tmpStockId;
        if (_cursor.isNull(_cursorIndexOfStockId)) {
          _tmpStockId = null;
        } else {
          _tmpStockId = _cursor.getString(_cursorIndexOfStockId);
        }
        _item_1.setStockId(_tmpStockId);
        final String _tmpPartId;
        if (_cursor.isNull(_cursorIndexOfPartId)) {
          _tmpPartId = null;
        } else {
          _tmpPartId = _cursor.getString(_cursorIndexOfPartId);
        }
        _item_1.setPartId(_tmpPartId);
        final Double _tmpPlannedQuantity;
        if (_cursor.isNull(_cursorIndexOfPlannedQuantity)) {
          _tmpPlannedQuantity = null;
        } else {
          _tmpPlannedQuantity = _cursor.getDouble(_cursorIndexOfPlannedQuantity);
        }
        _item_1.setPlannedQuantity(_tmpPlannedQuantity);
        final double _tmpConsumedQuantity;
        _tmpConsumedQuantity = _cursor.getDouble(_cursorIndexOfConsumedQuantity);
        _item_1.setConsumedQuantity(_tmpConsumedQuantity);
        final double _tmpDeltaQuantity;
        _tmpDeltaQuantity = _cursor.getDouble(_cursorIndexOfDeltaQuantity);
        _item_1.setDeltaQuantity(_tmpDeltaQuantity);
        final double _tmpStockQuantity;
        _tmpStockQuantity = _cursor.getDouble(_cursorIndexOfStockQuantity);
        _item_1.setStockQuantity(_tmpStockQuantity);
        final String _tmpPartCode;
        if (_cursor.isNull(_cursorIndexOfPartCode)) {
          _tmpPartCode = null;
        } else {
          _tmpPartCode = _cursor.getString(_cursorIndexOfPartCode);
        }
        _item_1.setCode(_tmpPartCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item_1.setBarcode(_tmpBarcode);
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        _item_1.setLocationId(_tmpLocationId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.setLocation(_tmpLocation);
        final String _tmpAisle;
        if (_cursor.isNull(_cursorIndexOfAisle)) {
          _tmpAisle = null;
        } else {
          _tmpAisle = _cursor.getString(_cursorIndexOfAisle);
        }
        _item_1.setAisle(_tmpAisle);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _item_1.setRow(_tmpRow);
        final String _tmpBin;
        if (_cursor.isNull(_cursorIndexOfBin)) {
          _tmpBin = null;
        } else {
          _tmpBin = _cursor.getString(_cursorIndexOfBin);
        }
        _item_1.setBin(_tmpBin);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp_1);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPartRemoteIdsByStates(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT remote_id FROM fiix_wo_part WHERE sync_state NOT IN (");
    // The array is read directly. A null array throws NullPointerException before any SQL is
    // built, because there is no NULL-placeholder fallback here.
    final int _inputSize_states = states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_states);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of states, because this query has no other parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize_states);
    int _argIndex = 1;
    // States are bound in array order from position 1. A state that converts to null puts a NULL
    // in the list, and then no row passes.
    for (SyncState _item : states) {
      final String _tmp__item = SyncStateConverter.fromSyncState(_item);
      if (_tmp__item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp__item);
      }
      _argIndex++;
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL remote_id adds a null element instead of being skipped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deletePartsByRemoteIds(final List<String> remoteIds) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_wo_part WHERE remote_id IN (");
    // size() is called on the list directly, so a null list throws NullPointerException before
    // anything runs.
    final int _inputSize_remoteIds = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_remoteIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this exact placeholder count and is not pooled.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order. A null element binds NULL and removes nothing, while the others
    // still delete.
    for (String _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The removal and the returned count belong to one transaction. If the delete throws, nothing
    // is committed.
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }
}
