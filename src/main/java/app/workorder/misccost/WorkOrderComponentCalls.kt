/*
 * Casts the untyped providers that the work order component returns to providers of the concrete
 * view models, so each getter hands typed instances to its screen.
 */
package app.workorder.misccost

import app.di2.WorkOrderComponent
import app.misccost.MiscCostFormInteractor
import app.misccost.MiscCostTypeViewModel
import app.misccost.MiscCostViewModel
import javax.inject.Provider

// The misc cost screens' view models, as the work order component provides them.

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.addEditCostViewModelProvider: Provider<MiscCostViewModel>
    get() = addEditCostViewModelProvider() as Provider<MiscCostViewModel>

/**
 * Because of erasure the cast is not checked, so a provider of another type would fail only where
 * the result of get() is used.
 */
@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.miscCostFormInteractorProvider: Provider<MiscCostFormInteractor>
    get() = miscCostFormInteractorProvider() as Provider<MiscCostFormInteractor>

@Suppress("UNCHECKED_CAST")
val WorkOrderComponent.miscCostTypeViewModelProvider: Provider<MiscCostTypeViewModel>
    get() = miscCostTypeViewModelProvider() as Provider<MiscCostTypeViewModel>
