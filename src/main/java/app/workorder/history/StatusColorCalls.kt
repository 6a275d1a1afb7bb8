package app.workorder.history

import statuscolor.StatusColorResolver

/** The work order's suggested start, which an overdue row's colour follows. */
fun StatusColorResolver.setSuggestedStartDate(startDate: Long?) = setStartDate(startDate)

/** The colour resource of the row's status bar. */
fun StatusColorResolver.resolveColor(): Int = resolve()
