/*
 * Runs the misc cost DAO against SQLite through Room: each abstract query of MiscCostDao is built
 * here as SQL, bound argument by argument, and read back into FiixMiscCost objects. Sync-state and
 * remote-id lists become runs of placeholders at call time, so those queries are assembled on each
 * call, while fixed-text writes are compiled once as shared statements. Writes open their own
 * transaction, and insertMissingCosts, getAllEntities and getRemoteIdEntities wrap the superclass
 * logic in an outer one. The two LiveData queries hand their bound query to Room's invalidation
 * tracker, which reruns it while observed whenever a listed table changes.
 */
package misccost.dao;


import androidx.sqlite.db.SupportSQLiteQuery;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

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

import fiix.storage.misccost.components.models.FiixMiscCost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapters below are raw types and cast each value to FiixMiscCost in bind, which the
 * unchecked suppression covers.
 */
@SuppressWarnings("unchecked")
public final class MiscCostDao_Impl extends MiscCostDao {
  /**
   * The database that every statement and query in this class runs against; each write brackets
   * its work with its beginTransaction and endTransaction.
   */
  private final RoomDatabase database4;

  /**
   * Used by insertCost and insertEntities: with OR IGNORE, a row that would break a unique or
   * primary key constraint, such as an _id already stored, is skipped without an error and the
   * rest of a batch still goes in.
   */
  private final EntityInsertionAdapter insertIgnoreAdapter;

  private final EntityInsertionAdapter insertReplaceAdapter;

  /**
   * Used by updateEntities. It finds each row by _id, so an entity whose id is null binds NULL to
   * the WHERE and changes no row.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Used by markSynced: it finds rows by their current remote id and can give them a new one in
   * the same statement.
   */
  private final SharedSQLiteStatement updateSyncStateStatement;

  /**
   * Used by countByWorkOrderId, which returns the number of rows this DELETE removed.
   */
  private final SharedSQLiteStatement deleteByWorkOrderStatement;

  /**
   * Each SharedSQLiteStatement compiles its fixed SQL on first acquire and hands the compiled
   * statement out again after release, so only the fixed-text statements are set up here; the
   * queries whose placeholder count depends on a list are built per call.
   */
  public MiscCostDao_Impl(final RoomDatabase __db) {
    super(__db);
    this.database4 = __db;
    this.insertIgnoreAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // The 21 placeholders follow the column list, and bindCost fills them by position: 1 to 10
        // the cost fields, 11 _id, 12 sync state, 13 sync ref, 14 sync_updated, 15 remote id, 16
        // created, 17 modified, 18 to 21 the view columns.
        return "INSERT OR IGNORE INTO `fiix_misc_cost` (`mc_workorder_rid`,`mc_cost_type_rid`,`mc_cost_type_name`,`mc_description`,`mc_actual_quantity`,`mc_actual_unit_cost`,`mc_actual_total_cost`,`mc_estimated_quantity`,`mc_estimated_unit_cost`,`mc_estimated_total_cost`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Object value) {
        // Room passes each entity as Object; the cast here is where a value of another type fails
        // with a ClassCastException.
        this.bindCost(stmt, (FiixMiscCost) value);
      }

