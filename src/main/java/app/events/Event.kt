package app.events

/**
 * A recorded event that mappers and serializers pass along.
 */
interface Event
