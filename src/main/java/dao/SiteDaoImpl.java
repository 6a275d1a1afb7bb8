/*
 * Reads and writes rows of the fiix_site table through Room, mapping each row's twelve columns to
 * and from FiixSite objects. Writes go through insertion adapters (replace or ignore on conflict),
 * full-row update adapters and a reusable sync-update statement, each run inside its own
 * transaction. Reads acquire a RoomSQLiteQuery, map cursor columns by name and release the query
 * when done. Several queries take a SyncState array that is expanded into a NOT IN placeholder
 * list, with a null array becoming a single NULL parameter. The observe methods return LiveData
 * whose Callable reruns the same bound query whenever Room's invalidation tracker reports a change
 * to fiix_site.
 */
package dao;

import app.sync.storage.SiteDao;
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

import android.content.SyncResult;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import fiix.storage.BaseEntity;
import fiix.storage.site.FiixSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SiteDao's abstract queries as SQL against the one RoomDatabase passed in; every
 * adapter and shared statement below is created in the constructor and tied to that database.
 */
public final class SiteDaoImpl extends SiteDao {
  /**
   * Database used for every query, transaction and statement compilation in this class.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by insertSite: a row that collides on a unique or primary key
   * is deleted and the new values are written in its place.
   */
  private final EntityInsertionAdapter<FiixSite> __insertAdapterOFFiixSite;

  /**
   * INSERT OR IGNORE adapter used by insertIgnoreSite: a colliding row is left untouched and the
   * new values are dropped.
   */
  private final EntityInsertionAdapter<FiixSite> __insertAdapterOnConflictIGNOREFiixSite;

  /**
   * Deletes the single row whose _id equals the entity's id; it binds only that one parameter.
   */
  private final EntityDeletionOrUpdateAdapter<FiixSite> __deletionAdapterOfFiixSite;

  /**
   * Runs UPDATE OR ABORT, which rewrites all twelve columns of the row matched by _id; updateSite
   * uses it. A constraint failure aborts the statement and surfaces as an exception.
   */
  private final EntityDeletionOrUpdateAdapter<FiixSite> __deletionAdapterOnConflictABORTFiixSite;

  /**
   * Same full-row update as the abort variant but with OR REPLACE, so a row that would clash on a
   * unique column is deleted instead of the update failing.
   */
  private final EntityDeletionOrUpdateAdapter<FiixSite> __deletionAdapterOnConflictREPLACEFiixSite;

