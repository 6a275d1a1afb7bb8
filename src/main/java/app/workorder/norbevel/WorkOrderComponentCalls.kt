package app.workorder.norbevel

import app.di2.WorkOrderComponent
import app.norbevel.MiscCostFormInteractor
import app.norbevel.MiscCostTypeViewModel
import app.norbevel.MiscCostViewModel
import javax.inject.Provider

// The misc cost screens' view models, as the work order component provides them.

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.schedulerProvider: Provider<MiscCostViewModel>
    get() = schedulerProvider() as Provider<MiscCostViewModel>

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.mapperProvider: Provider<MiscCostFormInteractor>
    get() = mapperProvider() as Provider<MiscCostFormInteractor>

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.assetRepositoryProvider: Provider<MiscCostTypeViewModel>
    get() = assetRepositoryProvider() as Provider<MiscCostTypeViewModel>
