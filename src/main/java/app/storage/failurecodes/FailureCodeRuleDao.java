package app.storage.failurecodes;

import app.lanralio.convert.EntityType;
import app.lanralio.convert.StringListConverter;
import app.lanralio.convert.SyncStateConverter;

import M2.i_2;
import M2.j_2;
import M2.r_2;
import M2.u_2;

import S2.k_2;

import Q2.a_2;
import Q2.b_2;
import Q2.e_2;

import fiix.storage.failurecodes.FailureCodeRules;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds and reads failure_code_rules rows; the string lists and entity type are stored as text
 * through converters.
 */
public final class FailureCodeRuleDao extends BaseFailureCodeRuleDao {

    private final StringListConverter converters = new StringListConverter();
    private final r_2 database;
    private final j_2<FailureCodeRules> insertAdapter;
    private final j_2<FailureCodeRules> replaceAdapter;
    private final i_2<FailureCodeRules> updateAdapter;

    public FailureCodeRuleDao(r_2 roomDatabase) {
        super(roomDatabase);
        this.database = roomDatabase;
        // INSERT OR IGNORE: a row whose id already exists is skipped, and insertAll reports it as
        // such.
        this.insertAdapter = new j_2<FailureCodeRules>(roomDatabase) {
            @Override
            protected String e() {
                return "INSERT OR IGNORE INTO `failure_code_rules` (`id`,`entityType`,`entityId`,`problemId`,`causeIds`,`actionIds`,`sync_updated`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(k_2 sqliteStatement, FailureCodeRules rules) {
                // Bind positions 1 to 7 must follow the column order of the SQL above; null values
                // are bound as SQL NULL.
                String id = rules.getId();
                if (id == null) {
                    sqliteStatement.K0(1);
                } else {
                    sqliteStatement.u(1, id);
                }
                String entityType = SyncStateConverter.entityTypeToString(rules.getEntityType());
                if (entityType == null) {
                    sqliteStatement.K0(2);
                } else {
                    sqliteStatement.u(2, entityType);
                }
                String entityId = rules.getEntityId();
                if (entityId == null) {
                    sqliteStatement.K0(3);
                } else {
                    sqliteStatement.u(3, entityId);
                }
                String problemId = rules.getProblemId();
                if (problemId == null) {
                    sqliteStatement.K0(4);
                } else {
                    sqliteStatement.u(4, problemId);
                }
                String causeIds = FailureCodeRuleDao.this.converters.listToString(rules.getCauseIds());
                if (causeIds == null) {
                    sqliteStatement.K0(5);
                } else {
                    sqliteStatement.u(5, causeIds);
                }
                String actionIds = FailureCodeRuleDao.this.converters.listToString(rules.getActionIds());
                if (actionIds == null) {
                    sqliteStatement.K0(6);
                } else {
                    sqliteStatement.u(6, actionIds);
                }
                // sync_updated is a primitive long and is always bound, never NULL.
                sqliteStatement.W(7, rules.getUpdated());
            }
        };
        // INSERT OR REPLACE: an existing row with the same id is overwritten in full.
        this.replaceAdapter = new j_2<FailureCodeRules>(roomDatabase) {
            @Override
            protected String e() {
                return "INSERT OR REPLACE INTO `failure_code_rules` (`id`,`entityType`,`entityId`,`problemId`,`causeIds`,`actionIds`,`sync_updated`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(k_2 sqliteStatement, FailureCodeRules rules) {
                String id = rules.getId();
                if (id == null) {
                    sqliteStatement.K0(1);
                } else {
                    sqliteStatement.u(1, id);
                }
                String entityType = SyncStateConverter.entityTypeToString(rules.getEntityType());
                if (entityType == null) {
                    sqliteStatement.K0(2);
                } else {
                    sqliteStatement.u(2, entityType);
                }
                String entityId = rules.getEntityId();
                if (entityId == null) {
                    sqliteStatement.K0(3);
                } else {
                    sqliteStatement.u(3, entityId);
                }
                String problemId = rules.getProblemId();
                if (problemId == null) {
                    sqliteStatement.K0(4);
                } else {
                    sqliteStatement.u(4, problemId);
                }
                String causeIds = FailureCodeRuleDao.this.converters.listToString(rules.getCauseIds());
                if (causeIds == null) {
                    sqliteStatement.K0(5);
                } else {
                    sqliteStatement.u(5, causeIds);
                }
                String actionIds = FailureCodeRuleDao.this.converters.listToString(rules.getActionIds());
                if (actionIds == null) {
                    sqliteStatement.K0(6);
                } else {
                    sqliteStatement.u(6, actionIds);
                }
                sqliteStatement.W(7, rules.getUpdated());
            }
        };
        // Binds eight parameters; the eighth is the id again, used as the WHERE key, so a row
        // whose id changes cannot be matched.
        this.updateAdapter = new i_2<FailureCodeRules>(roomDatabase) {
            @Override
            protected String e() {
                return "UPDATE OR IGNORE `failure_code_rules` SET `id` = ?,`entityType` = ?,`entityId` = ?,`problemId` = ?,`causeIds` = ?,`actionIds` = ?,`sync_updated` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(k_2 sqliteStatement, FailureCodeRules rules) {
                String id = rules.getId();
                if (id == null) {
                    sqliteStatement.K0(1);
                } else {
                    sqliteStatement.u(1, id);
                }
                String entityType = SyncStateConverter.entityTypeToString(rules.getEntityType());
                if (entityType == null) {
                    sqliteStatement.K0(2);
                } else {
                    sqliteStatement.u(2, entityType);
                }
                String entityId = rules.getEntityId();
                if (entityId == null) {
                    sqliteStatement.K0(3);
                } else {
                    sqliteStatement.u(3, entityId);
                }
                String problemId = rules.getProblemId();
                if (problemId == null) {
                    sqliteStatement.K0(4);
                } else {
                    sqliteStatement.u(4, problemId);
                }
                String causeIds = FailureCodeRuleDao.this.converters.listToString(rules.getCauseIds());
                if (causeIds == null) {
                    sqliteStatement.K0(5);
                } else {
                    sqliteStatement.u(5, causeIds);
                }
                String actionIds = FailureCodeRuleDao.this.converters.listToString(rules.getActionIds());
                if (actionIds == null) {
                    sqliteStatement.K0(6);
                } else {
                    sqliteStatement.u(6, actionIds);
                }
                sqliteStatement.W(7, rules.getUpdated());
                // Same id as parameter 1, bound again for the WHERE clause.
                String id2 = rules.getId();
                if (id2 == null) {
                    sqliteStatement.K0(8);
                } else {
                    sqliteStatement.u(8, id2);
                }
            }
        };
    }