      protected void bindCost(final SupportSQLiteStatement stmt, final FiixMiscCost value) {
        // Each nullable field binds NULL explicitly, because SupportSQLiteStatement's bindString
        // and bindDouble take no null value; a cost with no work order id is stored with a NULL
        // mc_workorder_rid.
        if (value.getWorkOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkOrderId());
        }
        if (value.getCostTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCostTypeId());
        }
        if (value.getCostTypeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCostTypeName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getActualQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getActualQuantity());
        }
        if (value.getActualUnitCost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getActualUnitCost());
        }
        if (value.getActualTotalCost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getActualTotalCost());
        }
        if (value.getEstimatedQuantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getEstimatedQuantity());
        }
        if (value.getEstimatedUnitCost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getEstimatedUnitCost());
        }
        if (value.getEstimatedTotalCost() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getEstimatedTotalCost());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
        // The sync state is stored as the string SyncStateConverter gives for it; a null string
        // from the converter is stored as NULL.
        final String _tmp = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSyncRef());
        }
        // sync_updated is a primitive long on the entity, so it always binds a number and never
        // NULL; the same holds for created, modified and the four view columns below.
        stmt.bindLong(14, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRemoteId());
        }
        stmt.bindLong(16, value.getCreated());
        stmt.bindLong(17, value.getModified());
        stmt.bindLong(18, value.getViewGrouping());
        stmt.bindLong(19, value.getViewOrdinal());
        stmt.bindLong(20, value.getViewWeight());
        stmt.bindLong(21, value.getViewPopularity());
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // Same columns and the same binding positions as the OR IGNORE adapter above, but a
        // constraint clash deletes the stored row and inserts this one in its place.
        return "INSERT OR REPLACE INTO `fiix_misc_cost` (`mc_workorder_rid`,`mc_cost_type_rid`,`mc_cost_type_name`,`mc_description`,`mc_actual_quantity`,`mc_actual_unit_cost`,`mc_actual_total_cost`,`mc_estimated_quantity`,`mc_estimated_unit_cost`,`mc_estimated_total_cost`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Object value) {
        this.bindCost(stmt, (FiixMiscCost) value);
      }

      protected void bindCost(final SupportSQLiteStatement stmt, final FiixMiscCost value) {
        if (value.getWorkOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkOrderId());
        }
        if (value.getCostTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCostTypeId());
        }
        if (value.getCostTypeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCostTypeName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getActualQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getActualQuantity());
        }
        if (value.getActualUnitCost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getActualUnitCost());
        }
        if (value.getActualTotalCost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getActualTotalCost());
        }
        if (value.getEstimatedQuantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getEstimatedQuantity());
        }
        if (value.getEstimatedUnitCost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getEstimatedUnitCost());
        }
        if (value.getEstimatedTotalCost() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getEstimatedTotalCost());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
        final String _tmp = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSyncRef());
        }
        stmt.bindLong(14, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRemoteId());
        }
        stmt.bindLong(16, value.getCreated());
        stmt.bindLong(17, value.getModified());
        stmt.bindLong(18, value.getViewGrouping());
        stmt.bindLong(19, value.getViewOrdinal());
        stmt.bindLong(20, value.getViewWeight());
        stmt.bindLong(21, value.getViewPopularity());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // The SET list repeats the insert's order at 1 to 21, and placeholder 22 is the WHERE key.
        // OR IGNORE makes an update that would break a constraint leave that row as it was instead
        // of failing the batch.
        return "UPDATE OR IGNORE `fiix_misc_cost` SET `mc_workorder_rid` = ?,`mc_cost_type_rid` = ?,`mc_cost_type_name` = ?,`mc_description` = ?,`mc_actual_quantity` = ?,`mc_actual_unit_cost` = ?,`mc_actual_total_cost` = ?,`mc_estimated_quantity` = ?,`mc_estimated_unit_cost` = ?,`mc_estimated_total_cost` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Object value) {
        this.bindCostForUpdate(stmt, (FiixMiscCost) value);
      }

      protected void bindCostForUpdate(final SupportSQLiteStatement stmt, final FiixMiscCost value) {
        if (value.getWorkOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkOrderId());
        }
        if (value.getCostTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCostTypeId());
        }
        if (value.getCostTypeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCostTypeName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getActualQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getActualQuantity());
        }
        if (value.getActualUnitCost() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getActualUnitCost());
        }
        if (value.getActualTotalCost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getActualTotalCost());
        }
        if (value.getEstimatedQuantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getEstimatedQuantity());
        }
        if (value.getEstimatedUnitCost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getEstimatedUnitCost());
        }
        if (value.getEstimatedTotalCost() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getEstimatedTotalCost());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
        final String _tmp = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSyncRef());
        }
        stmt.bindLong(14, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRemoteId());
        }
        stmt.bindLong(16, value.getCreated());
        stmt.bindLong(17, value.getModified());
        stmt.bindLong(18, value.getViewGrouping());
        stmt.bindLong(19, value.getViewOrdinal());
        stmt.bindLong(20, value.getViewWeight());
        stmt.bindLong(21, value.getViewPopularity());
        // Binds the WHERE key from the same getId() as placeholder 11, so the row is found by its
        // id and keeps it.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getId());
        }
      }
    };
    this.updateSyncStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is the new remote id, state, sync_updated, created, modified, then the
        // old remote id for the WHERE; markSynced binds them in exactly this order.
        final String _query = "UPDATE fiix_misc_cost SET remote_id = ?, sync_state = ?, sync_updated = ?, created = ?, modified = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.deleteByWorkOrderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every cost of one work order whatever its sync state; a NULL key matches
        // nothing, since `= NULL` is never true in SQL.
        final String _query = "DELETE FROM fiix_misc_cost WHERE mc_workorder_rid = ?";
        return _query;
      }
    };
  }

  // Columns that are missing from the cursor are left unset.
  private FiixMiscCost __entity_misccostentities_FiixMiscCost(final Cursor _cursor) {
    // CursorUtil.c returns -1 for a column that is absent. Every assignment below is guarded by that
    // check, so this mapper works with narrower projections too.
    final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndex(_cursor, "mc_workorder_rid");
    // Each index is looked up by name, not position, so the mapper reads the right field whatever
    // order or subset of columns the superclass's query selects.
    final int _cursorIndexOfCostTypeRid = CursorUtil.getColumnIndex(_cursor, "mc_cost_type_rid");
    final int _cursorIndexOfCostTypeName = CursorUtil.getColumnIndex(_cursor, "mc_cost_type_name");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "mc_description");
    final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndex(_cursor, "mc_actual_quantity");
    final int _cursorIndexOfActualUnitCost = CursorUtil.getColumnIndex(_cursor, "mc_actual_unit_cost");
    final int _cursorIndexOfActualTotalCost = CursorUtil.getColumnIndex(_cursor, "mc_actual_total_cost");
    final int _cursorIndexOfEstimatedQuantity = CursorUtil.getColumnIndex(_cursor, "mc_estimated_quantity");
    final int _cursorIndexOfEstimatedUnitCost = CursorUtil.getColumnIndex(_cursor, "mc_estimated_unit_cost");
    final int _cursorIndexOfEstimatedTotalCost = CursorUtil.getColumnIndex(_cursor, "mc_estimated_total_cost");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "sync_state");
    final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndex(_cursor, "sync_ref");
    final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndex(_cursor, "sync_updated");
    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndex(_cursor, "remote_id");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
    final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
    final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndex(_cursor, "view_grouping");
    final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndex(_cursor, "view_ordinal");
    final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndex(_cursor, "view_weight");
    final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndex(_cursor, "view_popularity");
    final FiixMiscCost _item;
    _item = new FiixMiscCost();
    // Each field is copied only when its column is present, keeping the value the FiixMiscCost
    // constructor gave it otherwise; a present column that holds NULL is copied as null.
    if (_cursorIndexOfWorkOrderId != -1) {
      final String _tmpWorkOrderId;
      if ((_cursor.isNull(_cursorIndexOfWorkOrderId))) {
        _tmpWorkOrderId = null;
      } else {
        _tmpWorkOrderId = _cursor.getString(_cursorIndexOfWorkOrderId);
      }
      _item.setWorkOrderId(_tmpWorkOrderId);
    }
    if (_cursorIndexOfCostTypeRid != -1) {
      final String _tmpCostTypeRid;
      if ((_cursor.isNull(_cursorIndexOfCostTypeRid))) {
        _tmpCostTypeRid = null;
      } else {
        _tmpCostTypeRid = _cursor.getString(_cursorIndexOfCostTypeRid);
      }
      _item.setCostTypeId(_tmpCostTypeRid);
    }
    if (_cursorIndexOfCostTypeName != -1) {
      final String _tmpCostTypeName;
      if ((_cursor.isNull(_cursorIndexOfCostTypeName))) {
        _tmpCostTypeName = null;
      } else {
        _tmpCostTypeName = _cursor.getString(_cursorIndexOfCostTypeName);
      }
      _item.setCostTypeName(_tmpCostTypeName);
    }
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      if ((_cursor.isNull(_cursorIndexOfDescription))) {
        _tmpDescription = null;
      } else {
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
      }
      _item.setDescription(_tmpDescription);
    }
    // The four cost and quantity columns that follow are read as nullable Doubles, so a NULL stays
    // null instead of turning into 0.0.
    if (_cursorIndexOfActualQuantity != -1) {
      final Double _tmpActualQuantity;
      if ((_cursor.isNull(_cursorIndexOfActualQuantity))) {
        _tmpActualQuantity = null;
      } else {
        _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
      }
      _item.setActualQuantity(_tmpActualQuantity);
    }
    if (_cursorIndexOfActualUnitCost != -1) {
      final Double _tmpActualUnitCost;
      if ((_cursor.isNull(_cursorIndexOfActualUnitCost))) {
        _tmpActualUnitCost = null;
      } else {
        _tmpActualUnitCost = _cursor.getDouble(_cursorIndexOfActualUnitCost);
      }
      _item.setActualUnitCost(_tmpActualUnitCost);
    }
    if (_cursorIndexOfActualTotalCost != -1) {
      final Double _tmpActualTotalCost;
      if ((_cursor.isNull(_cursorIndexOfActualTotalCost))) {
        _tmpActualTotalCost = null;
      } else {
        _tmpActualTotalCost = _cursor.getDouble(_cursorIndexOfActualTotalCost);
      }
      _item.setActualTotalCost(_tmpActualTotalCost);
    }
    if (_cursorIndexOfEstimatedQuantity != -1) {
      final Double _tmpEstimatedQuantity;
      if ((_cursor.isNull(_cursorIndexOfEstimatedQuantity))) {
        _tmpEstimatedQuantity = null;
      } else {
        _tmpEstimatedQuantity = _cursor.getDouble(_cursorIndexOfEstimatedQuantity);
      }
      _item.setEstimatedQuantity(_tmpEstimatedQuantity);
    }
    if (_cursorIndexOfEstimatedUnitCost != -1) {
      final Double _tmpEstimatedUnitCost;
      if ((_cursor.isNull(_cursorIndexOfEstimatedUnitCost))) {
        _tmpEstimatedUnitCost = null;
      } else {
        _tmpEstimatedUnitCost = _cursor.getDouble(_cursorIndexOfEstimatedUnitCost);
      }
      _item.setEstimatedUnitCost(_tmpEstimatedUnitCost);
    }
    if (_cursorIndexOfEstimatedTotalCost != -1) {
      final Double _tmpEstimatedTotalCost;
      if ((_cursor.isNull(_cursorIndexOfEstimatedTotalCost))) {
        _tmpEstimatedTotalCost = null;
      } else {
        _tmpEstimatedTotalCost = _cursor.getDouble(_cursorIndexOfEstimatedTotalCost);
      }
      _item.setEstimatedTotalCost(_tmpEstimatedTotalCost);
    }
    // _id is a nullable Long on the entity, so a NULL id stays null here rather than reading as 0.
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      if ((_cursor.isNull(_cursorIndexOfId))) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getLong(_cursorIndexOfId);
      }
      _item.setId(_tmpId);
    }
    // The stored text, or null for a NULL column, goes through SyncStateConverter.toSyncState,
    // which decides the SyncState the row gets.
    if (_cursorIndexOfSyncState != -1) {
      final SyncState _tmpSyncState;
      final String _tmp;
      if ((_cursor.isNull(_cursorIndexOfSyncState))) {
        _tmp = null;
      } else {
        _tmp = _cursor.getString(_cursorIndexOfSyncState);
      }
      _tmpSyncState = SyncStateConverter.toSyncState(_tmp);
      _item.setSyncState(_tmpSyncState);
    }
    if (_cursorIndexOfSyncRef != -1) {
      final String _tmpSyncRef;
      if ((_cursor.isNull(_cursorIndexOfSyncRef))) {
        _tmpSyncRef = null;
      } else {
        _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
      }
      _item.setSyncRef(_tmpSyncRef);
    }
    // sync_updated, created, modified and the view columns are read with getLong and no isNull
    // check, because the entity holds them as primitive longs.
    if (_cursorIndexOfSyncUpdated != -1) {
      final long _tmpSyncUpdated;
      _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
      _item.setSyncUpdated(_tmpSyncUpdated);
    }
    if (_cursorIndexOfRemoteId != -1) {
      final String _tmpRemoteId;
      if ((_cursor.isNull(_cursorIndexOfRemoteId))) {
        _tmpRemoteId = null;
      } else {
        _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
      }
      _item.setRemoteId(_tmpRemoteId);
    }
    if (_cursorIndexOfCreated != -1) {
      final long _tmpCreated;
      _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
      _item.setCreated(_tmpCreated);
    }
    if (_cursorIndexOfModified != -1) {
      final long _tmpModified;
      _tmpModified = _cursor.getLong(_cursorIndexOfModified);
      _item.setModified(_tmpModified);
    }
    if (_cursorIndexOfViewGrouping != -1) {
      final long _tmpViewGrouping;
      _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
      _item.setViewGrouping(_tmpViewGrouping);
    }
    if (_cursorIndexOfViewOrdinal != -1) {
      final long _tmpViewOrdinal;
      _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
      _item.setViewOrdinal(_tmpViewOrdinal);
    }
    if (_cursorIndexOfViewWeight != -1) {
      final long _tmpViewWeight;
      _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
      _item.setViewWeight(_tmpViewWeight);
    }
    if (_cursorIndexOfViewPopularity != -1) {
      final long _tmpViewPopularity;
      _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
      _item.setViewPopularity(_tmpViewPopularity);
    }
    return _item;
  }

  public static List getEmptyList() {
    return Collections.emptyList();
  }

  /**
   * Returns the work order's costs whose state is outside syncState, each with its cost type's
   * name from the joined table, latest activity first; it is the one-shot form of
   * observeMiscCostWithTypeByRemoteId, which builds the same SQL.
   */
  @Override
  public List<FiixMiscCost> getMiscCostsWithType(final String workOrderId,
      final List<? extends SyncState> syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // LEFT JOIN keeps a cost whose mc_cost_type_rid matches no row in fiix_misc_cost_type; for
    // that cost the joined mct_name is NULL.
    _stringBuilder.append("SELECT mc.*, mct.mct_name AS mc_cost_type_name FROM fiix_misc_cost AS mc LEFT JOIN fiix_misc_cost_type AS mct ON mc.mc_cost_type_rid = mct.remote_id WHERE mc_workorder_rid = ");
    _stringBuilder.append("?");
    // With a non-empty list, a row whose sync_state is NULL is left out as well, because NULL NOT
    // IN (...) is not true in SQL.
    _stringBuilder.append(" AND mc.sync_state NOT IN (");
    final int _inputSize = syncState.size();
    // StringUtil.a appends one placeholder per list element. With three states, the placeholders run from
    // 2 to 4 and _argCount is 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite's MAX with several arguments takes the largest per row: sync_updated 50, created 10
    // and modified 70 sort by 70, so that row comes before one whose largest time is 60.
    _stringBuilder.append(") ORDER BY MAX(mc.sync_updated, mc.created, mc.modified) DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // acquire takes a pooled query object sized for _argCount placeholders; the finally block
    // gives it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null work order id binds NULL and, as `= NULL` is never true, the result is an empty list.
    if (workOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workOrderId);
    }
    _argIndex = 2;
    for (SyncState _item : syncState) {
      final String _tmp = SyncStateConverter.fromSyncState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Room's check that this blocking read is not run from inside a suspending transaction.
    database4.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read runs to the end once started.
    final Cursor _cursor = DBUtil.query(database4, _statement, false, null);
    try {
      // CursorUtil.d is used here rather than CursorUtil.c, and the loop reads every index without a -1 guard.
      // Because the query selects mc.*, all columns are expected to be present.
      final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_workorder_rid");
      final int _cursorIndexOfCostTypeRid = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_cost_type_rid");
      final int _cursorIndexOfCostTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_cost_type_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_description");
      final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_quantity");
      final int _cursorIndexOfActualUnitCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_unit_cost");
      final int _cursorIndexOfActualTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_total_cost");
      final int _cursorIndexOfEstimatedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_quantity");
      final int _cursorIndexOfEstimatedUnitCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_unit_cost");
      final int _cursorIndexOfEstimatedTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_total_cost");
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
      // getCount sizes the list to the number of rows up front; an empty result gives an empty
      // list, never null.
      final List<FiixMiscCost> _result = new ArrayList<FiixMiscCost>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FiixMiscCost _item_1;
        _item_1 = new FiixMiscCost();
        final String _tmpWorkOrderId;
        if ((_cursor.isNull(_cursorIndexOfWorkOrderId))) {
          _tmpWorkOrderId = null;
        } else {
          _tmpWorkOrderId = _cursor.getString(_cursorIndexOfWorkOrderId);
        }
        _item_1.setWorkOrderId(_tmpWorkOrderId);
        final String _tmpCostTypeRid;
        if ((_cursor.isNull(_cursorIndexOfCostTypeRid))) {
          _tmpCostTypeRid = null;
        } else {
          _tmpCostTypeRid = _cursor.getString(_cursorIndexOfCostTypeRid);
        }
        _item_1.setCostTypeId(_tmpCostTypeRid);
        final String _tmpCostTypeName;
        if ((_cursor.isNull(_cursorIndexOfCostTypeName))) {
          _tmpCostTypeName = null;
        } else {
          _tmpCostTypeName = _cursor.getString(_cursorIndexOfCostTypeName);
        }
        _item_1.setCostTypeName(_tmpCostTypeName);
        final String _tmpDescription;
        if ((_cursor.isNull(_cursorIndexOfDescription))) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final Double _tmpActualQuantity;
        if ((_cursor.isNull(_cursorIndexOfActualQuantity))) {
          _tmpActualQuantity = null;
        } else {
          _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
        }
        _item_1.setActualQuantity(_tmpActualQuantity);
        final Double _tmpActualUnitCost;
        if ((_cursor.isNull(_cursorIndexOfActualUnitCost))) {
          _tmpActualUnitCost = null;
        } else {
          _tmpActualUnitCost = _cursor.getDouble(_cursorIndexOfActualUnitCost);
        }
        _item_1.setActualUnitCost(_tmpActualUnitCost);
        final Double _tmpActualTotalCost;
        if ((_cursor.isNull(_cursorIndexOfActualTotalCost))) {
          _tmpActualTotalCost = null;
        } else {
          _tmpActualTotalCost = _cursor.getDouble(_cursorIndexOfActualTotalCost);
        }
        _item_1.setActualTotalCost(_tmpActualTotalCost);
        final Double _tmpEstimatedQuantity;
        if ((_cursor.isNull(_cursorIndexOfEstimatedQuantity))) {
          _tmpEstimatedQuantity = null;
        } else {
          _tmpEstimatedQuantity = _cursor.getDouble(_cursorIndexOfEstimatedQuantity);
        }
        _item_1.setEstimatedQuantity(_tmpEstimatedQuantity);
        final Double _tmpEstimatedUnitCost;
        if ((_cursor.isNull(_cursorIndexOfEstimatedUnitCost))) {
          _tmpEstimatedUnitCost = null;
        } else {
          _tmpEstimatedUnitCost = _cursor.getDouble(_cursorIndexOfEstimatedUnitCost);
        }
        _item_1.setEstimatedUnitCost(_tmpEstimatedUnitCost);
        final Double _tmpEstimatedTotalCost;
        if ((_cursor.isNull(_cursorIndexOfEstimatedTotalCost))) {
          _tmpEstimatedTotalCost = null;
        } else {
          _tmpEstimatedTotalCost = _cursor.getDouble(_cursorIndexOfEstimatedTotalCost);
        }
        _item_1.setEstimatedTotalCost(_tmpEstimatedTotalCost);
        final Long _tmpId;
        if ((_cursor.isNull(_cursorIndexOfId))) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_1;
        if ((_cursor.isNull(_cursorIndexOfSyncState))) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
        }
        // The row's sync state text goes through the same converter used when the row was written,
        // turning it back into a SyncState.
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp_1);
        _item_1.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if ((_cursor.isNull(_cursorIndexOfSyncRef))) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _item_1.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
        _item_1.setSyncUpdated(_tmpSyncUpdated);
        final String _tmpRemoteId;
        if ((_cursor.isNull(_cursorIndexOfRemoteId))) {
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
      // The cursor is closed before _statement.release() is called, so no open cursor outlives the query
      // object.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the sum of mc_actual_total_cost over the work order's costs whose state is outside
   * syncStates, recomputed whenever fiix_misc_cost changes while the LiveData is observed.
   */
  @Override
  public LiveData<Double> observeMiscCosts(final String workOrderId,
      final List<? extends SyncState> syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SUM over no matching rows gives NULL, so a work order with no costs yields null, not 0.0.
    // Costs of 12.5 and 7.5 yield 20.0, and a cost whose total is NULL is skipped by SUM rather
    // than making the result NULL.
    _stringBuilder.append("SELECT SUM(mc_actual_total_cost) FROM fiix_misc_cost WHERE mc_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    final int _inputSize = syncStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (workOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workOrderId);
    }
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      final String _tmp = SyncStateConverter.fromSyncState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The query is bound once here and rerun on each recompute, so the emitted values always use
    // the arguments given at this call; the false flag means the callable does not run inside a
    // transaction.
    return database4.getInvalidationTracker().createLiveData(new String[] {"fiix_misc_cost"}, false, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(database4, _statement, false, null);
        try {
          final Double _result;
          // The aggregate query returns one row, so moveToFirst normally succeeds; the null
          // branches cover a NULL sum and an empty cursor.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes the given values onto each row whose remote_id equals remoteId and whose state is
   * outside syncStates, and returns the number of rows changed; insertMissingCosts reads 0 as "no
   * such row" and inserts the cost.
   */
  @Override
  public int countMatchingCosts(final String workOrderRid, final String costTypeRid,
      final String costTypeName, final String description, final Double actualQuantity,
      final Double actualUnitCost, final Double actualTotalCost, final Double estimatedQuantity,
      final Double estimatedUnitCost, final Double estimatedTotalCost, final SyncState syncState,
      final String syncRef, final long syncUpdated, final String remoteId, final long created,
      final long modified, final List<? extends SyncState> syncStates) {
    this.database4.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SET list leaves out _id, remote_id and the view columns, so a matched row keeps its
    // stored values for those.
    _stringBuilder.append("UPDATE fiix_misc_cost SET mc_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_cost_type_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_cost_type_name = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_description = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_actual_quantity = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_actual_unit_cost = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_actual_total_cost = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_estimated_quantity = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_estimated_unit_cost = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", mc_estimated_total_cost = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync_ref = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync_updated = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", created = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", modified = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE remote_id = ");
    _stringBuilder.append("?");
    // Positions run 1 to 10 for the cost fields, 11 state, 12 ref, 13 sync_updated, 14 created, 15
    // modified, 16 remote id, then the excluded states from 17: two states take 17 and 18.
    _stringBuilder.append(" AND sync_state NOT IN (");
    final int _inputSize = syncStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement builds a new statement on each call, since the SQL text changes with the
    // length of the state list.
    final SupportSQLiteStatement _stmt = this.database4.compileStatement(_sql);
    int _argIndex = 1;
    if (workOrderRid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workOrderRid);
    }
    _argIndex = 2;
    if (costTypeRid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, costTypeRid);
    }
    _argIndex = 3;
    if (costTypeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, costTypeName);
    }
    _argIndex = 4;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 5;
    if (actualQuantity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, actualQuantity);
    }
    _argIndex = 6;
    if (actualUnitCost == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, actualUnitCost);
    }
    _argIndex = 7;
    if (actualTotalCost == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, actualTotalCost);
    }
    _argIndex = 8;
    if (estimatedQuantity == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, estimatedQuantity);
    }
    _argIndex = 9;
    if (estimatedUnitCost == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, estimatedUnitCost);
    }
    _argIndex = 10;
    if (estimatedTotalCost == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, estimatedTotalCost);
    }
    _argIndex = 11;
    final String _tmp = SyncStateConverter.fromSyncState(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 12;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex = 13;
    // syncUpdated, created and modified are primitives, so they always bind a number.
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex = 14;
    _stmt.bindLong(_argIndex, created);
    _argIndex = 15;
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 16;
    // A null remote id binds NULL, which `remote_id = NULL` never matches, so no row changes and
    // the result is 0.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex = 17;
    for (SyncState _item : syncStates) {
      final String _tmp_1 = SyncStateConverter.fromSyncState(_item);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp_1);
      }
      _argIndex++;
    }
    // The update runs in its own transaction; called from insertMissingCosts, it nests inside the
    // transaction opened there, which decides when everything commits.
    this.database4.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed, which is the value
      // handed back.
      int _result = _stmt.executeUpdateDelete();
      this.database4.setTransactionSuccessful();
      return _result;
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Gives the row found by previousRemoteId the new remote id, sync state and three times, all in
   * one transaction; the parameter names here stand in the same positions as id and remoteId in
   * MiscCostDao.
   */
  @Override
  public void markSynced(final String previousRemoteId, final String newRemoteId,
      final SyncState syncState, final long syncUpdated, final long created, final long modified) {
    this.database4.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the outer finally returns it with release
    // even when the update throws.
    final SupportSQLiteStatement _stmt = this.updateSyncStateStatement.acquire();
    int _argIndex = 1;
    if (newRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newRemoteId);
    }
    _argIndex = 2;
    final String _tmp = SyncStateConverter.fromSyncState(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, created);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 6;
    // A null previousRemoteId binds NULL to the WHERE, and no row is updated.
    if (previousRemoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, previousRemoteId);
    }
    try {
      this.database4.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database4.setTransactionSuccessful();
      } finally {
        this.database4.endTransaction();
      }
    } finally {
      this.updateSyncStateStatement.release(_stmt);
    }
  }

  /**
   * Wraps the loop in MiscCostDao in one transaction, so every countMatchingCosts update and
   * insert it makes commits together, or none does if one throws; knownIds is passed on as the
   * excluded sync states.
   */
  @Override
  public void insertMissingCosts(final List<FiixMiscCost> freshCosts,
      final List<? extends SyncState> knownIds) {
    this.database4.beginTransaction();
    try {
      super.insertMissingCosts(freshCosts, knownIds);
      this.database4.setTransactionSuccessful();
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Inserts one cost with INSERT OR IGNORE inside its own transaction and returns the id that
   * insertAndReturnId reports.
   */
  public long insertCost(final FiixMiscCost cost) {
    this.database4.assertNotSuspendingTransaction();
    this.database4.beginTransaction();
    try {
      long _result = this.insertIgnoreAdapter.insertAndReturnId(cost);
      this.database4.setTransactionSuccessful();
      return _result;
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Runs a query the superclass builds, so its columns can vary; each row goes through the mapper
   * that skips absent columns. No transaction is opened here.
   */
  @Override
  protected List<FiixMiscCost> queryEntities(final SupportSQLiteQuery query) {
    this.database4.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database4, query, false, null);
    try {
      final List<FiixMiscCost> _result = new ArrayList<FiixMiscCost>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FiixMiscCost _item = __entity_misccostentities_FiixMiscCost(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the superclass lookup inside one transaction, so all the queries it makes see the table
   * in one state.
   */
  @Override
  public List<FiixMiscCost> getAllEntities(final List syncStateFilter, final List order) {
    this.database4.beginTransaction();
    try {
      List<FiixMiscCost> _result = super.getAllEntities(syncStateFilter, order);
      this.database4.setTransactionSuccessful();
      return _result;
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Reads column 0 of each row as a string, keeping a NULL as a null entry; the caller's query
   * decides which column that is.
   */
  @Override
  protected List<String> queryRemoteIds(final SupportSQLiteQuery query) {
    this.database4.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database4, query, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if ((_cursor.isNull(0))) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Like getAllEntities, wraps the superclass lookup in one transaction so its queries see one
   * state of the table.
   */
  @Override
  public List<String> getRemoteIdEntities(final List syncStateFilter, final List order) {
    this.database4.beginTransaction();
    try {
      List<String> _result = super.getRemoteIdEntities(syncStateFilter, order);
      this.database4.setTransactionSuccessful();
      return _result;
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Reads column 0 of the first row as a Long; no rows and a NULL value both give null.
   */
  @Override
  protected Long queryLong(final SupportSQLiteQuery query) {
    this.database4.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database4, query, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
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
      _cursor.close();
    }
  }

  /**
   * Routes the base class's single insert through insertCost, so it follows the same INSERT OR
   * IGNORE rule.
   */
  @Override
  public long insertEntity(final FiixMiscCost entity) {
    return insertCost(entity);
  }

  /**
   * Inserts the whole batch in one transaction and returns the id reported for each entity, in the
   * order given.
   */
  @Override
  public List<Long> insertEntities(final List<FiixMiscCost> entities) {
    this.database4.assertNotSuspendingTransaction();
    this.database4.beginTransaction();
    try {
      List<Long> _result = this.insertIgnoreAdapter.insertAndReturnIdsList(entities);
      this.database4.setTransactionSuccessful();
      return _result;
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Updates each entity by its _id in one transaction and returns the total rows changed, so an
   * entity with no matching row adds 0.
   */
  @Override
  public int updateEntities(final List<FiixMiscCost> entities) {
    this.database4.assertNotSuspendingTransaction();
    this.database4.beginTransaction();
    try {
      int _result = this.updateAdapter.handleMultiple(entities);
      this.database4.setTransactionSuccessful();
      return _result;
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Deletes the rows with the given remote ids whose state is outside syncStates, so rows in the
   * listed states are kept.
   */
  @Override
  public void updateMiscCosts(final List<? extends String> remoteIds,
      final List<? extends SyncState> syncStates) {
    this.database4.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_misc_cost WHERE remote_id IN (");
    // An empty id list gives `remote_id IN ()`, which SQLite treats as false, so nothing is
    // deleted.
    final int _inputSize = remoteIds.size();
    // With ids [a, b] and one state the SQL reads `remote_id IN (?,?) AND sync_state NOT IN (?)`:
    // the ids bind at 1 and 2 and the state at 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync_state NOT IN (");
    final int _inputSize_1 = syncStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database4.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Restarts after the id placeholders: with two ids the states start at 3.
    _argIndex = 1 + _inputSize;
    for (SyncState _item_1 : syncStates) {
      final String _tmp = SyncStateConverter.fromSyncState(_item_1);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    this.database4.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database4.setTransactionSuccessful();
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Same shape as updateMiscCosts but keeps the opposite rows: a listed id is deleted only when
   * its state is one of syncStates, and an empty state list deletes nothing.
   */
  @Override
  public void deleteMiscCosts(final List<? extends String> remoteIds,
      final List<? extends SyncState> syncStates) {
    this.database4.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_misc_cost WHERE remote_id IN (");
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sync_state IN (");
    final int _inputSize_1 = syncStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database4.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // States start right after the ids, as in updateMiscCosts.
    _argIndex = 1 + _inputSize;
    for (SyncState _item_1 : syncStates) {
      final String _tmp = SyncStateConverter.fromSyncState(_item_1);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    this.database4.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database4.setTransactionSuccessful();
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Deletes every row with one of the given remote ids, whatever its sync state; an empty list
   * deletes nothing.
   */
  @Override
  public void insertMiscCosts(final List<? extends String> remoteIds) {
    this.database4.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_misc_cost WHERE remote_id IN (");
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database4.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database4.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database4.setTransactionSuccessful();
    } finally {
      this.database4.endTransaction();
    }
  }

  /**
   * Deletes all costs of the work order, whatever their state, and returns how many were removed;
   * a null id removes none and returns 0.
   */
  @Override
  public int countByWorkOrderId(final String workOrderId) {
    this.database4.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE; the outer finally returns it even when the statement
    // throws.
    final SupportSQLiteStatement _stmt = this.deleteByWorkOrderStatement.acquire();
    int _argIndex = 1;
    if (workOrderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workOrderId);
    }
    try {
      this.database4.beginTransaction();
      try {
        int _result = _stmt.executeUpdateDelete();
        this.database4.setTransactionSuccessful();
        return _result;
      } finally {
        this.database4.endTransaction();
      }
    } finally {
      this.deleteByWorkOrderStatement.release(_stmt);
    }
  }

  /**
   * Looks one cost up by its own remote id, with the joined cost type name; returns null when no
   * row matches or remoteId is null.
   */
  @Override
  public FiixMiscCost getMiscCostWithTypeByRemoteIdSync(final String remoteId,
      final List<? extends SyncState> syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT mc.*, mct.mct_name AS mc_cost_type_name FROM fiix_misc_cost AS mc LEFT JOIN fiix_misc_cost_type AS mct ON mc.mc_cost_type_rid = mct.remote_id WHERE mc.remote_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND mc.sync_state NOT IN (");
    final int _inputSize = syncStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIMIT 1 with no ORDER BY: when several rows share the remote id, which one comes back is not
    // fixed.
    _stringBuilder.append(") LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      final String _tmp = SyncStateConverter.fromSyncState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    this.database4.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database4, _statement, false, null);
    try {
      final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_workorder_rid");
      final int _cursorIndexOfCostTypeRid = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_cost_type_rid");
      final int _cursorIndexOfCostTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_cost_type_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_description");
      final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_quantity");
      final int _cursorIndexOfActualUnitCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_unit_cost");
      final int _cursorIndexOfActualTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_total_cost");
      final int _cursorIndexOfEstimatedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_quantity");
      final int _cursorIndexOfEstimatedUnitCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_unit_cost");
      final int _cursorIndexOfEstimatedTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_total_cost");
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
      final FiixMiscCost _result;
      // Only the first row is read; an empty cursor gives null.
      if (_cursor.moveToFirst()) {
        _result = new FiixMiscCost();
        final String _tmpWorkOrderId;
        if ((_cursor.isNull(_cursorIndexOfWorkOrderId))) {
          _tmpWorkOrderId = null;
        } else {
          _tmpWorkOrderId = _cursor.getString(_cursorIndexOfWorkOrderId);
        }
        _result.setWorkOrderId(_tmpWorkOrderId);
        final String _tmpCostTypeRid;
        if ((_cursor.isNull(_cursorIndexOfCostTypeRid))) {
          _tmpCostTypeRid = null;
        } else {
          _tmpCostTypeRid = _cursor.getString(_cursorIndexOfCostTypeRid);
        }
        _result.setCostTypeId(_tmpCostTypeRid);
        final String _tmpCostTypeName;
        if ((_cursor.isNull(_cursorIndexOfCostTypeName))) {
          _tmpCostTypeName = null;
        } else {
          _tmpCostTypeName = _cursor.getString(_cursorIndexOfCostTypeName);
        }
        _result.setCostTypeName(_tmpCostTypeName);
        final String _tmpDescription;
        if ((_cursor.isNull(_cursorIndexOfDescription))) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final Double _tmpActualQuantity;
        if ((_cursor.isNull(_cursorIndexOfActualQuantity))) {
          _tmpActualQuantity = null;
        } else {
          _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
        }
        _result.setActualQuantity(_tmpActualQuantity);
        final Double _tmpActualUnitCost;
        if ((_cursor.isNull(_cursorIndexOfActualUnitCost))) {
          _tmpActualUnitCost = null;
        } else {
          _tmpActualUnitCost = _cursor.getDouble(_cursorIndexOfActualUnitCost);
        }
        _result.setActualUnitCost(_tmpActualUnitCost);
        final Double _tmpActualTotalCost;
        if ((_cursor.isNull(_cursorIndexOfActualTotalCost))) {
          _tmpActualTotalCost = null;
        } else {
          _tmpActualTotalCost = _cursor.getDouble(_cursorIndexOfActualTotalCost);
        }
        _result.setActualTotalCost(_tmpActualTotalCost);
        final Double _tmpEstimatedQuantity;
        if ((_cursor.isNull(_cursorIndexOfEstimatedQuantity))) {
          _tmpEstimatedQuantity = null;
        } else {
          _tmpEstimatedQuantity = _cursor.getDouble(_cursorIndexOfEstimatedQuantity);
        }
        _result.setEstimatedQuantity(_tmpEstimatedQuantity);
        final Double _tmpEstimatedUnitCost;
        if ((_cursor.isNull(_cursorIndexOfEstimatedUnitCost))) {
          _tmpEstimatedUnitCost = null;
        } else {
          _tmpEstimatedUnitCost = _cursor.getDouble(_cursorIndexOfEstimatedUnitCost);
        }
        _result.setEstimatedUnitCost(_tmpEstimatedUnitCost);
        final Double _tmpEstimatedTotalCost;
        if ((_cursor.isNull(_cursorIndexOfEstimatedTotalCost))) {
          _tmpEstimatedTotalCost = null;
        } else {
          _tmpEstimatedTotalCost = _cursor.getDouble(_cursorIndexOfEstimatedTotalCost);
        }
        _result.setEstimatedTotalCost(_tmpEstimatedTotalCost);
        final Long _tmpId;
        if ((_cursor.isNull(_cursorIndexOfId))) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_1;
        if ((_cursor.isNull(_cursorIndexOfSyncState))) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.toSyncState(_tmp_1);
        _result.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if ((_cursor.isNull(_cursorIndexOfSyncRef))) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _result.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
        _result.setSyncUpdated(_tmpSyncUpdated);
        final String _tmpRemoteId;
        if ((_cursor.isNull(_cursorIndexOfRemoteId))) {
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
   * Lists the sync state of each of the work order's costs, one entry per row with duplicates kept
   * and no state left out; with no ORDER BY the order is whatever SQLite returns.
   */
  @Override
  public List<SyncState> getMiscCostsByWorkOrderIdSync(final String workOrderId) {
    final String _sql = "SELECT sync_state FROM fiix_misc_cost WHERE mc_workorder_rid = ?";
    // The SQL is fixed with one argument, so the pooled query is acquired with a count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workOrderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workOrderId);
    }
    this.database4.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database4, _statement, false, null);
    try {
      final List<SyncState> _result = new ArrayList<SyncState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncState _item;
        final String _tmp;
        if ((_cursor.isNull(0))) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // A NULL sync_state is handed to the converter as null, and whatever it returns is added
        // to the list.
        _item = SyncStateConverter.toSyncState(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The remoteId argument is bound to mc_workorder_rid, so this emits the same list
   * getMiscCostsWithType returns for that work order and keeps it current.
   */
  @Override
  public LiveData<List<FiixMiscCost>> observeMiscCostWithTypeByRemoteId(final String remoteId,
      final List<? extends SyncState> syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT mc.*, mct.mct_name AS mc_cost_type_name FROM fiix_misc_cost AS mc LEFT JOIN fiix_misc_cost_type AS mct ON mc.mc_cost_type_rid = mct.remote_id WHERE mc_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND mc.sync_state NOT IN (");
    final int _inputSize = syncStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY MAX(mc.sync_updated, mc.created, mc.modified) DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex = 2;
    for (SyncState _item : syncStates) {
      final String _tmp = SyncStateConverter.fromSyncState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Both tables are watched, so a change to a cost type, such as a new name, re-emits the list
    // with the new joined name.
    return database4.getInvalidationTracker().createLiveData(new String[] {"fiix_misc_cost","fiix_misc_cost_type"}, false, new Callable<List<FiixMiscCost>>() {
      @Override
      public List<FiixMiscCost> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database4, _statement, false, null);
        try {
          final int _cursorIndexOfWorkOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_workorder_rid");
          final int _cursorIndexOfCostTypeRid = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_cost_type_rid");
          final int _cursorIndexOfCostTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_cost_type_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_description");
          final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_quantity");
          final int _cursorIndexOfActualUnitCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_unit_cost");
          final int _cursorIndexOfActualTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_actual_total_cost");
          final int _cursorIndexOfEstimatedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_quantity");
          final int _cursorIndexOfEstimatedUnitCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_unit_cost");
          final int _cursorIndexOfEstimatedTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "mc_estimated_total_cost");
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
          // Each rerun builds a fresh list and FiixMiscCost objects, so an earlier emission is not
          // changed by a later one.
          final List<FiixMiscCost> _result = new ArrayList<FiixMiscCost>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FiixMiscCost _item_1;
            _item_1 = new FiixMiscCost();
            final String _tmpWorkOrderId;
            if ((_cursor.isNull(_cursorIndexOfWorkOrderId))) {
              _tmpWorkOrderId = null;
            } else {
              _tmpWorkOrderId = _cursor.getString(_cursorIndexOfWorkOrderId);
            }
            _item_1.setWorkOrderId(_tmpWorkOrderId);
            final String _tmpCostTypeRid;
            if ((_cursor.isNull(_cursorIndexOfCostTypeRid))) {
              _tmpCostTypeRid = null;
            } else {
              _tmpCostTypeRid = _cursor.getString(_cursorIndexOfCostTypeRid);
            }
            _item_1.setCostTypeId(_tmpCostTypeRid);
            final String _tmpCostTypeName;
            if ((_cursor.isNull(_cursorIndexOfCostTypeName))) {
              _tmpCostTypeName = null;
            } else {
              _tmpCostTypeName = _cursor.getString(_cursorIndexOfCostTypeName);
            }
            _item_1.setCostTypeName(_tmpCostTypeName);
            final String _tmpDescription;
            if ((_cursor.isNull(_cursorIndexOfDescription))) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.setDescription(_tmpDescription);
            final Double _tmpActualQuantity;
            if ((_cursor.isNull(_cursorIndexOfActualQuantity))) {
              _tmpActualQuantity = null;
            } else {
              _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
            }
            _item_1.setActualQuantity(_tmpActualQuantity);
            final Double _tmpActualUnitCost;
            if ((_cursor.isNull(_cursorIndexOfActualUnitCost))) {
              _tmpActualUnitCost = null;
            } else {
              _tmpActualUnitCost = _cursor.getDouble(_cursorIndexOfActualUnitCost);
            }
            _item_1.setActualUnitCost(_tmpActualUnitCost);
            final Double _tmpActualTotalCost;
            if ((_cursor.isNull(_cursorIndexOfActualTotalCost))) {
              _tmpActualTotalCost = null;
            } else {
              _tmpActualTotalCost = _cursor.getDouble(_cursorIndexOfActualTotalCost);
            }
            _item_1.setActualTotalCost(_tmpActualTotalCost);
            final Double _tmpEstimatedQuantity;
            if ((_cursor.isNull(_cursorIndexOfEstimatedQuantity))) {
              _tmpEstimatedQuantity = null;
            } else {
              _tmpEstimatedQuantity = _cursor.getDouble(_cursorIndexOfEstimatedQuantity);
            }
            _item_1.setEstimatedQuantity(_tmpEstimatedQuantity);
            final Double _tmpEstimatedUnitCost;
            if ((_cursor.isNull(_cursorIndexOfEstimatedUnitCost))) {
              _tmpEstimatedUnitCost = null;
            } else {
              _tmpEstimatedUnitCost = _cursor.getDouble(_cursorIndexOfEstimatedUnitCost);
            }
            _item_1.setEstimatedUnitCost(_tmpEstimatedUnitCost);
            final Double _tmpEstimatedTotalCost;
            if ((_cursor.isNull(_cursorIndexOfEstimatedTotalCost))) {
              _tmpEstimatedTotalCost = null;
            } else {
              _tmpEstimatedTotalCost = _cursor.getDouble(_cursorIndexOfEstimatedTotalCost);
            }
            _item_1.setEstimatedTotalCost(_tmpEstimatedTotalCost);
            final Long _tmpId;
            if ((_cursor.isNull(_cursorIndexOfId))) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp;
            if ((_cursor.isNull(_cursorIndexOfSyncState))) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.toSyncState(_tmp);
            _item_1.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if ((_cursor.isNull(_cursorIndexOfSyncRef))) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _item_1.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _item_1.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if ((_cursor.isNull(_cursorIndexOfRemoteId))) {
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
        }
      }

      // The query is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
