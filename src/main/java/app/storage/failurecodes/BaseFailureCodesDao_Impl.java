/*
 * Reads and writes the failure_codes table for a Room database. Every list query goes through
 * __queryCodes, which runs a pooled RoomSQLiteQuery, maps rows with __readCodes, then closes the
 * cursor and releases the query. Counts go through __queryLong and queryLong in the same way.
 * Inserts use OR IGNORE and updates use OR ABORT, each inside its own transaction. The entity
 * lookups join to failure_code_rules through CODE_REFERENCED_BY_RULE.
 */
package app.storage.failurecodes;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import fiix.storage.failurecodes.FailureCodes;
import java.lang.Class;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseFailureCodesDao_Impl extends BaseFailureCodesDao {
  // True when a rule names the code as its problem, or lists its id in the comma-separated
  // causeIds or actionIds. Both the list and the id are wrapped in commas so only whole elements
  // match. For example, causeIds "12,30" becomes ",12,30,", which contains ",30," but not ",3,".
  // ifnull treats a NULL list as one that holds no ids.
  private static final String CODE_REFERENCED_BY_RULE = "(r.problemId = c.id OR instr(',' || ifnull(r.causeIds, '') || ',', ',' || c.id || ',') > 0 OR instr(',' || ifnull(r.actionIds, '') || ',', ',' || c.id || ',') > 0)";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FailureCodes> __insertionAdapterOfFailureCodes;

  private final EntityDeletionOrUpdateAdapter<FailureCodes> __updateAdapterOfFailureCodes;

  public BaseFailureCodesDao_Impl(@NonNull final RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    // With OR IGNORE, a row whose id already exists is skipped rather than replacing the stored
    // row.
    this.__insertionAdapterOfFailureCodes = new EntityInsertionAdapter<FailureCodes>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `failure_codes` (`id`,`code`,`description`,`type`,`active`,`updated`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FailureCodes entity) {
        __bind(statement, entity);
      }
    };
    this.__updateAdapterOfFailureCodes = new EntityDeletionOrUpdateAdapter<FailureCodes>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Position 1 sets id to the value it already has. Position 7 is the WHERE key, bound
        // separately below.
        return "UPDATE OR ABORT `failure_codes` SET `id` = ?,`code` = ?,`description` = ?,`type` = ?,`active` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FailureCodes entity) {
        __bind(statement, entity);
        statement.bindString(7, entity.getId());
      }
    };
  }

  // Shared by both adapters, so positions 1 to 6 must follow the column order of both queries. id
  // and type are bound without a null check and must be non-null. type is stored by enum name and
  // active as 1 or 0.
  private static void __bind(final SupportSQLiteStatement statement, final FailureCodes entity) {
    statement.bindString(1, entity.getId());
    if (entity.getCode() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCode());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDescription());
    }
    statement.bindString(4, entity.getType().name());
    statement.bindLong(5, entity.getActive() ? 1 : 0);
    statement.bindLong(6, entity.getUpdated());
  }

  @Override
  public List<FailureCodes> getAll() {
    return __queryCodes(RoomSQLiteQuery.acquire("SELECT * FROM failure_codes", 0));
  }

  @Override
  public List<FailureCodes> getByType(final RuleCategory type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM failure_codes WHERE type = ?", 1);
    // Codes are stored by enum name, so renaming a RuleCategory constant stops rows stored under
    // the old name from matching.
    _statement.bindString(1, type.name());
    return __queryCodes(_statement);
  }

  @Override
  public FailureCodes getByCodeAndType(final String code, final RuleCategory type) {
    // Its one caller, the failure codes screen, looks a code up by the id the picker gave it and
    // the work order holds (failureCodeProblemId, ...).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM failure_codes WHERE id = ? AND type = ? LIMIT 1", 2);
    // A null code becomes "id = NULL", which matches no row, so the method returns null.
    if (code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, code);
    }
    _statement.bindString(2, type.name());
    final List<FailureCodes> _result = __queryCodes(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public int countAll() {
    // COUNT(*) always yields one non-null row, so the null branch only guards queryLong's
    // contract. intValue truncates counts above the int range, which count() avoids.
    final Long _result = __queryLong(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM failure_codes", 0));
    return _result == null ? 0 : _result.intValue();
  }

  @Override
  public long count() {
    final Long _result = __queryLong(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM failure_codes", 0));
    return _result == null ? 0L : _result;
  }

  @Override
  public List<FailureCodes> getByIds(final List<String> codeId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM failure_codes WHERE id IN (");
    // One placeholder per id. An empty list produces "IN ()", which matches no row. Elements are
    // bound with bindString, so a null element throws.
    StringUtil.appendPlaceholders(_stringBuilder, codeId.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), codeId.size());
    int _argIndex = 1;
    for (String _item : codeId) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return __queryCodes(_statement);
  }

  @Override
  public List<FailureCodes> getByEntityId(final String entityId) {
    // EXISTS returns each active code once, even when several rules for the entity reference it.
    // Inactive codes are left out even when a rule names them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.* FROM failure_codes AS c WHERE c.active = 1 AND EXISTS (SELECT 1 FROM failure_code_rules AS r WHERE r.entityId = ? AND " + CODE_REFERENCED_BY_RULE + ")", 1);
    _statement.bindString(1, entityId);
    return __queryCodes(_statement);
  }

  @Override
  public List<FailureCodes> getDefaultsByEntityId(final String entityId) {
    // The defaults are codes referenced by rules whose entityId is NULL or empty, which are rules
    // bound to no entity.
    return __queryCodes(RoomSQLiteQuery.acquire("SELECT c.* FROM failure_codes AS c WHERE c.active = 1 AND EXISTS (SELECT 1 FROM failure_code_rules AS r WHERE ifnull(r.entityId, '') = '' AND " + CODE_REFERENCED_BY_RULE + ")", 0));
  }

  @Override
  public void deleteByIds(final List<String> it) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM failure_codes WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, it.size());
    _stringBuilder.append(")");
    // Compiling and binding happen before the transaction starts. Only the execution runs inside
    // it, so a failure rolls back the delete.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : it) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<FailureCodes> queryEntities(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      return __readCodes(_cursor);
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<String> queryRemoteIds(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Reads column 0, whatever the caller's query selects. NULL values are kept as null
        // entries.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Long queryLong(@NonNull final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Returns null both when there is no row and when the first column is NULL.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long insertEntity(final FailureCodes entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new rowid, or -1 when OR IGNORE skipped the row.
      final long _result = __insertionAdapterOfFailureCodes.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertEntities(final List<FailureCodes> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFailureCodes.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntities(final List<FailureCodes> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the total number of rows changed. An OR ABORT violation throws before
      // setTransactionSuccessful, so the whole batch rolls back instead of leaving part of it
      // applied.
      final int _result = __updateAdapterOfFailureCodes.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  private Long __queryLong(final RoomSQLiteQuery _statement) {
    try {
      // queryLong only closes its cursor, so the pooled statement is released here after the
      // result has been read.
      return queryLong(_statement);
    } finally {
      _statement.release();
    }
  }

  private List<FailureCodes> __queryCodes(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readCodes(_cursor);
    } finally {
      _cursor.close();
      // The statement goes back to the pool after the cursor closes and must not be used after
      // this call.
      _statement.release();
    }
  }

  // Columns are looked up by name, so this works for both "SELECT *" and "c.*". A missing column
  // throws before any row is read. RuleCategory.valueOf throws IllegalArgumentException for a
  // stored name that matches no constant.
  private static List<FailureCodes> __readCodes(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
    final List<FailureCodes> _result = new ArrayList<FailureCodes>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new FailureCodes(
          _cursor.getString(_cursorIndexOfId),
          _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode),
          _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription),
          RuleCategory.valueOf(_cursor.getString(_cursorIndexOfType)),
          _cursor.getInt(_cursorIndexOfActive) != 0,
          _cursor.getLong(_cursorIndexOfUpdated)));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a string, a number, an enum name
    // or a 0 or 1 flag.
    return Collections.emptyList();
  }

  @Override
  public List<String> getAllIds() {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM failure_codes");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row's id is taken from column 0, and a NULL id becomes a null entry instead of
        // being skipped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLatestUpdated() {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT MAX(updated) FROM failure_codes");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // MAX over an empty table yields one row holding NULL, so the result is null when there are
      // no codes.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getLong(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
