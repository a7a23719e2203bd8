/*
 * Shows the edit screen for the list of start activity types. It uses the view model stored on the
 * start-activity graph's back-stack entry, so the list saved here is the same state the main start
 * screen reads.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.startActivity.StartActivityEditScreen

@Composable
internal fun StartActivityEditContent(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
) {

    // Determine a scoped view-model that will be used by this screen.
    val parentNavBackStackEntry = rememberNavBackStackEntry(navBackStackEntry, navController)
    val viewModelStoreOwner = viewModelGet(parentNavBackStackEntry)
    val startActivityTypes by viewModelStoreOwner.startActivityTypes.collectAsState()

    StartActivityEditScreen(
        startActivityTypes,
        onNavigateBack = { navController.popBackStack() },
        onSaveClick = {
            viewModelStoreOwner.setOrderList(it)
        }
    )
}
