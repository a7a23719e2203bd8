/*
 * Registers navigation destinations whose screen changes slide horizontally. addAnimatedComposable
 * passes the route and content straight to composable and adds four slide transitions, each
 * lasting 300 ms.
 */
package com.garmin.android.apps.ui.patterns.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addAnimatedComposable(
    route: String,
    content: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit),
) {
    // Going forward slides the new screen in and the old one out toward Start. Going back (the pop
    // transitions) slides toward End instead, so the two directions mirror each other.
    composable(
        route = route,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(300)
        ) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(300)
        ) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(300)
        ) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(300)
        ) },
        content = content
    )
}
