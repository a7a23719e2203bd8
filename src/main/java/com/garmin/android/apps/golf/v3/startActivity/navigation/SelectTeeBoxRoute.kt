/*
 * Shows the tee-box picker using the activity-scoped StartARoundViewModel that the round-settings
 * route also uses. The tee-box list and selected index come from the view model's round-setting
 * data. A change of index goes to a lambda holding the nav controller and view model, and back
 * pops the back stack.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.SelectTeeBoxScreen
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModel
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModelFactory

@Composable
internal fun SelectTeeBoxRoute(navController: NavController) {
    val activity = LocalActivity.current
    val factory = StartARoundViewModelFactory()
    val extras = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    val viewModel = viewModel<StartARoundViewModel>(
        viewModelStoreOwner = activity,
        factory = factory,
        extras = extras
    )
    // The default of false keeps the screen loading until the view model first reports ready.
    val isReady by viewModel.isReady.observeAsState(false)
    // Until the LiveData emits, a default ActivityRoundSettingData supplies the index and list.
    val roundSettings by viewModel.roundSettingData.observeAsState(ActivityRoundSettingData())

    LaunchedEffect(Unit) {
        ScreenViewAnalytics.logScreenView(ScreenViewAnalytics.ActivitySelectTeeBox, "SelectTeeBoxScreen")
    }

    SelectTeeBoxScreen(
        isLoading = !isReady,
        selectedIndex = roundSettings.selectTeeBoxIndex,
        teeBoxList = roundSettings.teeBoxes,
        onChangeTeeBoxIndex = remember(navController, viewModel) {
            // The nav controller comes first here, the reverse of the download route's lambda, so
            // a different constructor is used.
            StartARoundNavLambda(navController, viewModel)
        }
    ) {
        // Passed as the trailing lambda, the screen's last parameter, which returns to the
        // previous destination.
        navController.popBackStack()
    }
}
