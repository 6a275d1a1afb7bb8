/*
 * Checks PersistentSet as an insertion-ordered set whose add and remove return a new set, leaving
 * earlier versions with their elements and order. An add or remove that changes nothing returns
 * the very same instance. Null is stored as an ordinary element.
 */
package collections.ordered

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PersistentSetTest {

    @Test
    fun keepsInsertionOrderAndLeavesEarlierVersionsUnchanged() {
        val abc = PersistentSet.empty().add("c").add("a").add("b")
        assertEquals(listOf("c", "a", "b"), abc.toList())

        val withoutMiddle = abc.remove("a")
        assertEquals(listOf("c", "b"), withoutMiddle.toList())
        assertEquals(listOf("c", "a", "b"), abc.toList())

        // Removing the first or the last element keeps the other two in their original order.
        assertEquals(listOf("a", "b"), abc.remove("c").toList())
        assertEquals(listOf("c", "a"), abc.remove("b").toList())
        // Re-adding "a" puts it at the end, not back in its former middle place.
        assertEquals(listOf("c", "b", "a"), withoutMiddle.add("a").toList())
    }

    @Test
    fun addingAPresentElementOrRemovingAnAbsentOneReturnsTheSameSet() {
        val set = PersistentSet.empty().add(1).add(null)
        // assertSame checks identity, so the no-op add must not even build an equal copy.
        assertSame(set, set.add(1))
        assertSame(set, set.remove(2))
        assertTrue(null in set)
        assertEquals(listOf(1, null), set.toList())

        val empty = set.remove(1).remove(null)
        assertTrue(empty.isEmpty())
        assertFalse(1 in empty)
        assertEquals(listOf(5), empty.add(5).toList())
    }
}
