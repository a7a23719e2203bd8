package com.garmin.android.apps.ui.catalog

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.garmin.android.apps.ui.catalog.navigation.Route

/**
 * Implements (NavGraphBuilder) -> Unit so an instance can be passed wherever a graph builder
 * lambda is expected.
 */
class CatalogNavGraph(
    private val navController: NavHostController,
    private val components: CustomComponents?,
    private val activity: PreviewCatalogActivity,
    private val onThemePicker: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Each content object is built inside the destination lambda, so a new one is created
        // whenever that destination recomposes.
        navGraphBuilder.composable<Route.Home> { CatalogNavHomeContent(navController, components, activity, onThemePicker)() }
        navGraphBuilder.composable<Route.Search> { CatalogNavSearchContent(navController, onThemePicker)() }
        navGraphBuilder.composable<Route.Components> { CatalogNavComponentsContent(activity, navController, onThemePicker)() }
        navGraphBuilder.composable<Route.Colors> { CatalogNavColorsContent(activity, navController, onThemePicker)() }
        navGraphBuilder.composable<Route.Dimensions> { CatalogNavDimensionsContent(navController, onThemePicker)() }
        navGraphBuilder.composable<Route.Iconography> { CatalogNavIconographyContent(activity, navController, onThemePicker)() }
        navGraphBuilder.composable<Route.Typography> { CatalogNavTypographyContent(navController, onThemePicker)() }
        navGraphBuilder.composable<Route.Patterns> { CatalogNavPatternsContent(activity, navController, onThemePicker)() }

        navGraphBuilder.composable<Route.ExampleDetail> {
            CatalogNavExampleDetailContent(components, navController, onThemePicker)()
        }

        // Route.CustomComponents exists only when components is non-null; navigating to it
        // otherwise finds no destination. The check also smart-casts components for `.title`.
        if (components != null) {
            navGraphBuilder.composable<Route.CustomComponents> {
                CatalogNavCustomComponentsContent(activity, navController, components.title, onThemePicker, components)()
            }
        }
    }
}
