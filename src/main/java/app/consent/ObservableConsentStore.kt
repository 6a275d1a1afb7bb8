package app.consent

import app.consent.api.ConsentCallback
import app.consent.api.ConsentState
import java.util.LinkedList

/**
 * [ConsentStore] implementation that allows storing a consent state and notifying callbacks when it changes.
 *
 * @property consent The initial (default) consent state.
 */
class ObservableConsentStore(consent: ConsentState) : ConsentStore {
    /**
     * Volatile lets getConsent read without taking the lock and still see the latest value written
     * by setConsent.
     */
    @Volatile
    private var consent: ConsentState = consent
    private val callbacks = LinkedList<ConsentCallback>()

    /**
     * Invokes registered callbacks with the previous and the current consent state.
     */
    private fun notifyCallbacks(previous: ConsentState, current: ConsentState) {
        // Callbacks run on the caller's thread while the store's lock is held, so a callback that
        // blocks delays every other writer.
        callbacks.forEach { cb -> cb.onConsentChanged(previous, current) }
    }

    @Synchronized
    override fun setConsent(consent: ConsentState) {
        // Setting the same state again is a no-op, so callbacks fire only on real transitions.
        if (consent == this.consent) return

        val previous = this.consent
        this.consent = consent
        notifyCallbacks(previous, consent)
    }

    override fun getConsent(): ConsentState {
        return consent
    }

    @Synchronized
    override fun clear() {
        // Only the callbacks are dropped; the current consent state is kept.
        callbacks.clear()
    }

    @Synchronized
    override fun addCallback(callback: ConsentCallback) {
        callbacks.add(callback)
    }
}
