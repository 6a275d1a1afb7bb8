/*
 * Keeps elements in insertion order by storing the first and last elements plus a persistent map
 * from each element to a node holding its neighbours. add and remove never change this set. They
 * rebuild only the affected map entries and return a new set, or return this one when nothing
 * changes.
 */
package collections.ordered

import immutable.ImmutableSet
import chain.Sentinel
import persistent.PersistentMap

// Insertion-ordered persistent set; each element maps to a node linking its neighbours.
class PersistentSet(
    private val first: Any?,
    private val last: Any?,
    private val nodes: PersistentMap<Any?, SetNode>
) : AbstractSet<Any?>(), ImmutableSet<Any?> {

    override val size: Int
        get() = nodes.size

    override fun iterator(): Iterator<Any?> = PersistentSetIterator(first, nodes)

    override fun add(element: Any?): ImmutableSet<Any?> {
        if (nodes.containsKey(element)) return this
        return if (isEmpty()) {
            PersistentSet(element, element, nodes.put(element, SetNode()))
        } else {
            val lastElement = last
            // Appending touches two entries: the old tail gets the new element as its successor,
            // and the new node is built pointing back to the old tail.
            val tail = nodes[lastElement]!!
            val resultNodes = nodes
                .put(lastElement, tail.withSecond(element))
                .put(element, SetNode(lastElement))
            PersistentSet(first, element, resultNodes)
        }
    }

    override fun contains(element: Any?): Boolean = nodes.containsKey(element)

    override fun remove(element: Any?): ImmutableSet<Any?> {
        val node = nodes[element] ?: return this
        var resultNodes = nodes.remove(element)
        // Removing b from a, b, c relinks a forward to c and c back to a, while first and last
        // stay a and c.
        if (node.hasFirst()) {
            val currentNode = resultNodes[node.first]!!
            resultNodes = resultNodes.put(node.first, currentNode.withSecond(node.second))
        }
        if (node.hasSecond()) {
            val currentNode = resultNodes[node.second]!!
            resultNodes = resultNodes.put(node.second, currentNode.withFirst(node.first))
        }
        // Removing the head moves first to its successor; removing the only element leaves first
        // as node.second.
        val resultFirst = if (node.hasFirst()) first else node.second
        // Removing the tail moves last back to its predecessor.
        val resultLast = if (node.hasSecond()) last else node.first
        return PersistentSet(resultFirst, resultLast, resultNodes)
    }

    companion object {
        private val EMPTY = PersistentSet(Sentinel.VALUE, Sentinel.VALUE, PersistentMap.empty())

        fun empty(): ImmutableSet<Any?> = EMPTY
    }
}