    // A column index of -1 means the cursor does not contain that column.
    private FailureCodeRules readRule(Cursor cursor) {
        int idIndex = a_2.c(cursor, "id");
        int entityTypeIndex = a_2.c(cursor, "entityType");
        int entityIdIndex = a_2.c(cursor, "entityId");
        int problemIdIndex = a_2.c(cursor, "problemId");
        int causeIdsIndex = a_2.c(cursor, "causeIds");
        int actionIdsIndex = a_2.c(cursor, "actionIds");
        int syncUpdatedIndex = a_2.c(cursor, "sync_updated");
        String id = idIndex == -1 || cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
        EntityType entityType = entityTypeIndex == -1 ? null : SyncStateConverter.stringToEntityType(cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex));
        String entityId = entityIdIndex == -1 || cursor.isNull(entityIdIndex) ? null : cursor.getString(entityIdIndex);
        String problemId = problemIdIndex == -1 || cursor.isNull(problemIdIndex) ? null : cursor.getString(problemIdIndex);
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
    protected List<FailureCodeRules> queryRules(S2.j_2 query) {
        database.d();
        Cursor cursor = b_2.b(database, query, false, null);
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
    protected List<String> queryIds(S2.j_2 query) {
        database.d();
        Cursor cursor = b_2.b(database, query, false, null);
        List<String> list = null;
        try {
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
    protected Long queryLongValue(S2.j_2 query) {
        this.database.d();
        Cursor cursor = b_2.b(this.database, query, false, null);
        try {
            Long value = null;
            // Returns null both for an empty result and for a NULL first value.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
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
        database.d();
        // All rows are inserted in one transaction; if any insert throws, none are kept.
        database.e();
        try {
            ids = insertAdapter.o(list);
            database.G();
        } finally {
            database.j();
        }
        return ids;
    }

    @Override
    public void upsertAll(List<FailureCodeRules> list) {
        // Wraps the inherited upsert in one transaction so a partial batch is rolled back.
        database.e();
        try {
            super.upsertAll(list);
            database.G();
        } finally {
            database.j();
        }
    }

    @Override
    public int updateAll(List<FailureCodeRules> list) {
        int count;
        database.d();
        database.e();
        try {
            // Total number of rows changed across the list.
            count = updateAdapter.k(list) + 0;
            database.G();
        } finally {
            database.j();
        }
        return count;
    }

    @Override
    public void deleteByIds(List<String> list) {
        database.d();
        StringBuilder builder = e_2.b();
        builder.append("DELETE FROM failure_code_rules WHERE id IN (");
        // Adds one placeholder per id; the binding loop below must use the same order and count.
        e_2.a(builder, list.size());
        builder.append(")");
        k_2 statement = database.g(builder.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                statement.K0(i);
            } else {
                statement.u(i, str);
            }
            i++;
        }
        // The statement is built and bound before the transaction opens; only execution runs
        // inside it.
        database.e();
        try {
            statement.C();
            database.G();
        } finally {
            database.j();
        }
    }

    @Override
    public List<String> getAllIds() {
        u_2 query = u_2.e("SELECT id FROM failure_code_rules", 0);
        database.d();
        Cursor cursor = b_2.b(database, query, false, null);
        List<String> list = null;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            // Releases the query in the same finally block that closes the cursor.
            query.k();
        }
        return list;
    }

    @Override
    public long getLatestSyncUpdated() {
        u_2 query = u_2.e("SELECT sync_updated FROM failure_code_rules ORDER BY sync_updated DESC LIMIT 1", 0);
        database.d();
        Cursor cursor = b_2.b(database, query, false, null);
        try {
            // An empty table gives 0, so callers treat 0 as "nothing synced yet".
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.k();
        }
    }
}
