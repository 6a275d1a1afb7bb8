package app.consent.api

/**
 * The user's tracking consent: granted, refused, or not yet given.
 */
enum class ConsentState {
    GRANTED,
    NOT_GRANTED,
    PENDING,
}
