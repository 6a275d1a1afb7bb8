package app.workorder.ui

import fiix.storage.workorder.FiixWorkorder

// The names this package reads the work order's fields by. They stand outside FiixWorkorder
// because other packages read the same names as other fields (the lists: the description).

/** The work order's scan code (scancode). */
internal val FiixWorkorder.scanCode: String? get() = scancode
