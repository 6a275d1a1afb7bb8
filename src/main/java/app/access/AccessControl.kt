package app.access

/** The feature and site access checks, under the package the task screens import them from. */
typealias AccessControl = access.AccessControl
