/*
 * Room's data access for the charge_department table, built around one shared RoomDatabase. Three
 * statement adapters bind a ChargeDepartment's five columns: insert-or-ignore, insert-or-replace,
 * and update-or-ignore keyed on id. The raw-query helpers run a caller's SupportSQLiteQuery on the
 * calling thread and map the cursor to entities, id strings or one Long. Batch writes run their
 * adapter call inside a transaction that commits only after the whole batch succeeds.
 * getChargeDepartments returns a Flow that re-runs its ordered query whenever Room reports the
 * table changed.
 */
package app.costtracking.dao;


import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import fiix.storage.costtracking.ChargeDepartment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChargeDepartmentDao_Impl extends ChargeDepartmentDao {

    // The one database every query and transaction here runs on; the constructor also hands it to
    // the parent.
    private final RoomDatabase database3;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityInsertionAdapter replaceAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public ChargeDepartmentDao_Impl(RoomDatabase database) {
        super(database);
        database3 = database;

        insertAdapter = new EntityInsertionAdapter<ChargeDepartment>(database) {
            @Override
            protected String createQuery() {
                // With OR IGNORE, SQLite skips a row that breaks a constraint without failing the
                // statement, and the row id reported for that entity is -1.
                return "INSERT OR IGNORE INTO `charge_department` (`id`,`code`,`description`,`facilityId`,`updated`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChargeDepartment value) {
                bindInsertValues(stmt, value);
            }

            protected void bindInsertValues(SupportSQLiteStatement stmt, ChargeDepartment value) {
                // Placeholders are 1-based in the order of the column list above; a null string
                // must go through bindNull. The primitive updated column is always bound as a
                // number.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                if (value.getFacilityId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFacilityId());
                }

                stmt.bindLong(5, value.getUpdated());
            }
        };

        // With OR REPLACE, a row that conflicts on a unique key is deleted and the new row is
        // inserted in its place.
        replaceAdapter = new EntityInsertionAdapter<ChargeDepartment>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `charge_department` (`id`,`code`,`description`,`facilityId`,`updated`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChargeDepartment value) {
                bindReplaceValues(stmt, value);
            }

            protected void bindReplaceValues(SupportSQLiteStatement stmt, ChargeDepartment value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                if (value.getFacilityId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFacilityId());
                }

                stmt.bindLong(5, value.getUpdated());
            }
        };

        updateAdapter = new EntityDeletionOrUpdateAdapter<ChargeDepartment>(database) {
            @Override
            protected String createQuery() {
                // Parameter 6 feeds the WHERE clause, so id is bound twice: once to rewrite it and
                // once to find the row. A null id binds WHERE id = NULL, which matches no row, so
                // that entity changes nothing.
                return "UPDATE OR IGNORE `charge_department` SET `id` = ?,`code` = ?,`description` = ?,`facilityId` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ChargeDepartment value) {
                bindUpdateValues(stmt, value);
            }

            protected void bindUpdateValues(SupportSQLiteStatement stmt, ChargeDepartment value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                if (value.getFacilityId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFacilityId());
                }

                stmt.bindLong(5, value.getUpdated());

                if (value.getId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getId());
                }
            }
        };
    }

    // Maps the cursor's current row. getColumnIndex gives -1 for a column the query did not
    // select, and that field then falls back to null, or to 0 for updated. For example, SELECT id,
    // code yields a null description and facilityId and an updated of 0.
    private ChargeDepartment readChargeDepartment(Cursor cursor) {
        final int columnId = CursorUtil.getColumnIndex(cursor, "id");
        final int columnCode = CursorUtil.getColumnIndex(cursor, "code");
        final int columnDescription = CursorUtil.getColumnIndex(cursor, "description");
        final int columnFacilityId = CursorUtil.getColumnIndex(cursor, "facilityId");
        final int columnUpdated = CursorUtil.getColumnIndex(cursor, "updated");

        String id = columnId == -1 || cursor.isNull(columnId) ? null : cursor.getString(columnId);
        String code = columnCode == -1 || cursor.isNull(columnCode) ? null : cursor.getString(columnCode);
        String description = columnDescription == -1 || cursor.isNull(columnDescription) ? null : cursor.getString(columnDescription);
        String facilityId = columnFacilityId == -1 || cursor.isNull(columnFacilityId) ? null : cursor.getString(columnFacilityId);
        long updated = columnUpdated == -1 ? 0 : cursor.getLong(columnUpdated);

        return new ChargeDepartment(id, code, description, facilityId, updated);
    }

    // Collections.emptyList is immutable and shared, so a caller that adds to it gets an
    // UnsupportedOperationException.
    public static List emptyChargeDepartments() {
        return Collections.emptyList();
    }

    @Override
    protected List queryEntities(SupportSQLiteQuery querySupport) {
        // Room's check that this blocking query does not run inside a coroutine (suspending)
        // transaction on this thread.
        database3.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database3, querySupport, false, null);

        try {
            // The capacity is the row count, so the list does not grow while it fills.
            List result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                result.add(readChargeDepartment(cursor));
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected List queryRemoteIds(SupportSQLiteQuery querySupport) {
        database3.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database3, querySupport, false, null);

        try {
            List result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // Only column 0 is read, so the caller's query must select the id first. A NULL
                // there stays a null entry rather than being skipped.
                String value = cursor.isNull(0) ? null : cursor.getString(0);
                result.add(value);
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected Long queryLong(SupportSQLiteQuery querySupport) {
        database3.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database3, querySupport, false, null);

        try {
            // Null covers both no rows and a NULL first column. For example, SELECT MAX(updated)
            // on an empty table returns one NULL row, so the result is null, not 0.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                long value = cursor.getLong(0);
                return value;
            } else {
                return null;
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public List insertEntities(List entities) {
        database3.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is never reached and endTransaction
        // rolls back the whole batch. The returned ids follow the input order.
        database3.beginTransaction();

        try {
            List ids = insertAdapter.insertAndReturnIdsList(entities);
            database3.setTransactionSuccessful();

            return ids;
        } finally {
            database3.endTransaction();
        }
    }

    @Override
    public void insertNewEntities(List departments) {
        // Every statement the inherited insertNewEntities runs joins this one transaction, so they
        // commit or roll back together.
        database3.beginTransaction();

        try {
            super.insertNewEntities(departments);
            database3.setTransactionSuccessful();
        } finally {
            database3.endTransaction();
        }
    }

    @Override
    public int updateEntities(List departments) {
        database3.assertNotSuspendingTransaction();
        database3.beginTransaction();

        try {
            // handleMultiple adds up the rows each statement changed. An entity whose id matches
            // no row adds 0, so the count can be below the list size.
            int updated = updateAdapter.handleMultiple(departments);
            database3.setTransactionSuccessful();

            return updated;
        } finally {
            database3.endTransaction();
        }
    }

    @Override
    public Flow getChargeDepartments() {
        // The query is acquired once and reused on every re-run of the Flow. It is released only
        // in the Callable's finalize, when the Callable is garbage-collected.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM charge_department ORDER BY code", 0);

        // Passing false runs the query outside a transaction. The table-name array makes Room
        // re-run call() and emit a new list after each write to charge_department.
        return CoroutinesRoom.createFlow(database3, false, new String[] {"charge_department"}, new Callable() {
            @Override
            public List call() throws Exception {
                Cursor cursor = DBUtil.query(database3, query, false, null);

                try {
                    // Unlike readChargeDepartment, a missing column throws here; SELECT * always
                    // returns all five.
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnFacilityId = CursorUtil.getColumnIndexOrThrow(cursor, "facilityId");
                    int columnUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");

                    List result = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(columnId) ? null : cursor.getString(columnId);
                        String code = cursor.isNull(columnCode) ? null : cursor.getString(columnCode);
                        String description = cursor.isNull(columnDescription) ? null : cursor.getString(columnDescription);
                        String facilityId = cursor.isNull(columnFacilityId) ? null : cursor.getString(columnFacilityId);
                        long updated = cursor.getLong(columnUpdated);

                        ChargeDepartment department = new ChargeDepartment(id, code, description, facilityId, updated);
                        result.add(department);
                    }

                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    // Returns the newest "updated" timestamp in the table, or 0 when it is empty.
    @Override
    public long countChargeDepartments() {
        // ORDER BY updated DESC LIMIT 1 keeps only the largest value, so rows with 100 and 250
        // give 250. The query is released in the finally block below even if reading fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT updated FROM charge_department ORDER BY updated DESC LIMIT 1", 0);
        database3.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database3, query, false, null);

        try {
            long value;
            // moveToFirst is false only when the table has no rows.
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            } else {
                value = 0;
            }

            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
