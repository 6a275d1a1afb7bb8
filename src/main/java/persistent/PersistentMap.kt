package persistent

/**
 * A read-only map whose put and remove leave it unchanged and return the changed map.
 */
interface PersistentMap<K, V> : Map<K, V> {
    fun put(key: K, value: V): PersistentMap<K, V>

    fun remove(key: K): PersistentMap<K, V>

    companion object {
        fun <K, V> empty(): PersistentMap<K, V> = CopyOnWriteMap(emptyMap())
    }
}

// Each change copies the entries into a new map, so earlier versions never see it.
private class CopyOnWriteMap<K, V>(private val map: Map<K, V>) : PersistentMap<K, V>, Map<K, V> by map {
    override fun put(key: K, value: V): PersistentMap<K, V> =
        CopyOnWriteMap(HashMap(map).apply { put(key, value) })

    override fun remove(key: K): PersistentMap<K, V> =
        if (key in map) CopyOnWriteMap(HashMap(map).apply { remove(key) }) else this

    override fun equals(other: Any?): Boolean = map == other

    override fun hashCode(): Int = map.hashCode()
}
