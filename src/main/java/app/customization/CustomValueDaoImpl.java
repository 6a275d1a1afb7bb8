package app.customization;

import M2.j_2;
import M2.r_2;
import M2.u_2;

import S2.k_2;

import Q2.a_2;
import Q2.b_2;
import Q2.e_2;

import android.database.Cursor;

import fiix.storage.customizations.CustomValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CustomValueDaoImpl implements CustomValueDao {
  private final r_2 __db;

  private final j_2<CustomValue> __insertionAdapterOfCustomValue;

  public CustomValueDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomValue = new j_2<CustomValue>(__db) {
      @Override
      protected String e() {
        // Under INSERT OR REPLACE, a row that conflicts on a unique key replaces the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `customizations` (`key`,`value`,`locale`) VALUES (?,?,?)";
      }

      @Override
      protected void i(final k_2 statement, final CustomValue entity) {
        // Indexes 1, 2 and 3 follow the column list key, value, locale. A null field takes the K0
        // branch instead of u.
        if (entity.getKey() == null) {
          statement.K0(1);
        } else {
          statement.u(1, entity.getKey());
        }
        if (entity.getValue() == null) {
          statement.K0(2);
        } else {
          statement.u(2, entity.getValue());
        }
        if (entity.getLocale() == null) {
          statement.K0(3);
        } else {
          statement.u(3, entity.getLocale());
        }
      }
    };
  }

  @Override
  public void insert(final List<CustomValue> customValues) {
    __db.d();
    __db.e();
    // G is reached only if the whole insert succeeds. The call in finally runs even when inserting
    // throws.
    try {
      __insertionAdapterOfCustomValue.j(customValues);
      __db.G();
    } finally {
      __db.j();
    }
  }

  @Override
  public List<CustomValue> findByKeys(final List<String> keys) {
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT * FROM customizations WHERE `key` IN(");
    final int _inputSize = keys.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final u_2 _statement = u_2.e(_sql, _inputSize);
    // SQL parameters are 1-based. The index advances for null keys too, so each position stays
    // aligned with its key.
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _statement.K0(_argIndex);
      } else {
        _statement.u(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = a_2.d(_cursor, "key");
      final int _cursorIndexOfValue = a_2.d(_cursor, "value");
      final int _cursorIndexOfLocale = a_2.d(_cursor, "locale");
      // getCount only sizes the list. Rows are read until moveToNext returns false.
      final List<CustomValue> _result = new ArrayList<CustomValue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomValue _item_1;
        final String _tmpKey;
        // A NULL column stays null in the CustomValue instead of becoming an empty string.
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
      // Runs even if reading a row throws, so the cursor is always closed.
      _cursor.close();
      _statement.k();
    }
  }

  public static List<Class<?>> emptyList() {
    // Returns the immutable shared empty list.
    return Collections.emptyList();
  }
}
