package app.di

/**
 * The component a part screen is injected from: it hands out the activity's parts list view model.
 */
typealias PartsComponent = PartsListComponent
