package app.ui.util

/**
 * Joins names into one line of text, separated by commas: "Pump, Valve".
 */
object NameJoiner {
    fun join(names: List<String>): String = names.joinToString(", ")
}
