package text

import fiix.ext.initials as initialsOf

/** The initials of a name: its first letter, and the first letter of its last word if any. */
val String.initials: String
    get() = initialsOf()
