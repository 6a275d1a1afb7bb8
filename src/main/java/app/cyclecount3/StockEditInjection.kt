package app.cyclecount3

import app.di2.AppComponent
import app.inject.StatusComponent

/**
 * The application's component the stock edit screen is injected from.
 */
fun StatusComponent.Builder.appComponent(appComponent: AppComponent): StatusComponent.Builder = module(appComponent)
