/*
 * Stores and reads work order status rows of the fiix_lookup_wo_status table for the DAO contract
 * it extends. Writes bind an entity's thirteen columns through the shared bindStatus helper and
 * run each statement inside its own transaction on __db, which commits only after
 * setTransactionSuccessful. Reads build SQL whose placeholder count follows the input, bind sync
 * states as the strings SyncStateConverter gives, and map each cursor row back to a
 * FiixWorkorderStatus by column name. The two LiveData reads keep their bound query for as long as
 * the LiveData lives and run it again whenever the table changes. Pooled query objects and shared
 * statements are handed back in finally blocks after each use.
 */
package app.maintenance.data;

import app.storage.convert.SyncState;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.storage.convert.SyncStateConverter;
import app.workorder5.WorkorderStatus;

import fiix.storage.BaseEntity;
import fiix.storage.lookup.FiixWorkorderStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each public method here overrides the WorkorderStatusDao contract; saveSynced is the one that
 * calls back into the superclass, and it does so inside a transaction of its own.
 */
public final class WorkorderStatusDao_Impl extends WorkorderStatusDao {
  /**
   * Every statement, query and transaction in this class runs against this one database, and the
   * LiveData queries register with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert; under the IGNORE conflict rule, a row that clashes with a stored one leaves the
   * table as it was.
   */
  private final EntityInsertionAdapter<FiixWorkorderStatus> __insertAdapterOfFiixWorkorderStatus;

  /**
   * Backs insertOrReplace; under the REPLACE conflict rule, SQLite removes the clashing row before
   * writing the new one, so every column of the stored row comes from the entity passed in.
   */
  private final EntityInsertionAdapter<FiixWorkorderStatus> __insertionAdapterOfFiixWorkorderStatus_1;

  private final EntityDeletionOrUpdateAdapter<FiixWorkorderStatus> __deletionAdapterOfFiixWorkorderStatus;

  private final EntityDeletionOrUpdateAdapter<FiixWorkorderStatus> __updateAdapterOfFiixWorkorderStatus;

  private final EntityDeletionOrUpdateAdapter<FiixWorkorderStatus> __updateAdapterOfFiixWorkorderStatus_1;

  private final SharedSQLiteStatement __preparedStmtOfMarkModified;

