/*
 * Registers two composable destinations for downloaded courses: an edit screen and a course list
 * screen. The edit screen's add action opens the list. The list works in one of two modes, chosen
 * by the returnSelectedCourseRow argument. In add mode it has no selection callback. In select
 * mode, choosing a row sends the chosen RowState back to the edit route through
 * navigateSingleTopTo.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import com.garmin.android.apps.golf.v3.course.downloaded.DownloadCourseScreen
import com.garmin.android.apps.golf.v3.course.downloaded.EditCourseScreen

fun NavGraphBuilder.downloadedCoursesScreen(navController: NavController) {
    composable(
        route = Navigator.Composables.EDIT_DOWNLOADED_COURSE_SETTINGS,
    ) {
        EditCourseScreen(
            onNavigateBack = { navController.popBackStack() },
            onAddCourses = {
                navController.navigate(Navigator.Composables.DOWNLOADED_COURSE_LIST)
            }
        )
    }
    composable(
        route = Navigator.Composables.DOWNLOADED_COURSE_SETTINGS,
    ) { backStackEntry ->
        // Row selection is only offered when the caller asked for the selected course back
        val onReturnSelectedCourseRow: ((RowState) -> Unit)? =
            if (backStackEntry.arguments?.getBoolean("returnSelectedCourseRow") == true) {
                {
                    navController.navigateSingleTopTo(Navigator.Composables.EDIT_DOWNLOADED_COURSE_SETTINGS, it)
                }
            } else {
                null
            }

        // The title comes from the same flag. With no callback the list shows
        // golf_lbl_add_courses, and with a callback it shows golf_lbl_select_course.
        val titleResId: Int =
            if (onReturnSelectedCourseRow == null) {
                R.string.golf_lbl_add_courses
            } else {
                R.string.golf_lbl_select_course
            }

        DownloadCourseScreen(
            titleResId,
            onBack = { navController.popBackStack() },
            onSelect = onReturnSelectedCourseRow
        )
    }
}
