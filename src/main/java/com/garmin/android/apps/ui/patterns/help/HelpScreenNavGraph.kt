package com.garmin.android.apps.ui.patterns.help

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.patterns.layout.ContentType
import com.garmin.android.apps.ui.patterns.navigation.addAnimatedComposable

/**
 * Being a (NavGraphBuilder) -> Unit lets an instance be passed wherever a graph builder lambda is
 * expected.
 */
class HelpScreenNavGraph(
    private val contentType: ContentType,
    private val component: HelpScreenComponent,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        when (contentType) {
            ContentType.List -> {
                component.screens.forEach {
                    builder.addAnimatedComposable(route = it.action) { _, _ ->
                        screenContent(screen = it)
                    }
                }

                // Only List mode sets a navigation listener; ListDetail leaves component.listener
                // as it was.
                component.listener = navigationListener(navController = navController)
            }
            ContentType.ListDetail -> {
                // Only the first screen with this action is registered; with none, no default
                // route exists.
                component.screens.firstOrNull { it.action == "DEFAULT_ACTION" }?.let {
                    builder.addAnimatedComposable(route = it.action) { _, _ ->
                        defaultScreenContent(component = component, screen = it)
                    }
                }
                // Every other screen is routed beneath the default action's route.
                component.screens.filter { it.action != "DEFAULT_ACTION" }.forEach {
                    // For example, action "X" gets route "DEFAULT_ACTION/X".
                    builder.addAnimatedComposable(route = "DEFAULT_ACTION/${it.action}") { _, _ ->
                        defaultActionContent(screen = it)
                    }
                }
            }
        }
    }
}
