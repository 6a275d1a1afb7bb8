package idling

import java.util.concurrent.atomic.AtomicInteger

/**
 * Tells a test whether a screen is still loading: busy while the count is above zero.
 */
class SimpleIdlingResource(val name: String) {
    private val counter = AtomicInteger(0)

    fun increment() {
        counter.incrementAndGet()
    }

    fun decrement() {
        check(counter.decrementAndGet() >= 0) { "$name: counter decremented below zero" }
    }

    fun isIdleNow(): Boolean = counter.get() == 0
}
