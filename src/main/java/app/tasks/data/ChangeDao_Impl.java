/*
 * Counts, in a single SQLite query, the rows across thirteen synced tables whose sync_state is one
 * of the given states. The query starts at "SELECT 0" and adds one COUNT subquery per table, each
 * with its own IN placeholders, so the state list is bound once per table.
 */
package app.tasks.data;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChangeDao_Impl extends ChangeDao {
  private static final String[] SYNCED_TABLES = {"fiix_workorder", "fiix_task", "fiix_wo_asset",
      "fiix_wo_part", "fiix_wo_business", "fiix_misc_cost", "fiix_attachment", "fiix_asset",
      "fiix_asset_reading", "fiix_part_stock", "fiix_cycle_count", "fiix_cycle_count_stock", "Meter"};

  private final RoomDatabase __db;

  public ChangeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int countByStates(final List<? extends SyncState> states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Starting from 0 lets every table append the same " + (subquery)" text.
    _stringBuilder.append("SELECT 0");
    for (String _table : SYNCED_TABLES) {
      _stringBuilder.append(" + (SELECT COUNT(*) FROM `").append(_table).append("` WHERE sync_state IN (");
      StringUtil.appendPlaceholders(_stringBuilder, states.size());
      _stringBuilder.append("))");
    }
    // Each table needs its own copy of the states: two states give 13 × 2 = 26 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), SYNCED_TABLES.length * states.size());
    int _argIndex = 1;
    // Binds in placeholder order, table by table and then each state in list order, starting at
    // index 1.
    for (int _i = 0; _i < SYNCED_TABLES.length; _i++) {
      for (SyncState _item : states) {
        _statement.bindString(_argIndex, SyncStateConverter.fromSyncState(_item));
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      // The cursor is closed and the statement released even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
