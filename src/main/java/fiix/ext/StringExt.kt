package fiix.ext

/**
 * The string helpers of StringExtKt.kt under the object name that callers qualify them with.
 */
object StringExt {

    /** [default] when [value] is null or blank, else [value]. */
    fun orDefault(value: String?, default: String?): String? = value.orDefault(default)
}
