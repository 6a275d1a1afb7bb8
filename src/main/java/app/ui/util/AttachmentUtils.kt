package app.ui.util

/**
 * Lists of ids or urls kept in one text column, each entry between pipes: "|a|b|". A work order's
 * code holds its assets' remote ids this way, so a query can match "%|id|%".
 */
object AttachmentUtils {

    private val separators = Regex("[|\\s]+")

    /** The entries of [text], split at pipes and blanks; none for null or blank text. */
    @JvmStatic
    fun split(text: String?): List<String> =
        text?.split(separators)?.filter { it.isNotEmpty() } ?: emptyList()

    @JvmStatic
    fun splitArray(text: String?): Array<String> = split(text).toTypedArray()

    /** The urls kept in [text]; an empty array when there are none. */
    @JvmStatic
    fun parseUrls(text: String?): Array<String?> = split(text).toTypedArray<String?>()

    /** The code that holds [ids]: "|a|b|", or null when there are none. */
    @JvmStatic
    fun codeOf(vararg ids: String?): String? {
        val entries = ids.filterNotNull().filter { it.isNotBlank() }
        return if (entries.isEmpty()) null else entries.joinToString("|", prefix = "|", postfix = "|")
    }
}
