/*
 * Enumerates error kinds that database and sync operations can report.
 */
package app.data;

public enum DbError {
    DB_DUPLICATE_DATA,
    DB_UPDATE_FAILED,
    NULL_ITEM,
    SYNC_FAILED,
    CONNECTION_REQUIRED,
}
