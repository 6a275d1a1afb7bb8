/*
 * Stores and reads CycleCount rows in the SQLite table fiix_cycle_count through Room. The
 * constructor prepares the statements once: five entity adapters, four of which bind all 19
 * columns and one only the _id, plus three shared UPDATE statements that match rows by remote_id.
 * Writes bind their values, run inside a transaction that commits only if execution returns
 * normally, and then release any pooled statement. The two full-row reads turn each cursor row
 * back into a CycleCount, mapping 0/1/NULL integers to nullable Booleans and sync_state strings
 * through SyncStateConverter. observeBySiteId re-runs its query while observed whenever the table
 * changes, and the generic BaseEntity entry points cast to CycleCount and delegate.
 */
package app.cyclecount.dao;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import fiix.storage.BaseEntity;
import fiix.storage.cyclecount.CycleCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CycleCountDao_Impl extends CycleCountDao {
  /**
   * Room database that owns the connection; every statement, query and transaction in this class
   * runs on it.
   */
  private final RoomDatabase database;

  /**
   * Inserts all 19 columns; on a constraint conflict SQLite skips the row instead of failing the
   * statement.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Same column list as insertAdapter, but on a conflict SQLite deletes the existing conflicting
   * row and then inserts this one.
   */
  private final EntityInsertionAdapter replaceAdapter;

  /**
   * Deletes by primary key only; every other property of the entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites all 19 columns of the row whose _id matches; under OR ABORT a constraint conflict
   * stops the statement with an exception.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Like updateAdapter, but a unique conflict with another row makes SQLite delete that other row
   * so the update can proceed.
   */
  private final EntityDeletionOrUpdateAdapter updateReplaceAdapter;

  /**
   * Shared three-parameter statement (state, completer, remote id) used by updateSyncStateBy; it
   * also forces cycle_count_is_completed to 1.
   */
  private final SharedSQLiteStatement markCompletedStatement;

  /**
   * Shared two-parameter statement used by updateSyncState; it changes sync_state and nothing
   * else.
   */
  private final SharedSQLiteStatement updateSyncStateStatement;

  /**
   * Shared statement used by upsertCycleCount: 12 SET parameters, followed by the remote id as the
   * 13th.
   */
  private final SharedSQLiteStatement updateFromRemoteStatement;

  /**
   * Only creates the statement holders and runs no SQL; each adapter and shared statement compiles
   * its query when it is first acquired.
   */
  public CycleCountDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the parameter positions: bind must put completed_by at 1
        // through view_popularity at 19. Adding or moving a column means renumbering every bind
        // call below.
        return "INSERT OR IGNORE INTO `fiix_cycle_count` (`cycle_count_completed_by`,`cycle_count_date_created`,`cycle_count_include_class_a`,`cycle_count_include_class_b`,`cycle_count_include_class_c`,`cycle_count_include_not_classified`,`cycle_count_is_completed`,`site_id`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Room calls this untyped overload; the cast throws ClassCastException if anything other
      // than a CycleCount reaches the adapter.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (CycleCount) value);
      }

      // Each nullable property gets an explicit NULL branch, so a missing value is stored as SQL
      // NULL and the later positions never shift.
      protected void bind(SupportSQLiteStatement stmt, CycleCount value) {
        if (value.getCompletedBy() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompletedBy());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateCreated());
        }
        // Nullable Boolean flags are stored in three states: true binds 1, false binds 0 and null
        // binds NULL. The read path maps any nonzero value back to true.
        final Integer _tmp;
        if (value.getIncludeClassA() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIncludeClassA() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIncludeClassB() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIncludeClassB() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIncludeClassC() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIncludeClassC() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIncludeNotClassified() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIncludeNotClassified() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        // isCompleted follows the same three-state encoding; observeBySiteId lists only rows where
        // this column is stored as 0.
        if (value.isCompleted() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isCompleted() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        // site_id is written as text, and observeBySiteId later matches it by exact string
        // equality.
        if (value.getSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteId());
        }
        // A null id is bound as NULL rather than skipped, which keeps position 9 occupied.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
        // SyncState is stored as whatever string SyncStateConverter produces, and a null result
        // from the converter is written as SQL NULL.
        final String _tmp_5 = SyncStateConverter.toDatabaseValue(value.getSyncState());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // sync_ref and remote_id are optional strings; remote_id is the key that the shared UPDATE
        // statements and deleteByRemoteIds search by.
        if (value.getSyncRef() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSyncRef());
        }
        // Primitive long properties cannot be null, so sync_updated, created, modified and the
        // four view_* values are bound directly with no NULL branch.
        stmt.bindLong(12, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemoteId());
        }
        stmt.bindLong(14, value.getCreated());
        stmt.bindLong(15, value.getModified());
        stmt.bindLong(16, value.getViewGrouping());
        stmt.bindLong(17, value.getViewOrdinal());
        stmt.bindLong(18, value.getViewWeight());
        stmt.bindLong(19, value.getViewPopularity());
      }
    };
    // Binds the same 19 values at the same positions as insertAdapter; only the conflict clause in
    // the SQL differs.
    this.replaceAdapter = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fiix_cycle_count` (`cycle_count_completed_by`,`cycle_count_date_created`,`cycle_count_include_class_a`,`cycle_count_include_class_b`,`cycle_count_include_class_c`,`cycle_count_include_not_classified`,`cycle_count_is_completed`,`site_id`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (CycleCount) value);
      }

      // Each full-row adapter keeps its own copy of this mapping, so any column change must be
      // repeated here, in insertAdapter and in both update adapters.
      protected void bind(SupportSQLiteStatement stmt, CycleCount value) {
        if (value.getCompletedBy() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompletedBy());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateCreated());
        }
        final Integer _tmp;
        if (value.getIncludeClassA() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIncludeClassA() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIncludeClassB() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIncludeClassB() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIncludeClassC() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIncludeClassC() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIncludeNotClassified() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIncludeNotClassified() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isCompleted() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isCompleted() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteId());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
        final String _tmp_5 = SyncStateConverter.toDatabaseValue(value.getSyncState());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSyncRef());
        }
        stmt.bindLong(12, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemoteId());
        }
        stmt.bindLong(14, value.getCreated());
        stmt.bindLong(15, value.getModified());
        stmt.bindLong(16, value.getViewGrouping());
        stmt.bindLong(17, value.getViewOrdinal());
        stmt.bindLong(18, value.getViewWeight());
        stmt.bindLong(19, value.getViewPopularity());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `fiix_cycle_count` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (CycleCount) value);
      }

      protected void bind(SupportSQLiteStatement stmt, CycleCount value) {
        // Only parameter 1 is bound. A null id binds NULL, and `_id = NULL` matches no row, so
        // nothing is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // The SET list repeats `_id` and the WHERE clause filters on it, so the statement has 20
        // parameters, with the id at position 9 and again at 20.
        return "UPDATE OR ABORT `fiix_cycle_count` SET `cycle_count_completed_by` = ?,`cycle_count_date_created` = ?,`cycle_count_include_class_a` = ?,`cycle_count_include_class_b` = ?,`cycle_count_include_class_c` = ?,`cycle_count_include_not_classified` = ?,`cycle_count_is_completed` = ?,`site_id` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (CycleCount) value);
      }

      protected void bind(SupportSQLiteStatement stmt, CycleCount value) {
        if (value.getCompletedBy() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompletedBy());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateCreated());
        }
        final Integer _tmp;
        if (value.getIncludeClassA() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIncludeClassA() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIncludeClassB() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIncludeClassB() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIncludeClassC() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIncludeClassC() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIncludeNotClassified() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIncludeNotClassified() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isCompleted() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isCompleted() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteId());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
        final String _tmp_5 = SyncStateConverter.toDatabaseValue(value.getSyncState());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSyncRef());
        }
        stmt.bindLong(12, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemoteId());
        }
        stmt.bindLong(14, value.getCreated());
        stmt.bindLong(15, value.getModified());
        stmt.bindLong(16, value.getViewGrouping());
        stmt.bindLong(17, value.getViewOrdinal());
        stmt.bindLong(18, value.getViewWeight());
        stmt.bindLong(19, value.getViewPopularity());
        // Position 20 feeds the WHERE clause with the entity's current id, so the update finds a
        // row only if that id is already stored. A null id matches nothing, and handle then
        // reports 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getId());
        }
      }
    };
    // Binding mirrors updateAdapter exactly, with the id at 9 and 20; only the OR REPLACE conflict
    // action differs.
    this.updateReplaceAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `fiix_cycle_count` SET `cycle_count_completed_by` = ?,`cycle_count_date_created` = ?,`cycle_count_include_class_a` = ?,`cycle_count_include_class_b` = ?,`cycle_count_include_class_c` = ?,`cycle_count_include_not_classified` = ?,`cycle_count_is_completed` = ?,`site_id` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (CycleCount) value);
      }

      protected void bind(SupportSQLiteStatement stmt, CycleCount value) {
        if (value.getCompletedBy() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCompletedBy());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateCreated());
        }
        final Integer _tmp;
        if (value.getIncludeClassA() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIncludeClassA() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIncludeClassB() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIncludeClassB() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIncludeClassC() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIncludeClassC() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getIncludeNotClassified() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIncludeNotClassified() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.isCompleted() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isCompleted() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSiteId());
        }
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
        final String _tmp_5 = SyncStateConverter.toDatabaseValue(value.getSyncState());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSyncRef());
        }
        stmt.bindLong(12, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRemoteId());
        }
        stmt.bindLong(14, value.getCreated());
        stmt.bindLong(15, value.getModified());
        stmt.bindLong(16, value.getViewGrouping());
        stmt.bindLong(17, value.getViewOrdinal());
        stmt.bindLong(18, value.getViewWeight());
        stmt.bindLong(19, value.getViewPopularity());
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getId());
        }
      }
    };
    this.markCompletedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The completed flag is a literal 1, so every call marks the matched rows completed,
        // whatever sync state is passed in.
        final String _query = "UPDATE fiix_cycle_count SET cycle_count_is_completed = 1, sync_state = ?, cycle_count_completed_by = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.updateSyncStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by remote_id rather than _id, so if several rows share a remote_id, all of them
        // are updated.
        final String _query = "UPDATE fiix_cycle_count SET sync_state = ? WHERE remote_id = ?";
        return _query;
      }
    };
    this.updateFromRemoteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter positions follow this text, not the Java argument order of upsertCycleCount:
        // date_created is the last SET value at 12, and remote_id is 13. _id, created and the
        // view_* columns are not touched.
        final String _query = "UPDATE fiix_cycle_count SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, site_id = ?, cycle_count_completed_by = ?, cycle_count_include_class_a = ?, cycle_count_include_class_b = ?, cycle_count_include_class_c = ?, cycle_count_include_not_classified = ?, cycle_count_is_completed = ?, cycle_count_date_created = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because SyncStateConverter is only called through static methods here, so no converter
   * instance has to be supplied to the database.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  public long insertIgnoreCycleCount(CycleCount cycleCount) {
    // Room throws here when the calling thread carries a suspending transaction it is not actually
    // inside, so this blocking write cannot silently run outside that transaction.
    this.database.assertNotSuspendingTransaction();
    // Even a single insert runs in an explicit transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    this.database.beginTransaction();
    try {
      // The returned id comes from the statement's executeInsert; when OR IGNORE skips a
      // conflicting row, no new row is written.
      final long _result = this.insertAdapter.insertAndReturnId(cycleCount);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Delegates to insertAdapter, so it has the same OR IGNORE conflict behaviour and return value
   * as insertIgnoreCycleCount.
   */
  public long insertCycleCount(CycleCount cycleCount) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.insertAdapter.insertAndReturnId(cycleCount);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns how many rows the UPDATE changed, for example 0 when no row has the entity's _id.
   */
  public int updateCycleCount(CycleCount cycleCount) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Under OR ABORT, a constraint conflict makes handle throw; the transaction then ends
      // without being marked successful and rolls back.
      final int _total = this.updateAdapter.handle(cycleCount);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * The cast runs before any transaction opens, so passing another BaseEntity subtype throws
   * ClassCastException without touching the database.
   */
  @Override
  public long insertIgnoreEntity(BaseEntity entity) {
    return insertIgnoreCycleCount((CycleCount) entity);
  }

  /**
   * Routes generic inserts to insertCycleCount, including its cast and transaction.
   */
  @Override
  public long insert(BaseEntity entity) {
    return insertCycleCount((CycleCount) entity);
  }

  /**
   * Routes generic updates by primary key to updateCycleCount.
   */
  @Override
  public int update(BaseEntity entity) {
    return updateCycleCount((CycleCount) entity);
  }

  /**
   * Removes every row whose `remote_id` is
   * in the list and returns the value of C(). One placeholder is generated per element, so 3 ids
   * give `IN(?,?,?)`.
   */
  @Override
  public int deleteByRemoteIds(List<String> remoteIds) {
    this.database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_cycle_count WHERE remote_id IN(");
    // An empty list yields `IN()`, which SQLite accepts and which matches no row, so the method
    // returns 0. Each element uses one bound variable, so the list size is limited by SQLite's
    // host-parameter limit.
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, because the SQL text depends on the list size.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : remoteIds) {
      // A null entry is bound as NULL, and `remote_id IN(NULL)` never matches, so null entries
      // delete nothing. Duplicate ids simply match the same rows again.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Parameters are bound before the transaction begins; only executeUpdateDelete runs inside it,
    // and its count of deleted rows is returned.
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<CycleCount> findBySyncState(SyncState syncState) {
    // Plain equality filter: if the converter turns syncState into null, `sync_state = NULL` is
    // never true and the list is empty.
    final String _sql = "SELECT * FROM fiix_cycle_count WHERE sync_state = ?";
    // Borrows a pooled query object sized for one argument; the finally block below must release
    // it, or the pool never gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = SyncStateConverter.toDatabaseValue(syncState);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    this.database.assertNotSuspendingTransaction();
    // Runs outside any transaction and with no cancellation signal; the cursor stays open until
    // the finally block.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, so the order of SELECT * does not
      // matter. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfCompletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_completed_by");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_date_created");
      final int _cursorIndexOfIncludeClassA = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_class_a");
      final int _cursorIndexOfIncludeClassB = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_class_b");
      final int _cursorIndexOfIncludeClassC = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_class_c");
      final int _cursorIndexOfIncludeNotClassified = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_not_classified");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_is_completed");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
      final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
      final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
      final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
      final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
      // getCount sizes the list up front, and the loop then builds one new CycleCount per row.
      final List<CycleCount> _result = new ArrayList<CycleCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CycleCount _item;
        _item = new CycleCount();
        final String _tmpCompletedBy;
        if (_cursor.isNull(_cursorIndexOfCompletedBy)) {
          _tmpCompletedBy = null;
        } else {
          _tmpCompletedBy = _cursor.getString(_cursorIndexOfCompletedBy);
        }
        _item.setCompletedBy(_tmpCompletedBy);
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        _item.setDateCreated(_tmpDateCreated);
        // Integer flags come back as Booleans by the rule `value != 0`: 0 gives false, 1 or any
        // other nonzero value such as 2 gives true, and NULL stays null.
        final Boolean _tmpIncludeClassA;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIncludeClassA)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeClassA);
        }
        if (_tmp_1 == null) {
          _tmpIncludeClassA = null;
        } else {
          _tmpIncludeClassA = _tmp_1 != 0;
        }
        _item.setIncludeClassA(_tmpIncludeClassA);
        final Boolean _tmpIncludeClassB;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIncludeClassB)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeClassB);
        }
        if (_tmp_2 == null) {
          _tmpIncludeClassB = null;
        } else {
          _tmpIncludeClassB = _tmp_2 != 0;
        }
        _item.setIncludeClassB(_tmpIncludeClassB);
        final Boolean _tmpIncludeClassC;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIncludeClassC)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeClassC);
        }
        if (_tmp_3 == null) {
          _tmpIncludeClassC = null;
        } else {
          _tmpIncludeClassC = _tmp_3 != 0;
        }
        _item.setIncludeClassC(_tmpIncludeClassC);
        final Boolean _tmpIncludeNotClassified;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIncludeNotClassified)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeNotClassified);
        }
        if (_tmp_4 == null) {
          _tmpIncludeNotClassified = null;
        } else {
          _tmpIncludeNotClassified = _tmp_4 != 0;
        }
        _item.setIncludeNotClassified(_tmpIncludeNotClassified);
        final Boolean _tmpIsCompleted;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        if (_tmp_5 == null) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _tmp_5 != 0;
        }
        _item.setCompleted(_tmpIsCompleted);
        final String _tmpSiteId;
        if (_cursor.isNull(_cursorIndexOfSiteId)) {
          _tmpSiteId = null;
        } else {
          _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        }
        _item.setSiteId(_tmpSiteId);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final SyncState _tmpSyncState;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSyncState);
        }
        // The raw string, or null, is handed to SyncStateConverter, which decides what a NULL
        // column becomes.
        _tmpSyncState = SyncStateConverter.fromDatabaseValue(_tmp_6);
        _item.setSyncState(_tmpSyncState);
        final String _tmpSyncRef;
        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
          _tmpSyncRef = null;
        } else {
          _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
        }
        _item.setSyncRef(_tmpSyncRef);
        // Primitive columns are read without a NULL check; on an Android cursor a NULL stored
        // there reads as 0.
        final long _tmpSyncUpdated;
        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
        _item.setSyncUpdated(_tmpSyncUpdated);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        _item.setRemoteId(_tmpRemoteId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _item.setModified(_tmpModified);
        final long _tmpViewGrouping;
        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
        _item.setViewGrouping(_tmpViewGrouping);
        final long _tmpViewOrdinal;
        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
        _item.setViewOrdinal(_tmpViewOrdinal);
        final long _tmpViewWeight;
        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
        _item.setViewWeight(_tmpViewWeight);
        final long _tmpViewPopularity;
        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
        _item.setViewPopularity(_tmpViewPopularity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws part-way
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the remote_id of each row whose sync_state lies outside the given set. A row with NULL
   * sync_state is never returned, because `NULL NOT IN (...)` is not true. If any element converts
   * to NULL, the result is empty, since no value can then be shown to differ from every entry.
   */
  @Override
  public List<String> findExcludingSyncStates(SyncState[] badSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT remote_id FROM fiix_cycle_count WHERE sync_state NOT IN(");
    // An empty array gives `NOT IN()`, which SQLite treats as true for every row, so every stored
    // remote_id is returned.
    final int _inputSize = badSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (SyncState _item : badSyncStates) {
      final String _tmp = SyncStateConverter.toDatabaseValue(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // remote_id may be NULL; such rows add a null entry to the list rather than being skipped.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CycleCount>> observeBySiteId(String siteId) {
    // `cycle_count_is_completed = 0` excludes rows whose flag is 1 and also rows whose flag is
    // NULL. The date column is bound as a string, so DESC is a text comparison. A null siteId
    // binds NULL, and the list is then always empty.
    final String _sql = "SELECT * FROM fiix_cycle_count WHERE site_id = ? AND cycle_count_is_completed = 0 ORDER BY cycle_count_date_created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (siteId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, siteId);
    }
    // Naming the table registers the query with the invalidation tracker, so while the LiveData is
    // active, each committed write to fiix_cycle_count reruns call() and publishes a fresh list.
    // The false flag means the query is not run inside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"fiix_cycle_count"}, false, new Callable<List<CycleCount>>() {
      @Override
      public List<CycleCount> call() throws Exception {
        // The same bound statement is reused on every rerun, so only the cursor is closed here,
        // not the statement.
        final Cursor _cursor = DBUtil.query(CycleCountDao_Impl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfCompletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_completed_by");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_date_created");
          final int _cursorIndexOfIncludeClassA = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_class_a");
          final int _cursorIndexOfIncludeClassB = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_class_b");
          final int _cursorIndexOfIncludeClassC = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_class_c");
          final int _cursorIndexOfIncludeNotClassified = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_include_not_classified");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cycle_count_is_completed");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfSyncRef = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_ref");
          final int _cursorIndexOfSyncUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_updated");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfViewGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "view_grouping");
          final int _cursorIndexOfViewOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "view_ordinal");
          final int _cursorIndexOfViewWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "view_weight");
          final int _cursorIndexOfViewPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "view_popularity");
          final List<CycleCount> _result = new ArrayList<CycleCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CycleCount _item;
            _item = new CycleCount();
            final String _tmpCompletedBy;
            if (_cursor.isNull(_cursorIndexOfCompletedBy)) {
              _tmpCompletedBy = null;
            } else {
              _tmpCompletedBy = _cursor.getString(_cursorIndexOfCompletedBy);
            }
            _item.setCompletedBy(_tmpCompletedBy);
            final String _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            }
            _item.setDateCreated(_tmpDateCreated);
            final Boolean _tmpIncludeClassA;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIncludeClassA)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIncludeClassA);
            }
            if (_tmp == null) {
              _tmpIncludeClassA = null;
            } else {
              _tmpIncludeClassA = _tmp != 0;
            }
            _item.setIncludeClassA(_tmpIncludeClassA);
            final Boolean _tmpIncludeClassB;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIncludeClassB)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeClassB);
            }
            if (_tmp_1 == null) {
              _tmpIncludeClassB = null;
            } else {
              _tmpIncludeClassB = _tmp_1 != 0;
            }
            _item.setIncludeClassB(_tmpIncludeClassB);
            final Boolean _tmpIncludeClassC;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIncludeClassC)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeClassC);
            }
            if (_tmp_2 == null) {
              _tmpIncludeClassC = null;
            } else {
              _tmpIncludeClassC = _tmp_2 != 0;
            }
            _item.setIncludeClassC(_tmpIncludeClassC);
            final Boolean _tmpIncludeNotClassified;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIncludeNotClassified)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeNotClassified);
            }
            if (_tmp_3 == null) {
              _tmpIncludeNotClassified = null;
            } else {
              _tmpIncludeNotClassified = _tmp_3 != 0;
            }
            _item.setIncludeNotClassified(_tmpIncludeNotClassified);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_4 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_4 != 0;
            }
            _item.setCompleted(_tmpIsCompleted);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            _item.setSiteId(_tmpSiteId);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final SyncState _tmpSyncState;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSyncState);
            }
            _tmpSyncState = SyncStateConverter.fromDatabaseValue(_tmp_5);
            _item.setSyncState(_tmpSyncState);
            final String _tmpSyncRef;
            if (_cursor.isNull(_cursorIndexOfSyncRef)) {
              _tmpSyncRef = null;
            } else {
              _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
            }
            _item.setSyncRef(_tmpSyncRef);
            final long _tmpSyncUpdated;
            _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
            _item.setSyncUpdated(_tmpSyncUpdated);
            final String _tmpRemoteId;
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            _item.setRemoteId(_tmpRemoteId);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            _item.setCreated(_tmpCreated);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            _item.setModified(_tmpModified);
            final long _tmpViewGrouping;
            _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
            _item.setViewGrouping(_tmpViewGrouping);
            final long _tmpViewOrdinal;
            _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
            _item.setViewOrdinal(_tmpViewOrdinal);
            final long _tmpViewWeight;
            _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
            _item.setViewWeight(_tmpViewWeight);
            final long _tmpViewPopularity;
            _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
            _item.setViewPopularity(_tmpViewPopularity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, because the
      // LiveData may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the largest `sync_updated` among rows whose state is not in the
   * list, or null when no row qualifies. The same NOT IN rules as findExcludingSyncStates apply to
   * NULLs.
   */
  @Override
  public Long getLatestSyncUpdated(SyncState... badSyncStates) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT sync_updated FROM fiix_cycle_count WHERE sync_state NOT IN(");
    // An empty varargs call gives `NOT IN()`, so every row qualifies.
    final int _inputSize = badSyncStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ordering by sync_updated DESC with LIMIT 1 picks the single largest value. For example, if
    // the qualifying rows hold 5, 9 and 7, the result is 9.
    _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (SyncState _item : badSyncStates) {
      final String _tmp = SyncStateConverter.toDatabaseValue(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final Long _result;
      // When no row qualifies, moveToFirst fails and null is returned. A NULL value reaches the
      // next branch only if every qualifying row holds NULL, because SQLite sorts NULLs last in
      // DESC order.
      if (_cursor.moveToFirst()) {
        final Long _tmp_1;
        if (_cursor.isNull(0)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(0);
        }
        _result = _tmp_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSyncState(String remoteId, SyncState state) {
    this.database.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement, or a new one if it is already in use. The
    // values are bound before the transaction opens.
    final SupportSQLiteStatement _stmt = this.updateSyncStateStatement.acquire();
    final String _tmp = SyncStateConverter.toDatabaseValue(state);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    // A null remoteId binds NULL, and `remote_id = NULL` matches no row, so the call then changes
    // nothing.
    if (remoteId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, remoteId);
    }
    // The outer finally releases the statement for reuse even if the transaction fails. The inner
    // finally ends the transaction, rolling it back unless setTransactionSuccessful was reached.
    try {
      this.database.beginTransaction();
      try {
        // The changed-row count is discarded, so a caller cannot tell from this method whether any
        // row matched.
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateSyncStateStatement.release(_stmt);
    }
  }

  @Override
  public void updateSyncStateBy(String remoteId, SyncState state, String completedBy) {
    this.database.assertNotSuspendingTransaction();
    // Besides the new state and the completer, every row with this remoteId gets
    // cycle_count_is_completed set to 1. The bind order state, completedBy, remoteId matches
    // positions 1 to 3 of markCompletedStatement.
    final SupportSQLiteStatement _stmt = this.markCompletedStatement.acquire();
    final String _tmp = SyncStateConverter.toDatabaseValue(state);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    if (completedBy == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, completedBy);
    }
    // As in updateSyncState, a null remoteId matches no row and the update does nothing.
    if (remoteId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, remoteId);
    }
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.markCompletedStatement.release(_stmt);
    }
  }

  @Override
  public void markSynced(String remoteId, List<CycleCount> siteId) {
    // Wraps the superclass logic in one transaction, so the writes it makes on this database from
    // this thread commit together, or roll back together if it throws.
    this.database.beginTransaction();
    try {
      super.markSynced(remoteId, siteId);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  protected int upsertCycleCount(String remoteId, long modified, long syncUpdated, String syncRef,
      SyncState syncState, String siteId, String completedBy, String dateCreated,
      Boolean includeClassA, Boolean includeClassB, Boolean includeClassC,
      Boolean includeNotClassified, Boolean isCompleted) {
    this.database.assertNotSuspendingTransaction();
    // Updates only: it changes rows already matched by remote_id, inserts nothing, and returns the
    // number changed, for example 0 for an unknown remoteId.
    final SupportSQLiteStatement _stmt = this.updateFromRemoteStatement.acquire();
    // _argIndex is set explicitly before each value, so the positions follow the SQL text rather
    // than the order of the Java parameters.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, modified);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex = 3;
    if (syncRef == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncRef);
    }
    _argIndex = 4;
    final String _tmp = SyncStateConverter.toDatabaseValue(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    if (siteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, siteId);
    }
    _argIndex = 6;
    if (completedBy == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, completedBy);
    }
    // The flags use the same 1/0/NULL encoding as the insert adapters. A null argument overwrites
    // the stored flag with NULL rather than leaving it unchanged, and the same holds for the
    // nullable strings above.
    _argIndex = 7;
    final Integer _tmp_1;
    if (includeClassA == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = includeClassA ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 8;
    final Integer _tmp_2;
    if (includeClassB == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = includeClassB ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 9;
    final Integer _tmp_3;
    if (includeClassC == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = includeClassC ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 10;
    final Integer _tmp_4;
    if (includeNotClassified == null) {
      _tmp_4 = null;
    } else {
      _tmp_4 = includeNotClassified ? 1 : 0;
    }
    if (_tmp_4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_4);
    }
    _argIndex = 11;
    final Integer _tmp_5;
    if (isCompleted == null) {
      _tmp_5 = null;
    } else {
      _tmp_5 = isCompleted ? 1 : 0;
    }
    if (_tmp_5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_5);
    }
    // dateCreated is the eighth Java argument but is bound at position 12, because
    // cycle_count_date_created is the last column in the SET list.
    _argIndex = 12;
    if (dateCreated == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateCreated);
    }
    // remoteId at position 13 feeds the WHERE clause; a null value matches no row.
    _argIndex = 13;
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    try {
      this.database.beginTransaction();
      try {
        // The row count is captured inside the transaction and returned once the inner finally has
        // ended it, committed if setTransactionSuccessful was reached.
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.updateFromRemoteStatement.release(_stmt);
    }
  }
}
