/*
 * Stores meter readings in fiix_asset_reading through Room and serves them to sync code. Three
 * adapters write whole FiixMeterReading entities, each binding the same 22 columns in the same
 * order: two inserts that differ only in conflict rule, and one update keyed by _id. Two shared
 * statements change selected columns of a row found by remote_id. Reads filter by sync state and
 * map rows back through __entityCursorConverter, and observeReadings keeps a live count that
 * reruns when the table changes. Each write opens its own transaction, and each statement and
 * cursor is released after use.
 */
package app.convert.reading;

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
import app.maintenance.data.MeasureUnits;
import fiix.storage.BaseEntity;
import fiix.storage.reading.FiixMeterReading;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadingSyncBase_Impl extends ReadingSyncBase {
  // The database every statement runs against. Each method first asserts that it is not inside a
  // suspending transaction.
  private final RoomDatabase __db;

  // INSERT OR IGNORE: a reading that clashes with a stored one on a unique key is skipped, and the
  // stored row is kept. insert uses this adapter.
  private final EntityInsertionAdapter<FiixMeterReading> __insertionAdapterOfFiixMeterReading;

  // INSERT OR REPLACE, with the same columns and binding: a clashing stored row is removed and the
  // new one is written in its place.
  private final EntityInsertionAdapter<FiixMeterReading> __insertionAdapterOfFiixMeterReading_1;

  // Rewrites all 22 columns of the row whose _id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<FiixMeterReading> __updateAdapterOfFiixMeterReading;

  // The statement behind insertReading, which updates 15 columns of the row found by remote_id.
  private final SharedSQLiteStatement __preparedStmtOfInsertReading;

  // The statement behind updateSyncState, which touches three columns of the row found by
  // remote_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  public ReadingSyncBase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFiixMeterReading = new EntityInsertionAdapter<FiixMeterReading>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 22 columns in a fixed order, and bind fills placeholder n with the n-th column, so
        // reordering one means reordering the other.
        return "INSERT OR IGNORE INTO `fiix_asset_reading` (`mr_asset_rid`,`mr_user_id`,`mr_user_name`,`mr_timestamp`,`mr_name`,`mr_units_id`,`mr_units_symbol`,`mr_units_label`,`mr_units`,`mr_precision`,`mr_value`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixMeterReading value) {
        // Each nullable field binds NULL when absent, while primitive fields such as timestamp and
        // precision are bound as they are.
        if (value.getAssetId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAssetId());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getUserId());
        }
        if (value.getUserName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getUserName());
        }
        _stmt.bindLong(4, value.getTimestamp());
        if (value.getName() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getName());
        }
        if (value.getUnitsId() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getUnitsId());
        }
        if (value.getUnitsSymbol() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getUnitsSymbol());
        }
        if (value.getUnitsLabel() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getUnitsLabel());
        }
        if (value.getUnits() == null) {
          _stmt.bindNull(9);
        } else {
          // Units are stored by enum constant name, which __MeasureUnits_stringToEnum reads back
          // with valueOf.
          _stmt.bindString(9, value.getUnits().name());
        }
        _stmt.bindLong(10, value.getPrecision());
        if (value.getValue() == null) {
          _stmt.bindNull(11);
        } else {
          // The value is stored as text by toPlainString, which writes no exponent. For example, a
          // value of 1E+3 is stored as "1000" and read back as 1000: equal by compareTo, though
          // its scale changes from -3 to 0.
          _stmt.bindString(11, value.getValue().toPlainString());
        }
        // A null id binds NULL into _id.
        if (value.getId() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindLong(12, value.getId());
        }
        // The sync state is stored as the string SyncStateConverter gives, or NULL if it gives
        // null.
        final String _tmp_1 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_1 == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, _tmp_1);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getSyncRef());
        }
        _stmt.bindLong(15, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, value.getRemoteId());
        }
        _stmt.bindLong(17, value.getCreated());
        _stmt.bindLong(18, value.getModified());
        // The four view fields are longs and are always bound.
        _stmt.bindLong(19, value.getViewGrouping());
        _stmt.bindLong(20, value.getViewOrdinal());
        _stmt.bindLong(21, value.getViewWeight());
        // view_popularity is the last of the 22 columns, so any column added to the INSERT needs
        // its bind at the matching position.
        _stmt.bindLong(22, value.getViewPopularity());
      }
    };
    this.__insertionAdapterOfFiixMeterReading_1 = new EntityInsertionAdapter<FiixMeterReading>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Uses the same 22 columns and binding as the ignore adapter; only the conflict rule
        // differs.
        return "INSERT OR REPLACE INTO `fiix_asset_reading` (`mr_asset_rid`,`mr_user_id`,`mr_user_name`,`mr_timestamp`,`mr_name`,`mr_units_id`,`mr_units_symbol`,`mr_units_label`,`mr_units`,`mr_precision`,`mr_value`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixMeterReading value) {
        if (value.getAssetId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAssetId());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getUserId());
        }
        if (value.getUserName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getUserName());
        }
        _stmt.bindLong(4, value.getTimestamp());
        if (value.getName() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getName());
        }
        if (value.getUnitsId() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getUnitsId());
        }
        if (value.getUnitsSymbol() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getUnitsSymbol());
        }
        if (value.getUnitsLabel() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getUnitsLabel());
        }
        if (value.getUnits() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getUnits().name());
        }
        _stmt.bindLong(10, value.getPrecision());
        if (value.getValue() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getValue().toPlainString());
        }
        if (value.getId() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindLong(12, value.getId());
        }
        final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_2 == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, _tmp_2);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getSyncRef());
        }
        _stmt.bindLong(15, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, value.getRemoteId());
        }
        _stmt.bindLong(17, value.getCreated());
        _stmt.bindLong(18, value.getModified());
        _stmt.bindLong(19, value.getViewGrouping());
        _stmt.bindLong(20, value.getViewOrdinal());
        _stmt.bindLong(21, value.getViewWeight());
        _stmt.bindLong(22, value.getViewPopularity());
      }
    };
    this.__updateAdapterOfFiixMeterReading = new EntityDeletionOrUpdateAdapter<FiixMeterReading>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 to 22 set every column, _id included, and position 23 picks the row. Both
        // take the entity's id, so the row keeps its _id.
        return "UPDATE OR ABORT `fiix_asset_reading` SET `mr_asset_rid` = ?,`mr_user_id` = ?,`mr_user_name` = ?,`mr_timestamp` = ?,`mr_name` = ?,`mr_units_id` = ?,`mr_units_symbol` = ?,`mr_units_label` = ?,`mr_units` = ?,`mr_precision` = ?,`mr_value` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement _stmt, @NonNull final FiixMeterReading value) {
        if (value.getAssetId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, value.getAssetId());
        }
        if (value.getUserId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, value.getUserId());
        }
        if (value.getUserName() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, value.getUserName());
        }
        _stmt.bindLong(4, value.getTimestamp());
        if (value.getName() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, value.getName());
        }
        if (value.getUnitsId() == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, value.getUnitsId());
        }
        if (value.getUnitsSymbol() == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, value.getUnitsSymbol());
        }
        if (value.getUnitsLabel() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, value.getUnitsLabel());
        }
        if (value.getUnits() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, value.getUnits().name());
        }
        _stmt.bindLong(10, value.getPrecision());
        if (value.getValue() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, value.getValue().toPlainString());
        }
        if (value.getId() == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindLong(12, value.getId());
        }
        final String _tmp_3 = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp_3 == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, _tmp_3);
        }
        if (value.getSyncRef() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, value.getSyncRef());
        }
        _stmt.bindLong(15, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, value.getRemoteId());
        }
        _stmt.bindLong(17, value.getCreated());
        _stmt.bindLong(18, value.getModified());
        _stmt.bindLong(19, value.getViewGrouping());
        _stmt.bindLong(20, value.getViewOrdinal());
        _stmt.bindLong(21, value.getViewWeight());
        _stmt.bindLong(22, value.getViewPopularity());
        // A null id binds NULL here, and "_id = NULL" matches no row, so such an update changes
        // nothing.
        if (value.getId() == null) {
          _stmt.bindNull(23);
        } else {
          _stmt.bindLong(23, value.getId());
        }
      }
    };
    this.__preparedStmtOfInsertReading = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders, in order, are modified, sync_updated, sync_ref, sync_state,
        // view_ordinal, then the reading fields from mr_asset_rid to mr_precision, then remote_id
        // for the WHERE. insertReading binds its arguments in exactly this order.
        final String _query = "UPDATE fiix_asset_reading SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, view_ordinal = ?, mr_asset_rid = ?, mr_timestamp = ?, mr_value = ?, mr_units = ?, mr_units_id = ?, mr_units_symbol = ?, mr_units_label = ?, mr_user_id = ?, mr_user_name = ?, mr_precision = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first CASE argument is the failure flag: 1 keeps the current sync_state, and 0
        // replaces it with the second argument. modified and sync_ref are written either way.
        final String _query = "UPDATE fiix_asset_reading SET modified = ?, sync_ref = ?, sync_state = CASE WHEN ? THEN sync_state ELSE ? END WHERE remote_id = ?";
        return _query;
      }
    };
  }

  // Returns the new row id, or -1 when a clash caused the insert to be ignored.
  @Override
  public long insert(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFiixMeterReading.insertAndReturnId((FiixMeterReading) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no row has the entity's id.
  @Override
  public int update(final BaseEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfFiixMeterReading.handle((FiixMeterReading) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes onto an existing row rather than adding one. The reading found by remoteId gets
  // viewOrdinal in its modified column and assetViewOrdinal in its view_ordinal column, along with
  // the other fields. Returns the rows changed, which is 0 when no row has that remote id.
  @Override
  protected int insertReading(final String remoteId, final long viewOrdinal, final long syncUpdated, final String syncRef, final SyncState syncState, final long assetViewOrdinal, final String assetId, final long timestamp, final BigDecimal value, final MeasureUnits units, final String unitsId, final String unitsSymbol, final String unitsLabel, final String userId, final String userName, final int precision) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertReading.acquire();
    // _argIndex is advanced after every bind, null or not, so each argument lands on the
    // placeholder of its column in the SQL above.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, viewOrdinal);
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
    _stmt.bindLong(_argIndex, assetViewOrdinal);
    _argIndex++;
    if (assetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assetId);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex++;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Stored with toPlainString, matching how the entity adapters write mr_value.
      _stmt.bindString(_argIndex, value.toPlainString());
    }
    _argIndex++;
    if (units == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Stored by enum name, as in the entity adapters.
      _stmt.bindString(_argIndex, units.name());
    }
    _argIndex++;
    if (unitsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unitsId);
    }
    _argIndex++;
    if (unitsSymbol == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unitsSymbol);
    }
    _argIndex++;
    if (unitsLabel == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unitsLabel);
    }
    _argIndex++;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, precision);
    _argIndex++;
    // Bound last, as the WHERE key.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    _argIndex++;
    // The transaction is closed in the inner finally and the statement returned in the outer one,
    // so a throwing execute neither leaves a transaction open nor keeps the shared statement.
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
      __preparedStmtOfInsertReading.release(_stmt);
    }
  }

  // Records a sync result on the row found by remoteId. With syncFailed true, the row keeps its
  // current state but still stores syncRef, and viewOrdinal as modified; with syncFailed false,
  // syncState is written too.
  @Override
  public void updateSyncState(final long viewOrdinal, final String remoteId, final String syncRef, final SyncState syncState, final boolean syncFailed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, viewOrdinal);
    _argIndex++;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex++;
    // SQLite has no boolean type, so the flag is bound as 1 or 0 for the CASE.
    _stmt.bindLong(_argIndex, syncFailed ? 1 : 0);
    _argIndex++;
    final String _tmp_5 = SyncStateConverter.fromSyncState(syncState);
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
    try {
      __db.beginTransaction();
      try {
        // The changed-row count is dropped, so a remoteId with no row simply changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncState.release(_stmt);
    }
  }

  // Returns the largest sync_updated among readings whose state is none of the given ones, or null
  // when no such reading exists. For example, rows outside the states with sync_updated 5 and 9
  // give 9.
  @Override
  public Long countByState(final SyncState... syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT sync_updated FROM fiix_asset_reading WHERE sync_state NOT IN (");
    // A null array still makes one placeholder, bound NULL. "NOT IN (NULL)" is never true, so that
    // call finds no row and returns null.
    final int _inputSizesyncStates = syncStates == null ? 1 : syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncStates);
    _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizesyncStates);
    int _argIndex = 1;
    if (syncStates == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncStates) {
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
      final Long _result;
      // No row, or a NULL sync_updated, gives null.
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

  // Returns readings in exactly the given state, oldest timestamp first. A state that the
  // converter maps to null binds NULL and matches nothing.
  @Override
  public List<FiixMeterReading> findByState(final SyncState syncState) {
    final String _sql = "SELECT * FROM fiix_asset_reading WHERE sync_state = ? ORDER BY mr_timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp_7 = SyncStateConverter.fromSyncState(syncState);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the cursor's row count before reading, and each row goes through
      // __entityCursorConverter.
      final List<FiixMeterReading> _result = new ArrayList<FiixMeterReading>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns readings whose state is none of the given ones, oldest timestamp first. A null array
  // binds one NULL and returns an empty list, as in countByState.
  @Override
  public List<FiixMeterReading> findByStates(final SyncState[] syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fiix_asset_reading WHERE sync_state NOT IN (");
    final int _inputSizesyncStates = syncStates == null ? 1 : syncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncStates);
    _stringBuilder.append(") ORDER BY mr_timestamp ASC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSizesyncStates);
    int _argIndex = 1;
    if (syncStates == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncStates) {
        final String _tmp_8 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_8 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_8);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<FiixMeterReading> _result = new ArrayList<FiixMeterReading>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A live count of the asset's readings in any of the given states, recomputed whenever
  // fiix_asset_reading changes.
  @Override
  public LiveData<Integer> observeReadings(final String assetId, final SyncState... syncState) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM fiix_asset_reading WHERE mr_asset_rid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND sync_state IN (");
    final int _inputSizesyncState = syncState == null ? 1 : syncState.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizesyncState);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Takes one argument for the asset id plus one per state; for example, two states make three
    // arguments, with the asset id at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSizesyncState);
    int _argIndex = 1;
    if (assetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, assetId);
    }
    _argIndex++;
    // A null state array binds one NULL, and "IN (NULL)" matches nothing, so the count is 0.
    if (syncState == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      for (SyncState _item : syncState) {
        final String _tmp_9 = SyncStateConverter.fromSyncState(_item);
        if (_tmp_9 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_9);
        }
        _argIndex++;
      }
    }
    // The query is bound once here and rerun by the invalidation tracker on each change to the
    // table; false means it does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fiix_asset_reading"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // COUNT(*) always gives a row, so the value is the count, which is 0 when nothing
            // matches.
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as the callable, so it goes back to the pool only when
      // the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The placeholder count follows the list, so the statement is compiled on each call; for
  // example, three readings make "IN (?,?,?)". Readings whose remote id has no row add nothing to
  // the returned count.
  @Override
  public int countReadings(final List<FiixMeterReading> readings) {
    // The id check's removal (MeterReadingRemoveWorker): deletes the readings, returns how many went.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_asset_reading WHERE remote_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, readings.size());
    _stringBuilder.append(")");
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (FiixMeterReading _item : readings) {
      // Remote ids are bound in list order, one per placeholder.
      _stmt.bindString(_argIndex, _item.getRemoteId());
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

  // Looks each column up with getColumnIndex, which gives -1 for a missing column. A query that
  // returns fewer columns therefore leaves those fields at the entity's defaults instead of
  // failing.
  private FiixMeterReading __entityCursorConverter(@NonNull final Cursor _cursor) {
    final FiixMeterReading _entity = new FiixMeterReading();
    final int _cursorIndexOfAssetId = CursorUtil.getColumnIndex(_cursor, "mr_asset_rid");
    if (_cursorIndexOfAssetId != -1) {
      final String _tmpAssetId;
      _tmpAssetId = _cursor.isNull(_cursorIndexOfAssetId) ? null : _cursor.getString(_cursorIndexOfAssetId);
      _entity.setAssetId(_tmpAssetId);
    }
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "mr_user_id");
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
      _entity.setUserId(_tmpUserId);
    }
    final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "mr_user_name");
    if (_cursorIndexOfUserName != -1) {
      final String _tmpUserName;
      _tmpUserName = _cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName);
      _entity.setUserName(_tmpUserName);
    }
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "mr_timestamp");
    if (_cursorIndexOfTimestamp != -1) {
      final long _tmpTimestamp;
      _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
      // timestamp, precision and the long columns are read without a NULL check, since the
      // adapters always bind them.
      _entity.setTimestamp(_tmpTimestamp);
    }
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "mr_name");
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
      _entity.setName(_tmpName);
    }
    final int _cursorIndexOfUnitsId = CursorUtil.getColumnIndex(_cursor, "mr_units_id");
    if (_cursorIndexOfUnitsId != -1) {
      final String _tmpUnitsId;
      _tmpUnitsId = _cursor.isNull(_cursorIndexOfUnitsId) ? null : _cursor.getString(_cursorIndexOfUnitsId);
      _entity.setUnitsId(_tmpUnitsId);
    }
    final int _cursorIndexOfUnitsSymbol = CursorUtil.getColumnIndex(_cursor, "mr_units_symbol");
    if (_cursorIndexOfUnitsSymbol != -1) {
      final String _tmpUnitsSymbol;
      _tmpUnitsSymbol = _cursor.isNull(_cursorIndexOfUnitsSymbol) ? null : _cursor.getString(_cursorIndexOfUnitsSymbol);
      _entity.setUnitsSymbol(_tmpUnitsSymbol);
    }
    final int _cursorIndexOfUnitsLabel = CursorUtil.getColumnIndex(_cursor, "mr_units_label");
    if (_cursorIndexOfUnitsLabel != -1) {
      final String _tmpUnitsLabel;
      _tmpUnitsLabel = _cursor.isNull(_cursorIndexOfUnitsLabel) ? null : _cursor.getString(_cursorIndexOfUnitsLabel);
      _entity.setUnitsLabel(_tmpUnitsLabel);
    }
    final int _cursorIndexOfUnits = CursorUtil.getColumnIndex(_cursor, "mr_units");
    if (_cursorIndexOfUnits != -1) {
      final MeasureUnits _tmpUnits;
      // An unknown unit name throws, through __MeasureUnits_stringToEnum.
      _tmpUnits = _cursor.isNull(_cursorIndexOfUnits) ? null : __MeasureUnits_stringToEnum(_cursor.getString(_cursorIndexOfUnits));
      _entity.setUnits(_tmpUnits);
    }
    final int _cursorIndexOfPrecision = CursorUtil.getColumnIndex(_cursor, "mr_precision");
    if (_cursorIndexOfPrecision != -1) {
      final int _tmpPrecision;
      _tmpPrecision = _cursor.getInt(_cursorIndexOfPrecision);
      _entity.setPrecision(_tmpPrecision);
    }
    final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "mr_value");
    if (_cursorIndexOfValue != -1) {
      final BigDecimal _tmpValue;
      // Parsed back from the text that toPlainString wrote.
      _tmpValue = _cursor.isNull(_cursorIndexOfValue) ? null : new java.math.BigDecimal(_cursor.getString(_cursorIndexOfValue));
      _entity.setValue(_tmpValue);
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
      // When the converter gives null, the entity keeps the sync state it was constructed with.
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

  // Rethrows valueOf's failure with the unknown name in the message.
  private MeasureUnits __MeasureUnits_stringToEnum(@NonNull final String _value) {
    try {
      return MeasureUnits.valueOf(_value);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list; this class calls SyncStateConverter directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
