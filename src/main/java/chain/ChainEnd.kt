package chain

/**
 * Marks the end of a chain of links: a node whose link holds this has no neighbour on that side.
 */
object ChainEnd
