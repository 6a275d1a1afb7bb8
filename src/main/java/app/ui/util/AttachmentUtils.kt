package app.ui.util

/**
 * A work order's assetIds holds the remote ids of its assets, separated by "|"; its title may carry
 * the addresses of images attached to it.
 */
object AttachmentUtils {

    private const val SEPARATOR = "|"
    private val URL = Regex("""https?://[^\s,]+""")

    /** The non-blank parts of [code], trimmed; empty for a null or blank code. */
    fun split(code: String?): List<String> =
        code?.split(SEPARATOR)?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    fun splitArray(code: String?): Array<String> = split(code).toTypedArray()

    /** The code that holds [ids], the null ones left out. */
    fun codeOf(vararg ids: String?): String = ids.filterNotNull().joinToString(SEPARATOR)

    /** The http(s) addresses found in [text], in order; empty when none. */
    fun parseUrls(text: String?): Array<String?> =
        text?.let { URL.findAll(it).map<MatchResult, String?> { m -> m.value }.toList().toTypedArray() } ?: emptyArray()
}
