package app.storage.convert

/**
 * Kind of record that custom fields and failure code rules belong to.
 */
enum class EntityType {
    ASSET,
    ASSET_CATEGORY,
    WORKORDER
}
