/*
 * Navigates between top-level catalog destinations with one fixed set of nav options. Kind 0
 * applies them while navigating to the destination it is passed, and any other kind applies them
 * to a NavOptionsBuilder it is handed, so both paths behave alike.
 */
package com.garmin.android.apps.ui.catalog

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

import com.garmin.android.apps.ui.catalog.navigation.CatalogNavigationActions
import com.garmin.android.apps.ui.catalog.navigation.CatalogTopLevelDestination

/**
 * Top-level destination navigation: kind 0 navigates, any other kind configures the nav options.
 */
class CatalogNavigator(
    val actions: CatalogNavigationActions,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val catalogTopLevelDestination = p0 as CatalogTopLevelDestination
                actions.navController.navigate(catalogTopLevelDestination.route) {
                    // Popping to the graph's start destination with saveState stops the back stack
                    // from growing as the user switches destinations, and keeps each one's state
                    // for restoreState.
                    popUpTo(actions.navController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }

            else -> {
                val navOptionsBuilder = p0 as NavOptionsBuilder
                navOptionsBuilder.popUpTo(actions.navController.graph.findStartDestination().id) { saveState = true }
                navOptionsBuilder.launchSingleTop = true
                navOptionsBuilder.restoreState = true
            }
        }
    }
}
