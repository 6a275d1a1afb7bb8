package fiix.filter

/** A selected option of a filter section, by the name the custom field screens give it. */
typealias FilterOption2 = FilterOption
