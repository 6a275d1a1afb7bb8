package app.customization

import fiix.storage.customizations.CustomValue

/**
 * Keeps loaded [CustomValue]s in memory, keyed by string id.
 */
class CustomizationCache(private val customizations: CustomValueRepository) {

    private val valuesById = mutableMapOf<Int, CustomValue>()

    /**
     * Returns the locale of the value
     */
    fun getLocale(id: Int): String? = valuesById[id]?.locale

    /**
     * Returns the custom value for the given id
     */
    fun getCustomValue(id: Int): CustomValue? = valuesById[id]

    /**
     * Reloads the stored values for all cached keys; values without a stored match are cleared
     */
    fun syncValues(): Boolean {
        // Collects the keys of every cached value; duplicate keys are kept.
        val keys = valuesById.entries.map { it.value.key }
        val values = customizations.loadValues(keys)
        // Mutates the cached objects in place, so callers holding a CustomValue see the new value.
        valuesById.values.forEach { localValue ->
            val dbValue = values.firstOrNull { it.key == localValue.key }
            // A key missing from the loaded list sets the value to null rather than keeping the
            // old one.
            localValue.value = dbValue?.value
        }
        return true
    }

    /**
     * Adds a [CustomValue] for each entry, stored under its string id
     */
    fun addViewMappings(viewMapping: Map<Int, String>) {
        // Map keys become the cache ids and existing ids are overwritten; each value starts with a
        // null value until syncValues runs.
        valuesById.putAll(viewMapping.mapValues {
            val value = CustomValue(it.value, null)
            value.stringId = it.key
            value
        })
    }
}
