package app.text

/** The text, or [placeholder] when there is none. */
fun String?.nrIfEmpty(placeholder: String): String = if (isNullOrEmpty()) placeholder else this
