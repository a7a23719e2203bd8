package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** Provides a navigation entry for the examples of the custom components. */
@Composable
internal fun SecondaryExamplesDestination(
    activity: PreviewCatalogActivity,
    navController: NavHostController,
    title: String,
    onOpenThemePicker: () -> Unit,
    components: CustomComponents
) = activity.SecondaryScreen(navController, title, onOpenThemePicker, components.examples)
