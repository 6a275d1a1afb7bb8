/*
 * Stores custom values in a Room table named customizations with key, value and locale columns.
 * Inserts reuse one adapter built in the constructor and run in a single transaction per call.
 * Lookups build an IN query sized to the key list, bind each key, and copy every cursor row into a
 * new CustomValue.
 */
package app.customization;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import fiix.storage.customizations.CustomValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CustomValueDaoImpl implements CustomValueDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert call; parameters 1, 2 and 3 follow the column order key,
   * value, locale in the INSERT text.
   */
  private final EntityInsertionAdapter<CustomValue> __insertionAdapterOfCustomValue;

  public CustomValueDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomValue = new EntityInsertionAdapter<CustomValue>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a uniqueness constraint on the table replaces
        // the old row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `customizations` (`key`,`value`,`locale`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomValue entity) {
        // Null fields become SQL NULL rather than being passed to bindString.
        if (entity.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getValue());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocale());
        }
      }
    };
  }

  @Override
  public void insert(final List<CustomValue> customValues) {
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomValue.insert(customValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomValue> findByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM customizations WHERE `key` IN(");
    final int _inputSize = keys.size();
    // One placeholder per key, so three keys give "IN(?,?,?)" and the pooled query is acquired
    // with three argument slots.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : keys) {
      // A null key is bound as NULL, which never equals anything in an SQL IN test, so it matches
      // no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // With no ORDER BY, rows come back in whatever order SQLite yields them, not in key order,
      // and a key listed twice still yields its rows once.
      final List<CustomValue> _result = new ArrayList<CustomValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomValue _item_1;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        _item_1 = new CustomValue(_tmpKey,_tmpValue,_tmpLocale);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on success and on exception, so the cursor is always closed and the query object is
      // returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> emptyList() {
    return Collections.emptyList();
  }
}
