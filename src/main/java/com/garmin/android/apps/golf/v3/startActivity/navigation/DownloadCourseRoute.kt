/*
 * Shows the course picker for starting a round. It uses the activity-scoped StartARoundViewModel,
 * so the course picked here reaches the same instance the round-settings route reads. Back pops
 * the back stack, and a selection goes to a lambda that holds both the view model and the nav
 * controller.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.course.downloaded.DownloadCourseScreen
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModel
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModelFactory

@Composable
internal fun DownloadCourseRoute(navController: NavController) {
    val activity = LocalActivity.current
    val factory = StartARoundViewModelFactory()
    val extras = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    // Same owner and class as the round-settings route, so this is the shared instance.
    val viewModel = viewModel<StartARoundViewModel>(
        viewModelStoreOwner = activity,
        factory = factory,
        extras = extras
    )

    // Logs the course-selection screen view once per entry into composition.
    LaunchedEffect(Unit) {
        ScreenViewAnalytics.logScreenView(ScreenViewAnalytics.ActivitySelectACourse, "DownloadCourseScreen")
    }

    DownloadCourseScreen(
        titleRes = R.string.golf_lbl_select_course,
        onBack = {
            navController.popBackStack()
        },
        onSelect = remember(viewModel, navController) {
            // Remembered on both keys, so one callback object lasts until the view model or nav
            // controller changes.
            StartARoundNavLambda(viewModel, navController)
        }
    )
}
