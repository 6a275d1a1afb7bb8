package app.meter.reading

enum class MeterReadingStatus {

    /**
     * Meter is not assigned to the asset.
     */
    METER_NOT_ASSIGNED,

    /**
     * Greater than max value or lower than min value/
     */
    READING_OUTSIDE_RANGE,

    /**
     * Reading greater than min / max jump.
     */
    READING_OUTSIDE_DELTA,

    /**
     * Reading greater than min / max jump and outside range.
     */
    READING_OUTSIDE_DELTA_AND_RANGE,

    /**
     * Reading is less than last reading.
     */
    READING_LOWER_THAN_LAST,

    /**
     * Reading is greater than last reading.
     */
    READING_GREATER_THAN_LAST,

    /**
     * Reading outside min/max jump and in the wrong direction.
     */
    READING_OUTSIDE_DELTA_AND_DIRECTION,

    /**
     * Fallback for any name that matches no other status, so fromName never returns null.
     */
    UNKNOWN;

    companion object {
        /**
         * Returns the status that matches the provided [name], defaulting to [UNKNOWN] if no match is
         * found.
         *
         * @param name the name of the state to search for
         * @return the matching status, or [UNKNOWN] if not found
         */
        fun fromName(name: String?): MeterReadingStatus {
            // Comparison ignores case, so "unknown" or "Meter_Not_Assigned" still match; a null
            // name matches no constant and falls through to UNKNOWN.
            for (status in MeterReadingStatus.values()) {
                if (status.name.equals(name, ignoreCase = true)) {
                    return status
                }
            }
            return UNKNOWN
        }
    }
}
