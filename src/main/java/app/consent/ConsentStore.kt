package app.consent

import app.consent.api.ConsentCallback
import app.consent.api.ConsentState

/**
 * Keeps the user's tracking consent and tells registered callbacks when it changes.
 */
interface ConsentStore {
    fun setConsent(consent: ConsentState)

    fun getConsent(): ConsentState

    fun clear()

    fun addCallback(callback: ConsentCallback)
}
