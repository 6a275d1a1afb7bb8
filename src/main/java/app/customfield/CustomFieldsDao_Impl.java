/*
 * Keeps custom field values per entity in `custom_fields` and field metadata in
 * `custom_field_meta`, using Room's blocking query and statement APIs. Writes go through three
 * insertion adapters built once in the constructor, each run inside a transaction that commits
 * only when the insert returns normally. Reads of field values share __queryFields, which maps
 * each cursor row and releases the statement it is given. Entity types and sync states are stored
 * as strings through SyncStateConverter, field types as enum names, and metadata options as text
 * produced by MetaOptionsJson.
 */
package app.customfield;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.storage.convert.EntityType;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import fiix.storage.customfield.CFMeta;
import fiix.storage.customfield.CustomField;
import java.lang.Class;
import java.lang.Number;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFieldsDao_Impl extends CustomFieldsDao {
  // Shared by every adapter and query; each method asserts on it that no suspending transaction is
  // open before blocking on the database.
  private final RoomDatabase __db;

  // INSERT OR IGNORE adapter: a row whose key already exists is skipped and its stored value,
  // label and sync state are kept; only checkNeedsSync uses it.
  private final EntityInsertionAdapter<CustomField> __insertionAdapterOfCustomField;

  // INSERT OR REPLACE adapter over the same columns and binder: a conflicting row is overwritten
  // entirely, including its sync state; insertFields uses it.
  private final EntityInsertionAdapter<CustomField> __insertionAdapterOfCustomField_1;

  // Replaces metadata rows on conflict, so updateFields acts as an upsert for field definitions.
  private final EntityInsertionAdapter<CFMeta> __insertionAdapterOfCFMeta;

  // One instance both serializes options when metadata is written and parses them when it is read,
  // so the two directions stay in one format.
  private final MetaOptionsJson __metaOptionsJson = new MetaOptionsJson();

  public CustomFieldsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomField = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `custom_fields` (`entityId`,`entityType`,`fieldId`,`value`,`type`,`label`,`sync_state`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CustomField entity) {
        __bindField(statement, entity);
      }
    };
    this.__insertionAdapterOfCustomField_1 = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `custom_fields` (`entityId`,`entityType`,`fieldId`,`value`,`type`,`label`,`sync_state`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CustomField entity) {
        __bindField(statement, entity);
      }
    };
    this.__insertionAdapterOfCFMeta = new EntityInsertionAdapter<CFMeta>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `custom_field_meta` (`uniqueFieldName`,`fieldLabel`,`fieldType`,`fieldOptions`,`entityType`,`assetCategoryId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final CFMeta entity) {
        // The unique name, field type, entity type and category are bound without null checks, so
        // these properties must be non-null.
        statement.bindString(1, entity.getUniqueFieldName());
        if (entity.getFieldLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFieldLabel());
        }
        // Stored as the enum constant's name and read back with valueOf, so renaming a
        // CustomFieldType constant makes rows saved under the old name fail to load.
        statement.bindString(3, entity.getFieldType().name());
        // Options are kept as a single text column; a null result from the serializer is stored as
        // NULL.
        final String _tmp = __metaOptionsJson.serializeOptions(entity.getFieldOptions());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindString(5, SyncStateConverter.entityTypeToString(entity.getEntityType()));
        statement.bindString(6, entity.getAssetCategoryId());
      }
    };
  }

  // Binds the seven columns in the order of both CustomField insert statements, so the IGNORE and
  // REPLACE adapters share this code; nullable value, type and label become NULL because
  // bindString does not take null.
  private static void __bindField(final SupportSQLiteStatement statement, final CustomField entity) {
    statement.bindString(1, entity.getEntityId());
    statement.bindString(2, SyncStateConverter.entityTypeToString(entity.getEntityType()));
    statement.bindString(3, entity.getFieldId());
    if (entity.getValue() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getValue());
    }
    if (entity.getType() == null) {
      statement.bindNull(5);
    } else {
      // The field type is stored by name, matching the valueOf call used when rows are read in
      // __queryFields.
      statement.bindString(5, entity.getType().name());
    }
    if (entity.getLabel() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getLabel());
    }
    // The sync state is bound without a null check, so every entity written here must carry one.
    statement.bindString(7, SyncStateConverter.fromSyncState(entity.getSyncState()));
  }

  @Override
  public List<CustomField> loadWorkOrderFieldData(final String entityId, final EntityType entityType) {
    // Both loaders run the same query, filtering only on the given id and entity type; the method
    // name does not narrow the rows.
    return __loadFields(entityId, entityType);
  }

  @Override
  public List<CustomField> loadAssetFieldData(final String entityId, final EntityType entityType) {
    return __loadFields(entityId, entityType);
  }

  // Both arguments are bound as strings, so neither may be null; the statement is released by
  // __queryFields after the rows are read.
  private List<CustomField> __loadFields(final String entityId, final EntityType entityType) {
    final String _sql = "SELECT * FROM custom_fields WHERE entityId = ? AND entityType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, entityId);
    _statement.bindString(2, SyncStateConverter.entityTypeToString(entityType));
    return __queryFields(_statement);
  }

  @Override
  public int insertFields(final List<CustomField> fieldData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the size of the row id list, which has one entry per input entity, so the count
      // equals the input length and not the number of rows that changed.
      final int _result = __insertionAdapterOfCustomField_1.insertAndReturnIdsList(fieldData).size();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFields(final List<String> fieldIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM custom_fields WHERE entityId IN (");
    // Adds one placeholder per id; for example three ids give "IN (?,?,?)", bound at indices 1 to
    // 3 by the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, fieldIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : fieldIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The returned count is the number of rows deleted across all listed ids.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomField> loadModifiedFields(final List<SyncState> syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM custom_fields WHERE sync_state IN (");
    StringUtil.appendPlaceholders(_stringBuilder, syncStates.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), syncStates.size());
    int _argIndex = 1;
    for (SyncState _item : syncStates) {
      _statement.bindString(_argIndex, SyncStateConverter.fromSyncState(_item));
      _argIndex++;
    }
    return __queryFields(_statement);
  }

  @Override
  public List<Number> checkNeedsSync(final List<CustomField> fieldData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, so the list holds one entry per input in the same order, with -1
      // for each entity whose row already existed and was left untouched.
      final List<Number> _result = new ArrayList<Number>(__insertionAdapterOfCustomField.insertAndReturnIdsList(fieldData));
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countFields(final EntityType entityType, final String assetCategoryId) {
    final String _sql = "SELECT COUNT(*) FROM custom_field_meta WHERE entityType = ? AND assetCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, SyncStateConverter.entityTypeToString(entityType));
    _statement.bindString(2, assetCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that cannot move to
      // its first row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasField(final String entityId, final EntityType entityType) {
    // The query yields 1 or 0, which is turned into true only when at least one field row exists
    // for that entity id and type.
    final String _sql = "SELECT COUNT(*) > 0 FROM custom_fields WHERE entityId = ? AND entityType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, entityId);
    _statement.bindString(2, SyncStateConverter.entityTypeToString(entityType));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CFMeta> loadFieldTypes(final EntityType entityType, final String assetCategoryId) {
    final String _sql = "SELECT * FROM custom_field_meta WHERE entityType = ? AND assetCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, SyncStateConverter.entityTypeToString(entityType));
    _statement.bindString(2, assetCategoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFieldName");
      final int _cursorIndexOfFieldLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldLabel");
      final int _cursorIndexOfFieldType = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldType");
      final int _cursorIndexOfFieldOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldOptions");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfAssetCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetCategoryId");
      final List<CFMeta> _result = new ArrayList<CFMeta>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Label and options are the only nullable columns read with isNull checks; a NULL options
        // column is passed to parseOptions as null.
        final CFMeta _item = new CFMeta(
            _cursor.getString(_cursorIndexOfUniqueFieldName),
            _cursor.isNull(_cursorIndexOfFieldLabel) ? null : _cursor.getString(_cursorIndexOfFieldLabel),
            CustomFieldType.valueOf(_cursor.getString(_cursorIndexOfFieldType)),
            __metaOptionsJson.parseOptions(_cursor.isNull(_cursorIndexOfFieldOptions) ? null : _cursor.getString(_cursorIndexOfFieldOptions)),
            SyncStateConverter.stringToEntityType(_cursor.getString(_cursorIndexOfEntityType)),
            _cursor.getString(_cursorIndexOfAssetCategoryId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateFields(final List<CFMeta> metaData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each definition is inserted with REPLACE, so a definition already stored under the same
      // key is replaced by the new one.
      __insertionAdapterOfCFMeta.insert(metaData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<CustomField> __queryFields(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomField _item = new CustomField(
            _cursor.getString(_cursorIndexOfEntityId),
            SyncStateConverter.stringToEntityType(_cursor.getString(_cursorIndexOfEntityType)),
            _cursor.getString(_cursorIndexOfFieldId),
            _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
        // The loaded value is recorded as the original, so a freshly read field starts with both
        // values equal.
        _item.setOriginalValue(_item.getValue());
        // A stored type name with no matching CustomFieldType constant makes valueOf throw and
        // aborts the whole read.
        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : CustomFieldType.valueOf(_cursor.getString(_cursorIndexOfType)));
        _item.setLabel(_cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel));
        // When the stored string maps to no sync state, the setter is skipped and the item keeps
        // the sync state the constructor gave it.
        final SyncState _tmpSyncState = SyncStateConverter.toSyncState(_cursor.getString(_cursorIndexOfSyncState));
        if (_tmpSyncState != null) {
          _item.setSyncState(_tmpSyncState);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing here covers both callers that build a statement and hand it over, so they must
      // not release it themselves.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
