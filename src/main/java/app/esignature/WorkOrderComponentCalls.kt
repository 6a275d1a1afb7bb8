package app.esignature

import app.di2.WorkOrderComponent
import javax.inject.Provider

/** The work order screens' shared view model, as the component provides it. */
@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.workOrderEditInteractorProvider: Provider<WorkOrderDetailViewModel>
    get() = workOrderEditInteractorProvider() as Provider<WorkOrderDetailViewModel>
