package model

import fiix.storage.cyclecount.CycleCountStocks

/** One row of a cycle count: the stock count entry it shows. */
class CycleCountStockRow(val stock: CycleCountStocks)
