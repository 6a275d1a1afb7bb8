package events

/**
 * Posted once the signed-out user's data has been removed from the device.
 */
object UserDataClearedEvent
