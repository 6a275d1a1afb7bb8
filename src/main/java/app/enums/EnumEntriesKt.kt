package app.enums

/**
 * Returns a representation of an immutable list of the given array of enum entries.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
