package app.workorder.history

import app.di4.AssetDetailsComponent
import javax.inject.Provider

/** The asset's work order history view model, as the history tab asks the component for it. */
internal val AssetDetailsComponent.historyProvider: Provider<WorkOrderHistoryViewModel>
    get() = workOrderHistoryViewModelProvider
