/*
 * Reads and writes maintenance-type rows in the fiix_lookup_wo_mainttype table through Room,
 * implementing the abstract operations of MaintenanceTypeSyncDao. The constructor builds the
 * insert, update, delete and shared statements once against the given RoomDatabase, and the write
 * methods reuse them, each wrapping its statement in a transaction. Sync runs through syncAll,
 * which opens one outer transaction and lets the base class call updateFromRemote and insertIgnore
 * for every remote value, so those inner transactions nest inside it. Reads are blocking
 * single-row or single-value queries, a Flow of the whole table and a LiveData filtered by sync
 * state; the last two re-run their query whenever Room reports the table changed.
 */
package app.maintenance.data;


import androidx.room.CoroutinesRoom;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fiix.storage.BaseEntity;
import fiix.storage.lookup.FiixMaintenanceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MaintenanceTypeDaoImpl extends MaintenanceTypeSyncDao {
  // Database that every adapter, statement and query here is bound to; all transactions begin and
  // end on it.
  private final RoomDatabase __db;

  // Adapter for INSERT OR IGNORE, used by insertTypeIgnore: a row that would break a constraint is
  // skipped rather than failing the call.
  private final EntityInsertionAdapter<FiixMaintenanceType> __insertionAdapterOfFiixMaintenanceType;

  // Adapter for INSERT OR REPLACE, used by insertType: a conflicting row is deleted and the new
  // one written in its place.
  private final EntityInsertionAdapter<FiixMaintenanceType> __insertionAdapterOfFiixMaintenanceType_1;

  // Deletes by primary key _id only; no other field of the entity is bound.
  private final EntityDeletionOrUpdateAdapter<FiixMaintenanceType> __deletionAdapterOfFiixMaintenanceType;

  // Full-row update with OR ABORT conflict handling, used by updateType.
  private final EntityDeletionOrUpdateAdapter<FiixMaintenanceType> __updateAdapterOfFiixMaintenanceType;

  // Full-row update with OR REPLACE conflict handling.
  private final EntityDeletionOrUpdateAdapter<FiixMaintenanceType> __updateAdapterOfFiixMaintenanceType_1;

  // Statement that sets only modified on rows with a given remote_id.
  private final SharedSQLiteStatement __preparedStmtOfTouchModifiedByRemoteId;

  // Statement behind updateFromRemote; it rewrites the synced columns of rows matched by remote_id
  // and leaves _id, remote_id, created, view_grouping, view_weight and view_popularity as they
  // are.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFromRemote;

  // Builds every adapter up front; each is a shared statement that compiles its SQL on first
  // acquire and is then reused across calls.
  public MaintenanceTypeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiixMaintenanceType = new EntityInsertionAdapter<FiixMaintenanceType>(__db) {
      @Override
      protected String createQuery() {
        // Thirteen placeholders in the column order listed here; bind below must fill indexes 1 to
        // 13 in exactly this order, so adding or moving a column means changing both the SQL and
        // the binding.
        return "INSERT OR IGNORE INTO `fiix_lookup_wo_mainttype` (`mtyp_name`,`mtyp_colour`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final FiixMaintenanceType value) {
        // Nullable object fields bind SQL NULL explicitly, because bindString and bindLong do not
        // accept null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColour() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColour());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        // SyncState is stored as the text SyncStateConverter produces, and a null result is
        // written as NULL.
        final String _tmp = SyncStateConverter.toDbValue(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncRef());
        }
        // sync_updated and the fields from created onward are bound as primitives with no null
        // check.
        stmt.bindLong(6, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemoteId());
        }
        stmt.bindLong(8, value.getCreated());
        stmt.bindLong(9, value.getModified());
        stmt.bindLong(10, value.getViewGrouping());
        stmt.bindLong(11, value.getViewOrdinal());
        stmt.bindLong(12, value.getViewWeight());
        stmt.bindLong(13, value.getViewPopularity());
      }
    };
    this.__insertionAdapterOfFiixMaintenanceType_1 = new EntityInsertionAdapter<FiixMaintenanceType>(__db) {
      @Override
      protected String createQuery() {
        // Binding is the same as in the OR IGNORE adapter above; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `fiix_lookup_wo_mainttype` (`mtyp_name`,`mtyp_colour`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final FiixMaintenanceType value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColour() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColour());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        final String _tmp = SyncStateConverter.toDbValue(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncRef());
        }
        stmt.bindLong(6, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemoteId());
        }
        stmt.bindLong(8, value.getCreated());
        stmt.bindLong(9, value.getModified());
        stmt.bindLong(10, value.getViewGrouping());
        stmt.bindLong(11, value.getViewOrdinal());
        stmt.bindLong(12, value.getViewWeight());
        stmt.bindLong(13, value.getViewPopularity());
      }
    };
    this.__deletionAdapterOfFiixMaintenanceType = new EntityDeletionOrUpdateAdapter<FiixMaintenanceType>(__db) {
      @Override
      protected String createQuery() {
        // Matches on _id alone; an entity with a null id binds NULL, and _id = NULL matches no
        // row, so nothing is deleted.
        return "DELETE FROM `fiix_lookup_wo_mainttype` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final FiixMaintenanceType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFiixMaintenanceType = new EntityDeletionOrUpdateAdapter<FiixMaintenanceType>(__db) {
      @Override
      protected String createQuery() {
        // Fourteen placeholders: 1 to 13 set every column, including _id, and 14 is the WHERE _id,
        // so the id is bound twice.
        return "UPDATE OR ABORT `fiix_lookup_wo_mainttype` SET `mtyp_name` = ?,`mtyp_colour` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final FiixMaintenanceType value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColour() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColour());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        final String _tmp = SyncStateConverter.toDbValue(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncRef());
        }
        stmt.bindLong(6, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemoteId());
        }
        stmt.bindLong(8, value.getCreated());
        stmt.bindLong(9, value.getModified());
        stmt.bindLong(10, value.getViewGrouping());
        stmt.bindLong(11, value.getViewOrdinal());
        stmt.bindLong(12, value.getViewWeight());
        stmt.bindLong(13, value.getViewPopularity());
        // Index 14 repeats the id for the WHERE clause; an entity with a null id matches no row
        // and the update reports 0.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__updateAdapterOfFiixMaintenanceType_1 = new EntityDeletionOrUpdateAdapter<FiixMaintenanceType>(__db) {
      @Override
      protected String createQuery() {
        // Binding is the same as the OR ABORT update; OR REPLACE means a unique-constraint clash
        // removes the other row instead of failing.
        return "UPDATE OR REPLACE `fiix_lookup_wo_mainttype` SET `mtyp_name` = ?,`mtyp_colour` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final FiixMaintenanceType value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColour() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColour());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        final String _tmp = SyncStateConverter.toDbValue(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncRef());
        }
        stmt.bindLong(6, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemoteId());
        }
        stmt.bindLong(8, value.getCreated());
        stmt.bindLong(9, value.getModified());
        stmt.bindLong(10, value.getViewGrouping());
        stmt.bindLong(11, value.getViewOrdinal());
        stmt.bindLong(12, value.getViewWeight());
        stmt.bindLong(13, value.getViewPopularity());
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfTouchModifiedByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: 1 is the new modified value and 2 is the remote_id.
        final String _query = "UPDATE fiix_lookup_wo_mainttype SET  modified = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFromRemote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order fixes the bind order in updateFromRemote: modified, sync_updated,
        // sync_ref, sync_state, view_ordinal, mtyp_colour, mtyp_name, then remote_id as index 8.
        final String _query = "UPDATE fiix_lookup_wo_mainttype SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, view_ordinal = ?, mtyp_colour = ?, mtyp_name = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  // Reports no converter classes for Room to supply; SyncStateConverter is called through its
  // static methods instead.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // These BaseEntity overloads cast to FiixMaintenanceType, so passing another entity type throws
  // ClassCastException before any SQL runs.
  @Override
  public long insert(BaseEntity single) {
    return insertType((FiixMaintenanceType) single);
  }

  @Override
  public long insertIgnore(BaseEntity single) {
    return insertTypeIgnore((FiixMaintenanceType) single);
  }

  @Override
  public int update(BaseEntity single) {
    return updateType((FiixMaintenanceType) single);
  }

  // Blocking lookup of the first row whose remote_id equals the argument, or null when none
  // matches; a null remoteId binds NULL, and remote_id = NULL matches nothing, so the result is
  // null.
  @Override
  public FiixMaintenanceType getByRemoteId(String remoteId) {
    final String _sql = "SELECT * FROM fiix_lookup_wo_mainttype WHERE remote_id = ? LIMIT 1";
    // The query object comes from Room's pool sized for one argument and goes back through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    // Throws when called on a thread inside a Kotlin suspending transaction, where this blocking
    // query must not run.
    __db.assertNotSuspendingTransaction();
    // The last two arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading, so the mapping does not depend
      // on the column order of SELECT *; a missing column throws.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mtyp_name");
      final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "mtyp_colour");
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
      final FiixMaintenanceType _result;
      // LIMIT 1 leaves at most one row; an empty cursor skips to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new FiixMaintenanceType();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpColour;
        if (_cursor.isNull(_cursorIndexOfColour)) {
          _tmpColour = null;
        } else {
          _tmpColour = _cursor.getString(_cursorIndexOfColour);
        }
        _result.setColour(_tmpColour);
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
        // The stored text goes back through SyncStateConverter, so whatever it returns for NULL or
        // an unknown value becomes the entity's state.
        _tmpSyncState = SyncStateConverter.fromDbValue(_tmp);
        _result.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _result.setSyncRef(_tmpSyncRef);
        final long _tmpSyncUpdated;
        // Long columns are read with getLong directly, without the isNull check the object columns
        // get.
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
      // Closing the cursor and releasing the query run whether mapping succeeds or throws, so the
      // pooled query object is returned on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow of every row ordered by mtyp_name; it runs the query when collected and again
  // each time Room's invalidation tracker sees fiix_lookup_wo_mainttype change.
  @Override
  public Flow observeAll() {
    final String _sql = "SELECT * FROM fiix_lookup_wo_mainttype ORDER BY mtyp_name";
    // The query object is acquired once and shared by every re-run of call, so it cannot be
    // released after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each query outside a transaction; the table name array tells the
    // invalidation tracker what to watch.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fiix_lookup_wo_mainttype"}, new Callable<List<FiixMaintenanceType>>() {
      @Override
      public List<FiixMaintenanceType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mtyp_name");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "mtyp_colour");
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
          // The list is presized to the row count and filled in cursor order, which follows the
          // ORDER BY.
          final List<FiixMaintenanceType> _result = new ArrayList<FiixMaintenanceType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FiixMaintenanceType _item;
            _item = new FiixMaintenanceType();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            _item.setColour(_tmpColour);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.fromDbValue(_tmp);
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
        }
      }

      // Releasing here rather than in call keeps the bound statement available for every
      // invalidation-driven re-query, and frees it when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the NOT IN list at call time with one placeholder per excluded state; with DELETED and
  // DRAFT, as observeActive passes, the SQL ends in NOT IN(?,?) and indexes 1 and 2 receive the
  // two converted values.
  @Override
  public LiveData observeExcludingSyncStates(SyncState... excluded) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_lookup_wo_mainttype WHERE sync_state NOT IN(");
    // A null array still gets one placeholder, bound to NULL below; under SQL three-valued logic
    // sync_state NOT IN (NULL) is never true, so that query yields no rows.
    final int _inputSize = (excluded == null ? 1 : excluded.length);
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the placeholder count, so every index bound from 1 to _inputSize
    // exists in the pooled query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (excluded == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Indexes follow array order; a state the converter maps to null binds NULL, which makes the
      // NOT IN test not true for any row.
      for (SyncState _item : excluded) {
        final String _tmp = SyncStateConverter.toDbValue(_item);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        _argIndex++;
      }
    }
    // The LiveData re-runs the callable when the table is invalidated while it has active
    // observers, reusing the same bound statement each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_lookup_wo_mainttype"}, false, new Callable<List<FiixMaintenanceType>>() {
      @Override
      public List<FiixMaintenanceType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mtyp_name");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "mtyp_colour");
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
          final List<FiixMaintenanceType> _result = new ArrayList<FiixMaintenanceType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FiixMaintenanceType _item_1;
            _item_1 = new FiixMaintenanceType();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpColour;
            if (_cursor.isNull(_cursorIndexOfColour)) {
              _tmpColour = null;
            } else {
              _tmpColour = _cursor.getString(_cursorIndexOfColour);
            }
            _item_1.setColour(_tmpColour);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.fromDbValue(_tmp);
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking query for the largest sync_updated among rows whose sync_state is not excluded, or
  // null when no row qualifies.
  @Override
  public Long latestSyncUpdatedExcluding(SyncState... excluded) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT sync_updated FROM fiix_lookup_wo_mainttype WHERE sync_state NOT IN(");
    // Placeholders are built as in observeExcludingSyncStates; with no arguments the list is
    // empty, SQLite treats NOT IN() as true, and every row is considered.
    final int _inputSize = (excluded == null ? 1 : excluded.length);
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting descending and taking one row yields the newest value; stored values 100, 250 and
    // 180 return 250.
    _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (excluded == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (SyncState _item : excluded) {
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
      // No qualifying row leaves the cursor empty and the result null.
      if (_cursor.moveToFirst()) {
        final Long _tmp_1;
        // The single selected column is index 0; a row whose sync_updated is NULL also gives null.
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

  // Inserts through the OR REPLACE adapter inside its own transaction and returns the row id;
  // reached through insert(BaseEntity).
  public long insertType(final FiixMaintenanceType type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixMaintenanceType_1.insertAndReturnId(type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts through the OR IGNORE adapter; when a constraint conflict skips the row the returned
  // id is -1, which syncAll counts as no insert.
  public long insertTypeIgnore(final FiixMaintenanceType type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixMaintenanceType.insertAndReturnId(type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row with the entity's _id using OR ABORT and returns how many rows changed, 0 when
  // no row has that id.
  public int updateType(final FiixMaintenanceType type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfFiixMaintenanceType.handle(type);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base-class loop inside one transaction, so all remote values commit together or, if
  // any step throws, none do; the transactions opened by updateFromRemote and insertIgnore nest
  // inside this one.
  @Override
  public void syncAll(final String syncCode, final List<? extends BaseEntity> remoteValues) {
    __db.beginTransaction();
    try {
      super.syncAll(syncCode, remoteValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the arguments in the shared statement's placeholder order and returns the count of rows
  // matched by remote_id.
  @Override
  protected int updateFromRemote(final String remoteId, final long syncStart, final long syncUpdated,
      final String syncRef, final SyncState syncState, final long viewOrdinal, final String colour,
      final String name) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one compiled statement, and release in the outer finally returns it
    // even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFromRemote.acquire();
    int _argIndex = 1;
    // Index 1 is the modified column, so the caller's sync start time becomes the row's modified
    // value.
    _stmt.bindLong(_argIndex, syncStart);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex = 3;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex = 4;
    final String _tmp = SyncStateConverter.toDbValue(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, viewOrdinal);
    _argIndex = 6;
    if (colour == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, colour);
    }
    _argIndex = 7;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 8;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    // The statement is fully bound before the transaction starts; only the execute step runs
    // inside it.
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
      __preparedStmtOfUpdateFromRemote.release(_stmt);
    }
  }
}
