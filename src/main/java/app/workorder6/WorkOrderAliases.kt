package app.workorder6

import fiix.storage.workorder.FiixWorkorder

// The names this package reads the work order's fields by. They stand outside FiixWorkorder
// because other packages read the same names as other fields (the lists: the description).

/** The work order's scan code (scancode). */
internal var FiixWorkorder.scanCode: String?
    get() = scancode
    set(value) {
        scancode = value
    }
