/*
 * Stores rows that link an asset to a part with a quantity in the fiix_asset_bom table through
 * Room. Writes go through two entity adapters that share one column binder, __bind, so insert and
 * update always write the same nine columns in the same order. Reads share __query to turn each
 * row back into a FiixAssetBOM. insertHistory copies a row's values into fiix_asset_bom_history.
 * Each write opens its own transaction, and each query releases its statement and cursor when
 * done.
 */
package app.bom.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
import fiix.storage.asset.bom.FiixAssetBOM;
import java.lang.Class;
import java.lang.Double;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetBOMDao_Impl extends AssetBOMDao {
  // The database every statement runs against. Each method first asserts that it is not inside a
  // suspending transaction.
  private final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE, so a new row that clashes with a stored one on a unique key
  // removes the stored row instead of failing.
  private final EntityInsertionAdapter<FiixAssetBOM> __insertionAdapterOfFiixAssetBOM;

  // Updates the row found by remoteId. It binds the entity through __bind, with its remoteId as
  // the tenth argument.
  private final EntityDeletionOrUpdateAdapter<FiixAssetBOM> __updateAdapterOfFiixAssetBOM;

  // One compiled history insert, shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfInsertHistory;

  public AssetBOMDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiixAssetBOM = new EntityInsertionAdapter<FiixAssetBOM>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id column is not in this list, so an insert never sets it; __bind fills the nine
        // placeholders in order.
        return "INSERT OR REPLACE INTO `fiix_asset_bom` (`remoteId`,`assetUid`,`partId`,`quantity`,`sync_state`,`syncRef`,`syncUpdated`,`created`,`modified`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FiixAssetBOM entity) {
        __bind(statement, entity);
      }
    };
    this.__updateAdapterOfFiixAssetBOM = new EntityDeletionOrUpdateAdapter<FiixAssetBOM>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint clash. SET and WHERE both take the
        // entity's remoteId, so the row keeps the remoteId it was found by while every other
        // column is rewritten.
        return "UPDATE OR ABORT `fiix_asset_bom` SET `remoteId` = ?,`assetUid` = ?,`partId` = ?,`quantity` = ?,`sync_state` = ?,`syncRef` = ?,`syncUpdated` = ?,`created` = ?,`modified` = ? WHERE `remoteId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FiixAssetBOM entity) {
        __bind(statement, entity);
        // Position 10 is the WHERE remoteId. If no stored row has it, nothing is updated and
        // update returns 0.
        statement.bindString(10, entity.getRemoteId());
      }
    };
    this.__preparedStmtOfInsertHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // localId is looked up from fiix_asset_bom by the same remote id. When no such row exists,
        // the subquery gives NULL and the history row is still written, with a NULL localId.
        final String _query = "insert into fiix_asset_bom_history (remoteId, time, syncUpdated, localId, syncRef, syncState, assetId, partId, quantity ) values (?,?,?,(select id from fiix_asset_bom where remoteId = ?),?,?,?,?,?)";
        return _query;
      }
    };
  }

  // Fills placeholders 1 to 9 in the column order of both write statements. Nullable fields bind
  // NULL, while remoteId, sync state and the three long fields are bound directly.
  private static void __bind(final SupportSQLiteStatement statement, final FiixAssetBOM entity) {
    statement.bindString(1, entity.getRemoteId());
    if (entity.getAssetId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getAssetId());
    }
    if (entity.getPartId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getPartId());
    }
    if (entity.getQuantity() == null) {
      statement.bindNull(4);
    } else {
      statement.bindDouble(4, entity.getQuantity());
    }
    // The sync state is stored as the string SyncStateConverter makes of it, and __query turns it
    // back with toSyncState.
    statement.bindString(5, SyncStateConverter.fromSyncState(entity.getSyncState()));
    if (entity.getSyncRef() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getSyncRef());
    }
    statement.bindLong(7, entity.getSyncUpdated());
    statement.bindLong(8, entity.getCreated());
    statement.bindLong(9, entity.getModified());
  }

  // Returns the row id of the inserted row.
  @Override
  public long insert(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixAssetBOM.insertAndReturnId((FiixAssetBOM) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no row has the entity's remoteId.
  @Override
  public int update(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfFiixAssetBOM.handle((FiixAssetBOM) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // A null assetId binds NULL, and "= NULL" is never true in SQL, so the result is then an empty
  // list.
  @Override
  public List<FiixAssetBOM> findByAssetId(final String assetId) {
    final String _sql = "select * from fiix_asset_bom as b where b.assetUid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (assetId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, assetId);
    }
    return __query(_statement);
  }

  // Builds one placeholder per id: for example, ids "a" and "b" give "in (?,?)", with "a" bound at
  // 1 and "b" at 2. A row is counted once however often its id appears in the list.
  @Override
  public int countByRemoteIds(final List<String> remoteIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(id) from fiix_asset_bom as dp where dp.remoteId in (");
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count() always yields one row, so the 0 fallback covers only a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every stored row, in whatever order the database yields them.
  @Override
  public List<FiixAssetBOM> getAllBOMs() {
    final String _sql = "select * from fiix_asset_bom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  // Binds meterRemoteId twice: at 1 as the history row's remoteId, and at 4 as the key that finds
  // localId. Returns the rows changed by the insert, which is 1 when the row is written.
  @Override
  protected int insertHistory(final String meterRemoteId, final long time, final long syncUpdated,
      final String syncRef, final SyncState syncState, final String assetId, final String partId,
      final Double quantity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertHistory.acquire();
    _stmt.bindString(1, meterRemoteId);
    _stmt.bindLong(2, time);
    _stmt.bindLong(3, syncUpdated);
    _stmt.bindString(4, meterRemoteId);
    if (syncRef == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, syncRef);
    }
    // A null converter result is stored as NULL.
    final String _tmp = SyncStateConverter.fromSyncState(syncState);
    if (_tmp == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, _tmp);
    }
    if (assetId == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, assetId);
    }
    if (partId == null) {
      _stmt.bindNull(8);
    } else {
      _stmt.bindString(8, partId);
    }
    if (quantity == null) {
      _stmt.bindNull(9);
    } else {
      _stmt.bindDouble(9, quantity);
    }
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
      // The statement goes back to the shared slot even when execution throws, so the next call
      // can acquire it.
      __preparedStmtOfInsertHistory.release(_stmt);
    }
  }

  // Counts rows in any of the given states; for example, two states give "in (?,?)".
  @Override
  public Long countBySyncState(final SyncState... states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(1) from fiix_asset_bom where sync_state in (");
    final int _inputSize = states.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (SyncState _item : states) {
      _statement.bindString(_argIndex, SyncStateConverter.fromSyncState(_item));
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(1) is never NULL, so a null result means only that the cursor had no row.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps every column by name and throws if one is missing, which a select * on this table does
  // not cause. The statement and cursor are released before returning.
  private List<FiixAssetBOM> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetUid");
      final int _cursorIndexOfPartId = CursorUtil.getColumnIndexOrThrow(_cursor, "partId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "syncRef");
      final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "syncUpdated");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final List<FiixAssetBOM> _result = new ArrayList<FiixAssetBOM>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes quantity, asset id and part id in that order; the remaining fields
        // are set after it.
        final FiixAssetBOM _item = new FiixAssetBOM(
            _cursor.isNull(_cursorIndexOfQuantity) ? null : _cursor.getDouble(_cursorIndexOfQuantity),
            _cursor.isNull(_cursorIndexOfAssetId) ? null : _cursor.getString(_cursorIndexOfAssetId),
            _cursor.isNull(_cursorIndexOfPartId) ? null : _cursor.getString(_cursorIndexOfPartId));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // A NULL remoteId is read as an empty string, so the entity's remoteId is never null.
        _item.setRemoteId(_cursor.isNull(_cursorIndexOfRemoteId) ? "" : _cursor.getString(_cursorIndexOfRemoteId));
        final SyncState _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
        // When the converter gives null, the entity keeps the sync state it was built with.
        if (_tmpSyncState != null) {
          _item.setSyncState(_tmpSyncState);
        }
        _item.setSyncRef(_cursor.isNull(_cursorIndexOfSyncRef) ? null : _cursor.getString(_cursorIndexOfSyncRef));
        _item.setSyncUpdated(_cursor.getLong(_cursorIndexOfSyncUpdated));
        _item.setCreated(_cursor.getLong(_cursorIndexOfCreated));
        _item.setModified(_cursor.getLong(_cursorIndexOfModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list; this class calls SyncStateConverter directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The statement is compiled on each call because its placeholder count follows the list. Returns
  // how many rows went: for example, ids a, b and c with only a and b stored return 2.
  @Override
  public int deleteByRemoteIds(final List<String> remoteIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from fiix_asset_bom where remoteId in (");
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      _stmt.bindString(_argIndex, _item);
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
}
