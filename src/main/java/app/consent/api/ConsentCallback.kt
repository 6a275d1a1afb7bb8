package app.consent.api

/**
 * Told of each change of consent, with the state before and after it.
 */
fun interface ConsentCallback {
    fun onConsentChanged(previous: ConsentState, current: ConsentState)
}
