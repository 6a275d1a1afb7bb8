package app.ui.text

/** Where a label's text comes from (a string resource, with or without format arguments). */
typealias TextSource = TextLabel
