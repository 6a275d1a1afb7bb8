package fiix.filter

import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfigurer

/** The host that configures the screen's toolbar (its activity, once attached), as the filter screen asks for it. */
fun FormFragment.getToolbarConfigListener(): NavigationConfigurer? = toolbarConfigListener
