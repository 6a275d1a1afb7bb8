package idling

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts work in flight under a name; idle when the count is zero. Decrementing an idle counter
 * is an error.
 */
class IdlingCounter(val name: String) {
    private val counter = AtomicInteger(0)

    fun increment() {
        counter.incrementAndGet()
    }

    fun decrement() {
        check(counter.decrementAndGet() >= 0) { "$name: counter decremented below zero" }
    }

    fun isIdle(): Boolean = counter.get() == 0
}
