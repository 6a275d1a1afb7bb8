package app.workorder.norbevel

import app.di2.WorkOrderComponent
import app.norbevel.NorbeVelFormInteractor
import app.norbevel.NorbeVelTypeViewModel
import app.norbevel.NorbeVelViewModel
import javax.inject.Provider

// The misc cost screens' view models, as the work order component provides them.

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.schedulerProvider: Provider<NorbeVelViewModel>
    get() = schedulerProvider() as Provider<NorbeVelViewModel>

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.mapperProvider: Provider<NorbeVelFormInteractor>
    get() = mapperProvider() as Provider<NorbeVelFormInteractor>

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.assetRepositoryProvider: Provider<NorbeVelTypeViewModel>
    get() = assetRepositoryProvider() as Provider<NorbeVelTypeViewModel>
