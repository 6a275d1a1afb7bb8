/*
 * Persists business entities in the business table through Room. The constructor prepares two
 * insertion adapters that differ only in their conflict rule, a deletion adapter and two update
 * adapters keyed on _id, and a shared statement that rewrites sync fields by remote_id. Single-row
 * writes cast the base entity and run the matching adapter inside their own transaction. The
 * list-based queries build their SQL with one placeholder per element and map cursor columns back
 * to values. syncBusinesses wraps the base-class sync logic in one transaction, and every
 * statement binds its arguments in the exact column order of its SQL text.
 */
package app.business;

import app.storage.convert.SyncState;

import app.storage.convert.SyncStateConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import fiix.storage.BaseEntity;
import fiix.storage.business.FiixBusiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final subclass of BusinessDao that implements its storage operations with Room statements
 * against the one database passed to the constructor.
 */
@SuppressWarnings("all")
public final class BusinessDaoImpl extends BusinessDao {
  /**
   * Source of compiled statements and the transaction boundary used by every method below.
   */
  private final RoomDatabase database;

  /**
   * INSERT OR IGNORE adapter: a row whose key already exists is left untouched, and insertBusiness
   * then gets -1 back instead of a row id.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * INSERT OR REPLACE adapter: on a key conflict SQLite removes the existing row and writes the
   * new one, so every column takes the entity's values.
   */
  private final EntityInsertionAdapter replaceAdapter;

  /**
   * Deletes by _id only; the other fields of the entity passed in play no part.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * UPDATE OR ABORT adapter keyed on _id; a constraint violation throws, so updateBusiness never
   * marks its transaction successful and the change rolls back.
   */
  private final EntityDeletionOrUpdateAdapter updateAbortAdapter;

  /**
   * Same update as the abort adapter but with OR REPLACE, so a unique-constraint clash removes the
   * conflicting row instead of failing.
   */
  private final EntityDeletionOrUpdateAdapter updateReplaceAdapter;

  /**
   * Reusable compiled UPDATE that matches rows by remote_id rather than _id; it is acquired and
   * released around each upsertBusiness call.
   */
  private final SharedSQLiteStatement syncUpdateStatement;

