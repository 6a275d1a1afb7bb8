package fiix.sync.context

/**
 * The sync run a batch belongs to, handed to every [fiix.sync.BatchHandler].
 */
class SyncContext
