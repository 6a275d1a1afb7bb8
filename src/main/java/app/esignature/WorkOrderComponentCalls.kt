package app.esignature

import app.di2.WorkOrderComponent
import javax.inject.Provider

/** The work order screens' shared view model, as the component provides it. */
@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.workOrderDaoProvider: Provider<WorkOrderDetailViewModel>
    get() = workOrderDaoProvider() as Provider<WorkOrderDetailViewModel>