  /**
   * Reused across calls through acquire and release in insertOrUpdateStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemote;

  /**
   * The constructor runs no SQL; each adapter only supplies its statement text through createQuery
   * and binds entity values when a write method uses it.
   */
  public WorkorderStatusDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFiixWorkorderStatus = new EntityInsertionAdapter<FiixWorkorderStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the parameter numbers bindStatus uses, for example _id third and
        // remote_id seventh, so a change here must be made in bindStatus and in the REPLACE insert
        // below as well.
        return "INSERT OR IGNORE INTO `fiix_lookup_wo_status` (`wost_name`,`wost_control`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FiixWorkorderStatus entity) {
        // Both insert adapters share this binder, so their column lists have to stay in the same
        // order.
        bindStatus(statement, entity);
      }
    };
    // Same column list as the IGNORE insert above; only the conflict rule differs.
    this.__insertionAdapterOfFiixWorkorderStatus_1 = new EntityInsertionAdapter<FiixWorkorderStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fiix_lookup_wo_status` (`wost_name`,`wost_control`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FiixWorkorderStatus entity) {
        bindStatus(statement, entity);
      }
    };
    this.__deletionAdapterOfFiixWorkorderStatus = new EntityDeletionOrUpdateAdapter<FiixWorkorderStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `fiix_lookup_wo_status` WHERE `_id` = ?";
      }

      // The row is matched by _id only. An entity with a null id binds NULL and deletes nothing.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FiixWorkorderStatus entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Backs update; a constraint failure comes out of handle as an exception, which skips
    // setTransactionSuccessful in update and rolls the transaction back.
    this.__updateAdapterOfFiixWorkorderStatus = new EntityDeletionOrUpdateAdapter<FiixWorkorderStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `fiix_lookup_wo_status` SET `wost_name` = ?,`wost_control` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      // Parameters 1 to 13 are the SET values, and parameter 14 is the WHERE key. The entity's own
      // id fills both, so the _id value is written back unchanged.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FiixWorkorderStatus entity) {
        bindStatus(statement, entity);
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    };
    // Binds the same way as the ABORT update above; under REPLACE, a stored row that clashes with
    // the new values is removed so that the update can go through.
    this.__updateAdapterOfFiixWorkorderStatus_1 = new EntityDeletionOrUpdateAdapter<FiixWorkorderStatus>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `fiix_lookup_wo_status` SET `wost_name` = ?,`wost_control` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FiixWorkorderStatus entity) {
        bindStatus(statement, entity);
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    };
    this.__preparedStmtOfMarkModified = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fiix_lookup_wo_status SET modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
        return _query;
      }
    };
    // Takes eight parameters, the seven SET values and then the remote_id of the WHERE clause;
    // insertOrUpdateStatus is its one user here.
    this.__preparedStmtOfUpdateRemote = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fiix_lookup_wo_status SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, view_ordinal = ?, wost_control = ?, wost_name = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  // Binds the thirteen table columns in declaration order (parameters 1 to 13).
  private static void bindStatus(final SupportSQLiteStatement statement, final FiixWorkorderStatus entity) {
    // Each nullable value follows one pattern: a null binds SQL NULL, and anything else binds its
    // string or number at the fixed column index.
    if (entity.getName() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getName());
    }
    // The control enum is stored as the string SyncStateConverter gives; when the converter
    // returns null the column gets NULL, and reads hand that null back to stringToWorkorderStatus.
    final String _tmp = SyncStateConverter.workorderStatusToString(entity.getControl());
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    if (entity.getId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.getId());
    }
    // Sync state is stored as converter text the same way, and the NOT IN filters below compare
    // against strings from the same converter, so one state must always map to one stable string
    // for those filters to match.
    final String _tmp_1 = SyncStateConverter.syncStateToString(entity.getSyncState());
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp_1);
    }
    if (entity.getSyncRef() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getSyncRef());
    }
    // These seven values go through bindLong with no null branch, so each row written through this
    // helper stores a number in sync_updated, created, modified and the four view_ columns.
    statement.bindLong(6, entity.getSyncUpdated());
    if (entity.getRemoteId() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getRemoteId());
    }
    statement.bindLong(8, entity.getCreated());
    statement.bindLong(9, entity.getModified());
    statement.bindLong(10, entity.getViewGrouping());
    statement.bindLong(11, entity.getViewOrdinal());
    statement.bindLong(12, entity.getViewWeight());
    statement.bindLong(13, entity.getViewPopularity());
  }

  /**
   * The statement uses INSERT OR IGNORE. When the row conflicts with an existing one, nothing is
   * written and the returned row id is -1 rather than the existing row's id.
   */
  @Override
  public long insert(final BaseEntity status) {
    // Room's guard that the caller is not inside a transaction opened from a suspending coroutine;
    // this blocking write fails the check there instead of running.
    this.__db.assertNotSuspendingTransaction();
    // Even a single insert runs in a transaction, so the adapter's write commits or rolls back as
    // one step.
    this.__db.beginTransaction();
    try {
      // The parameter has the base type, so a BaseEntity that is not a FiixWorkorderStatus throws
      // ClassCastException here; the finally still ends the transaction, and nothing is written.
      final long _result = this.__insertAdapterOfFiixWorkorderStatus.insertAndReturnId((FiixWorkorderStatus) status);
      // Marking success before the return is what makes endTransaction commit; when an exception
      // skips this line, the transaction rolls back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Writes the entity even when it clashes with a stored row and returns the row id SQLite reports
   * for the newly written row; the commit follows the same pattern as insert.
   */
  @Override
  public long insertOrReplace(final FiixWorkorderStatus status) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // This adapter takes the entity type directly, so no cast is needed here.
      final long _result = this.__insertionAdapterOfFiixWorkorderStatus_1.insertAndReturnId(status);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * The return value is the number of rows matched by _id, 0 when the entity has no stored row or
   * a null id. UPDATE OR ABORT rolls back this statement when a constraint fails.
   */
  @Override
  public int update(final BaseEntity status) {
    // The count starts at zero and gains what handle reports, which is the number of rows whose
    // _id matched the entity's id.
    int _total = 0;
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      _total +=this.__updateAdapterOfFiixWorkorderStatus.handle((FiixWorkorderStatus) status);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Returns every row whose sync_state is none of the given states, most popular first and, among
   * equal popularity, highest view_ordinal first. An empty array yields "NOT IN()", which SQLite
   * treats as true for every row, so all rows come back. A null array, or any state the converter
   * turns into null, puts NULL into the list, after which no row passes NOT IN and the list is
   * empty. With a non-empty list, rows whose stored sync_state is NULL are left out too.
   */
  @Override
  public List<FiixWorkorderStatus> findBySyncStates(final SyncState... syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_lookup_wo_status WHERE sync_state NOT IN(");
    // The placeholder count must equal the number of values bound below, or binding fails. For
    // example, three states give "NOT IN(?,?,?)" and arguments 1 to 3.
    final int _inputSize = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY view_popularity DESC, view_ordinal DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count because no other parameter appears in this
    // SQL.
    final int _argCount = 0 + _inputSize;
    // Takes a query object from Room's shared pool sized for _argCount arguments; the finally
    // block below returns it through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (syncState == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Arguments bind in array order starting at 1; for the pair (CREATED, DRAFT), argument 1
      // holds the converter string of CREATED and argument 2 that of DRAFT.
      for (SyncState _item : syncState) {
        final String _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    this.__db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and yields a cursor over the whole result, which the
    // finally below closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order that
      // SELECT * returns.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_name");
      final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_control");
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
      // getCount only sizes the list in advance. Rows are still read one by one with moveToNext.
      final List<FiixWorkorderStatus> _result = new ArrayList<FiixWorkorderStatus>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and leaves the
      // list empty when nothing matched.
      while (_cursor.moveToNext()) {
        final FiixWorkorderStatus _item_1;
        _item_1 = new FiixWorkorderStatus();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final WorkorderStatus _tmpControl;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfControl)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfControl);
        }
        // The stored text becomes the enum again through the converter; a NULL column passes null
        // into it.
        _tmpControl = SyncStateConverter.stringToWorkorderStatus(_tmp_1);
        _item_1.setControl(_tmpControl);
        final Long _tmpId;
        // _id is read into a nullable Long, so a NULL key stays null on the entity rather than
        // turning into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncState);
        }
        // Sync state goes back through the converter, so the entity carries whatever
        // stringToSyncState gives for the stored text, including for NULL.
        _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_2);
        _item_1.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _item_1.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        // Long columns are read without a null check, so a NULL stored there comes back as 0.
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
        final long _tmpNViewGrouping;
        _tmpNViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
        _item_1.setViewGrouping(_tmpNViewGrouping);
        final long _tmpNViewOrdinal;
        _tmpNViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
        _item_1.setViewOrdinal(_tmpNViewOrdinal);
        final long _tmpNViewWeight;
        _tmpNViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
        _item_1.setViewWeight(_tmpNViewWeight);
        final long _tmpNViewPopularity;
        _tmpNViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
        _item_1.setViewPopularity(_tmpNViewPopularity);
        // Rows are appended in cursor order, so the list keeps the popularity and ordinal sort of
        // the SQL.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal path and the
      // failure path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This returns null when no row has the given remote_id. LIMIT 1 picks one row when several
   * share it. A null remoteId binds NULL, which matches no row.
   */
  @Override
  public FiixWorkorderStatus findByRemoteIdStatus(final String remoteId) {
    final String _sql = "SELECT * FROM fiix_lookup_wo_status WHERE remote_id = ? LIMIT 1";
    // One placeholder, for the remote_id comparison.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    this.__db.assertNotSuspendingTransaction();
    // Runs on the calling thread; both the cursor and the pooled query are handed back in the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_name");
      final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_control");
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
      final FiixWorkorderStatus _result;
      // Only the first row is mapped. An empty result gives null instead of an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new FiixWorkorderStatus();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final WorkorderStatus _tmpControl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfControl)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfControl);
        }
        _tmpControl = SyncStateConverter.stringToWorkorderStatus(_tmp);
        _result.setControl(_tmpControl);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
        }
        _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_1);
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
        final long _tmpNViewGrouping;
        _tmpNViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
        _result.setViewGrouping(_tmpNViewGrouping);
        final long _tmpNViewOrdinal;
        _tmpNViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
        _result.setViewOrdinal(_tmpNViewOrdinal);
        final long _tmpNViewWeight;
        _tmpNViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
        _result.setViewWeight(_tmpNViewWeight);
        final long _tmpNViewPopularity;
        _tmpNViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
        _result.setViewPopularity(_tmpNViewPopularity);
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
   * The cursor goes straight back to the caller, who must close it.
   */
  @Override
  public Cursor queryCursor(final SupportSQLiteQuery query) {
    // The query runs outside any transaction and skips the suspending-transaction check the other
    // reads make, using whatever arguments the query object itself binds.
    return __db.query(query);
  }

  /**
   * The IN list is sized from the list passed in. A null list binds a single NULL, which matches
   * no row, so nothing is deleted. Null entries also never match, because "remote_id = NULL" is
   * not true. The returned value is the number of rows removed.
   */
  @Override
  public int deleteByRemoteIds(final List<String> remoteId) {
    // The check runs before any SQL is built, so a call from inside a suspending transaction fails
    // before a statement is compiled.
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_lookup_wo_status WHERE remote_id IN(");
    // The placeholder count follows the list size: ["a", "b", null] gives "IN(?,?,?)", where the
    // null binds NULL and removes nothing, so only rows with remote_id a or b go. An empty list
    // gives "IN()", which matches no row. The repository's deleteByRemoteIdList hands this method
    // to deleteInBatches, so each call receives one batch of ids and the placeholder count stays
    // at the batch size.
    final int _inputSize = remoteId == null ? 1 : remoteId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // All arguments are bound before the transaction starts, so a binding failure leaves the
    // database untouched.
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : remoteId) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The delete commits only after setTransactionSuccessful; an exception from
    // executeUpdateDelete skips that call, and the delete is rolled back.
    this.__db.beginTransaction();
    try {
      // The count comes from SQLite's report of rows removed by this one statement.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * This is the same filter as getNotInSyncStates, including the null-array and null-state cases,
   * but sorted by view_ordinal ascending only. Callers that need the same order from both must not
   * assume it.
   */
  @Override
  public LiveData<List<FiixWorkorderStatus>> observeBySyncStates(final SyncState... syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_lookup_wo_status WHERE sync_state NOT IN(");
    // The null-array, empty-array and null-state rules here are the same as in findBySyncStates.
    final int _inputSize = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting by view_ordinal alone leaves rows with equal ordinals in whatever order SQLite
    // produces.
    _stringBuilder.append(") ORDER BY view_ordinal ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Unlike the one-shot reads, this pooled query is not released once the LiveData is built; the
    // finalize override below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (syncState == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : syncState) {
        final String _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // The query runs again on every change to fiix_lookup_wo_status, so the bound statement has to
    // live as long as the LiveData. That is why it is released in finalize rather than after the
    // first run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_lookup_wo_status"}, false, new Callable<List<FiixWorkorderStatus>>() {
      @Override
      @Nullable
      public List<FiixWorkorderStatus> call() throws Exception {
        // Each run opens a fresh cursor with the arguments bound when the LiveData was created, so
        // the filter of an existing LiveData cannot change; a different set of states needs a new
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_name");
          final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_control");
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
          // Mapping matches findBySyncStates field by field, so a change to the entity's columns
          // must be made in every mapping block of this class.
          final List<FiixWorkorderStatus> _result = new ArrayList<FiixWorkorderStatus>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FiixWorkorderStatus _item_1;
            _item_1 = new FiixWorkorderStatus();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final WorkorderStatus _tmpControl;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfControl)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfControl);
            }
            _tmpControl = SyncStateConverter.stringToWorkorderStatus(_tmp_1);
            _item_1.setControl(_tmpControl);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_2);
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
            final long _tmpNViewGrouping;
            _tmpNViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _item_1.setViewGrouping(_tmpNViewGrouping);
            final long _tmpNViewOrdinal;
            _tmpNViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _item_1.setViewOrdinal(_tmpNViewOrdinal);
            final long _tmpNViewWeight;
            _tmpNViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _item_1.setViewWeight(_tmpNViewWeight);
            final long _tmpNViewPopularity;
            _tmpNViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _item_1.setViewPopularity(_tmpNViewPopularity);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the bound statement must outlive this run for
          // the next invalidation.
          _cursor.close();
        }
      }

      // This releases the shared query object only once the callable itself is collected, because
      // every re-run reuses the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The SQL selects rows whose sync_state is NOT in the given states, the same as the other
   * filters here. A null array therefore returns an empty list. Entries can be null wherever
   * remote_id is NULL.
   */
  @Override
  public List<String> findRemoteIdsBySyncStates(final SyncState[] syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT remote_id FROM fiix_lookup_wo_status WHERE sync_state NOT IN(");
    // The same null-array and null-state rules as findBySyncStates apply to this filter.
    final int _inputSize = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // No ORDER BY is appended, so the ids arrive in whatever order SQLite returns the rows.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (syncState == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : syncState) {
        final String _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // The SELECT names only remote_id, so column 0 is always that column; a NULL there becomes
        // a null entry in the list.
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
   * This is the LiveData form of findByRemoteIdStatus. It emits null while no row matches and
   * re-queries on every change to the table.
   */
  @Override
  public LiveData<FiixWorkorderStatus> observeByRemoteId(final String remoteId) {
    final String _sql = "SELECT * FROM fiix_lookup_wo_status WHERE remote_id = ? LIMIT 1";
    // The remote id is bound once here, so the LiveData keeps following that one id for its whole
    // life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    // Any write to fiix_lookup_wo_status, even to a row with another remote_id, makes the
    // invalidation tracker run this query again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_lookup_wo_status"}, false, new Callable<FiixWorkorderStatus>() {
      @Override
      @Nullable
      public FiixWorkorderStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_name");
          final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "wost_control");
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
          final FiixWorkorderStatus _result;
          // An empty result maps to null, so the LiveData emits null while no row has this
          // remote_id.
          if (_cursor.moveToFirst()) {
            _result = new FiixWorkorderStatus();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final WorkorderStatus _tmpControl;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfControl)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfControl);
            }
            _tmpControl = SyncStateConverter.stringToWorkorderStatus(_tmp);
            _result.setControl(_tmpControl);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.stringToSyncState(_tmp_1);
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
            final long _tmpNViewGrouping;
            _tmpNViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _result.setViewGrouping(_tmpNViewGrouping);
            final long _tmpNViewOrdinal;
            _tmpNViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _result.setViewOrdinal(_tmpNViewOrdinal);
            final long _tmpNViewWeight;
            _tmpNViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _result.setViewWeight(_tmpNViewWeight);
            final long _tmpNViewPopularity;
            _tmpNViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _result.setViewPopularity(_tmpNViewPopularity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only once the callable is finalized, for the same reason as
        // in observeBySyncStates.
        _statement.release();
      }
    });
  }

  /**
   * This returns the highest sync_updated among rows not in the given states. It is null when no
   * row qualifies or the stored value is NULL. The null-array and empty-array cases behave as in
   * getNotInSyncStates.
   */
  @Override
  public Long latestSyncUpdated(final SyncState... syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT sync_updated FROM fiix_lookup_wo_status WHERE sync_state NOT IN(");
    // The null-array, empty-array and null-state rules of findBySyncStates decide which rows are
    // considered here.
    final int _inputSize = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // DESC with LIMIT 1 keeps the single largest value: with rows at 100 and 250 outside the
    // excluded states and a DRAFT row at 900, excluding CREATED and DRAFT, as the repository's
    // getLastModified does, gives 250. SQLite sorts NULL below every number, so a NULL comes out
    // only when every qualifying row holds NULL.
    _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (syncState == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : syncState) {
        final String _tmp = SyncStateConverter.syncStateToString(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Two null cases give the same result: no row at all, and a row whose column is NULL.
      if (_cursor.moveToFirst()) {
        // Column 0 is sync_updated, the only column selected.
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
      _statement.release();
    }
  }

  /**
   * The transaction wraps the whole inherited save, so all of its writes commit together or none
   * do. G marks success before j ends the transaction. If super throws, G is skipped and the
   * writes are rolled back.
   */
  @Override
  public void saveSynced(final String remoteId, final List<FiixWorkorderStatus> item) {
    // The repository's deleteByRemoteIds(syncRef, entities) override calls this with its sync
    // reference as the first argument and the pulled statuses as the second.
    this.__db.beginTransaction();
    try {
      // Whatever the superclass writes here runs inside the transaction begun above.
      super.saveSynced(remoteId, item);
      // Reached only when the superclass call returns normally, so only then does endTransaction
      // commit.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * This updates only the seven listed columns of the row whose remote_id matches. It returns the
   * number of rows changed, which is 0 when no row has that remote_id; no row is inserted here. A
   * null remoteId matches nothing.
   */
  @Override
  protected int insertOrUpdateStatus(final String remoteId, final long modified, final long syncTime,
      final String syncRef, final SyncState syncState, final long viewOrdinal,
      final WorkorderStatus control, final String name) {
    this.__db.assertNotSuspendingTransaction();
    // The prepared statement is shared between calls. It must be handed back through h in the
    // outer finally, even when the update throws, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemote.acquire();
    // Parameter numbers are set one by one, so each bind below lands on the position of its column
    // in the SET list.
    int _argIndex = 1;
    // The argument order has to follow the SET list exactly: modified, sync_updated, sync_ref,
    // sync_state, view_ordinal, wost_control, wost_name, then remote_id in the WHERE clause.
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncTime);
    _argIndex = 3;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex = 4;
    // Sync state is stored as the converter's text, the same form bindStatus writes, so rows
    // updated here still match the NOT IN filters.
    final String _tmp = SyncStateConverter.syncStateToString(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, viewOrdinal);
    _argIndex = 6;
    // The control enum goes through the same converter as in bindStatus; a null result stores
    // NULL.
    final String _tmp_1 = SyncStateConverter.workorderStatusToString(control);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 7;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 8;
    // Argument 8 is the WHERE key; the row is found by remote_id, not by _id.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    // The transaction begins only after every argument is bound; this outer try makes the release
    // below run whether the update succeeds, throws, or the transaction fails to begin.
    try {
      this.__db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        // Success is marked only after executeUpdateDelete returns, so a failing update rolls back
        // when endTransaction runs.
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // Ends the transaction before the statement goes back, so the release happens after the
        // commit or rollback.
        this.__db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRemote.release(_stmt);
    }
  }

  

  /**
   * No extra type converters are declared for this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
