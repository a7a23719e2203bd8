package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.catalog.library.tokenExamples

/** Provides a navigation entry for the built-in color example list. */
@Composable
internal fun ColorsDestination(
    activity: PreviewCatalogActivity,
    navController: NavHostController,
    onOpenThemePicker: () -> Unit
) = activity.SecondaryScreen(navController, "Colors", onOpenThemePicker, tokenExamples)
