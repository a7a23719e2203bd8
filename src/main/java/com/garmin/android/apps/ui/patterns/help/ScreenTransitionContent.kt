/*
 * Renders a screen's content with its own action, passed as the current selection.
 */
package com.garmin.android.apps.ui.patterns.help

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent.Screen

@Composable
fun AnimatedContentScope.ScreenTransitionContent(
    entry: NavBackStackEntry,
    screen: Screen
) {
    // Passes the screen's own route so the content knows which page it is drawing.
    screen.content(
        screen.action
    )
}
