package com.garmin.android.apps.ui.catalog

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.garmin.android.apps.ui.catalog.library.Example

@Composable
fun ExampleDetailScreen(
    example: Example,
    navController: NavHostController,
    onThemePicker: () -> Unit,
) {
    // The example's content fills the scaffold body, under a toolbar titled with its name.
    catalogScaffoldToolbar(
        title = example.name,
        onBackClick = NavigationAction(navController, 8),
        onThemePicker = onThemePicker,
    ) {
        example.content()
    }
}
