package app.workorder.history

/** The site of the asset whose work orders the history shows. */
var WorkOrderHistoryViewModel.siteId: String
    get() = currentSiteId()
    set(value) = setSiteId(value)

/** The asset whose work orders the history shows. */
var WorkOrderHistoryViewModel.assetId: String
    get() = currentAssetId()
    set(value) = setAssetId(value)

/** The work orders the history shows: open, closed or all. */
val WorkOrderHistoryViewModel.status: WorkOrderFilter
    get() = getStatus()
