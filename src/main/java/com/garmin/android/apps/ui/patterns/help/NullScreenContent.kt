/*
 * Renders a screen's content without passing it any action.
 */
package com.garmin.android.apps.ui.patterns.help

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent.Screen

@Composable
fun AnimatedContentScope.NullScreenContent(
    entry: NavBackStackEntry,
    screen: Screen
) {
    // Null tells the content that no action is selected or current.
    screen.content(null)
}
