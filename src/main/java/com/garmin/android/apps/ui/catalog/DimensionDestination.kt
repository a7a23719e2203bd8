package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.catalog.library.DimensionScreen

/** Shows the built-in dimension screen as a top-level library destination. */
@Composable
internal fun DimensionDestination(navController: NavHostController, onOpenThemePicker: () -> Unit) =
    DimensionScreen(navController, onOpenThemePicker)
