package app.storage.convert

/**
 * Marks a DAO whose rows carry a sync state for the push workers.
 */
interface SyncDao
