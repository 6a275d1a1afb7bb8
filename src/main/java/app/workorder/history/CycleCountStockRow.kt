package app.workorder.history

/** The header and footer flags of a row of the history list (a closed section's first row, an open one's last). */
typealias CycleCountStockRow = Marginal
