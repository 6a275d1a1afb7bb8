package entity

/** The sync state of a stored row (draft, created, modified, deleted, synced), by the name the detail screens use. */
typealias EntityState = app.storage.convert.SyncState
