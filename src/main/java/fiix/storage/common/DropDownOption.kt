package fiix.storage.common

/**
 * One choice of a drop-down: the text it shows and the value it stands for (null for a choice
 * that filters nothing out). A spinner's array adapter shows [label] through toString.
 */
open class DropDownOption(val label: String, val value: String?) {
    override fun toString(): String = label
}
