/*
 * Shows the Typography catalog page inside the shared toolbar scaffold, wiring its back action to
 * pop the navigation back stack and passing the theme picker callback through unchanged.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.garmin.android.apps.ui.catalog.catalogScaffoldToolbar

@Composable
fun TypographyScreen(
    navController: NavHostController,
    onThemePicker: () -> Unit
) = catalogScaffoldToolbar(
    title = "Typography",
    onBackClick = { navController.popBackStack() },
    onThemePicker = onThemePicker,
) {

    }
