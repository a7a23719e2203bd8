/*
 * Runs one navigation step on the given NavHostController, chosen by kind each time the callback
 * is invoked, so one class can serve as the back or forward action for many screens.
 */
package com.garmin.android.apps.ui.catalog

import androidx.navigation.NavHostController

import com.garmin.android.apps.ui.catalog.library.navigation.TransitionsSampleNavigation
import com.garmin.android.apps.ui.catalog.navigation.Route

/**
 * Navigation callback shared by several screens; [kind] selects the action to run.
 */
class NavigationAction(
    val controller: NavHostController,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0, 8, 9 and 10 all go up one level, and 1 to 7 open the catalog section routes.
        // Kind 11 opens transitions Screen2, and any other value, negative or 12 and above, opens
        // Screen3 rather than failing.
        when (kind) {
            0 -> {
                controller.navigateUp()
            }

            1 -> {
                controller.navigate(Route.Colors)
            }

            2 -> {
                controller.navigate(Route.Dimensions)
            }

            3 -> {
                controller.navigate(Route.Typography)
            }

            4 -> {
                controller.navigate(Route.Iconography)
            }

            5 -> {
                controller.navigate(Route.Components)
            }

            6 -> {
                controller.navigate(Route.Patterns)
            }

            7 -> {
                controller.navigate(Route.CustomComponents)
            }

            8 -> {
                controller.navigateUp()
            }

            9 -> {
                controller.navigateUp()
            }

            10 -> {
                controller.navigateUp()
            }

            11 -> {
                controller.navigate(TransitionsSampleNavigation.Screen2.instance.route)
            }

            else -> {
                controller.navigate(TransitionsSampleNavigation.Screen3.instance.route)
            }
        }
    }
}
