package app.consent

import app.consent.api.ConsentCallback
import app.consent.api.ConsentState

/**
 * [ConsentStore] implementation that always returns [ConsentState.GRANTED] as the consent
 * and ignores consent updates and callbacks.
 */
internal class NoOpConsentStore : ConsentStore {
    override fun setConsent(consent: ConsentState) {}

    /**
     * Consent is always reported as granted, so anything gated on consent proceeds unconditionally
     * with this store.
     */
    override fun getConsent() = ConsentState.GRANTED
    override fun clear() {}
    override fun addCallback(callback: ConsentCallback) {}
}
