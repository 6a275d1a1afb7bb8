package app.search

/**
 * A row of the search sheet: a SearchEntity or a SearchHeader.
 */
interface SearchData : java.io.Serializable
