package ui.picker

/** A filter a picker offers: its id, title and description. */
typealias FilterItem = FilterDataItem
