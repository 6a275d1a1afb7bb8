/*
 * Implements the path navigation storage operations on a Room database table. Inserts bind the
 * record's three columns, with crumb navigation serialised to a string by the converter. Lookups
 * bind path id and controller, read at most one row, and rebuild the record through the same
 * converter. Writes run inside their own transaction, and shared statements and pooled queries are
 * returned in `finally` blocks. Each operation first asserts that it is not called while a
 * suspending transaction is open.
 */
package breadcrumb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fiix.storage.breadcrumb.PathNavigation;

import java.util.Collections;
import java.util.List;

public final class PathNavigationDao_Impl extends PathNavigationDao {
  /**
   * Converts crumb navigation to and from the string stored in the crumb_navigation column; insert
   * and lookup both use it, so the two directions must match.
   */
  private final CrumbNavigationConverter converter = new CrumbNavigationConverter();
  private final RoomDatabase db;
  private final EntityInsertionAdapter<PathNavigation> insertionAdapterOfPathNavigation;
  private final SharedSQLiteStatement preparedStmtOfDeleteByRootAndController;
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public PathNavigationDao_Impl(RoomDatabase db) {
    this.db = db;
    // INSERT OR IGNORE means a row whose key conflicts with an existing one is skipped without an
    // error, so insert never overwrites a stored record.
    this.insertionAdapterOfPathNavigation = new EntityInsertionAdapter<PathNavigation>(db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `fiix_path_navigation` (`crumb_navigation`,`nav_controller`,`path_root_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PathNavigation navigation) {
        // Each of the three values is bound as SQL NULL when null, because bindString cannot take
        // null; positions 1 to 3 follow the column order in the query.
        final String crumbNavigation = converter.fromCrumbNavigation(navigation.getCrumbNavigation());
        if (crumbNavigation == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, crumbNavigation);
        }
        if (navigation.getNavController() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, navigation.getNavController());
        }
        if (navigation.getPathId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, navigation.getPathId());
        }
      }
    };
    this.preparedStmtOfDeleteByRootAndController = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM fiix_path_navigation WHERE path_root_id = ? AND nav_controller = ?";
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM fiix_path_navigation";
      }
    };
  }

  /**
   * No extra type converters are required beyond the one this class creates itself.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PathNavigation findByRootAndController(final String pathId,
      final String navController) {
    // The second argument is the number of placeholders and must match the two `?` in the SQL.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT * FROM fiix_path_navigation WHERE path_root_id = ? and nav_controller = ?", 2);
    // A null argument is bound as NULL, but `= NULL` never matches in SQL, so a null pathId or
    // controller finds no row.
    if (pathId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, pathId);
    }
    if (navController == null) {
      query.bindNull(2);
    } else {
      query.bindString(2, navController);
    }
    db.assertNotSuspendingTransaction();
    PathNavigation navigation = null;
    // Passing false and null runs the query without copying the cursor and without a cancellation
    // signal.
    final Cursor cursor = DBUtil.query(db, query, false, null);
    try {
      // Throws if a column is missing from the result, instead of reading a wrong index.
      final int crumbNavigationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crumb_navigation");
      final int navControllerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nav_controller");
      final int pathIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path_root_id");
      // Only the first matching row is read; with no match the method returns null.
      if (cursor.moveToFirst()) {
        navigation = new PathNavigation();
        final String crumbNavigation = cursor.isNull(crumbNavigationIndex) ? null : cursor.getString(crumbNavigationIndex);
        navigation.setCrumbNavigation(converter.toCrumbNavigation(crumbNavigation));
        navigation.setNavController(cursor.isNull(navControllerIndex) ? null : cursor.getString(navControllerIndex));
        navigation.setPathId(cursor.isNull(pathIdIndex) ? null : cursor.getString(pathIdIndex));
      }
    } finally {
      // Closing the cursor and releasing the query back to Room's pool happen even if reading a
      // column throws.
      cursor.close();
      query.release();
    }
    return navigation;
  }

  @Override
  public void insert(final PathNavigation pathNavigation) {
    db.assertNotSuspendingTransaction();
    // Wrapping the insert in a transaction makes it commit only when setTransactionSuccessful is
    // reached; an exception rolls it back.
    db.beginTransaction();
    try {
      insertionAdapterOfPathNavigation.insert(pathNavigation);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it returns to reuse even if the
    // transaction cannot begin.
    final SupportSQLiteStatement statement = preparedStmtOfDeleteAll.acquire();
    try {
      db.beginTransaction();
      try {
        statement.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteAll.release(statement);
    }
  }
}
