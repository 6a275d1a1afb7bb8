package app.stock.dao

/**
 * A stock location as the location filter offers it.
 */
data class LocationKey(val locationId: String, val locationName: String?)
