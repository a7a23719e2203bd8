/*
 * Registers the fake activity destination and links it to course downloads: the screen can open
 * the downloaded courses route, and on return any RowState stored under the selected_course_id key
 * in the current entry's saved state handle is pushed into the view model.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAddFakeActivityScreen
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAddFakeActivityViewModel

fun NavGraphBuilder.developerFakeActivityScreen(navController: NavController, route: String) {
    composable(route) { backStackEntry ->
        val viewModel: DeveloperAddFakeActivityViewModel = viewModel(
            viewModelStoreOwner = backStackEntry
        )

        // Apply a course handed back through the saved state handle
        navController.currentBackStackEntry?.savedStateHandle?.get<RowState>("selected_course_id")
            ?.let {
                // This runs on every composition of the destination; when no value is stored, the
                // view model is left untouched.
                viewModel.setSelectedCourse(it)
            }

        DeveloperAddFakeActivityScreen(
            viewModel = viewModel,
            onNavigateToPrevScreen = remember(navController) {
                { navController.popBackStack() }
            },
            onNavigateToCourseDownloads = remember(navController) {
                { navController.navigateToCourseDownloads() }
            }
        )
    }
}

/** Opens the downloaded courses (the download course screen) to pick the fake activity's course. */
internal fun NavController.navigateToCourseDownloads() {
    // Pushes the route onto the back stack, so a later pop returns to the fake activity entry.
    navigate(Navigator.Composables.DOWNLOADED_COURSE_SETTINGS)
}
