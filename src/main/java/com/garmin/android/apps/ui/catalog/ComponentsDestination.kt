package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.catalog.library.componentExamples

/** Provides a navigation entry for the built-in component example list. */
@Composable
internal fun ComponentsDestination(
    activity: PreviewCatalogActivity,
    navController: NavHostController,
    onOpenThemePicker: () -> Unit
) = activity.SecondaryScreen(navController, "Components", onOpenThemePicker, componentExamples)
