package app.esignature

import fiix.navigation.FragmentNavigator

/** Opens the screen with this id (-1: back to the screen before). */
fun FragmentNavigator.open(fragmentId: Int) = openScreen(fragmentId, null)

/** The screen's injected component, as the screen set it. */
fun fiix.tech.core.BaseInjectableFragment.getComponentInjectable(): fiix.tech.core.Marker = componentInjectable
