package chain

/**
 * The "no element" marker of an ordered collection's first and last slots; it is the same object
 * as the end of a node's links, so an emptied chain and an empty collection look alike.
 */
object Sentinel {
    @JvmField
    val VALUE: Any = ChainEnd
}
