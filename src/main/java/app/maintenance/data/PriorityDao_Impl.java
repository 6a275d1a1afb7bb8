/*
 * Implements the priority DAO against a RoomDatabase. It writes out SQL, binds parameters by
 * position and maps cursor rows to FiixPriority objects column by column. The constructor prepares
 * insert, update and delete adapters plus two reusable shared statements. The one-shot queries
 * take a pooled RoomSQLiteQuery and release it in finally, while the LiveData queries keep theirs
 * until their callable is finalized. saveSynced wraps the parent's loop in a transaction, and the
 * transactions opened by updateSyncFields and insertPriorityOrIgnore nest inside it. Every bind
 * index must follow the column order of its query text.
 */
package app.maintenance.data;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import android.content.SyncResult;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fiix.storage.BaseEntity;
import fiix.storage.lookup.FiixPriority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of PriorityDao. SQL, parameter binding and cursor mapping are
 * written out by hand here, and the bound column order must match each query text exactly.
 */
@SuppressWarnings("unchecked")
public final class PriorityDao_Impl extends PriorityDao {
    /**
     * Source of transactions, cursors and the invalidation tracker that drives the LiveData
     * queries.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR IGNORE adapter. Both insertPriority and insertPriorityOrIgnore write through it,
     * so a row that hits a uniqueness conflict is skipped and the call returns -1 instead of
     * throwing.
     */
    private final EntityInsertionAdapter<FiixPriority> insertAdapter;

    /**
     * Same twelve-column insert with OR REPLACE, where a uniqueness conflict deletes the old row
     * before this one is inserted.
     */
    private final EntityInsertionAdapter<FiixPriority> insertOrReplaceAdapter;

    /**
     * Deletes the single row whose _id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<FiixPriority> deleteAdapter;

    /**
     * Rewrites all twelve columns of the row matched by _id. OR ABORT makes a constraint violation
     * fail the statement and undo its changes.
     */
    private final EntityDeletionOrUpdateAdapter<FiixPriority> updateAdapter;

    /**
     * Same full-row update as updateAdapter, but a constraint conflict removes the conflicting row
     * instead of aborting.
     */
    private final EntityDeletionOrUpdateAdapter<FiixPriority> updateOrReplaceAdapter;

    /**
     * Statement that stamps modified for one remote_id, with the time computed inside SQLite
     * rather than passed in from Java.
     */
    private final SharedSQLiteStatement touchModifiedStatement;

    /**
     * Shared UPDATE behind updateSyncFields. It is reused between calls, so each use must acquire
     * it and release it afterwards.
     */
    private final SharedSQLiteStatement updateSyncStatement;


