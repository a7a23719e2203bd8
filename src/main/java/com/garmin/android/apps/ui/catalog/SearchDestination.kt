package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.catalog.library.search.SearchScreen

/** Shows the built-in search screen as a top-level library destination. */
@Composable
internal fun SearchDestination(navController: NavHostController, onOpenThemePicker: () -> Unit) =
    SearchScreen(navController, onOpenThemePicker)
