/*
 * Wraps ImproveScreen in the composable content lambda type that a navigation destination takes,
 * and ignores the back stack entry.
 */
package com.garmin.android.apps.golf.v3.improve.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.garmin.android.apps.golf.v3.improve.ImproveScreen

val improveScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ImproveScreen()
    }
