package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** Shows the catalog's main screen. */
@Composable
internal fun MainDestination(
    activity: PreviewCatalogActivity,
    navController: NavHostController,
    onOpenThemePicker: () -> Unit,
    components: CustomComponents?
) = activity.MainScreen(navController, onOpenThemePicker, components)
