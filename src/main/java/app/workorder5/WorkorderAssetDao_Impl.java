/*
 * Stores and queries the links between work orders and assets in the SQLite table fiix_wo_asset
 * through Room, each row carrying a sync_state, a remote_id, timestamps and view-ordering columns.
 * The constructor builds three entity adapters for whole-row insert, replace and update. It also
 * builds eleven shared statements for fixed updates and deletes, which the matching methods
 * acquire, bind in placeholder order, run inside a transaction and release. Methods that take
 * arrays or varargs assemble their SQL per call, one placeholder per element. Reads turn cursor
 * rows back into entities through __entityCursorConverter, and the LiveData methods rerun their
 * query whenever Room reports a change to the tables they name.
 */
package app.workorder5;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.asset.dao.AssetDaoImpl;
import app.asset.dao.AssetStateLabels;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import fiix.storage.BaseEntity;
import fiix.storage.asset.FiixAsset;
import fiix.storage.workorder.FiixWorkorderAsset;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned once in the constructor, so one instance reuses the same
 * adapters and shared statements for all later calls. Methods whose SQL depends on array lengths
 * compile a fresh statement on each call instead.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkorderAssetDao_Impl extends WorkorderAssetDao {
  // Database that owns the connection, the transactions and the invalidation tracker the LiveData
  // methods subscribe to; every adapter and shared statement below is bound to it.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter used by insert: a row whose key collides with an existing row is
  // skipped and the existing row is left untouched.
  private final EntityInsertionAdapter<FiixWorkorderAsset> __insertionAdapterOfFiixWorkorderAsset;

  // INSERT OR REPLACE adapter used by save: on a key collision SQLite removes the old row and
  // writes this one, so every column takes the new value.
  private final EntityInsertionAdapter<FiixWorkorderAsset> __insertionAdapterOfFiixWorkorderAsset_1;

  // Whole-row UPDATE keyed on _id, used by update; it rewrites all 25 columns of the matching row.
  private final EntityDeletionOrUpdateAdapter<FiixWorkorderAsset> __updateAdapterOfFiixWorkorderAsset;

  // Sets wa_sync_time on the row with a given remote_id; updateAssetSyncTime uses it and reports
  // the changed-row count.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssetSyncTime;

  // Sets wa_sync_time on every row of the table, because its SQL has no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfSetAllAssetsSyncedAt;

  // Used by setAssetWorkorder to move every row from one wa_workorder_rid value to another.
  private final SharedSQLiteStatement __preparedStmtOfSetAssetWorkorder;

  // Same SQL as the statement used by updateAssetSyncTime, held as a separate object so
  // setAssetSyncedAt acquires and releases its own compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfSetAssetSyncedAt;

  // Used by insertAsset; its SQL is an UPDATE keyed on remote_id, so it changes an existing row
  // and never adds one.
  private final SharedSQLiteStatement __preparedStmtOfInsertAsset;

  // Used by setAssetSyncRef to replace one remote_id value with another.
  private final SharedSQLiteStatement __preparedStmtOfSetAssetSyncRef;

  // Used by setAssetStateModified to set modified and sync_state on one remote_id.
  private final SharedSQLiteStatement __preparedStmtOfSetAssetStateModified;

  // Used by setAssetStateCreated to set created and sync_state on one remote_id.
  private final SharedSQLiteStatement __preparedStmtOfSetAssetStateCreated;

  // Used by setWorkorderAssetState for rows of a workorder whose asset is not present in
  // fiix_asset.
  private final SharedSQLiteStatement __preparedStmtOfSetWorkorderAssetState;

  // Used by updateAssetStateSync for rows of a workorder that are not in the 'DELETED' state.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssetStateSync;

  // Used by deleteWorkorderAssets to purge deleted rows that have never been synced.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkorderAssets;

  // Creates every adapter and shared statement once against the given database, so later calls
  // reuse them instead of rebuilding the SQL each time.
  public WorkorderAssetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiixWorkorderAsset = new EntityInsertionAdapter<FiixWorkorderAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 25 column names and 25 placeholders must stay in the same order as the bind calls
        // below; adding a column means changing this list, the placeholder count and the bind
        // indexes together, and the same in the other two adapters.
        return "INSERT OR IGNORE INTO `fiix_wo_asset` (`wa_sequence`,`wa_quantity`,`wa_image_url`,`wa_name`,`wa_description`,`wa_asset_code`,`wa_created_time`,`wa_sync_time`,`wa_asset_rid`,`wa_workorder_rid`,`effort_estimate`,`effort_applied`,`wa_tasks_total`,`wa_tasks_closed`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixWorkorderAsset value) {
        // Primitive getters are bound directly, while reference-typed fields are checked for null
        // first, because bindString rejects null and the column must receive SQL NULL instead.
        _stmt.bindLong(1, value.getSequence());
        _stmt.bindLong(2, value.getQuantity());
        if (value.getImageUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getImageUrl());
        }
        if (value.getName() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getDescription());
        }
        if (value.getAssetCode() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getAssetCode());
        }
        // Times are bound as longs in the same units the entity holds; no conversion happens here.
        _stmt.bindLong(7, value.getCreatedTime());
        _stmt.bindLong(8, value.getSyncTime());
        if (value.getAssetId() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getAssetId());
        }
        if (value.getWorkorderId() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getWorkorderId());
        }
        _stmt.bindLong(11, value.getEffortEstimate());
        _stmt.bindLong(12, value.getEffortApplied());
        _stmt.bindLong(13, value.getTasksTotal());
        _stmt.bindLong(14, value.getTasksClosed());
        // _id is a nullable Long, so a missing id is bound as SQL NULL rather than as a number.
        if (value.getId() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindLong(15, value.getId());
        }
        // The SyncState is stored as the text SyncStateConverter produces, and a null result from
        // the converter is stored as NULL.
        final String _tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_1 == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, _tmp_1);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getSyncRef());
        }
        _stmt.bindLong(18, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getRemoteId());
        }
        // Indexes 20 to 25 cover the shared base columns created, modified and the four view_*
        // values, all bound as longs.
        _stmt.bindLong(20, value.getCreated());
        _stmt.bindLong(21, value.getModified());
        _stmt.bindLong(22, value.getViewGrouping());
        _stmt.bindLong(23, value.getViewOrdinal());
        _stmt.bindLong(24, value.getViewWeight());
        _stmt.bindLong(25, value.getViewPopularity());
      }
    };
    this.__insertionAdapterOfFiixWorkorderAsset_1 = new EntityInsertionAdapter<FiixWorkorderAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same column list and placeholder count as the IGNORE adapter; only the conflict clause
        // differs, which decides whether an existing row survives a collision.
        return "INSERT OR REPLACE INTO `fiix_wo_asset` (`wa_sequence`,`wa_quantity`,`wa_image_url`,`wa_name`,`wa_description`,`wa_asset_code`,`wa_created_time`,`wa_sync_time`,`wa_asset_rid`,`wa_workorder_rid`,`effort_estimate`,`effort_applied`,`wa_tasks_total`,`wa_tasks_closed`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixWorkorderAsset value) {
        // Binding is identical to the IGNORE adapter, index for index, so a change to one bind
        // method has to be repeated in the other.
        _stmt.bindLong(1, value.getSequence());
        _stmt.bindLong(2, value.getQuantity());
        if (value.getImageUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getImageUrl());
        }
        if (value.getName() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getDescription());
        }
        if (value.getAssetCode() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getAssetCode());
        }
        _stmt.bindLong(7, value.getCreatedTime());
        _stmt.bindLong(8, value.getSyncTime());
        if (value.getAssetId() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getAssetId());
        }
        if (value.getWorkorderId() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getWorkorderId());
        }
        _stmt.bindLong(11, value.getEffortEstimate());
        _stmt.bindLong(12, value.getEffortApplied());
        _stmt.bindLong(13, value.getTasksTotal());
        _stmt.bindLong(14, value.getTasksClosed());
        if (value.getId() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindLong(15, value.getId());
        }
        final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_2 == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, _tmp_2);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getSyncRef());
        }
        _stmt.bindLong(18, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getRemoteId());
        }
        _stmt.bindLong(20, value.getCreated());
        _stmt.bindLong(21, value.getModified());
        _stmt.bindLong(22, value.getViewGrouping());
        _stmt.bindLong(23, value.getViewOrdinal());
        _stmt.bindLong(24, value.getViewWeight());
        _stmt.bindLong(25, value.getViewPopularity());
      }
    };
    this.__updateAdapterOfFiixWorkorderAsset = new EntityDeletionOrUpdateAdapter<FiixWorkorderAsset>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, _id included, is rewritten, and the 26th placeholder selects the row by
        // its current _id. OR ABORT makes a constraint violation throw and undo this statement,
        // and the caller's transaction then ends without being marked successful.
        return "UPDATE OR ABORT `fiix_wo_asset` SET `wa_sequence` = ?,`wa_quantity` = ?,`wa_image_url` = ?,`wa_name` = ?,`wa_description` = ?,`wa_asset_code` = ?,`wa_created_time` = ?,`wa_sync_time` = ?,`wa_asset_rid` = ?,`wa_workorder_rid` = ?,`effort_estimate` = ?,`effort_applied` = ?,`wa_tasks_total` = ?,`wa_tasks_closed` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixWorkorderAsset value) {
        // Indexes 1 to 25 bind the SET list exactly as the insert adapters bind their VALUES list.
        _stmt.bindLong(1, value.getSequence());
        _stmt.bindLong(2, value.getQuantity());
        if (value.getImageUrl() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getImageUrl());
        }
        if (value.getName() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getDescription());
        }
        if (value.getAssetCode() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getAssetCode());
        }
        _stmt.bindLong(7, value.getCreatedTime());
        _stmt.bindLong(8, value.getSyncTime());
        if (value.getAssetId() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getAssetId());
        }
        if (value.getWorkorderId() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, value.getWorkorderId());
        }
        _stmt.bindLong(11, value.getEffortEstimate());
        _stmt.bindLong(12, value.getEffortApplied());
        _stmt.bindLong(13, value.getTasksTotal());
        _stmt.bindLong(14, value.getTasksClosed());
        if (value.getId() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindLong(15, value.getId());
        }
        final String _tmp_3 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_3 == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, value.getSyncRef());
        }
        _stmt.bindLong(18, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, value.getRemoteId());
        }
        _stmt.bindLong(20, value.getCreated());
        _stmt.bindLong(21, value.getModified());
        _stmt.bindLong(22, value.getViewGrouping());
        _stmt.bindLong(23, value.getViewOrdinal());
        _stmt.bindLong(24, value.getViewWeight());
        _stmt.bindLong(25, value.getViewPopularity());
        // The WHERE placeholder receives the same id as index 15; with a null id the test `_id =
        // NULL` is never true, so no row changes and handle returns 0.
        if (value.getId() == null) {
          _stmt.bindNull(26);
        } else {
          _stmt.bindLong(26, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateAssetSyncTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Positional placeholders: the first ? is the new sync time and the second the remote_id
        // to match, which is the order updateAssetSyncTime binds them in.
        final String _query = "UPDATE fiix_wo_asset SET wa_sync_time = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllAssetsSyncedAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, one call stamps every row in the table with the same time,
        // regardless of workorder or state.
        final String _query = "UPDATE fiix_wo_asset SET wa_sync_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAssetWorkorder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Numbered placeholders let the bind order differ from the text: ?1 is the new modified
        // time, ?2 the workorder id to match and ?3 the id that replaces it. For example, binding
        // 1000, then "W1", then "W2" moves every row of W1 to W2 and sets modified to 1000.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?1, wa_workorder_rid = ?3 WHERE wa_workorder_rid = ?2";
        return _query;
      }
    };
    this.__preparedStmtOfSetAssetSyncedAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fiix_wo_asset SET wa_sync_time = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertAsset = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Ten positional placeholders, the first nine for the SET list and the last for remote_id,
        // so insertAsset must bind remoteId last even though it is its first parameter.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, view_ordinal = ?, wa_workorder_rid = ?, wa_asset_rid = ?, wa_asset_code = ?, wa_name = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAssetSyncRef = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // changeAssetState(local id, server id): the posted row takes the server's id.
        final String _query = "UPDATE fiix_wo_asset SET remote_id = ?3, modified = ?2 WHERE remote_id = ?1";
        return _query;
      }
    };
    this.__preparedStmtOfSetAssetStateModified = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders in order: new modified time, state text, remote_id to match.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAssetStateCreated = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same shape as the modified variant, but it writes the created column instead of
        // modified.
        final String _query = "UPDATE fiix_wo_asset SET created = ?, sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWorkorderAssetState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches rows of one workorder whose wa_asset_rid is not any remote_id in fiix_asset. By
        // SQL NOT IN rules, a NULL remote_id anywhere in fiix_asset makes the test match no row,
        // and a row with a NULL wa_asset_rid is not matched while fiix_asset has rows.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, sync_state = ? WHERE wa_workorder_rid = ? AND wa_asset_rid NOT IN (SELECT remote_id FROM fiix_asset)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssetStateSync = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // 'DELETED' is a literal compared with the stored text; rows whose sync_state is NULL are
        // also skipped, because NULL != 'DELETED' is not true in SQL.
        final String _query = "UPDATE fiix_wo_asset SET modified = ?, sync_state = ? WHERE wa_workorder_rid = ? AND sync_state != 'DELETED'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWorkorderAssets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only rows that are both in the 'DELETED' state and have sync_updated equal to 0;
        // deleted rows with a nonzero sync_updated stay in the table.
        final String _query = "DELETE FROM fiix_wo_asset WHERE wa_workorder_rid = ? AND sync_state = 'DELETED' AND sync_updated = 0";
        return _query;
      }
    };
  }

  // Inserts with OR IGNORE in its own transaction and returns the new rowid, or -1 when the row
  // was skipped because of a conflict. The entity is cast to FiixWorkorderAsset, so another
  // BaseEntity subtype throws ClassCastException and the transaction ends without being marked
  // successful.
  @Override
  public long insert(final BaseEntity entity) {
    // Room's guard against running this blocking call while a suspending transaction of the
    // database is open on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixWorkorderAsset.insertAndReturnId((FiixWorkorderAsset) entity);
      // Success is marked only after the insert returns; if it throws, endTransaction in the
      // finally block rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row whose _id equals the entity's id and returns the number of rows changed, so 0
  // means no row has that id or the id was null.
  @Override
  public int update(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same cast as insert: a BaseEntity that is not a FiixWorkorderAsset throws before any row
      // changes.
      final int _result = __updateAdapterOfFiixWorkorderAsset.handle((FiixWorkorderAsset) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike insert, a conflicting row is replaced rather than skipped, so the call returns the
  // rowid of the row just written instead of -1.
  @Override
  public long save(final FiixWorkorderAsset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixWorkorderAsset_1.insertAndReturnId(asset);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets wa_sync_time on rows whose remote_id equals remoteId and returns how many changed; a null
  // remoteId binds NULL, and `remote_id = NULL` matches nothing, giving 0.
  @Override
  public int updateAssetSyncTime(final String remoteId, final long syncedAt) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it is released in the outer finally and
    // returned even when the update or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssetSyncTime.acquire();
    int _argIndex = 1;
    // Bound in the order the ? marks appear in the SQL: time first, then the remote id, which is
    // the reverse of the parameter order.
    _stmt.bindLong(_argIndex, syncedAt);
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAssetSyncTime.release(_stmt);
    }
  }

  // Stamps every row with syncedAt in one UPDATE inside a transaction; the changed-row count is
  // discarded.
  @Override
  public void setAllAssetsSyncedAt(final long syncedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllAssetsSyncedAt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncedAt);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAllAssetsSyncedAt.release(_stmt);
    }
  }

  // Deletes, rather than updates, the rows of workorder remoteId whose asset id is outside
  // skipRemoteIds and whose state is one of states, returning the number removed. Example:
  // workorder W has rows for assets A, B and C, all in a listed state; skipRemoteIds {A} deletes
  // the B and C rows and returns 2.
  @Override
  public int updateAssetStatus(final String remoteId, final String[] skipRemoteIds, final SyncState... states) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    // A row whose wa_asset_rid is NULL is never deleted here, because NULL NOT IN a non-empty list
    // is not true in SQL.
    _stringBuilder.append(" AND wa_asset_rid NOT IN (");
    // A null array still gets one placeholder, bound to NULL below, so the SQL stays valid; but `x
    // NOT IN (NULL)` is never true, so a null skip list deletes nothing.
    final int _inputSizeskipRemoteIds = skipRemoteIds == null ? 1 : skipRemoteIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeskipRemoteIds);
    _stringBuilder.append(") AND sync_state IN (");
    // A null states array likewise becomes IN (NULL), which matches no row.
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the array lengths, so it is compiled on every call instead of
    // through a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind order follows the text: workorder id, then each skip id, then the stored text of each
    // state; the counts must equal the placeholders emitted above.
    int _argIndex = 1;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (skipRemoteIds == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : skipRemoteIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (states == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        // Each state goes through the same converter used when rows are written, so the IN list
        // compares like with like.
        final String _tmp_4 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex++;
      }
    }
    // The delete runs in its own transaction, and the returned count is the number of rows SQLite
    // reports removed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same row selection as updateAssetStatus but updates instead of deleting: matching rows get the
  // new modified time and newState. Example: skipAssetIds {A}, existingState {S} and newState N
  // change the B and C rows that are in S to N, leave A alone, and return 2.
  @Override
  public int updateAssetsState(final String remoteId, final long modified, final String[] skipAssetIds, final SyncState newState, final SyncState... existingState) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_wo_asset SET modified = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND wa_asset_rid NOT IN (");
    // A null skip array becomes NOT IN (NULL), which is never true, so nothing is updated; a null
    // existingState becomes IN (NULL), with the same result.
    final int _inputSizeskipAssetIds = skipAssetIds == null ? 1 : skipAssetIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeskipAssetIds);
    _stringBuilder.append(") AND sync_state IN (");
    final int _inputSizeexistingState = existingState == null ? 1 : existingState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeexistingState);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind order is modified, new state, workorder id, skip ids, existing states: 3 + n + m
    // values, for example 6 with two skip ids and one existing state.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    final String _tmp_5 = SyncStateConverter.fromSyncState(newState);
    if (_tmp_5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_5);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (skipAssetIds == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : skipAssetIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (existingState == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : existingState) {
        final String _tmp_6 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_6 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_6);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Mirror of updateAssetsState that targets the listed assets with IN instead of excluding them.
  // Example: assetIds {A}, existingState {S} and newState N change only A's row, and only if it is
  // currently in S; the result is the number of rows changed.
  @Override
  public int setAssetStatesInWorkorder(final String remoteId, final long modified, final String[] assetIds, final SyncState newState, final SyncState... existingState) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_wo_asset SET modified = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND wa_asset_rid IN (");
    // A null assetIds becomes IN (NULL), which matches no row, so the call returns 0.
    final int _inputSizeassetIds = assetIds == null ? 1 : assetIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeassetIds);
    _stringBuilder.append(") AND sync_state IN (");
    final int _inputSizeexistingState = existingState == null ? 1 : existingState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeexistingState);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind order is modified, new state, workorder id, then each asset id, then each existing
    // state, following the placeholders left to right.
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    final String _tmp_7 = SyncStateConverter.fromSyncState(newState);
    if (_tmp_7 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_7);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (assetIds == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : assetIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (existingState == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : existingState) {
        final String _tmp_8 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_8 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_8);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row whose wa_workorder_rid equals accountName to accountId and stamps modified.
  // Binding is by number (?1 modified, ?2 accountName, ?3 accountId), so the bind indexes below
  // must match those numbers, not the order of the method parameters.
  @Override
  public void setAssetWorkorder(final String accountId, final long modified, final String accountName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAssetWorkorder.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex++;
    // Index 2 feeds ?2, the WHERE value, so accountName selects the rows to move.
    if (accountName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountName);
    }
    _argIndex++;
    // Index 3 feeds ?3, the new wa_workorder_rid written into each matched row.
    if (accountId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAssetWorkorder.release(_stmt);
    }
  }

  // Runs the same UPDATE as updateAssetSyncTime through its own shared statement and discards the
  // changed-row count.
  @Override
  public void setAssetSyncedAt(final String remoteId, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAssetSyncedAt.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAssetSyncedAt.release(_stmt);
    }
  }

  // Rewrites nine columns of the existing row whose remote_id is remoteId and returns the number
  // of rows changed. No row is created, so 0 means that remote id was not present; time fills the
  // modified column.
  @Override
  public int insertAsset(final String remoteId, final long time, final long syncUpdated, final String syncRef, final SyncState syncState, final long viewOrdinal, final String workorderId, final String assetId, final String assetCode, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertAsset.acquire();
    int _argIndex = 1;
    // The first nine binds follow the SET list left to right; remoteId is bound last because it
    // belongs to the WHERE clause.
    _stmt.bindLong(_argIndex, time);
    _argIndex++;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    // The state is stored as converter text, as the insert adapters do, so later IN and NOT IN
    // filters compare matching strings.
    final String _tmp_9 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_9 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_9);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, viewOrdinal);
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (assetCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetCode);
    }
    _argIndex++;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsertAsset.release(_stmt);
    }
  }

  // Binds syncRef to ?1, syncMod to ?2 and remoteId to ?3, so the row currently keyed by syncRef
  // takes remoteId as its remote_id and syncMod as modified. Example: "L1", 500, "R9" turns
  // remote_id L1 into R9 with modified 500.
  @Override
  public void setAssetSyncRef(final String syncRef, final long syncMod, final String remoteId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAssetSyncRef.acquire();
    int _argIndex = 1;
    // Index 1 is the WHERE value ?1, the remote_id the row holds before the call.
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, syncMod);
    _argIndex++;
    // Index 3 is ?3, the value written into remote_id.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAssetSyncRef.release(_stmt);
    }
  }

  // Sets modified to syncUpdated and the state on rows with this remote_id; the parameter order
  // differs from the bind order, which follows the SQL.
  @Override
  public void setAssetStateModified(final String remoteId, final long syncUpdated, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAssetStateModified.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex++;
    final String _tmp_10 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_10 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_10);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAssetStateModified.release(_stmt);
    }
  }

  // Same as setAssetStateModified but writes syncCreated into the created column.
  @Override
  public void setAssetStateCreated(final String remoteId, final long syncCreated, final SyncState syncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAssetStateCreated.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncCreated);
    _argIndex++;
    final String _tmp_11 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_11 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_11);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAssetStateCreated.release(_stmt);
    }
  }

  // Deletes all rows for one workorder and asset pair whose state is in activeStates, except the
  // row with the smallest remote_id for that pair, so one row survives. Example: rows r1, r2 and
  // r3 for W and A, all active, give MIN r1, and r2 and r3 are deleted.
  @Override
  public void markAssetsDeleted(final String workorderId, final String assetId, final SyncState... activeStates) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND wa_asset_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    // A null activeStates becomes IN (NULL), which matches nothing, so no row is deleted.
    final int _inputSizeactiveStates = activeStates == null ? 1 : activeStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeactiveStates);
    // The subquery looks at every row of the pair regardless of state, and MIN compares remote_id
    // as text. If all remote_ids of the pair are NULL, MIN is NULL and NOT IN (NULL) is never
    // true, so nothing is deleted.
    _stringBuilder.append(") AND remote_id NOT IN (SELECT MIN(remote_id) FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND wa_asset_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    if (activeStates == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : activeStates) {
        final String _tmp_12 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_12 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_12);
        }
        _argIndex++;
      }
    }
    // The workorder and asset ids are bound a second time for the subquery's two placeholders,
    // after the state list.
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets modified and the given state on rows of workorderId whose asset is missing from
  // fiix_asset; the SQL and its NOT IN limits are those of the shared statement.
  @Override
  public void setWorkorderAssetState(final long time, final String workorderId, final SyncState deleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetWorkorderAssetState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex++;
    final String _tmp_13 = SyncStateConverter.fromSyncState(deleted);
    if (_tmp_13 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_13);
    }
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetWorkorderAssetState.release(_stmt);
    }
  }

  // COUNT(*) always yields one row, so the value comes from moveToFirst; the 0 branch applies only
  // if the cursor has no row.
  @Override
  int countAssets() {
    final String _sql = "SELECT COUNT(*) FROM fiix_wo_asset";
    // RoomSQLiteQuery objects are pooled; release in finally returns this one after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and the null argument means no cancellation signal;
    // the cursor must be closed here, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The remoteId parameter is matched against wa_workorder_rid, so every non-deleted row of that
  // workorder gets the time and state.
  @Override
  public void updateAssetStateSync(final String remoteId, final long time, final SyncState state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssetStateSync.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex++;
    final String _tmp_14 = SyncStateConverter.fromSyncState(state);
    if (_tmp_14 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_14);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAssetStateSync.release(_stmt);
    }
  }

  // Despite its state parameters, this writes only wa_sync_time, for rows of the workorder whose
  // state is none of activeStates. A null activeStates becomes NOT IN (NULL), which is never true,
  // so nothing changes.
  @Override
  public void setWorkorderAssetStates(final long time, final String workorderId, final SyncState... activeStates) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_wo_asset SET wa_sync_time = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    // Rows with a NULL sync_state are not touched either, since NULL NOT IN a non-empty list is
    // not true.
    _stringBuilder.append(" AND sync_state NOT IN (");
    final int _inputSizeactiveStates = activeStates == null ? 1 : activeStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeactiveStates);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind order: the time, the workorder id, then one converted string per state.
    _stmt.bindLong(_argIndex, time);
    _argIndex++;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (activeStates == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : activeStates) {
        final String _tmp_15 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_15 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_15);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the workorder's rows that are marked 'DELETED' and have sync_updated 0; the delete
  // count is discarded.
  @Override
  public void deleteWorkorderAssets(final String workorderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkorderAssets.acquire();
    int _argIndex = 1;
    if (workorderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWorkorderAssets.release(_stmt);
    }
  }

  // Sets sync_state to oldState on rows of workorder remoteId whose state is one of newState and
  // whose wa_asset_rid is NULL. Example: oldState X and newState {Y, Z} turn asset-less rows in Y
  // or Z into X; rows with an asset id are skipped.
  @Override
  public void updateWorkorderAssetState(final String remoteId, final SyncState oldState, final SyncState... newState) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE fiix_wo_asset SET sync_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    final int _inputSizenewState = newState == null ? 1 : newState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizenewState);
    // Only rows with no asset id qualify, so linked assets keep their state whatever it is.
    _stringBuilder.append(") AND wa_asset_rid IS NULL");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind order is the value written (oldState) first, then the workorder id, then the newState
    // list used as the filter.
    final String _tmp_16 = SyncStateConverter.fromSyncState(oldState);
    if (_tmp_16 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_16);
    }
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (newState == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : newState) {
        final String _tmp_17 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_17 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_17);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row in the given state, unordered. If the converter yields null, NULL is bound
  // and `sync_state = NULL` matches no row, giving an empty list.
  @Override
  public List<FiixWorkorderAsset> getAssetsByState(final SyncState syncState) {
    final String _sql = "SELECT * FROM fiix_wo_asset WHERE sync_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp_18 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_18);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from getCount so the list does not grow while rows are added.
      final List<FiixWorkorderAsset> _result = new ArrayList<FiixWorkorderAsset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose state is none of the given ones, with no ordering. A null array becomes NOT
  // IN (NULL), which returns no rows, and rows whose sync_state is NULL are never returned while
  // the list is non-empty.
  @Override
  public List<FiixWorkorderAsset> getAssetsByStates(final SyncState[] syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_wo_asset WHERE sync_state NOT IN (");
    final int _inputSizesyncState = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncState);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count passed to acquire must equal the placeholders emitted, or the pooled
    // query will not bind correctly.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizesyncState);
    int _argIndex = 1;
    if (syncState == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncState) {
        final String _tmp_19 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_19 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_19);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixWorkorderAsset> _result = new ArrayList<FiixWorkorderAsset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the workorder's rows in any of programState, ordered by wa_sequence ascending; a null
  // array becomes IN (NULL) and yields an empty list.
  @Override
  public List<FiixWorkorderAsset> getAssetsByWorkorder(final String workorderId, final SyncState... programState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    final int _inputSizeprogramState = programState == null ? 1 : programState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeprogramState);
    _stringBuilder.append(") ORDER BY wa_sequence ASC");
    final String _sql = _stringBuilder.toString();
    // One slot for the workorder id plus one per state, for example 3 with two states.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizeprogramState);
    int _argIndex = 1;
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (programState == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : programState) {
        final String _tmp_20 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_20 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_20);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixWorkorderAsset> _result = new ArrayList<FiixWorkorderAsset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always returns one non-null row, so the result is a count even when nothing matches;
  // null is returned only if the cursor is empty or the value is NULL.
  @Override
  public Long countAssetsByStates(final SyncState... syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_wo_asset WHERE sync_state IN (");
    // A null array becomes IN (NULL), so the count is 0.
    final int _inputSizesyncState = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncState);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizesyncState);
    int _argIndex = 1;
    if (syncState == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncState) {
        final String _tmp_21 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_21 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_21);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the workorder's rows whose state is not in excluded, ordered by wa_sequence.
  // getAssetsOfWorkorder and liveAssetIdsOfWorkorder both read through this method, so changing
  // its filter changes them too.
  @Override
  public List<FiixWorkorderAsset> getWorkorderAssetsByState(final String remoteId, final SyncState... excluded) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    // A null excluded array becomes NOT IN (NULL), which is never true, so the list is empty.
    final int _inputSizeexcluded = excluded == null ? 1 : excluded.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeexcluded);
    _stringBuilder.append(") ORDER BY wa_sequence ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizeexcluded);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (excluded == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : excluded) {
        final String _tmp_22 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_22 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_22);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixWorkorderAsset> _result = new ArrayList<FiixWorkorderAsset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query as getWorkorderAssetsByState, wrapped as LiveData; the arguments are bound once
  // here and reused by every rerun.
  @Override
  public LiveData liveAssetsByState(final String remoteId, final SyncState... excluded) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    final int _inputSizeexcluded = excluded == null ? 1 : excluded.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeexcluded);
    _stringBuilder.append(") ORDER BY wa_sequence ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizeexcluded);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (excluded == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : excluded) {
        final String _tmp_23 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_23 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_23);
        }
        _argIndex++;
      }
    }
    // Room reruns call() whenever fiix_wo_asset changes while the LiveData is observed; the second
    // argument false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_wo_asset"}, false, new Callable<List<FiixWorkorderAsset>>() {
      @Override
      public List<FiixWorkorderAsset> call() throws Exception {
        // Each run opens and closes its own cursor, but all runs share the single bound
        // _statement, so it must outlive any one query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixWorkorderAsset> _result = new ArrayList<FiixWorkorderAsset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this Callable is garbage-collected; releasing it
      // earlier would let the pool reuse it while the LiveData still reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData form of getAssetsByWorkorder: rows in the listed states, ordered by wa_sequence,
  // refreshed on every change to fiix_wo_asset.
  @Override
  public LiveData liveWorkorderAssets(final String remoteId, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") ORDER BY wa_sequence ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizestates);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_24 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_24 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_24);
        }
        _argIndex++;
      }
    }
    // Same rerun and release pattern as liveAssetsByState; only the IN filter differs.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_wo_asset"}, false, new Callable<List<FiixWorkorderAsset>>() {
      @Override
      public List<FiixWorkorderAsset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FiixWorkorderAsset> _result = new ArrayList<FiixWorkorderAsset>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the wa_asset_rid of one row whose remote_id is key and whose state is outside states,
  // or null when none matches or the column is NULL. LIMIT 1 without ORDER BY leaves the choice
  // among several matches to SQLite.
  @Override
  public String findAssetRemoteId(final String key, final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT wa_asset_rid FROM fiix_wo_asset WHERE remote_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    final int _inputSizestates = states == null ? 1 : states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestates);
    _stringBuilder.append(") LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizestates);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex++;
    if (states == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : states) {
        final String _tmp_25 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_25 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_25);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the subset of assetIds that exist in fiix_asset and are not already linked to the
  // workorder by a row whose state is outside state. Example: ids {A, B, C} all in fiix_asset,
  // with W holding an active row for A, returns B and C in no defined order.
  @Override
  public String[] filterAssetIds(final String workorderId, final String[] assetIds, final SyncState... state) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ast.remote_id FROM fiix_asset AS ast WHERE ast.remote_id IN (");
    final int _inputSizeassetIds = assetIds == null ? 1 : assetIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeassetIds);
    _stringBuilder.append(") AND ast.remote_id NOT IN (SELECT wa_asset_rid FROM fiix_wo_asset WHERE wa_workorder_rid = ");
    _stringBuilder.append("?");
    // IS NOT NULL keeps NULL asset ids out of the subquery; one NULL there would make
    // ast.remote_id NOT IN (...) never true and the result always empty.
    _stringBuilder.append(" AND wa_asset_rid IS NOT NULL AND sync_state NOT IN (");
    final int _inputSizestate = state == null ? 1 : state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizestate);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // Slots: one per asset id, one for the workorder, one per state; 3 ids and 2 states give 6.
    // Null arrays count as 1 each and bind NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizeassetIds + 1 + _inputSizestate);
    int _argIndex = 1;
    if (assetIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : assetIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    if (workorderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workorderId);
    }
    _argIndex++;
    if (state == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : state) {
        final String _tmp_26 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_26 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_26);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the row count, and each slot is filled in cursor order, so _index
      // ends equal to the length.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        _result[_index] = _cursor.isNull(0) ? null : _cursor.getString(0);
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reuses one compiled statement for every element: binding index 1 again replaces the previous
  // value, and the per-row delete counts are summed. All deletes share one transaction, so a
  // failure partway undoes the earlier ones, and an empty list returns 0.
  @Override
  public int deleteAssets(final List<FiixWorkorderAsset> imported) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM fiix_wo_asset WHERE remote_id = ?");
    int _total = 0;
    __db.beginTransaction();
    try {
      for (FiixWorkorderAsset _item : imported) {
        // A null remote id makes bindString throw, which ends the transaction unmarked and rolls
        // back the whole batch.
        _stmt.bindString(1, _item.getRemoteId());
        _total += _stmt.executeUpdateDelete();
      }
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates to a new AssetDaoImpl built on the same database for each call; getAssetsOfWorkorder
  // calls this once per linked row.
  @Override
  public FiixAsset getAssetByRemoteId(final String remoteId) {
    return new AssetDaoImpl(__db).findByRemoteId(remoteId);
  }

  // Reads four display columns of one fiix_asset row into an AssetStateLabels object.
  @Override
  public AssetStateLabels getAssetTypeInfo(final String assetId) {
    final String _sql = "SELECT ast_image_url, ast_display_desc, ast_code, ast_display_name FROM fiix_asset WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (assetId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, assetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An object is returned even when no asset matches; its fields then keep whatever defaults
      // AssetStateLabels gives them.
      final AssetStateLabels _result = new AssetStateLabels();
      if (_cursor.moveToFirst()) {
        // Mapping is by column position: ast_image_url goes to label, ast_display_desc to
        // modifiedCode, ast_code to draftCode and ast_display_name to deletedCode, so reordering
        // the SELECT list changes which field each value lands in.
        _result.label = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.modifiedCode = _cursor.isNull(1) ? null : _cursor.getString(1);
        _result.draftCode = _cursor.isNull(2) ? null : _cursor.getString(2);
        _result.deletedCode = _cursor.isNull(3) ? null : _cursor.getString(3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds one entity from the cursor's current row; callers advance the cursor and call this once
  // per row.
  private FiixWorkorderAsset __entityCursorConverter(@NonNull final Cursor _cursor) {
    final FiixWorkorderAsset _entity = new FiixWorkorderAsset();
    // Each column is looked up by name and skipped when absent (-1), so a projection with only
    // some columns still converts, and skipped fields keep the entity's defaults.
    final int _cursorIndexOfSequence = CursorUtil.getColumnIndex(_cursor, "wa_sequence");
    if (_cursorIndexOfSequence != -1) {
      final int _tmpSequence;
      _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
      _entity.setSequence(_tmpSequence);
    }
    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "wa_quantity");
    if (_cursorIndexOfQuantity != -1) {
      final int _tmpQuantity;
      _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
      _entity.setQuantity(_tmpQuantity);
    }
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "wa_image_url");
    if (_cursorIndexOfImageUrl != -1) {
      final String _tmpImageUrl;
      // Text columns are checked with isNull first so SQL NULL becomes Java null rather than a
      // string.
      _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
      _entity.setImageUrl(_tmpImageUrl);
    }
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "wa_name");
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "wa_description");
    if (_cursorIndexOfDescription != -1) {
      final String _tmpDescription;
      _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
      _entity.setDescription(_tmpDescription);
    }
    final int _cursorIndexOfAssetCode = CursorUtil.getColumnIndex(_cursor, "wa_asset_code");
    if (_cursorIndexOfAssetCode != -1) {
      final String _tmpAssetCode;
      _tmpAssetCode = _cursor.isNull(_cursorIndexOfAssetCode) ? null : _cursor.getString(_cursorIndexOfAssetCode);
      _entity.setAssetCode(_tmpAssetCode);
    }
    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "wa_created_time");
    if (_cursorIndexOfCreatedTime != -1) {
      final long _tmpCreatedTime;
      _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
      _entity.setCreatedTime(_tmpCreatedTime);
    }
    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndex(_cursor, "wa_sync_time");
    if (_cursorIndexOfSyncTime != -1) {
      final long _tmpSyncTime;
      _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
      _entity.setSyncTime(_tmpSyncTime);
    }
    final int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(_cursor, "wa_asset_rid");
    if (_cursorIndexOfAssetId != -1) {
      final String _tmpAssetId;
      _tmpAssetId = _cursor.isNull(_cursorIndexOfAssetId) ? null : _cursor.getString(_cursorIndexOfAssetId);
      _entity.setAssetId(_tmpAssetId);
    }
    final int _cursorIndexOfWorkorderId = CursorUtil.getColumnIndex(_cursor, "wa_workorder_rid");
    if (_cursorIndexOfWorkorderId != -1) {
      final String _tmpWorkorderId;
      _tmpWorkorderId = _cursor.isNull(_cursorIndexOfWorkorderId) ? null : _cursor.getString(_cursorIndexOfWorkorderId);
      _entity.setWorkorderId(_tmpWorkorderId);
    }
    final int _cursorIndexOfEffortEstimate = CursorUtil.getColumnIndex(_cursor, "effort_estimate");
    if (_cursorIndexOfEffortEstimate != -1) {
      final long _tmpEffortEstimate;
      _tmpEffortEstimate = _cursor.getLong(_cursorIndexOfEffortEstimate);
      _entity.setEffortEstimate(_tmpEffortEstimate);
    }
    final int _cursorIndexOfEffortApplied = CursorUtil.getColumnIndex(_cursor, "effort_applied");
    if (_cursorIndexOfEffortApplied != -1) {
      final long _tmpEffortApplied;
      _tmpEffortApplied = _cursor.getLong(_cursorIndexOfEffortApplied);
      _entity.setEffortApplied(_tmpEffortApplied);
    }
    final int _cursorIndexOfTasksTotal = CursorUtil.getColumnIndex(_cursor, "wa_tasks_total");
    if (_cursorIndexOfTasksTotal != -1) {
      final int _tmpTasksTotal;
      _tmpTasksTotal = _cursor.getInt(_cursorIndexOfTasksTotal);
      _entity.setTasksTotal(_tmpTasksTotal);
    }
    final int _cursorIndexOfTasksClosed = CursorUtil.getColumnIndex(_cursor, "wa_tasks_closed");
    if (_cursorIndexOfTasksClosed != -1) {
      final int _tmpTasksClosed;
      _tmpTasksClosed = _cursor.getInt(_cursorIndexOfTasksClosed);
      _entity.setTasksClosed(_tmpTasksClosed);
    }
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      // _id is read as a nullable Long, so a NULL id stays null on the entity instead of becoming
      // 0.
      _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "sync_state");
    if (_cursorIndexOfSyncState != -1) {
      final SyncState _tmpSyncState;
      // The stored text is turned back into a SyncState; when the converter gives null, the setter
      // is not called and the entity keeps its own default state.
      _tmpSyncState = SyncStateConverter.toSyncState(_cursor.isNull(_cursorIndexOfSyncState) ? null : _cursor.getString(_cursorIndexOfSyncState));
      if (_tmpSyncState != null) {
        _entity.setSyncState(_tmpSyncState);
      }
    }
    final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndex(_cursor, "sync_ref");
    if (_cursorIndexOfSyncRef != -1) {
      final String _tmpSyncRef;
      _tmpSyncRef = _cursor.isNull(_cursorIndexOfSyncRef) ? null : _cursor.getString(_cursorIndexOfSyncRef);
      _entity.setSyncRef(_tmpSyncRef);
    }
    final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndex(_cursor, "sync_updated");
    if (_cursorIndexOfSyncUpdated != -1) {
      final long _tmpSyncUpdated;
      _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
      _entity.setSyncUpdated(_tmpSyncUpdated);
    }
    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndex(_cursor, "remote_id");
    if (_cursorIndexOfRemoteId != -1) {
      final String _tmpRemoteId;
      _tmpRemoteId = _cursor.isNull(_cursorIndexOfRemoteId) ? null : _cursor.getString(_cursorIndexOfRemoteId);
      _entity.setRemoteId(_tmpRemoteId);
    }
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndex(_cursor, "created");
    if (_cursorIndexOfCreated != -1) {
      final long _tmpCreated;
      _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
      _entity.setCreated(_tmpCreated);
    }
    final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "modified");
    if (_cursorIndexOfModified != -1) {
      final long _tmpModified;
      _tmpModified = _cursor.getLong(_cursorIndexOfModified);
      _entity.setModified(_tmpModified);
    }
    final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndex(_cursor, "view_grouping");
    if (_cursorIndexOfViewGrouping != -1) {
      final long _tmpViewGrouping;
      _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
      _entity.setViewGrouping(_tmpViewGrouping);
    }
    final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndex(_cursor, "view_ordinal");
    if (_cursorIndexOfViewOrdinal != -1) {
      final long _tmpViewOrdinal;
      _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
      _entity.setViewOrdinal(_tmpViewOrdinal);
    }
    final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndex(_cursor, "view_weight");
    if (_cursorIndexOfViewWeight != -1) {
      final long _tmpViewWeight;
      _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
      _entity.setViewWeight(_tmpViewWeight);
    }
    final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndex(_cursor, "view_popularity");
    if (_cursorIndexOfViewPopularity != -1) {
      final long _tmpViewPopularity;
      _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
      _entity.setViewPopularity(_tmpViewPopularity);
    }
    return _entity;
  }

  // Returns an empty list because SyncStateConverter is called through static methods, so no
  // converter instance has to be supplied.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes every row whose remote_id is in the list in one statement and returns the number
  // removed; a null list throws NullPointerException at size() before any SQL runs.
  @Override
  public int deleteAssetsByRemoteIds(final List<String> remoteIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_wo_asset WHERE remote_id IN (");
    final int _inputSize_remoteIds = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_remoteIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the placeholder count follows the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Loads the workorder's linked rows via getWorkorderAssetsByState, then fetches each row's asset
  // with a separate query, skipping rows whose asset is not found. The order follows wa_sequence,
  // and an asset linked by two rows appears twice.
  @Override
  public List<FiixAsset> getAssetsOfWorkorder(final String workorderId, final SyncState... excluded) {
    final List<FiixAsset> _result = new ArrayList<FiixAsset>();
    for (FiixWorkorderAsset _item : getWorkorderAssetsByState(workorderId, excluded)) {
      final FiixAsset _asset = getAssetByRemoteId(_item.getAssetId());
      if (_asset != null) {
        _result.add(_asset);
      }
    }
    return _result;
  }

  @Override
  public LiveData<List<FiixAsset>> liveAssetsOfWorkorder(final String workorderId, final SyncState... excluded) {
    // Observes both tables because the result reads fiix_wo_asset rows and fiix_asset details; a
    // change to either reruns the whole lookup.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_wo_asset", "fiix_asset"}, false, new Callable<List<FiixAsset>>() {
      @Override
      public List<FiixAsset> call() throws Exception {
        return getAssetsOfWorkorder(workorderId, excluded);
      }
    });
  }

  // Emits the asset id of each linked row in wa_sequence order, keeping nulls and duplicates, and
  // observes only fiix_wo_asset because no other table is read.
  @Override
  public LiveData<List<String>> liveAssetIdsOfWorkorder(final String workorderId, final SyncState... excluded) {
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_wo_asset"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final List<String> _result = new ArrayList<String>();
        for (FiixWorkorderAsset _item : getWorkorderAssetsByState(workorderId, excluded)) {
          _result.add(_item.getAssetId());
        }
        return _result;
      }
    });
  }
}
