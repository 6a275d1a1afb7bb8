package fiix.ext

/** Text helpers as calls on one object. */
object StringExt {
    /** [value], or [default] when it is null or blank. */
    fun orDefault(value: String?, default: String?): String? = if (value.isNullOrBlank()) default else value
}
