/*
 * Maps FiixSiteParticipant objects to the fiix_site_participant table through Room, one column at
 * a time. The constructor builds the adapters and shared statements once. The insert, update and
 * delete methods run them inside their own transactions. Most query methods bind a pooled
 * RoomSQLiteQuery, read the cursor and release both in finally. Whole-row reads resolve columns by
 * name, either in readFirstParticipant or in an inline loop, and enums cross as strings via
 * SyncStateConverter. syncBatch wraps the base routine in one outer transaction, and the per-row
 * transactions nest inside it.
 */
package app.storage.participant;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.SyncResult;
import android.database.Cursor;

import app.storage.convert.SyncState;
import app.storage.convert.SyncStateConverter;

import fiix.storage.BaseEntity;
import fiix.storage.people.FiixSiteParticipant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FiixSiteParticipantDao_Impl extends FiixSiteParticipantDao {

    /**
     * Database handle for every transaction, compiled statement and query here; each adapter and
     * shared statement below is tied to it as well.
     */
    private final RoomDatabase __db;

    /**
     * INSERT OR IGNORE adapter: a row that breaks a uniqueness constraint is dropped and the
     * existing row is kept. insertIgnore and therefore insertEntity use it.
     */
    private final EntityInsertionAdapter<FiixSiteParticipant> __insertionAdapterOfFiixSiteParticipant;

    /**
     * INSERT OR REPLACE adapter: on a uniqueness conflict SQLite deletes the existing row and
     * inserts this one. insertReplace and replaceEntity use it.
     */
    private final EntityInsertionAdapter<FiixSiteParticipant> __insertionAdapterOfFiixSiteParticipant_1;

    private final EntityDeletionOrUpdateAdapter<FiixSiteParticipant> __deletionAdapterOfFiixSiteParticipant;

    /**
     * UPDATE OR ABORT adapter keyed on _id: a constraint conflict aborts the statement and throws.
     * updateParticipant uses it.
     */
    private final EntityDeletionOrUpdateAdapter<FiixSiteParticipant> __updateAdapterOfFiixSiteParticipant;

    private final EntityDeletionOrUpdateAdapter<FiixSiteParticipant> __updateAdapterOfFiixSiteParticipant_1;

    private final SharedSQLiteStatement __preparedStmtOfMarkModified;

    /**
     * Shared statement behind updateParticipantRow. It matches rows by remote_id rather than _id,
     * so a server row can be updated without knowing its local id.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncFields;

    /**
     * Every adapter and statement is created here once and reused for the life of this object.
     * Room compiles and caches the SQL they return.
     */
    public FiixSiteParticipantDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFiixSiteParticipant = new EntityInsertionAdapter<FiixSiteParticipant>(__db) {
            @Override
            protected String createQuery() {
                // Seventeen columns in a fixed order. bind below must number its arguments in
                // exactly this order, so adding a column means changing both the list and the
                // binding.
                return "INSERT OR IGNORE INTO `fiix_site_participant` (`site_id`,`sp_participant_id`,`sp_display_name`,`sp_image_url`,`sp_type`,`sp_active`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixSiteParticipant value) {
                // Nullable strings bind NULL explicitly, because the Android SQLite statement
                // rejects a null value in bindString.
                if (value.getSiteId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSiteId());
                }
                if (value.getParticipantId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getParticipantId());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImageUrl());
                }
                // The type is stored as the string SyncStateConverter produces for it; a null
                // conversion result is stored as NULL in sp_type.
                final String _tmp = SyncStateConverter.fromParticipantType(value.getType());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                // The boolean is stored as 1 or 0; readers below treat any non-zero value as true.
                final int _tmp_1 = value.isActive() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                if (value.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getId());
                }
                final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                if (value.getSyncRef() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSyncRef());
                }
                // Primitive long fields cannot be null, so they are bound directly without a null
                // check.
                statement.bindLong(10, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRemoteId());
                }
                statement.bindLong(12, value.getCreated());
                statement.bindLong(13, value.getModified());
                statement.bindLong(14, value.getViewGrouping());
                statement.bindLong(15, value.getViewOrdinal());
                statement.bindLong(16, value.getViewWeight());
                statement.bindLong(17, value.getViewPopularity());
            }
        };
        // Same column list and binding as the ignore adapter; only the conflict clause differs, so
        // a change to one must be mirrored in the other.
        this.__insertionAdapterOfFiixSiteParticipant_1 = new EntityInsertionAdapter<FiixSiteParticipant>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `fiix_site_participant` (`site_id`,`sp_participant_id`,`sp_display_name`,`sp_image_url`,`sp_type`,`sp_active`,`_id`,`sync_state`,`sync_ref`,`sync_updated`,`remote_id`,`created`,`modified`,`view_grouping`,`view_ordinal`,`view_weight`,`view_popularity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixSiteParticipant value) {
                if (value.getSiteId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSiteId());
                }
                if (value.getParticipantId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getParticipantId());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImageUrl());
                }
                final String _tmp = SyncStateConverter.fromParticipantType(value.getType());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final int _tmp_1 = value.isActive() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                if (value.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getId());
                }
                final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                if (value.getSyncRef() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSyncRef());
                }
                statement.bindLong(10, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRemoteId());
                }
                statement.bindLong(12, value.getCreated());
                statement.bindLong(13, value.getModified());
                statement.bindLong(14, value.getViewGrouping());
                statement.bindLong(15, value.getViewOrdinal());
                statement.bindLong(16, value.getViewWeight());
                statement.bindLong(17, value.getViewPopularity());
            }
        };
        this.__deletionAdapterOfFiixSiteParticipant = new EntityDeletionOrUpdateAdapter<FiixSiteParticipant>(__db) {
            @Override
            protected String createQuery() {
                // Deletes by _id only; no other field of the object affects which row goes.
                return "DELETE FROM `fiix_site_participant` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixSiteParticipant value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfFiixSiteParticipant = new EntityDeletionOrUpdateAdapter<FiixSiteParticipant>(__db) {
            @Override
            protected String createQuery() {
                // _id is both set and matched: argument 7 writes it back and argument 18 selects
                // the row. An object whose id is null therefore updates nothing.
                return "UPDATE OR ABORT `fiix_site_participant` SET `site_id` = ?,`sp_participant_id` = ?,`sp_display_name` = ?,`sp_image_url` = ?,`sp_type` = ?,`sp_active` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixSiteParticipant value) {
                if (value.getSiteId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSiteId());
                }
                if (value.getParticipantId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getParticipantId());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImageUrl());
                }
                final String _tmp = SyncStateConverter.fromParticipantType(value.getType());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final int _tmp_1 = value.isActive() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                if (value.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getId());
                }
                final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                if (value.getSyncRef() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSyncRef());
                }
                statement.bindLong(10, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRemoteId());
                }
                statement.bindLong(12, value.getCreated());
                statement.bindLong(13, value.getModified());
                statement.bindLong(14, value.getViewGrouping());
                statement.bindLong(15, value.getViewOrdinal());
                statement.bindLong(16, value.getViewWeight());
                statement.bindLong(17, value.getViewPopularity());
                // Argument 18 is the WHERE key. A null id binds NULL, and _id = NULL is never
                // true, so handle returns 0.
                if (value.getId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getId());
                }
            }
        };
        this.__updateAdapterOfFiixSiteParticipant_1 = new EntityDeletionOrUpdateAdapter<FiixSiteParticipant>(__db) {
            @Override
            protected String createQuery() {
                // Same as the ABORT adapter except that a uniqueness conflict deletes the other
                // row instead of failing the statement.
                return "UPDATE OR REPLACE `fiix_site_participant` SET `site_id` = ?,`sp_participant_id` = ?,`sp_display_name` = ?,`sp_image_url` = ?,`sp_type` = ?,`sp_active` = ?,`_id` = ?,`sync_state` = ?,`sync_ref` = ?,`sync_updated` = ?,`remote_id` = ?,`created` = ?,`modified` = ?,`view_grouping` = ?,`view_ordinal` = ?,`view_weight` = ?,`view_popularity` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FiixSiteParticipant value) {
                if (value.getSiteId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSiteId());
                }
                if (value.getParticipantId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getParticipantId());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDisplayName());
                }
                if (value.getImageUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImageUrl());
                }
                final String _tmp = SyncStateConverter.fromParticipantType(value.getType());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final int _tmp_1 = value.isActive() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                if (value.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getId());
                }
                final String _tmp_2 = SyncStateConverter.fromSyncState(value.getSyncState());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                if (value.getSyncRef() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSyncRef());
                }
                statement.bindLong(10, value.getSyncUpdated());
                if (value.getRemoteId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getRemoteId());
                }
                statement.bindLong(12, value.getCreated());
                statement.bindLong(13, value.getModified());
                statement.bindLong(14, value.getViewGrouping());
                statement.bindLong(15, value.getViewOrdinal());
                statement.bindLong(16, value.getViewWeight());
                statement.bindLong(17, value.getViewPopularity());
                if (value.getId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getId());
                }
            }
        };
        this.__preparedStmtOfMarkModified = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE fiix_site_participant SET modified = CAST(strftime('%s', date('now', 'unixepoch')) * 1000 as INTEGER) WHERE remote_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSyncFields = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: twelve SET values, then the WHERE remote_id.
                // updateParticipantRow binds remoteId twice, once to rewrite the column with the
                // same value and once as the key.
                final String _query = "UPDATE fiix_site_participant SET modified = ?, sync_updated = ?, sync_ref = ?, sync_state = ?, sp_display_name = ?, sp_image_url = ?, site_id = ?, sp_participant_id = ?, sp_type = ?, sp_active = ?, remote_id = ?, view_ordinal = ? WHERE remote_id = ?";
                return _query;
            }
        };
    }

    /**
     * Runs the OR IGNORE insert in its own transaction. It returns the new row id, or -1 when
     * SQLite ignored the row. syncBatch relies on this to count inserts.
     */
    public long insertIgnore(FiixSiteParticipant participant) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfFiixSiteParticipant.insertAndReturnId(participant);
            // Marking success before endTransaction is what commits. An exception skips this line,
            // and the finally then rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same as insertIgnore but with the OR REPLACE adapter, so a conflicting stored row is
     * replaced rather than kept.
     */
    public long insertReplace(FiixSiteParticipant participant) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfFiixSiteParticipant_1.insertAndReturnId(participant);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows whose _id matched. That is 0 when the id is null or not stored,
     * and the update adapter throws on a constraint conflict.
     */
    public int updateParticipant(FiixSiteParticipant participant) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final int _result = __updateAdapterOfFiixSiteParticipant.handle(participant);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The entity must be a FiixSiteParticipant; any other BaseEntity fails at this cast with
     * ClassCastException.
     */
    @Override
    public long insertEntity(BaseEntity entity) {
        return insertIgnore((FiixSiteParticipant) entity);
    }

    /**
     * Delegates to the OR REPLACE path; same cast rule as insertEntity.
     */
    @Override
    public long replaceEntity(BaseEntity entity) {
        return insertReplace((FiixSiteParticipant) entity);
    }

    /**
     * Delegates to the _id-keyed update; same cast rule as insertEntity.
     */
    @Override
    public int updateEntity(BaseEntity entity) {
        return updateParticipant((FiixSiteParticipant) entity);
    }

    /**
     * Runs a query the caller built. The returned cursor stays open, and closing it is the
     * caller's job.
     */
    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return __db.query(query);
    }

    /**
     * The IN list is built at run time because its length depends on the input. Example: three ids
     * give IN(?,?,?), bound to arguments 1 to 3 in list order.
     */
    @Override
    public int deleteByRemoteIds(List<String> remoteIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM fiix_site_participant WHERE remote_id IN(");
        // A null list still gets one placeholder, bound to NULL below. remote_id IN(NULL) is never
        // true, so nothing is deleted. An empty list yields IN(), which SQLite accepts and which
        // matches no row.
        final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call rather than shared, since the SQL text changes with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (remoteIds == null) {
            _stmt.bindNull(_argIndex);
        } else {
            for (String _item : remoteIds) {
                // A null element binds NULL and so matches no row; the other elements still delete
                // normally.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex ++;
            }
        }
        // The transaction starts only after all arguments are bound, and it wraps just the single
        // DELETE, whose changed-row count is returned.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Despite the parameter name, the values are matched against sp_participant_id. GROUP BY
     * collapses rows that share a participant id, for example across sites, into one result row.
     * SQLite takes that row's other columns from one of the group's rows, so at most one object
     * comes back per distinct id.
     */
    @Override
    public List<FiixSiteParticipant> findByParticipantIds(List<String> remoteIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fiix_site_participant WHERE sp_participant_id IN (");
        final int _inputSize = remoteIds == null ? 1 : remoteIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY sp_participant_id");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the placeholder count. acquire takes a query from Room's pool,
        // and the finally below must release it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (remoteIds == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (String _item : remoteIds) {
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex ++;
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the order SELECT * returns.
            final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
            final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_participant_id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_display_name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_image_url");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_type");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_active");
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
            // Sized from the cursor's row count. No match returns an empty list, not null.
            final List<FiixSiteParticipant> _result = new ArrayList<FiixSiteParticipant>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FiixSiteParticipant _item_1;
                _item_1 = new FiixSiteParticipant();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSiteId);
                }
                _item_1.setSiteId(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfParticipantId)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfParticipantId);
                }
                _item_1.setParticipantId(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _item_1.setDisplayName(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item_1.setImageUrl(_tmp_3);
                final ParticipantType _tmp_4;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfType);
                }
                // The stored string is turned back into a ParticipantType by the converter, which
                // decides what NULL or an unknown string becomes.
                _tmp_4 = SyncStateConverter.toParticipantType(_tmp_5);
                _item_1.setType(_tmp_4);
                final boolean _tmp_6;
                // Any non-zero sp_active reads as true, matching the 1 or 0 written by the
                // adapters.
                _tmp_6 = _cursor.getInt(_cursorIndexOfActive) != 0;
                _item_1.setActive(_tmp_6);
                final Long _tmp_7;
                // _id is read into a boxed Long, so a NULL column stays null on the object instead
                // of becoming 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfId);
                }
                _item_1.setId(_tmp_7);
                final SyncState _tmp_8;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfSyncState)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfSyncState);
                }
                // sync_state goes back through the same converter that wrote it, so a stored
                // string and its enum must keep matching.
                _tmp_8 = SyncStateConverter.toSyncState(_tmp_9);
                _item_1.setSyncState(_tmp_8);
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfSyncRef)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfSyncRef);
                }
                _item_1.setSyncRef(_tmp_10);
                final long _tmp_11;
                _tmp_11 = _cursor.getLong(_cursorIndexOfSyncUpdated);
                _item_1.setSyncUpdated(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfRemoteId);
                }
                _item_1.setRemoteId(_tmp_12);
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfCreated);
                _item_1.setCreated(_tmp_13);
                final long _tmp_14;
                _tmp_14 = _cursor.getLong(_cursorIndexOfModified);
                _item_1.setModified(_tmp_14);
                final long _tmp_15;
                _tmp_15 = _cursor.getLong(_cursorIndexOfViewGrouping);
                _item_1.setViewGrouping(_tmp_15);
                final long _tmp_16;
                _tmp_16 = _cursor.getLong(_cursorIndexOfViewOrdinal);
                _item_1.setViewOrdinal(_tmp_16);
                final long _tmp_17;
                _tmp_17 = _cursor.getLong(_cursorIndexOfViewWeight);
                _item_1.setViewWeight(_tmp_17);
                final long _tmp_18;
                _tmp_18 = _cursor.getLong(_cursorIndexOfViewPopularity);
                _item_1.setViewPopularity(_tmp_18);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Close and release run even when mapping throws, which returns the query to Room's
            // pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The remoteId argument is bound to sp_participant_id, so this counts rows for one participant
     * at one site. A null argument binds NULL, matches nothing, and gives 0.
     */
    @Override
    public int countByParticipantAndSite(String remoteId, String siteId) {
        final String _sql = "SELECT COUNT(*) FROM fiix_site_participant WHERE sp_participant_id = ? and site_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        _argIndex = 2;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields one row, so the 0 branch only covers an empty cursor.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns remote ids whose sync_state is outside the given states. A null array binds a single
     * NULL, and NOT IN(NULL) is never true, so the list comes back empty. An empty array gives NOT
     * IN(), which every row passes. With a non-empty list, rows whose sync_state is NULL are not
     * returned.
     */
    @Override
    public List<String> getRemoteIdsNotInStates(SyncState[] states) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT remote_id FROM fiix_site_participant WHERE sync_state NOT IN(");
        final int _inputSize = states == null ? 1 : states.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (states == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (SyncState _item : states) {
                // States are compared as converter strings, so they match only if they convert the
                // same way the adapters stored them.
                final String _tmp = SyncStateConverter.fromSyncState(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex ++;
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                // remote_id may be NULL, in which case the returned list holds a null entry.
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

    /**
     * There is no LIMIT here, so every matching row is fetched, but only the first is mapped. The
     * result is null when no row has this remote id.
     */
    @Override
    public FiixSiteParticipant findByRemoteId(String remoteId) {
        final String _sql = "SELECT * FROM fiix_site_participant WHERE remote_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // readFirstParticipant needs every table column, which SELECT * provides.
            return readFirstParticipant(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that reruns the query whenever Room reports a change to
     * fiix_site_participant. It emits null while no row matches.
     */
    @Override
    public LiveData<FiixSiteParticipant> observeByRemoteId(String remoteId) {
        final String _sql = "SELECT * FROM fiix_site_participant WHERE remote_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (remoteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteId);
        }
        // The table array ties invalidation to this query; false means the callable runs outside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"fiix_site_participant"}, false, new Callable<FiixSiteParticipant>() {
            @Override
            public FiixSiteParticipant call() {
                // Each rerun reuses the same bound statement, so it is not released here. Only the
                // cursor is closed per run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readFirstParticipant(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back only when the callable itself is finalized, so it
                // lives as long as the LiveData keeps the callable.
                _statement.release();
            }
        });
    }

    // Maps the first row of a full fiix_site_participant cursor, or returns null when there is none.
    private static FiixSiteParticipant readFirstParticipant(Cursor _cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. The
        // cursor must therefore carry every table column, not a projection.
        final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
        final int _cursorIndexOfParticipantId = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_participant_id");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_display_name");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_image_url");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_type");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_active");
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
        final FiixSiteParticipant _result;
        // Only the first row is mapped; any later rows are left unread.
        if (_cursor.moveToFirst()) {
            _result = new FiixSiteParticipant();
            _result.setSiteId(_cursor.isNull(_cursorIndexOfSiteId) ? null : _cursor.getString(_cursorIndexOfSiteId));
            _result.setParticipantId(_cursor.isNull(_cursorIndexOfParticipantId) ? null : _cursor.getString(_cursorIndexOfParticipantId));
            _result.setDisplayName(_cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName));
            _result.setImageUrl(_cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl));
            _result.setType(SyncStateConverter.toParticipantType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
            _result.setActive(_cursor.getInt(_cursorIndexOfActive) != 0);
            // Long.valueOf keeps _id nullable; the other long columns go straight into primitive
            // setters.
            _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
            _result.setSyncState(SyncStateConverter.toSyncState(_cursor.isNull(_cursorIndexOfSyncState) ? null : _cursor.getString(_cursorIndexOfSyncState)));
            _result.setSyncRef(_cursor.isNull(_cursorIndexOfSyncRef) ? null : _cursor.getString(_cursorIndexOfSyncRef));
            _result.setSyncUpdated(_cursor.getLong(_cursorIndexOfSyncUpdated));
            _result.setRemoteId(_cursor.isNull(_cursorIndexOfRemoteId) ? null : _cursor.getString(_cursorIndexOfRemoteId));
            _result.setCreated(_cursor.getLong(_cursorIndexOfCreated));
            _result.setModified(_cursor.getLong(_cursorIndexOfModified));
            _result.setViewGrouping(_cursor.getLong(_cursorIndexOfViewGrouping));
            _result.setViewOrdinal(_cursor.getLong(_cursorIndexOfViewOrdinal));
            _result.setViewWeight(_cursor.getLong(_cursorIndexOfViewWeight));
            _result.setViewPopularity(_cursor.getLong(_cursorIndexOfViewPopularity));
        } else {
            _result = null;
        }
        return _result;
    }

    /**
     * Returns the largest sync_updated among rows whose state is not in states, or null when none
     * qualify. Example: with rows (SYNCED, 500) and (another state, 300), passing SYNCED gives
     * 300.
     */
    @Override
    public Long getLatestSyncUpdated(SyncState... states) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT sync_updated FROM fiix_site_participant WHERE sync_state NOT IN(");
        final int _inputSize = states == null ? 1 : states.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // DESC with LIMIT 1 yields the maximum; ties do not matter because only the value is
        // returned.
        _stringBuilder.append(") ORDER BY sync_updated DESC LIMIT 1");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null array binds one NULL. NOT IN(NULL) excludes every row, so the method returns
        // null.
        if (states == null) {
            _statement.bindNull(_argIndex);
        } else {
            for (SyncState _item : states) {
                final String _tmp = SyncStateConverter.fromSyncState(_item);
                if (_tmp == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _tmp);
                }
                _argIndex ++;
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Long _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp_1;
                // SQLite sorts NULL below every value, so DESC puts it last. A null result here
                // therefore means every qualifying row has NULL in sync_updated.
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

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyParticipants() {
        return Collections.emptyList();
    }

    /**
     * Returns the remote id for one participant at one site. The result is null when no row
     * matches or when the matching row's remote_id is NULL, and a caller cannot tell these two
     * cases apart.
     */
    @Override
    public String findRemoteId(String siteId, String participantId) {
        final String _sql = "SELECT remote_id FROM fiix_site_participant WHERE site_id = ? AND sp_participant_id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (siteId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteId);
        }
        _argIndex = 2;
        if (participantId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, participantId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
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

    /**
     * Runs the whole base batch in one transaction; idColumn is handed on as the base class's sync
     * reference. The begin/end pairs inside updateParticipantRow and insertIgnore nest in this
     * one. An exception from any row therefore skips setTransactionSuccessful here and rolls back
     * every earlier row of the batch.
     */
    @Override
    public void syncBatch(SyncResult syncSituation, String idColumn, List rows) {
        __db.beginTransaction();
        try {
            super.syncBatch(syncSituation, idColumn, rows);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds the base class's arguments in SET-clause order: now goes to modified, modified to
     * sync_updated and utcModified to sync_ref. State, display name, image, site, participant,
     * type, active, remoteId and view ordinal follow, and remoteId comes again as the key. It
     * returns the number of rows changed.
     */
    @Override
    protected int updateParticipantRow(String remoteId, long now, long modified, String utcModified,
                                       SyncState state, String displayName,
                                       String imageUrl, String siteId, String participantId,
                                       ParticipantType ptype, boolean active, long viewOrdinal) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It must go back through release, which
        // the outer finally does even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncFields.acquire();
        int _argIndex = 1;
        // _argIndex advances after each bind so positions follow the 13 placeholders. Reordering
        // the SQL means reordering these calls in step.
        _stmt.bindLong(_argIndex, now);
        _argIndex ++;
        _stmt.bindLong(_argIndex, modified);
        _argIndex ++;
        if (utcModified == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, utcModified);
        }
        _argIndex ++;
        // A converted enum that comes back null binds NULL, like the nullable strings.
        final String _tmp_10 = SyncStateConverter.fromSyncState(state);
        if (_tmp_10 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp_10);
        }
        _argIndex ++;
        if (displayName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, displayName);
        }
        _argIndex ++;
        if (imageUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, imageUrl);
        }
        _argIndex ++;
        if (siteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, siteId);
        }
        _argIndex ++;
        if (participantId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, participantId);
        }
        _argIndex ++;
        final String _tmp = SyncStateConverter.fromParticipantType(ptype);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex ++;
        // Stored as 1 or 0, matching the adapters' encoding of sp_active.
        final int _tmp2 = (active) ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp2);
        _argIndex ++;
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        _argIndex ++;
        _stmt.bindLong(_argIndex, viewOrdinal);
        _argIndex ++;
        // This second remoteId is the WHERE key. A null remoteId binds NULL, matches no row and
        // returns 0, which makes syncBatch fall back to an insert.
        if (remoteId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, remoteId);
        }
        // The inner try ends the transaction; the outer one returns the statement to the shared
        // pool whatever the outcome.
        try {
            __db.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateSyncFields.release(_stmt);
        }
    }
}
