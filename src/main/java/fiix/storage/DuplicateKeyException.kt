package fiix.storage

/**
 * [DuplicateKeyException] could be thrown if we attempt to put into a store where the new item has
 * the same id as an existing item.
 */
class DuplicateKeyException(message: String?) : RuntimeException(message)
