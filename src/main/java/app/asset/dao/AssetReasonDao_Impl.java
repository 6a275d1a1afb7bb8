/*
 * Stores and reads asset-state reasons in the fiix_lookup_asset_reasons table through Room. The
 * constructor builds three entity adapters over the same fourteen columns (an insert that skips
 * conflicts, an insert that replaces them, and an update keyed by _id), plus one shared UPDATE
 * keyed by remote_id. The write methods run these inside a database transaction that commits only
 * after the statement returns. The reads build their SQL with one placeholder per array element,
 * bind sync states as the text SyncStateConverter gives, and turn each row into a FiixAssetReason
 * through __entityCursorConverter, releasing cursor and statement in a finally block.
 */
package app.asset.dao;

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
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import fiix.storage.BaseEntity;
import fiix.storage.asset.FiixAssetReason;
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
 * Implements the abstract queries of AssetReasonDao against the RoomDatabase passed to the
 * constructor, holding one compiled adapter or statement per kind of write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetReasonDao_Impl extends AssetReasonDao {
  // Database every method runs on; the writes use its transaction calls and the reads go through
  // DBUtil.query on it.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter used by insert and insertRow: a row whose key clashes with a stored
  // one is left as it is, and the call yields -1 instead of a row id.
  private final EntityInsertionAdapter<FiixAssetReason> __insertionAdapterOfFiixAssetReason;

  // INSERT OR REPLACE adapter used only by insertReasons: a clashing stored row is deleted and the
  // incoming reason written in its place.
  private final EntityInsertionAdapter<FiixAssetReason> __insertionAdapterOfFiixAssetReason_1;

  // Update adapter for update(): rewrites all fourteen columns of the row whose _id equals the
  // entity's id; OR ABORT makes a constraint clash fail the statement.
  private final EntityDeletionOrUpdateAdapter<FiixAssetReason> __updateAdapterOfFiixAssetReason;

  // One compiled UPDATE keyed by remote_id, handed out by acquire and returned by release; only
  // insertReason uses it.
  private final SharedSQLiteStatement __preparedStmtOfInsertReason;

  // Only builds the adapters; each one compiles its SQL when it is first acquired.
  public AssetReasonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiixAssetReason = new EntityInsertionAdapter<FiixAssetReason>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `fiix_lookup_asset_reasons` (`core_id`,`asst_reason_name`,`asst_reason_type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are bound in the order of the column list above; moving a column in the SQL
      // without moving its bind would write each value into the wrong column.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixAssetReason value) {
        if (value.getCoreId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getCoreId());
        }
        if (value.getName() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          _stmt.bindNull(3);
        } else {
          // The type is stored as its enum constant name, which __AssetState_stringToEnum reads
          // back with valueOf; renaming a constant leaves stored rows unreadable.
          _stmt.bindString(3, value.getType().name());
        }
        if (value.getId() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindLong(4, value.getId());
        }
        // A null from the converter is stored as SQL NULL rather than as text.
        final String _tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_1 == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, _tmp_1);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getSyncRef());
        }
        // Primitive long fields are bound directly, with no null branch.
        _stmt.bindLong(7, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getRemoteId());
        }
        _stmt.bindLong(9, value.getCreated());
        _stmt.bindLong(10, value.getModified());
        _stmt.bindLong(11, value.getViewGrouping());
        _stmt.bindLong(12, value.getViewOrdinal());
        _stmt.bindLong(13, value.getViewWeight());
        _stmt.bindLong(14, value.getViewPopularity());
      }
    };
    // Binds exactly as the adapter above and differs only in the conflict clause, so a change to
    // the columns must be made in all three adapters and in __entityCursorConverter.
    this.__insertionAdapterOfFiixAssetReason_1 = new EntityInsertionAdapter<FiixAssetReason>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fiix_lookup_asset_reasons` (`core_id`,`asst_reason_name`,`asst_reason_type`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixAssetReason value) {
        if (value.getCoreId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getCoreId());
        }
        if (value.getName() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getType().name());
        }
        if (value.getId() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindLong(4, value.getId());
        }
        final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_2 == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, _tmp_2);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getSyncRef());
        }
        _stmt.bindLong(7, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getRemoteId());
        }
        _stmt.bindLong(9, value.getCreated());
        _stmt.bindLong(10, value.getModified());
        _stmt.bindLong(11, value.getViewGrouping());
        _stmt.bindLong(12, value.getViewOrdinal());
        _stmt.bindLong(13, value.getViewWeight());
        _stmt.bindLong(14, value.getViewPopularity());
      }
    };
    this.__updateAdapterOfFiixAssetReason = new EntityDeletionOrUpdateAdapter<FiixAssetReason>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `fiix_lookup_asset_reasons` SET `core_id` = ?,`asst_reason_name` = ?,`asst_reason_type` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixAssetReason value) {
        if (value.getCoreId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getCoreId());
        }
        if (value.getName() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getType().name());
        }
        if (value.getId() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindLong(4, value.getId());
        }
        final String _tmp_3 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_3 == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getSyncRef());
        }
        _stmt.bindLong(7, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getRemoteId());
        }
        _stmt.bindLong(9, value.getCreated());
        _stmt.bindLong(10, value.getModified());
        _stmt.bindLong(11, value.getViewGrouping());
        _stmt.bindLong(12, value.getViewOrdinal());
        _stmt.bindLong(13, value.getViewWeight());
        _stmt.bindLong(14, value.getViewPopularity());
        // The id is bound a second time as the fifteenth argument for the WHERE clause; with a
        // null id the WHERE compares with NULL, matches no row, and the update returns 0.
        if (value.getId() == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindLong(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfInsertReason = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fiix_lookup_asset_reasons SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, core_id = ?, asst_reason_type = ?, asst_reason_name = ?, view_ordinal = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  // The cast to FiixAssetReason happens inside the transaction, so another BaseEntity subtype
  // throws ClassCastException and the transaction ends unmarked and rolls back.
  @Override
  public long insert(final BaseEntity entity) {
    // Room throws here when called from inside a suspending transaction; every blocking method in
    // this class checks this before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixAssetReason.insertAndReturnId((FiixAssetReason) entity);
      // endTransaction commits only when this line ran; an exception from the insert skips it and
      // the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, 0 when no stored row has the entity's id.
  @Override
  public int update(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfFiixAssetReason.handle((FiixAssetReason) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same path as insert, typed for a reason, so no cast is needed.
  @Override
  public long insertRow(final FiixAssetReason reason) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixAssetReason.insertAndReturnId(reason);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the size of the id list, which has one entry per reason passed in, so it counts input
  // rather than distinct rows: two reasons sharing a key give 2 while one row remains after the
  // REPLACE.
  @Override
  public int insertReasons(final List<FiixAssetReason> reasons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __insertionAdapterOfFiixAssetReason_1.insertAndReturnIdsList(reasons).size();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the shared UPDATE on the rows whose remote_id matches and returns how many changed, 0
  // when none matches; it adds no row.
  @Override
  protected int insertReason(final long id, final String remoteId, final long syncUpdated, final String syncRef, final SyncState syncState, final String coreId, final AssetStatus statusChangeType, final String name, final long viewOrdinal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertReason.acquire();
    // _argIndex walks the placeholders in their SQL order, the eight SET values first and
    // remote_id last for the WHERE; reordering the binds would shift each value into another
    // column.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex++;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    final String _tmp_4 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_4);
    }
    _argIndex++;
    if (coreId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coreId);
    }
    _argIndex++;
    // Stored as the constant name, matching how the entity adapters write asst_reason_type.
    if (statusChangeType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, statusChangeType.name());
    }
    _argIndex++;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, viewOrdinal);
    _argIndex++;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    // The outer finally returns the shared statement even when the transaction throws, so the next
    // caller can acquire it.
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
      __preparedStmtOfInsertReason.release(_stmt);
    }
  }

  // A null remoteId binds NULL, and remote_id = NULL is never true in SQL, so the result is null;
  // with several rows sharing a remote id, LIMIT 1 without ORDER BY returns whichever row SQLite
  // reads first.
  @Override
  public FiixAssetReason findReasonByRemoteId(final String remoteId) {
    final String _sql = "SELECT * FROM fiix_lookup_asset_reasons WHERE remote_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final FiixAssetReason _result;
      // No row gives null, not an empty entity.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reasons of one type whose sync state is outside the given set; a null type binds NULL, matches
  // nothing and yields an empty list.
  @Override
  public List<FiixAssetReason> queryReasons(final AssetStatus reason, final SyncState... syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_lookup_asset_reasons WHERE asst_reason_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state NOT IN (");
    // A null array still gets one placeholder, bound to NULL below; sync_state NOT IN (NULL) is
    // never true, so that call returns no rows. Example: two states give NOT IN (?,?) and 1 + 2 =
    // 3 arguments, with the type first.
    final int _inputSizesyncStates = syncStates == null ? 1 : syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncStates);
    // Rows sort by view_ordinal, and rows with equal ordinals by name.
    _stringBuilder.append(") ORDER BY view_ordinal ASC, asst_reason_name ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must match the placeholders built above; the query is released in the
    // finally below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizesyncStates);
    int _argIndex = 1;
    if (reason == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reason.name());
    }
    _argIndex++;
    if (syncStates == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncStates) {
        final String _tmp_5 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_5 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_5);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count and filled in cursor order, so the list keeps the ORDER BY; no
      // rows give an empty list, never null.
      final List<FiixAssetReason> _result = new ArrayList<FiixAssetReason>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Takes a plain array, not varargs; a null array binds a single NULL, and IN (NULL) matches
  // nothing, so the list is empty.
  @Override
  public List<FiixAssetReason> queryReasonsByState(final SyncState[] syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_lookup_asset_reasons WHERE sync_state IN (");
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
        final String _tmp_6 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_6 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_6);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixAssetReason> _result = new ArrayList<FiixAssetReason>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always yields one row, so the result is the number of matching rows, 0 when none; the
  // null branches below only guard the cursor reads.
  @Override
  public Long countReasonsByState(final SyncState... syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_lookup_asset_reasons WHERE sync_state IN (");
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
        final String _tmp_7 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_7 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_7);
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

  // Compiles a new statement on each call because the placeholder count follows the list size:
  // three ids give IN (?,?,?). A null list or null items bind NULL and delete nothing. Returns the
  // number of rows deleted; each id is one bound variable, and SQLite caps how many a statement
  // may have.
  @Override
  public int deleteByRemoteIds(final List<String> remoteIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_lookup_asset_reasons WHERE remote_id IN (");
    final int _inputSizeremoteIds = remoteIds == null ? 1 : remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeremoteIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (remoteIds == null) {
      _stmt.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (String _item : remoteIds) {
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
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Builds the entity from the cursor's current row column by column; CursorUtil.getColumnIndex
  // gives -1 for a column the cursor lacks, and that field then keeps the value a new
  // FiixAssetReason starts with.
  private FiixAssetReason __entityCursorConverter(@NonNull final Cursor _cursor) {
    final FiixAssetReason _entity = new FiixAssetReason();
    final int _cursorIndexOfCoreId = CursorUtil.getColumnIndex(_cursor, "core_id");
    if (_cursorIndexOfCoreId != -1) {
      final String _tmpCoreId;
      _tmpCoreId = _cursor.isNull(_cursorIndexOfCoreId) ? null : _cursor.getString(_cursorIndexOfCoreId);
      _entity.setCoreId(_tmpCoreId);
    }
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "asst_reason_name");
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "asst_reason_type");
    if (_cursorIndexOfType != -1) {
      final AssetStatus _tmpType;
      // A NULL type leaves the entity's own type, while unknown text throws through
      // __AssetState_stringToEnum.
      _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : __AssetState_stringToEnum(_cursor.getString(_cursorIndexOfType));
      if (_tmpType != null) {
        _entity.setType(_tmpType);
      }
    }
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
    if (_cursorIndexOfId != -1) {
      final Long _tmpId;
      _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "sync_state");
    if (_cursorIndexOfSyncState != -1) {
      final SyncState _tmpSyncState;
      // The converter gets null for a NULL cell; a null result leaves the entity's sync state as
      // it was.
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
      // Primitive columns are read with getLong without a null check.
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

  // valueOf accepts only exact constant names, the form name() writes; unknown text is rethrown
  // with the value in the message, so one bad row fails the whole query.
  private AssetStatus __AssetState_stringToEnum(@NonNull final String _value) {
    try {
      return AssetStatus.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Empty because SyncStateConverter is called through static methods here, so no converter
  // instance has to be supplied.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
