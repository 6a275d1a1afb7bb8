/*
 * Stores and reads the Account rows of the `account` table through Room. Three statement adapters
 * bind an account's id, code, description and updated time in that column order, for
 * insert-or-ignore, insert-or-replace and update-or-ignore writes, and the write methods run a
 * whole list in one transaction. Reads take a SupportSQLiteQuery or fixed SQL, build accounts or
 * single values from the cursor, and close it in a finally block. getAccounts gives a Flow that
 * runs its query again when the account table changes.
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

import fiix.storage.costtracking.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl extends AccountDao {

    // Kept under its own name so the adapters, queries and transactions below all use the database
    // handed to the superclass.
    private final RoomDatabase database2;
    // INSERT OR IGNORE: a row that breaks a key or unique constraint is skipped and the stored row
    // stays as it was.
    private final EntityInsertionAdapter insertAdapter;
    // INSERT OR REPLACE: a conflicting stored row is deleted and the new one written in its place.
    private final EntityInsertionAdapter replaceAdapter;
    // UPDATE OR IGNORE matched on id; it binds five values, the fifth being the id again for the
    // WHERE clause.
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public AccountDao_Impl(RoomDatabase database) {
        super(database);
        database2 = database;

        insertAdapter = new EntityInsertionAdapter<Account>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `account` (`id`,`code`,`description`,`updated`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Account value) {
                bindInsertValues(stmt, value);
            }

            // bindString takes no null, so each null string is bound as SQL NULL; updated is a
            // primitive long and is always bound.
            protected void bindInsertValues(SupportSQLiteStatement stmt, Account value) {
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

                stmt.bindLong(4, value.getUpdated());
            }
        };

        replaceAdapter = new EntityInsertionAdapter<Account>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `account` (`id`,`code`,`description`,`updated`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Account value) {
                bindReplaceValues(stmt, value);
            }

            protected void bindReplaceValues(SupportSQLiteStatement stmt, Account value) {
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

                stmt.bindLong(4, value.getUpdated());
            }
        };

        updateAdapter = new EntityDeletionOrUpdateAdapter<Account>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR IGNORE `account` SET `id` = ?,`code` = ?,`description` = ?,`updated` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Account value) {
                bindUpdateValues(stmt, value);
            }

            protected void bindUpdateValues(SupportSQLiteStatement stmt, Account value) {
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

                stmt.bindLong(4, value.getUpdated());

                // Position 5 fills the WHERE clause, so the account's own id picks the row to
                // update; with no row of that id, nothing changes.
                if (value.getId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getId());
                }
            }
        };
    }

    // Looks columns up by name, so any projection of the table can be read: a column the query did
    // not select gives null, or 0 for updated. For example, a query of only id and code yields an
    // account with a null description and updated 0.
    private Account readAccount(Cursor cursor) {
        final int columnId = CursorUtil.getColumnIndex(cursor, "id");
        final int columnCode = CursorUtil.getColumnIndex(cursor, "code");
        final int columnDescription = CursorUtil.getColumnIndex(cursor, "description");
        final int columnUpdated = CursorUtil.getColumnIndex(cursor, "updated");

        String id = columnId == -1 || cursor.isNull(columnId) ? null : cursor.getString(columnId);
        String code = columnCode == -1 || cursor.isNull(columnCode) ? null : cursor.getString(columnCode);
        String description = columnDescription == -1 || cursor.isNull(columnDescription) ? null : cursor.getString(columnDescription);
        long updated = columnUpdated == -1 ? 0 : cursor.getLong(columnUpdated);

        return new Account(id, code, description, updated);
    }

    // Collections.emptyList is immutable, so a caller that adds to the result gets an
    // UnsupportedOperationException.
    public static List emptyAccounts() {
        return Collections.emptyList();
    }

    @Override
    protected List queryEntities(SupportSQLiteQuery querySupport) {
        // Room's guard against a blocking query while a suspending transaction is open.
        database2.assertNotSuspendingTransaction();

        // false asks Room not to copy the cursor into memory; rows are read directly from it.
        Cursor cursor = DBUtil.query(database2, querySupport, false, null);

        try {
            // Sized to the row count so the list does not grow while filling.
            List result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                result.add(readAccount(cursor));
            }

            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected List queryRemoteIds(SupportSQLiteQuery querySupport) {
        database2.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database2, querySupport, false, null);

        try {
            List result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // Only the first column is read, so the query must select the remote id first; a
                // NULL value becomes a null entry in the list.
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
        database2.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database2, querySupport, false, null);

        try {
            // Gives null both for no row and for a NULL first column: an aggregate such as MAX
            // over an empty table returns one row holding NULL, and this reports null, not 0.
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
        database2.assertNotSuspendingTransaction();
        // All entities share one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole list.
        database2.beginTransaction();

        try {
            // Row ids come back in list order, with -1 for an entity the insert skipped.
            List ids = insertAdapter.insertAndReturnIdsList(entities);
            database2.setTransactionSuccessful();

            return ids;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public void insertNewEntities(List accounts) {
        // The superclass's inserts join this transaction, so they commit together or not at all.
        database2.beginTransaction();

        try {
            super.insertNewEntities(accounts);
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public int updateEntities(List accounts) {
        database2.assertNotSuspendingTransaction();
        database2.beginTransaction();

        try {
            // handleMultiple sums the rows each statement changed; an account with no matching id
            // adds 0.
            int updated = updateAdapter.handleMultiple(accounts);
            database2.setTransactionSuccessful();

            return updated;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public Flow getAccounts() {
        // Acquired once and reused each time the flow queries again; it is released only in the
        // callable's finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account ORDER BY code", 0);

        // The table list makes Room run call again after any write to account, emitting a fresh
        // list ordered by code.
        return CoroutinesRoom.createFlow(database2, false, new String[] {"account"}, new Callable() {
            @Override
            public List call() throws Exception {
                Cursor cursor = DBUtil.query(database2, query, false, null);

                try {
                    // SELECT * must return all four columns; a missing one throws here instead of
                    // reading a wrong index.
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int columnUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "updated");

                    List result = new ArrayList(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(columnId) ? null : cursor.getString(columnId);
                        String code = cursor.isNull(columnCode) ? null : cursor.getString(columnCode);
                        String description = cursor.isNull(columnDescription) ? null : cursor.getString(columnDescription);
                        long updated = cursor.getLong(columnUpdated);

                        Account account = new Account(id, code, description, updated);
                        result.add(account);
                    }

                    return result;
                } finally {
                    cursor.close();
                }
            }

            // The callable can run many times over the flow's life, so the pooled query goes back
            // to the pool only when the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    // Returns the newest "updated" timestamp in the table, or 0 when it is empty.
    @Override
    public long countAccounts() {
        // Acquired per call and released in the finally block, after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT updated FROM account ORDER BY updated DESC LIMIT 1", 0);
        database2.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database2, query, false, null);

        try {
            long value;
            if (cursor.moveToFirst()) {
                value = cursor.getLong(0);
            } else {
                // An empty table has no first row, so the result is 0.
                value = 0;
            }

            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
