/*
 * Registers a HelpScreenComponent's screens into a navigation graph according to pane mode, acting
 * as a NavGraphBuilder function. Single-pane gives each screen its own route and sets the
 * component's listener. Dual-pane shows the default-action screen as a list and nests the others
 * beneath it.
 */
package com.garmin.android.apps.ui.patterns.help

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.patterns.layout.ContentType
import com.garmin.android.apps.ui.patterns.navigation.addAnimatedComposable

class HelpScreenNavGraph(
    private val contentType: ContentType,
    private val component: HelpScreenComponent,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {

    /**
     * In single-pane mode this also overwrites component.listener, so invoking it changes the
     * shared component.
     */
    override fun invoke(builder: NavGraphBuilder) {
        when (contentType) {
            ContentType.SINGLE_PANE -> {
                component.screens.forEach { screen ->
                    builder.addAnimatedComposable(route = screen.action) { entry ->
                        ScreenTransitionContent(entry = entry, screen = screen)
                    }
                }

                // Only single-pane mode sets a navigation listener; dual-pane leaves
                // component.listener as it was.
                component.listener = NavigateToActionListener(navController = navController)
            }
            // Example: actions DEFAULT_ACTION, A and B yield routes DEFAULT_ACTION,
            // DEFAULT_ACTION/A and DEFAULT_ACTION/B.
            ContentType.DUAL_PANE -> {
                // If no screen has the default action, no list route is added, yet the other
                // routes keep the DEFAULT_ACTION prefix.
                component.screens.firstOrNull { it.action == "DEFAULT_ACTION" }?.let { screen ->
                    builder.addAnimatedComposable(route = screen.action) { entry ->
                        ScreenListContent(entry = entry, component = component, screen = screen)
                    }
                }
                // Every other screen is routed beneath the default action's route.
                component.screens.filter { it.action != "DEFAULT_ACTION" }.forEach { screen ->
                    builder.addAnimatedComposable(route = "DEFAULT_ACTION/${screen.action}") { entry ->
                        NullScreenContent(entry = entry, screen = screen)
                    }
                }
            }
        }
    }
}
