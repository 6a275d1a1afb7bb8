package app.workorder.parts

import app.di2.AppComponent
import fiix.tech.core.CustomModel
import javax.inject.Provider

/**
 * The provider of the tenant's customized strings, read as a property.
 */
internal val AppComponent.repositoryProvider: Provider<CustomModel>
    get() = Provider { CustomModel(eventBus()) }

/**
 * The composables of the work order's parts tab.
 */
typealias PartsComposables = PartComposables

/**
 * The loading indicator shown while the work order's parts load.
 */
val PartComposables.progressContent: @androidx.compose.runtime.Composable () -> Unit
    get() = previewPartsLambda
