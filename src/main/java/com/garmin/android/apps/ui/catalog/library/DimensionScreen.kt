/*
 * Shows the Dimensions page inside the catalog scaffold, with plain placeholder text as its body.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

import com.garmin.android.apps.ui.catalog.NavigationAction
import com.garmin.android.apps.ui.catalog.catalogScaffoldToolbar

@Composable
fun DimensionScreen(
    navController: NavHostController,
    onThemePicker: Function0<Unit>
) {
    // NavigationAction kind 9 navigates up. Keying remember on navController keeps the same
    // callback across recompositions until the controller changes.
    catalogScaffoldToolbar(
        title = "Dimensions",
        onBackClick = remember(navController) { NavigationAction(navController, 9) },
        onThemePicker = onThemePicker,
        content = {
            Text(text = "Dimensions")
        }
    )
}