    /**
     * Only builds the adapter and statement holders; their SQL is compiled when a statement is
     * first acquired.
     */
    public PriorityDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FiixPriority>(database) {

            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `fiix_lookup_wo_priority` (`pri_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, FiixPriority value) {
                bindPriority(stmt, value);
            }

            // Binds positions 1 to 12 in the order of the column list in createQuery. Nullable
            // object fields bind NULL when absent, and primitive fields are bound as they are.
            // Moving a column in the SQL without moving its bind here would write values into the
            // wrong column.
            protected void bindPriority(SupportSQLiteStatement stmt, final FiixPriority value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                // The sync state is stored as the string from SyncStateConverter, and a null
                // conversion binds NULL.
                final String _tmp = SyncStateConverter.toValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSyncRef());
                }
                stmt.bindLong(5, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemoteId());
                }
                stmt.bindLong(7, value.getCreated());
                stmt.bindLong(8, value.getModified());
                stmt.bindLong(9, value.getViewGrouping());
                stmt.bindLong(10, value.getViewOrdinal());
                stmt.bindLong(11, value.getViewWeight());
                stmt.bindLong(12, value.getViewPopularity());
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<FiixPriority>(database) {

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `fiix_lookup_wo_priority` (`pri_name`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, FiixPriority value) {
                bindPriority(stmt, value);
            }

            // Same twelve bindings as the OR IGNORE adapter; both adapters share one column list
            // and must stay in step with it.
            protected void bindPriority(SupportSQLiteStatement stmt, final FiixPriority value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                final String _tmp = SyncStateConverter.toValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSyncRef());
                }
                stmt.bindLong(5, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemoteId());
                }
                stmt.bindLong(7, value.getCreated());
                stmt.bindLong(8, value.getModified());
                stmt.bindLong(9, value.getViewGrouping());
                stmt.bindLong(10, value.getViewOrdinal());
                stmt.bindLong(11, value.getViewWeight());
                stmt.bindLong(12, value.getViewPopularity());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FiixPriority>(database) {

            @Override
            protected String createQuery() {
                // Only _id identifies the row, so remote_id plays no part in deletion.
                return "DELETE FROM `fiix_lookup_wo_priority` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, FiixPriority value) {
                bindPriority(stmt, value);
            }

            // A null id binds NULL, and _id = NULL is never true in SQL, so such an entity deletes
            // nothing.
            protected void bindPriority(SupportSQLiteStatement stmt, final FiixPriority value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FiixPriority>(database) {

            @Override
            protected String createQuery() {
                // Position 13 belongs to the WHERE clause, after the twelve SET values.
                return "UPDATE OR ABORT `fiix_lookup_wo_priority` SET `pri_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, FiixPriority value) {
                bindPriority(stmt, value);
            }

            // Positions 1 to 12 fill the SET list and position 13 repeats the id for the WHERE
            // clause, so _id is set to its own value. A null id matches no row, and the update
            // affects 0 rows.
            protected void bindPriority(SupportSQLiteStatement stmt, final FiixPriority value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                final String _tmp = SyncStateConverter.toValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSyncRef());
                }
                stmt.bindLong(5, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemoteId());
                }
                stmt.bindLong(7, value.getCreated());
                stmt.bindLong(8, value.getModified());
                stmt.bindLong(9, value.getViewGrouping());
                stmt.bindLong(10, value.getViewOrdinal());
                stmt.bindLong(11, value.getViewWeight());
                stmt.bindLong(12, value.getViewPopularity());
                if (value.getId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getId());
                }
            }
        };
        this.updateOrReplaceAdapter = new EntityDeletionOrUpdateAdapter<FiixPriority>(database) {

            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `fiix_lookup_wo_priority` SET `pri_name` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, FiixPriority value) {
                bindPriority(stmt, value);
            }

            // Same thirteen bindings as the OR ABORT update adapter, with the id again at
            // positions 2 and 13.
            protected void bindPriority(SupportSQLiteStatement stmt, final FiixPriority value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId());
                }
                final String _tmp = SyncStateConverter.toValue(value.getSyncState());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.getSyncRef() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSyncRef());
                }
                stmt.bindLong(5, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemoteId());
                }
                stmt.bindLong(7, value.getCreated());
                stmt.bindLong(8, value.getModified());
                stmt.bindLong(9, value.getViewGrouping());
                stmt.bindLong(10, value.getViewOrdinal());
                stmt.bindLong(11, value.getViewWeight());
                stmt.bindLong(12, value.getViewPopularity());
                if (value.getId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getId());
                }
            }
        };
        // Sets modified from a SQLite time expression scaled to milliseconds, for the row whose
        // remote_id equals the single bound argument.
        this.touchModifiedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE fiix_lookup_wo_priority SET  modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
            }
        };
        // Seven placeholders: the six SET values in the order written, then remote_id for the
        // WHERE clause.
        this.updateSyncStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE fiix_lookup_wo_priority SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, view_ordinal = ?, pri_name = ? WHERE remote_id = ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add to it.
     */
    public static List emptyPriorityList() {
        return Collections.emptyList();
    }

    /**
     * These BaseDao overrides cast their argument, so passing any entity other than FiixPriority
     * throws ClassCastException.
     */
    @Override
    public long insert(@NonNull BaseEntity t) {
        return insertPriority((FiixPriority) t);
    }

    @Override
    public long insertEntityOrIgnore(@NonNull BaseEntity t) {
        return insertPriorityOrIgnore((FiixPriority) t);
    }

    @Override
    public int update(@NonNull BaseEntity t) {
        return updatePriority((FiixPriority) t);
    }

    @Override
    public FiixPriority findByRemoteId(final String remoteId) {
        final String _sql = "SELECT * FROM fiix_lookup_wo_priority WHERE remote_id = ? LIMIT 1";
        // Takes a pooled query with one argument slot; the finally block returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null remoteId binds NULL, and remote_id = NULL never matches, so that call returns
        // null without error.
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        final RoomDatabase _db = database;
        // Room's guard against running this blocking query inside a suspending transaction.
        _db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter, but
            // a missing column throws IllegalArgumentException.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pri_name");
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
            final FiixPriority _result;
            // Only the first row is read; when no row matches, the result is null.
            if (_cursor.moveToFirst()) {
                final FiixPriority priority;
                priority = new FiixPriority();
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                priority.setName(_tmpName);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                priority.setId(_tmpId);
                final String _tmp;
                // Turns the stored string back into a SyncState. A NULL column is passed to the
                // converter as null.
                _tmp = _cursor.isNull(_cursorIndexOfSyncState) ? null : _cursor.getString(_cursorIndexOfSyncState);
                priority.setSyncState(SyncStateConverter.fromValue(_tmp));
                final String _tmpSyncRef;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmpSyncRef = null;
                } else {
                    _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                }
                priority.setSyncRef(_tmpSyncRef);
                final long _tmpSyncUpdated;
                // sync_updated, created, modified and the view fields are primitive longs, so they
                // are read without a null check.
                _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
                priority.setSyncUpdated(_tmpSyncUpdated);
                final String _tmpRemoteId;
                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                    _tmpRemoteId = null;
                } else {
                    _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                }
                priority.setRemoteId(_tmpRemoteId);
                final long _tmpCreated;
                _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                priority.setCreated(_tmpCreated);
                final long _tmpModified;
                _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                priority.setModified(_tmpModified);
                final long _tmpViewGrouping;
                _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
                priority.setViewGrouping(_tmpViewGrouping);
                final long _tmpViewOrdinal;
                _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
                priority.setViewOrdinal(_tmpViewOrdinal);
                final long _tmpViewWeight;
                _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                priority.setViewWeight(_tmpViewWeight);
                final long _tmpViewPopularity;
                _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                priority.setViewPopularity(_tmpViewPopularity);
                _result = priority;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds the IN list at call time because its size depends on how many states are excluded.
     */
    @Override
    public LiveData getSortedPriorities(final SyncState... exclude) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_lookup_wo_priority WHERE sync_state NOT IN(");
        // A null array still gets one placeholder bound to NULL, and sync_state NOT IN (NULL) is
        // never true, so that LiveData yields an empty list. An empty array, as from a call with
        // no arguments, appends no placeholders, and SQLite treats NOT IN() as true, so nothing is
        // excluded.
        final int _inputSize = exclude == null ? 1 : exclude.length;
        // Example: two excluded states give NOT IN(?,?) and an argument count of 2, bound at
        // indices 1 and 2 in array order.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY view_weight DESC, view_grouping, view_ordinal ASC, view_popularity DESC ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (exclude == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (SyncState _item : exclude) {
                final String _tmp = SyncStateConverter.toValue(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex++;
            }
        }
        // The LiveData watches the table by name, and Room reruns the callable whenever that table
        // is invalidated while the LiveData has observers. Passing false means each rerun is not
        // wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"fiix_lookup_wo_priority"}, false, new Callable<List<FiixPriority>>() {
            @Override
            public List<FiixPriority> call() {
                // The same statement serves every rerun, so its bound exclusions are fixed when
                // the LiveData is created.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pri_name");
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
                    // Presized to the row count. Rows arrive in ORDER BY order: highest weight
                    // first, then grouping and ordinal ascending, then highest popularity first.
                    final List<FiixPriority> _result = new ArrayList<FiixPriority>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FiixPriority _item_1;
                        _item_1 = new FiixPriority();
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item_1.setName(_tmpName);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmp_1;
                        _tmp_1 = _cursor.isNull(_cursorIndexOfSyncState) ? null : _cursor.getString(_cursorIndexOfSyncState);
                        _item_1.setSyncState(SyncStateConverter.fromValue(_tmp_1));
                        final String _tmpSyncRef;
                        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                            _tmpSyncRef = null;
                        } else {
                            _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                        }
                        _item_1.setSyncRef(_tmpSyncRef);
                        final long _tmpSyncUpdated;
                        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
                        _item_1.setSyncUpdated(_tmpSyncUpdated);
                        final String _tmpRemoteId;
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _tmpRemoteId = null;
                        } else {
                            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                        }
                        _item_1.setRemoteId(_tmpRemoteId);
                        final long _tmpCreated;
                        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                        _item_1.setCreated(_tmpCreated);
                        final long _tmpModified;
                        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                        _item_1.setModified(_tmpModified);
                        final long _tmpViewGrouping;
                        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
                        _item_1.setViewGrouping(_tmpViewGrouping);
                        final long _tmpViewOrdinal;
                        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
                        _item_1.setViewOrdinal(_tmpViewOrdinal);
                        final long _tmpViewWeight;
                        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                        _item_1.setViewWeight(_tmpViewWeight);
                        final long _tmpViewPopularity;
                        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                        _item_1.setViewPopularity(_tmpViewPopularity);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement lives as long as the callable, so it returns to the pool only when
                // the callable is garbage collected.
                _statement.release();
            }
        });
    }

    /**
     * Same query build and row mapping as getSortedPriorities, but without an ORDER BY, so row
     * order is whatever SQLite returns.
     */
    @Override
    public LiveData getPriorities(final SyncState... exclude) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_lookup_wo_priority WHERE sync_state NOT IN(");
        // A null array excludes every row and an empty array excludes none, as in
        // getSortedPriorities.
        final int _inputSize = exclude == null ? 1 : exclude.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (exclude == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (SyncState _item : exclude) {
                final String _tmp = SyncStateConverter.toValue(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex++;
            }
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"fiix_lookup_wo_priority"}, false, new Callable<List<FiixPriority>>() {
            @Override
            public List<FiixPriority> call() {
                // Runs on each invalidation and maps every row into a fresh list, so observers
                // never receive a list that is later changed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pri_name");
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
                    final List<FiixPriority> _result = new ArrayList<FiixPriority>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FiixPriority _item_1;
                        _item_1 = new FiixPriority();
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item_1.setName(_tmpName);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item_1.setId(_tmpId);
                        final String _tmp_1;
                        _tmp_1 = _cursor.isNull(_cursorIndexOfSyncState) ? null : _cursor.getString(_cursorIndexOfSyncState);
                        _item_1.setSyncState(SyncStateConverter.fromValue(_tmp_1));
                        final String _tmpSyncRef;
                        if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                            _tmpSyncRef = null;
                        } else {
                            _tmpSyncRef = _cursor.getString(_cursorIndexOfSyncRef);
                        }
                        _item_1.setSyncRef(_tmpSyncRef);
                        final long _tmpSyncUpdated;
                        _tmpSyncUpdated = _cursor.getLong(_cursorIndexOfSyncUpdated);
                        _item_1.setSyncUpdated(_tmpSyncUpdated);
                        final String _tmpRemoteId;
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _tmpRemoteId = null;
                        } else {
                            _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
                        }
                        _item_1.setRemoteId(_tmpRemoteId);
                        final long _tmpCreated;
                        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
                        _item_1.setCreated(_tmpCreated);
                        final long _tmpModified;
                        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
                        _item_1.setModified(_tmpModified);
                        final long _tmpViewGrouping;
                        _tmpViewGrouping = _cursor.getLong(_cursorIndexOfViewGrouping);
                        _item_1.setViewGrouping(_tmpViewGrouping);
                        final long _tmpViewOrdinal;
                        _tmpViewOrdinal = _cursor.getLong(_cursorIndexOfViewOrdinal);
                        _item_1.setViewOrdinal(_tmpViewOrdinal);
                        final long _tmpViewWeight;
                        _tmpViewWeight = _cursor.getLong(_cursorIndexOfViewWeight);
                        _item_1.setViewWeight(_tmpViewWeight);
                        final long _tmpViewPopularity;
                        _tmpViewPopularity = _cursor.getLong(_cursorIndexOfViewPopularity);
                        _item_1.setViewPopularity(_tmpViewPopularity);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of the newest sync_updated among rows not in the excluded states.
     */
    @Override
    public Long getLatestSyncUpdated(final SyncState... exclude) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT sync_updated FROM fiix_lookup_wo_priority WHERE sync_state NOT IN(");
        // Same placeholder rule: null excludes every row and an empty array excludes none.
        final int _inputSize = exclude == null ? 1 : exclude.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Sorting descending with LIMIT 1 yields the largest sync_updated among the kept rows.
        _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (exclude == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (SyncState _item : exclude) {
                final String _tmp = SyncStateConverter.toValue(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex++;
            }
        }
        final RoomDatabase _db = database;
        _db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(_db, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                final Long _tmp;
                // Only one column is selected, so index 0 is read directly. The result is null
                // both when no row remains and when the top value is NULL.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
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
    public void saveSynced(final SyncResult syncResult, final String syncRef, final List<FiixPriority> fiixObjects) {
        // Opens the outer transaction. The transactions begun inside updateSyncFields and
        // insertPriorityOrIgnore nest in it, so the batch is committed only if every item
        // succeeds.
        database.beginTransaction();
        try {
            super.saveSynced(syncResult, syncRef, fiixObjects);
            // This line is skipped when super.saveSynced throws, so endTransaction then rolls back
            // every row written for the batch.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected int updateSyncFields(final String remoteId, final long modified, final long syncUpdated,
                                   final String syncRef, final SyncState syncState, final long ordinal, final String name) {
        // Room's guard against running this blocking write inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSyncStatement.acquire();
        // Binding follows the SQL order, not the Java parameter order. remoteId is the first
        // parameter but fills the last placeholder, 7, in the WHERE clause, while modified fills
        // 1.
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
        // The state is stored as the converter's string at index 4, and a null state binds NULL.
        final String _tmp = SyncStateConverter.toValue(syncState);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, ordinal);
        _argIndex = 6;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 7;
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        try {
            database.beginTransaction();
            try {
                // Returns the number of rows changed, or 0 when no row has this remote_id.
                // saveSynced adds this number to its update count.
                final int _result = _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return _result;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Returns the shared statement for reuse even when the update throws.
            updateSyncStatement.release(_stmt);
        }
    }

    /**
     * Writes through the OR IGNORE adapter, so a uniqueness conflict leaves the stored row
     * untouched and returns -1 rather than a row id.
     */
    public long insertPriority(final FiixPriority entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the new row id, or -1 when SQLite ignored the insert. saveSynced counts only
     * positive values as inserts.
     */
    public long insertPriorityOrIgnore(final FiixPriority entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, matched by the entity's _id. A null id matches none and
     * returns 0.
     */
    public int updatePriority(final FiixPriority entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final int _total = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }
}
