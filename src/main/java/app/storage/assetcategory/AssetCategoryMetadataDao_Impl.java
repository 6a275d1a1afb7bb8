/*
 * Stores AssetCategoryMetadata rows in Asset_Category_Metadata through Room. One insertion adapter
 * writes each row with INSERT OR REPLACE, and one cursor converter turns rows back into objects
 * for both the flow lookup and the raw-query helpers. Each write runs in its own transaction, and
 * each blocking method first checks that it is not inside a suspending transaction.
 */
package app.storage.assetcategory;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import fiix.storage.metadata.AssetCategoryMetadata;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AssetCategoryMetadataDao_Impl extends AssetCategoryMetadataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AssetCategoryMetadata> __insertionAdapterOfAssetCategoryMetadata;

  public AssetCategoryMetadataDao_Impl(@NonNull final RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfAssetCategoryMetadata = new EntityInsertionAdapter<AssetCategoryMetadata>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE lets an insert overwrite a conflicting row, which is what lets updateEntities
        // reuse insertEntities.
        return "INSERT OR REPLACE INTO `Asset_Category_Metadata` (`acm_category_id`,`acm_move_tracking`,`acm_move_control`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AssetCategoryMetadata entity) {
        statement.bindString(1, entity.getAssetCategoryId());
        // The two flags are stored as 1 or 0, and the converter reads any non-zero value back as
        // true.
        statement.bindLong(2, entity.getMoveTracking() ? 1 : 0);
        statement.bindLong(3, entity.getMoveControl() ? 1 : 0);
      }
    };
  }

  @Override
  public Flow<AssetCategoryMetadata> findMetadataFlow(final String description) {
    final String _sql = "SELECT * FROM Asset_Category_Metadata WHERE acm_category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL. Since = never matches NULL, the flow then emits null.
    if (description == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, description);
    }
    // Room reruns the query whenever Asset_Category_Metadata changes, and the flow emits the first
    // matching row, or null when no row matches.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Asset_Category_Metadata"}, new Callable<AssetCategoryMetadata>() {
      @Override
      public AssetCategoryMetadata call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The acquired statement goes back to Room's pool only when this callable is finalized,
      // because the flow may rerun the query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected List<Object> queryEntities(@NonNull final SupportSQLiteQuery query) {
    // Throws when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Rows are converted by column name, so the query must return the acm_ columns. A missing
      // column reads as an empty id or a false flag.
      final List<Object> _result = new ArrayList<Object>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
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
        // Only the first column is read, so the query must put the id first. A NULL there becomes
        // a null entry and is not skipped.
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
      // Returns null both for no rows and for a NULL first column. For example, COUNT(*) on an
      // empty table gives 0, but MAX gives null.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long insertEntity(final Object entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast requires an AssetCategoryMetadata. Any other object throws before anything is
      // written, and the transaction then ends without being marked successful.
      final long _result = __insertionAdapterOfAssetCategoryMetadata.insertAndReturnId((AssetCategoryMetadata) entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertEntities(final List<Object> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so an exception on any row rolls back the rows already
      // written. On success, the result holds one row id for each entity, in order.
      final List<Long> _result = __insertionAdapterOfAssetCategoryMetadata.insertAndReturnIdsList((List<AssetCategoryMetadata>) (List) entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEntities(final List<Object> entities) {
    // On success this equals entities.size(), because the insert returns one id for each entity.
    return insertEntities(entities).size();
  }

  @Override
  public List<Integer> deleteEntities(final List<Object> entities) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM Asset_Category_Metadata WHERE acm_category_id = ?");
    final List<Integer> _result = new ArrayList<Integer>(entities.size());
    __db.beginTransaction();
    try {
      for (Object _item : entities) {
        // Other object types are not deleted and count as 0. For metadata, executeUpdateDelete
        // gives the number of rows removed; an existing id and an unknown id give [1, 0].
        if (_item instanceof AssetCategoryMetadata) {
          _stmt.bindString(1, ((AssetCategoryMetadata) _item).getAssetCategoryId());
          _result.add(_stmt.executeUpdateDelete());
        } else {
          _result.add(0);
        }
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Looks each column up by name and accepts any of them being absent: a missing id column gives
  // an empty string, and a missing flag column gives false.
  private AssetCategoryMetadata __entityCursorConverter(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfAssetCategoryId = CursorUtil.getColumnIndex(_cursor, "acm_category_id");
    final int _cursorIndexOfMoveTracking = CursorUtil.getColumnIndex(_cursor, "acm_move_tracking");
    final int _cursorIndexOfMoveControl = CursorUtil.getColumnIndex(_cursor, "acm_move_control");
    return new AssetCategoryMetadata(
        _cursorIndexOfAssetCategoryId == -1 ? "" : _cursor.getString(_cursorIndexOfAssetCategoryId),
        _cursorIndexOfMoveTracking != -1 && _cursor.getInt(_cursorIndexOfMoveTracking) != 0,
        _cursorIndexOfMoveControl != -1 && _cursor.getInt(_cursorIndexOfMoveControl) != 0);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a string or a boolean.
    return Collections.emptyList();
  }
}
