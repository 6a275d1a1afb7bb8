package app.esignature

import fiix.navigation.FragmentNavigator

/** Opens the screen with this id (-1: back to the screen before). */
fun FragmentNavigator.open(fragmentId: Int) = openScreen(fragmentId, null)
