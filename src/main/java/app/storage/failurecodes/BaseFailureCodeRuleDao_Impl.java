/*
 * Implements the failure code rule DAO on Room, mapping FailureCodeRules to the seven columns of
 * failure_code_rules and back. Three statement adapters bind those columns in one fixed order,
 * with entityType converted by SyncStateConverter and the cause and action id lists by
 * StringListConverter; readRule does the reverse for each cursor row. Each write method runs in a
 * transaction of its own, and upsertAll opens an outer one around the inherited insert-then-update
 * so both steps commit or roll back together. Reads assert they are not inside a suspending
 * transaction, take what they need from the cursor and close it in finally, and the fixed queries
 * also release their pooled RoomSQLiteQuery.
 */
package app.storage.failurecodes;


import androidx.sqlite.db.SupportSQLiteQuery;
import app.storage.convert.EntityType;
import app.storage.convert.StringListConverter;
import app.storage.convert.SyncStateConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import fiix.storage.failurecodes.FailureCodeRules;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds and reads failure_code_rules rows; the string lists and entity type are stored as text
 * through converters.
 */
public final class BaseFailureCodeRuleDao_Impl extends BaseFailureCodeRuleDao {

    /**
     * Shared by all three adapters and readRule for the causeIds and actionIds columns; ids must
     * not contain commas, since a list such as ["a,b"] is stored as "a,b" and read back as ["a",
     * "b"].
     */
    private final StringListConverter converters = new StringListConverter();
    /**
     * The same database given to the superclass and to each adapter; it opens every transaction in
     * this class.
     */
    private final RoomDatabase database;
    /**
     * Used by insertAll, whose per-rule result upsertAll reads to find the rules that were skipped
     * because their id is already stored.
     */
    private final EntityInsertionAdapter<FailureCodeRules> insertAdapter;
    /**
     * Binds exactly as insertAdapter does; only the conflict clause of its SQL differs.
     */
    private final EntityInsertionAdapter<FailureCodeRules> replaceAdapter;
    /**
     * Used by updateAll, which upsertAll calls for the rules that the insert skipped.
     */
    private final EntityDeletionOrUpdateAdapter<FailureCodeRules> updateAdapter;