  /**
   * Builds every statement once; each anonymous adapter pairs its SQL text with a bind method
   * whose indices follow that text's column order.
   */
  public BusinessDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FiixBusiness>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `fiix_business` (`name`,`primary_contact`,`email`,`phone`,`image_url`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FiixBusiness value) {
        // Indices 1 to 16 follow the column list in the INSERT text, so reordering either side
        // writes values into the wrong columns. Nullable text and the boxed id bind as NULL when
        // absent.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPrimaryContact() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrimaryContact());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        final String _tmp;
        // The sync state is stored as the converter's string form, and a null from the converter
        // becomes SQL NULL.
        _tmp = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncRef());
        }
        // The timestamp and view fields are bound directly with no null check, so these getters
        // must always supply a value.
        stmt.bindLong(9, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteId());
        }
        stmt.bindLong(11, value.getCreated());
        stmt.bindLong(12, value.getModified());
        stmt.bindLong(13, value.getViewGrouping());
        stmt.bindLong(14, value.getViewOrdinal());
        stmt.bindLong(15, value.getViewWeight());
        stmt.bindLong(16, value.getViewPopularity());
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<FiixBusiness>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `fiix_business` (`name`,`primary_contact`,`email`,`phone`,`image_url`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FiixBusiness value) {
        // Same binding as the ignore adapter; only the conflict clause in the SQL differs.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPrimaryContact() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrimaryContact());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        final String _tmp;
        _tmp = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncRef());
        }
        stmt.bindLong(9, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteId());
        }
        stmt.bindLong(11, value.getCreated());
        stmt.bindLong(12, value.getModified());
        stmt.bindLong(13, value.getViewGrouping());
        stmt.bindLong(14, value.getViewOrdinal());
        stmt.bindLong(15, value.getViewWeight());
        stmt.bindLong(16, value.getViewPopularity());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FiixBusiness>(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `fiix_business` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FiixBusiness value) {
        // A null id binds NULL, and because `_id = NULL` is never true in SQL, no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.updateAbortAdapter = new EntityDeletionOrUpdateAdapter<FiixBusiness>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `fiix_business` SET `name` = ?,`primary_contact` = ?,`email` = ?,`phone` = ?,`image_url` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FiixBusiness value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPrimaryContact() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrimaryContact());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        final String _tmp;
        _tmp = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncRef());
        }
        stmt.bindLong(9, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteId());
        }
        stmt.bindLong(11, value.getCreated());
        stmt.bindLong(12, value.getModified());
        stmt.bindLong(13, value.getViewGrouping());
        stmt.bindLong(14, value.getViewOrdinal());
        stmt.bindLong(15, value.getViewWeight());
        stmt.bindLong(16, value.getViewPopularity());
        // Index 17 feeds the WHERE clause, so the row is located by the entity's current id, while
        // index 6 writes that same id back. With a null id no row matches and the update count is
        // 0.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
      }
    };
    this.updateReplaceAdapter = new EntityDeletionOrUpdateAdapter<FiixBusiness>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `fiix_business` SET `name` = ?,`primary_contact` = ?,`email` = ?,`phone` = ?,`image_url` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FiixBusiness value) {
        // Bindings are identical to the abort adapter, including the trailing WHERE id at index
        // 17.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPrimaryContact() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrimaryContact());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        final String _tmp;
        _tmp = SyncStateConverter.fromSyncState(value.getSyncState());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getSyncRef() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncRef());
        }
        stmt.bindLong(9, value.getSyncUpdated());
        if (value.getRemoteId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemoteId());
        }
        stmt.bindLong(11, value.getCreated());
        stmt.bindLong(12, value.getModified());
        stmt.bindLong(13, value.getViewGrouping());
        stmt.bindLong(14, value.getViewOrdinal());
        stmt.bindLong(15, value.getViewWeight());
        stmt.bindLong(16, value.getViewPopularity());
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
      }
    };
    this.syncUpdateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine SET values followed by the remote_id of the WHERE clause, which
        // upsertBusiness binds in exactly this order.
        final String _query = "UPDATE fiix_business SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, name = ?, primary_contact = ?,email = ?,phone = ?, image_url = ? WHERE remote_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(BaseEntity entity) {
    // The cast means passing any other BaseEntity subtype throws ClassCastException before any SQL
    // runs.
    return insertBusiness((FiixBusiness) entity);
  }

  @Override
  public long insertEntityReplace(BaseEntity entity) {
    return insertBusinessReplace((FiixBusiness) entity);
  }

  @Override
  public int update(BaseEntity entity) {
    // Same cast rule as insert; it delegates to the abort-on-conflict update.
    return updateBusiness((FiixBusiness) entity);
  }

  public static java.util.List emptyBusinessList() {
    // Returns the shared immutable empty list, so a caller that adds to it gets
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public int deleteByRemoteIds(List remoteIds) {
    database.assertNotSuspendingTransaction();
    // One placeholder per id: three ids give `remote_id IN(?,?,?)`, bound in list order below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM fiix_business WHERE remote_id IN(");
    final int _inputSize = remoteIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // A null entry binds NULL, which never equals any remote_id, so it deletes nothing.
    for (String _item : (List<String>) remoteIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction and returns the number of rows removed.
    database.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List getAllRemoteIds() {
    final String _sql = "SELECT remote_id FROM fiix_business";
    // Zero bind arguments; the query yields one remote_id per row, nulls included, in no
    // guaranteed order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Presized to the row count; a NULL column value is kept as a null element rather than
      // skipped.
      final List _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLastSyncUpdated(SyncState... allExcept) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Excluding two states yields `sync_state NOT IN(?,?) ORDER BY sync_updated DESC LIMIT 1`, the
    // newest sync_updated among the remaining rows. Rows with a NULL sync_state never satisfy NOT
    // IN, and a NULL among the bound states makes every row fail it.
    _stringBuilder.append("SELECT sync_updated FROM fiix_business WHERE sync_state NOT IN(");
    final int _inputSize = allExcept.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The query object comes from Room's pool with one argument slot per excluded state and is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (SyncState _item : allExcept) {
      final String _tmp;
      _tmp = SyncStateConverter.fromSyncState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final Long _result;
      // Returns null both when no row qualifies and when the newest qualifying value is itself
      // NULL.
      if (_cursor.moveToFirst()) {
        final Long _tmpResult;
        if (_cursor.isNull(0)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getLong(0);
        }
        _result = _tmpResult;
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
  public void syncBusinesses(String remoteId, List businesses) {
    // Holds one transaction across the base-class sync, so all of its writes commit together or
    // roll back together if it throws; the begin/end pairs inside the write methods nest within
    // it.
    database.beginTransaction();
    try {
      super.syncBusinesses(remoteId, businesses);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected int upsertBusiness(String remoteId, long modified, long syncUpdated, String refId,
      SyncState syncState, String name, String contact, String email, String phone,
      String url) {
    database.assertNotSuspendingTransaction();
    // Acquires the shared compiled statement; the outer finally releases it so the next call can
    // reuse it.
    final SupportSQLiteStatement _stmt = syncUpdateStatement.acquire();
    int _argIndex = 1;
    // Binds in the SQL's order: modified, sync_updated, sync_ref, sync_state, name,
    // primary_contact, email, phone, image_url, then remote_id for the WHERE clause.
    _stmt.bindLong(_argIndex, modified);
    _argIndex ++;
    _stmt.bindLong(_argIndex, syncUpdated);
    _argIndex ++;
    if (refId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, refId);
    }
    _argIndex ++;
    final String _tmp;
    _tmp = SyncStateConverter.fromSyncState(syncState);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex ++;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex ++;
    if (contact == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contact);
    }
    _argIndex ++;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    _argIndex ++;
    if (phone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phone);
    }
    _argIndex ++;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex ++;
    // The statement is an UPDATE only: when no row has this remote_id, or remoteId is null,
    // nothing is written and 0 is returned.
    if (remoteId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteId);
    }
    try {
      database.beginTransaction();
      try {
        // Returns the number of rows changed, which can exceed 1 if several rows share the
        // remote_id.
        int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      syncUpdateStatement.release(_stmt);
    }
  }

  public long insertBusiness(FiixBusiness business) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when the ignore clause skipped a conflicting row.
      long _result = insertAdapter.insertAndReturnId(business);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public long insertBusinessReplace(FiixBusiness business) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Uses replaceAdapter, so this call follows that adapter's conflict rule.
      long _result = replaceAdapter.insertAndReturnId(business);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public int updateBusiness(FiixBusiness business) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows updated, 0 when no row has the entity's id.
      int _result = updateAbortAdapter.handle(business);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