  /**
   * Shared statement that stamps modified from SQLite's own clock for rows with a given remote_id;
   * acquire and release around each use let one compiled copy be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkModified;

  /**
   * Shared statement behind updateSiteSync. It must be released after every acquire, because while
   * it is held, acquire hands later callers a freshly compiled copy.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSync;

  /**
   * Builds every adapter eagerly. The SQL strings are compiled only when a statement is first
   * acquired, so a malformed statement shows up only when its method is called.
   */
  public SiteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOFFiixSite = new EntityInsertionAdapter<FiixSite>(__db) {
      @Override
      protected String createQuery() {
        // This column order fixes parameter numbers 1 to 12 in bind below; adding or moving a
        // column means renumbering every bind call to match.
        return "INSERT OR REPLACE INTO `fiix_site` (`ste_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FiixSite entity) {
        // Nullable columns bind SQL NULL when the getter returns null. Parameters 5 and 7 to 12
        // come from primitive getters and can never be NULL from this path.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        // A null id is written as NULL in _id, which leaves the choice of _id to the table
        // definition.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        // SyncState is stored as the string SyncStateConverter produces, and a null result is
        // stored as NULL; the NOT IN queries later filter on that same text.
        final String _tmp = SyncStateConverter.toDbValue(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSyncRef());
        }
        // Primitive long getters are bound as-is, so an unset field is stored as whatever default
        // value the entity holds.
        statement.bindLong(5, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemoteId());
        }
        statement.bindLong(7, entity.getCreated());
        statement.bindLong(8, entity.getModified());
        statement.bindLong(9, entity.getViewGrouping());
        statement.bindLong(10, entity.getViewOrdinal());
        statement.bindLong(11, entity.getViewWeight());
        statement.bindLong(12, entity.getViewPopularity());
      }
    };
    this.__insertAdapterOnConflictIGNOREFiixSite = new EntityInsertionAdapter<FiixSite>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and bind order as the replace adapter; only the conflict clause
        // differs, so a duplicate key results in no write instead of a replacement.
        return "INSERT OR IGNORE INTO `fiix_site` (`ste_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FiixSite entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        final String _tmp = SyncStateConverter.toDbValue(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSyncRef());
        }
        statement.bindLong(5, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemoteId());
        }
        statement.bindLong(7, entity.getCreated());
        statement.bindLong(8, entity.getModified());
        statement.bindLong(9, entity.getViewGrouping());
        statement.bindLong(10, entity.getViewOrdinal());
        statement.bindLong(11, entity.getViewWeight());
        statement.bindLong(12, entity.getViewPopularity());
      }
    };
    this.__deletionAdapterOfFiixSite = new EntityDeletionOrUpdateAdapter<FiixSite>(__db) {
      @Override
      protected String createQuery() {
        // With NULL bound, `_id` = NULL is never true in SQL, so an entity without an id deletes
        // no rows.
        return "DELETE FROM `fiix_site` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FiixSite entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__deletionAdapterOnConflictABORTFiixSite = new EntityDeletionOrUpdateAdapter<FiixSite>(__db) {
      @Override
      protected String createQuery() {
        // Parameter 13 is the WHERE key. Parameter 2 also writes _id, and both come from getId(),
        // so the matched row keeps its _id.
        return "UPDATE OR ABORT `fiix_site` SET `ste_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FiixSite entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        final String _tmp = SyncStateConverter.toDbValue(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSyncRef());
        }
        statement.bindLong(5, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemoteId());
        }
        statement.bindLong(7, entity.getCreated());
        statement.bindLong(8, entity.getModified());
        statement.bindLong(9, entity.getViewGrouping());
        statement.bindLong(10, entity.getViewOrdinal());
        statement.bindLong(11, entity.getViewWeight());
        statement.bindLong(12, entity.getViewPopularity());
        // Binds the same id again as the WHERE key; with a null id the comparison is never true
        // and handle() reports 0 rows.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
      }
    };
    this.__deletionAdapterOnConflictREPLACEFiixSite = new EntityDeletionOrUpdateAdapter<FiixSite>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, if the rewritten values collide with another row's unique key, that
        // other row is removed so this update succeeds.
        return "UPDATE OR REPLACE `fiix_site` SET `ste_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FiixSite entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        final String _tmp = SyncStateConverter.toDbValue(entity.getSyncState());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getSyncRef() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSyncRef());
        }
        statement.bindLong(5, entity.getSyncUpdated());
        if (entity.getRemoteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemoteId());
        }
        statement.bindLong(7, entity.getCreated());
        statement.bindLong(8, entity.getModified());
        statement.bindLong(9, entity.getViewGrouping());
        statement.bindLong(10, entity.getViewOrdinal());
        statement.bindLong(11, entity.getViewWeight());
        statement.bindLong(12, entity.getViewPopularity());
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getId());
        }
      }
    };
    this.__preparedStmtOfMarkModified = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The timestamp is computed inside SQLite by multiplying strftime('%s', …) by 1000 and
        // casting the result to an integer, so no time value is bound; the only parameter is the
        // remote_id to match.
        final String _query = "UPDATE fiix_site SET modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes six parameters in this order: modified, sync_updated, sync_ref, sync_state,
        // ste_name, then the remote_id key. updateSiteSync binds them by these same positions.
        final String _query = "UPDATE fiix_site SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, ste_name = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections; a caller that tries to add to it
   * gets UnsupportedOperationException.
   */
  public static List getEmptyList() {
    return Collections.emptyList();
  }

  /**
   * Casts to FiixSite before delegating, so passing any other BaseEntity subtype throws
   * ClassCastException before the database is touched.
   */
  @Override
  public long insertIgnoreEntity(final BaseEntity site) {
    return insertIgnoreSite((FiixSite) site);
  }

  /**
   * Delegates to insertSite, so a conflicting row is replaced rather than kept.
   */
  @Override
  public long insert(final BaseEntity site) {
    return insertSite((FiixSite) site);
  }

  /**
   * Delegates to updateSite, which updates by _id and aborts on a constraint conflict.
   */
  @Override
  public int update(final BaseEntity site) {
    return updateSite((FiixSite) site);
  }

  /**
   * Returns the SQLite row id of the written row. Room rejects this call from inside a suspending
   * transaction. If the adapter throws, setTransactionSuccessful is never reached and the insert
   * rolls back.
   */
  public long insertSite(final FiixSite site) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's compiled statement, binds the entity through
      // bind() and executes the insert.
      final long _result = __insertAdapterOFFiixSite.insertAndReturnId(site);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. Placing it in finally closes
      // the transaction on both success and exception.
      __db.endTransaction();
    }
  }

  /**
   * Like insertSite but uses INSERT OR IGNORE. When a conflict drops the row, the returned id is
   * -1 rather than the existing row's id, which tells callers that nothing was written.
   */
  public long insertIgnoreSite(final FiixSite site) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds through the ignore adapter's bind, which fills the same twelve positions as the
      // replace adapter.
      final long _result = __insertAdapterOnConflictIGNOREFiixSite.insertAndReturnId(site);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed: 1 when a row with this _id exists, 0 when none does
   * or the id is null. A constraint violation throws, and the transaction then rolls back.
   */
  public int updateSite(final FiixSite site) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds all thirteen parameters through the abort adapter's bind and runs UPDATE OR
      // ABORT.
      final int _result = __deletionAdapterOnConflictABORTFiixSite.handle(site);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FiixSite findSite(final String remoteId) {
    // LIMIT 1 keeps only one row even if several share a remote_id; with no ORDER BY, SQLite
    // decides which one.
    final String _sql = "SELECT * FROM fiix_site WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null remoteId is bound as NULL, and remote_id = NULL is never true, so findSite(null)
    // returns null rather than a row whose remote_id is NULL.
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read fully below, before the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if the
      // result lacks any of these columns, for example after a schema change drops one.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ste_name");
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
      final FiixSite _result;
      // moveToFirst returns false on an empty result, which is the only path to a null return.
      if (_cursor.moveToFirst()) {
        _result = new FiixSite();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
        }
        // The stored text goes back through SyncStateConverter.fromDbValue, the reverse of the
        // toDbValue call used when writing.
        _result.setSyncState(SyncStateConverter.fromDbValue(_tmpSyncState));
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _result.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        // Primitive columns are read straight into long fields with no isNull check; only the
        // string columns and _id keep NULL as null.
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
      // The cursor is closed first, then the RoomSQLiteQuery is released back to Room's shared
      // pool; it must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the number of named rows whose sync_state is outside ignore, recomputed whenever
   * fiix_site changes. SQL three-valued logic shapes the count. A null array makes NOT IN (NULL)
   * never true, so the count is 0. If any element converts to null, the count is also 0. Rows with
   * a NULL sync_state are skipped whenever the list is non-empty.
   */
  @Override
  public LiveData observeSites(final SyncState... ignore) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows with a NULL ste_name never count, whatever their sync_state.
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_site WHERE ste_name IS NOT NULL AND sync_state NOT IN(");
    // A null array still gets one placeholder so the SQL stays valid. For example, ignore = {A, B}
    // gives "NOT IN(?,?)" with two bound strings. An empty array gives "NOT IN()", which SQLite
    // accepts and treats as true for every row.
    final int _inputSize = ignore == null ? 1 : ignore.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound once here, before the LiveData exists. The Callable reuses these
    // bindings on every rerun, so the filter stays fixed for the life of the returned LiveData.
    if (ignore == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : ignore) {
        final String _tmp = SyncStateConverter.toDbValue(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // The table array tells the invalidation tracker which writes trigger a rerun; false means the
    // Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_site"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-null row, so the null branches never fire for
          // this query.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() only closes its cursor and never calls _statement.release(), so the same bound statement
      // can be queried on every run. k() is left to finalize.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs DELETE, not a count, on every row whose remote_id is in the list and returns how many
   * rows were removed. A null list binds one NULL and deletes nothing, and so does an empty list,
   * since "IN()" is false in SQLite. Duplicate ids have no extra effect. A list longer than
   * SQLite's bound-parameter limit makes compilation fail.
   */
  @Override
  public int countByIds(final List<String> ignore) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_site WHERE remote_id IN(");
    // For example, ["a","b","c"] becomes "IN(?,?,?)", with parameters 1 to 3 bound in list order.
    final int _inputSize = ignore == null ? 1 : ignore.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ignore == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ignore) {
        // A null element binds NULL, which matches no row, so it removes nothing and raises no
        // error.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The transaction starts only after binding, so a failure while compiling or binding leaves no
    // open transaction.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every row with no filter; an empty table yields an empty list, never null.
   */
  @Override
  public List<FiixSite> getAllSites() {
    // No ORDER BY, so the order of the returned list is whatever SQLite scans.
    final String _sql = "SELECT * FROM fiix_site";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ste_name");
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
      // Capacity is preallocated to the cursor's row count so the list does not grow while
      // filling.
      final List<FiixSite> _result = new ArrayList<FiixSite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FiixSite _item;
        _item = new FiixSite();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
        }
        _item.setSyncState(SyncStateConverter.fromDbValue(_tmpSyncState));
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

  /**
   * Returns the remote_id of each row whose sync_state is outside ignore, with the same NOT IN
   * rules as observeSites. A null ignore array gives an empty list, an empty array keeps every
   * row, and a NULL sync_state is dropped whenever the list is non-empty. Entries are null where
   * remote_id is NULL, and their order is unspecified.
   */
  @Override
  public List<String> getSitesByStatus(final SyncState[] ignore) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT remote_id FROM fiix_site WHERE sync_state NOT IN(");
    final int _inputSize = ignore == null ? 1 : ignore.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ignore == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : ignore) {
        final String _tmp = SyncStateConverter.toDbValue(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column 0 is the only selected column, so it is read by position rather than by name.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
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
   * Emits full rows that have a name and a sync_state outside ignore, sorted by view_popularity
   * descending, then by ste_name. For example, popularities 5, 9, 5 with names "B", "X", "A" come
   * out as X, A, B.
   */
  @Override
  public LiveData observeSitesByStatus(final SyncState... ignore) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_site WHERE ste_name IS NOT NULL AND sync_state NOT IN(");
    final int _inputSize = ignore == null ? 1 : ignore.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ste_name only breaks ties in popularity; NULL names never reach the ordering because the
    // WHERE clause excludes them.
    _stringBuilder.append(") ORDER BY view_popularity DESC, ste_name ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ignore == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : ignore) {
        final String _tmp = SyncStateConverter.toDbValue(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // Rows are remapped into new FiixSite objects on every rerun, so observers receive a fresh
    // list each time fiix_site changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_site"}, false, new Callable<List<FiixSite>>() {
      @Override
      public List<FiixSite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ste_name");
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
          final List<FiixSite> _result = new ArrayList<FiixSite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FiixSite _item_1;
            _item_1 = new FiixSite();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
            }
            _item_1.setSyncState(SyncStateConverter.fromDbValue(_tmpSyncState));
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
        }
      }

      // Release waits for the garbage collector to finalize this Callable, which can happen only
      // after the LiveData holding it is unreachable; until then the query stays out of Room's
      // pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the row with the given remote_id, or null when none matches or remoteId is null. It
   * reruns on any write to fiix_site, not only on writes to this row.
   */
  @Override
  public LiveData observeSite(final String remoteId) {
    // There is no LIMIT here; if several rows share the remote_id, the cursor holds them all but
    // only the first is mapped.
    final String _sql = "SELECT * FROM fiix_site WHERE remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_site"}, false, new Callable<FiixSite>() {
      @Override
      public FiixSite call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ste_name");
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
          final FiixSite _result;
          if (_cursor.moveToFirst()) {
            _result = new FiixSite();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
            }
            _result.setSyncState(SyncStateConverter.fromDbValue(_tmpSyncState));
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Picks the first row by ste_name compared case-insensitively, so "alpha" comes before "Bravo"
   * even though 'B' sorts before 'a' in binary order. In an ascending sort SQLite places NULL
   * names before all text, so an unnamed row is chosen first if one exists. An empty table returns
   * null.
   */
  @Override
  public FiixSite getActiveSite() {
    // NOCASE folds only ASCII letters, so names that differ only in the case of non-ASCII letters
    // sort by their raw characters.
    final String _sql = "SELECT * FROM fiix_site ORDER BY ste_name COLLATE NOCASE ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "ste_name");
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
      final FiixSite _result;
      if (_cursor.moveToFirst()) {
        _result = new FiixSite();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
        }
        _result.setSyncState(SyncStateConverter.fromDbValue(_tmpSyncState));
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
   * Returns the largest sync_updated among rows whose sync_state is outside ignore, or null when
   * no row qualifies. The NOT IN rules are the same as in observeSites, so a null ignore array
   * always yields null.
   */
  @Override
  public Long getLatestSyncUpdated(final SyncState... ignore) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT sync_updated FROM fiix_site WHERE sync_state NOT IN(");
    final int _inputSize = ignore == null ? 1 : ignore.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // DESC with LIMIT 1 returns the maximum; ties do not matter because only the value is read.
    _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ignore == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : ignore) {
        final String _tmp = SyncStateConverter.toDbValue(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // The isNull check keeps a stored NULL from turning into 0L through getLong. With no rows,
      // moveToFirst is false and null is returned.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getLong(0);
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
   * Emits only the ste_name of the row matching remoteId. A null value means either that no row
   * matches or that the row's name is NULL, and observers cannot tell the two apart.
   */
  @Override
  public LiveData observeSiteName(final String remoteId) {
    final String _sql = "SELECT ste_name FROM fiix_site WHERE remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_site"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // moveToFirst fails when no row matches, and isNull catches a stored NULL name; both
          // cases give null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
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
        _statement.release();
      }
    });
  }

  // Runs the inherited sync logic inside a single transaction.
  @Override
  public void saveSyncedSites(final SyncResult syncResult, final String value, final List items) {
    // If super.saveSyncedSites throws, G() is skipped and only j() runs.
    __db.beginTransaction();
    try {
      // Any transaction begun on this database during the inherited call nests inside this one, so
      // its writes are committed or rolled back together with everything else here.
      super.saveSyncedSites(syncResult, value, items);
      __db.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful, endTransaction rolls back every write made during the
      // inherited call.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the sync columns of the rows whose remote_id equals pid and returns how many rows
   * changed. latest goes to modified, last to sync_updated, pref to sync_ref, state (as converter
   * text) to sync_state and name to ste_name. A null pid matches nothing and returns 0.
   */
  @Override
  protected int updateSiteSync(final String pid, final long latest, final long last,
      final String pref, final SyncState state, final String name) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it.
    // All six positions are bound below, so values left from a previous use are overwritten.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSync.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, latest);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, last);
    _argIndex = 3;
    if (pref == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pref);
    }
    _argIndex = 4;
    // state goes through the same converter as the entity adapters, so the stored text matches
    // what the NOT IN filters compare against.
    final String _tmp = SyncStateConverter.toDbValue(state);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 6;
    // pid fills the last position, the WHERE key on remote_id.
    if (pid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pid);
    }
    try {
      // Binding happens before the transaction opens. If a transaction is already open on this
      // database, this one nests inside it.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the statement returns to its shared slot even if the
      // update throws; otherwise each later call would have to compile a new statement.
      __preparedStmtOfUpdateSync.release(_stmt);
    }
  }
}