    /**
     * The adapters capture this database and read fields through the FailureCodeRules getters;
     * none of them runs a statement until a write method calls it.
     */
    public BaseFailureCodeRuleDao_Impl(RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.database = roomDatabase;
        // INSERT OR IGNORE: a row whose id already exists is skipped, and insertAll reports it as
        // such.
        this.insertAdapter = new EntityInsertionAdapter<FailureCodeRules>(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `failure_code_rules` (`id`,`entityType`,`entityId`,`problemId`,`causeIds`,`actionIds`,`sync_updated`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement sqliteStatement, FailureCodeRules rules) {
                // Bind positions 1 to 7 must follow the column order of the SQL above; null values
                // are bound as SQL NULL.
                String id = rules.getId();
                if (id == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, id);
                }
                // The enum goes in by constant name, so ASSET_CATEGORY is stored as
                // "ASSET_CATEGORY"; readRule turns it back through stringToEntityType.
                String entityType = SyncStateConverter.entityTypeToString(rules.getEntityType());
                if (entityType == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, entityType);
                }
                String entityId = rules.getEntityId();
                if (entityId == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, entityId);
                }
                String problemId = rules.getProblemId();
                if (problemId == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, problemId);
                }
                // A null list binds NULL, but an empty list binds an empty string, which
                // stringToList reads back as an empty list, so the two stay apart; a list holding
                // only an empty id, [""], also stores "" and reads back empty.
                String causeIds = BaseFailureCodeRuleDao_Impl.this.converters.listToString(rules.getCauseIds());
                if (causeIds == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, causeIds);
                }
                String actionIds = BaseFailureCodeRuleDao_Impl.this.converters.listToString(rules.getActionIds());
                if (actionIds == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, actionIds);
                }
                // sync_updated is a primitive long and is always bound, never NULL.
                sqliteStatement.bindLong(7, rules.getUpdated());
            }
        };
        // INSERT OR REPLACE: an existing row with the same id is overwritten in full.
        this.replaceAdapter = new EntityInsertionAdapter<FailureCodeRules>(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `failure_code_rules` (`id`,`entityType`,`entityId`,`problemId`,`causeIds`,`actionIds`,`sync_updated`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement sqliteStatement, FailureCodeRules rules) {
                String id = rules.getId();
                if (id == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, id);
                }
                String entityType = SyncStateConverter.entityTypeToString(rules.getEntityType());
                if (entityType == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, entityType);
                }
                String entityId = rules.getEntityId();
                if (entityId == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, entityId);
                }
                String problemId = rules.getProblemId();
                if (problemId == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, problemId);
                }
                String causeIds = BaseFailureCodeRuleDao_Impl.this.converters.listToString(rules.getCauseIds());
                if (causeIds == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, causeIds);
                }
                String actionIds = BaseFailureCodeRuleDao_Impl.this.converters.listToString(rules.getActionIds());
                if (actionIds == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, actionIds);
                }
                sqliteStatement.bindLong(7, rules.getUpdated());
            }
        };
        // Binds eight parameters; the eighth is the id again, used as the WHERE key, so a row
        // whose id changes cannot be matched.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FailureCodeRules>(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR IGNORE makes SQLite skip a rule whose new values break a constraint instead
                // of aborting the statement; the skipped rule counts as zero changed rows.
                return "UPDATE OR IGNORE `failure_code_rules` SET `id` = ?,`entityType` = ?,`entityId` = ?,`problemId` = ?,`causeIds` = ?,`actionIds` = ?,`sync_updated` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement sqliteStatement, FailureCodeRules rules) {
                String id = rules.getId();
                if (id == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, id);
                }
                String entityType = SyncStateConverter.entityTypeToString(rules.getEntityType());
                if (entityType == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, entityType);
                }
                String entityId = rules.getEntityId();
                if (entityId == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, entityId);
                }
                String problemId = rules.getProblemId();
                if (problemId == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, problemId);
                }
                String causeIds = BaseFailureCodeRuleDao_Impl.this.converters.listToString(rules.getCauseIds());
                if (causeIds == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, causeIds);
                }
                String actionIds = BaseFailureCodeRuleDao_Impl.this.converters.listToString(rules.getActionIds());
                if (actionIds == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, actionIds);
                }
                sqliteStatement.bindLong(7, rules.getUpdated());
                // Same id as parameter 1, bound again for the WHERE clause.
                String id2 = rules.getId();
                if (id2 == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindString(8, id2);
                }
            }
        };
    }

    // A column index of -1 means the cursor does not contain that column.
    private FailureCodeRules readRule(Cursor cursor) {
        // Indices are found by name, again for every row, so queries passed to queryRules may
        // order columns freely or leave some out; SELECT id, causeIds gives rules with only those
        // two fields set, the rest null and updated 0.
        int idIndex = CursorUtil.getColumnIndex(cursor, "id");
        int entityTypeIndex = CursorUtil.getColumnIndex(cursor, "entityType");
        int entityIdIndex = CursorUtil.getColumnIndex(cursor, "entityId");
        int problemIdIndex = CursorUtil.getColumnIndex(cursor, "problemId");
        int causeIdsIndex = CursorUtil.getColumnIndex(cursor, "causeIds");
        int actionIdsIndex = CursorUtil.getColumnIndex(cursor, "actionIds");
        int syncUpdatedIndex = CursorUtil.getColumnIndex(cursor, "sync_updated");
        String id = idIndex == -1 || cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
        // NULL and a name that matches no EntityType constant both end as a null entityType,
        // because stringToEntityType returns null for either.
        EntityType entityType = entityTypeIndex == -1 ? null : SyncStateConverter.stringToEntityType(cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex));
        String entityId = entityIdIndex == -1 || cursor.isNull(entityIdIndex) ? null : cursor.getString(entityIdIndex);
        String problemId = problemIdIndex == -1 || cursor.isNull(problemIdIndex) ? null : cursor.getString(problemIdIndex);
        // Stored "a,b" becomes ["a", "b"], an empty string an empty list, and NULL a null list.
        List<String> causeIds = causeIdsIndex == -1 ? null : converters.stringToList(cursor.isNull(causeIdsIndex) ? null : cursor.getString(causeIdsIndex));
        List<String> actionIds = actionIdsIndex == -1 ? null : converters.stringToList(cursor.isNull(actionIdsIndex) ? null : cursor.getString(actionIdsIndex));
        // A missing sync_updated column yields 0; a NULL value is read through getLong.
        long updated = syncUpdatedIndex == -1 ? 0L : cursor.getLong(syncUpdatedIndex);

        FailureCodeRules rules = new FailureCodeRules(id, entityType, entityId, problemId, causeIds, actionIds, updated);
        return rules;
    }

    /**
     * Returns a shared immutable list; callers must not add to it.
     */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    @Override
    protected List<FailureCodeRules> queryRules(SupportSQLiteQuery query) {
        // Room's guard against running this blocking query from inside a suspending transaction;
        // every read in this class starts with it.
        database.assertNotSuspendingTransaction();
        // Runs the caller's query as given, with any arguments already bound inside it, such as
        // the plain SELECT * that getAll builds.
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<FailureCodeRules> list = null;
        try {
            // Pre-sized to the row count; the cursor is always closed even if a row fails to
            // convert.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(readRule(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    protected List<String> queryIds(SupportSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<String> list = null;
        try {
            // A result with no rows gives an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query must select the id first.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    protected Long queryLongValue(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            Long value = null;
            // Returns null both for an empty result and for a NULL first value.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                // count() sends COUNT(*), which always returns one row, so a null here comes from
                // a NULL value; count() then maps null to 0.
                value = Long.valueOf(cursor.getLong(0));
            }
            return value;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<Long> insertAll(List<FailureCodeRules> list) {
        List<Long> ids;
        database.assertNotSuspendingTransaction();
        // All rows are inserted in one transaction; if any insert throws, none are kept.
        database.beginTransaction();
        try {
            // Returns one entry per rule in list order: the new rowid, or -1 when OR IGNORE
            // skipped the rule; for [r1, r2] with r2's id already stored the result is [rowid,
            // -1], and upsertAll then updates only r2.
            ids = insertAdapter.insertAndReturnIdsList(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    @Override
    public void upsertAll(List<FailureCodeRules> list) {
        // Wraps the inherited upsert in one transaction so a partial batch is rolled back.
        database.beginTransaction();
        try {
            // The transactions that insertAll and updateAll open nest inside this one, so nothing
            // they write is committed until this outer transaction ends, and a failure in the
            // update also undoes the insert.
            super.upsertAll(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int updateAll(List<FailureCodeRules> list) {
        int count;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Total number of rows changed across the list.
            count = updateAdapter.handleMultiple(list) + 0;
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    @Override
    public void deleteByIds(List<String> list) {
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM failure_code_rules WHERE id IN (");
        // Adds one placeholder per id; the binding loop below must use the same order and count.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        // The SQL has exactly as many placeholders as ids; an empty list gives IN (), which SQLite
        // accepts and which matches no row.
        SupportSQLiteStatement statement = database.compileStatement(builder.toString());
        int i = 1;
        for (String str : list) {
            // A null id binds NULL, and id IN (NULL) is never true, so a null entry deletes
            // nothing.
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        // The statement is built and bound before the transaction opens; only execution runs
        // inside it.
        database.beginTransaction();
        try {
            // One statement removes all listed rows, so either every match is deleted or none is.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<String> getAllIds() {
        // Taken from Room's shared query pool with no arguments; the release in finally hands it
        // back for reuse.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM failure_code_rules", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<String> list = null;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id comes back as a null entry, so the list has one element per row.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            // Releases the query in the same finally block that closes the cursor.
            query.release();
        }
        return list;
    }

    @Override
    public long getLatestSyncUpdated() {
        // Newest first with LIMIT 1, so this reads the largest sync_updated; rows holding 12 and
        // 17 give 17.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sync_updated FROM failure_code_rules ORDER BY sync_updated DESC LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // An empty table gives 0, so callers treat 0 as "nothing synced yet".
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
