/*
 * Supplies an animated-content composable that ignores its NavBackStackEntry argument and always
 * shows Screen3Content.
 */
package com.garmin.android.apps.ui.catalog.library.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

val PreviousScreenTransition: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Screen3Content()
}
