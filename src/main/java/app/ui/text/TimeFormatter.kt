package app.ui.text

object TimeFormatter {

    private const val PLACEHOLDER_TIME = "00:0"
    private const val NON_DIGIT_PATTERN = "[^\\d.]"

    /**
     * This is for getting rid of non digits, then we know we don't have any decimals left anymore
     */
    private fun extractDigits(input: String?): String? {
        return input?.replace(Regex(NON_DIGIT_PATTERN), "")?.replace(".", "")
    }

    /**
     * Formats the time to use a colon between the hours and minutes
     */
    fun formatHoursMinutes(inputString: String) : String {
        var output = ""
        // extractDigits turns the placeholder "00:0" into "000", so an input of exactly "000"
        // gives an empty result instead of "00:00".
        if (inputString == extractDigits(PLACEHOLDER_TIME)) {
            return output
        }
        // This pattern keeps dots, so they are removed as well before toLong below, e.g. "12.5"
        // gives "125".
        val digitsOnly = inputString.replace(Regex(NON_DIGIT_PATTERN), "").replace(".", "")
        digitsOnly.let { text ->
            if (text.isNotEmpty()) {
                try {
                    val number = text.toLong()
                    // The last two digits are minutes and the rest are hours, e.g. "1234" gives
                    // "12:34", "5" gives "00:05" and "12345" gives "123:45".
                    output = "${String.format("%02d", number / 100)}:${String.format("%02d", number % 100)}"
                } catch (e: Exception) {}
            }
        }
        return output
    }
}
