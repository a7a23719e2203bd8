/*
 * Assembles the main start-activity screen. It takes the graph-scoped
 * StartActivityScreenViewModel, bundles its flows and flags into StartActivityScreenData, and
 * wires StartActivityScreen's callbacks to navigation and to two view models. Resume, save and
 * discard actions go to an ActivityViewModel scoped to the hosting activity. Ordering, Home Tee
 * Hero and beginner-warning state come from the graph-scoped model shared with the edit screen.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.startActivity.StartActivityScreen
import com.garmin.android.apps.golf.v3.startActivity.data.StartActivityScreenData

@Composable
internal fun StartActivityScreenContent(
    navController: NavController,
    windowSizeClass: WindowSizeClass,
    navBackStackEntry: NavBackStackEntry
) {
    val context = LocalContext.current

    // Determine a scoped view-model that will be used by this screen.
    val parentNavBackStackEntry = rememberNavBackStackEntry(navBackStackEntry, navController)
    // Uses the same owner as StartActivityEditContent, so an order saved on the edit screen
    // appears in startActivityTypes here after navigating back.
    val startActivityScreenViewModel = viewModelGet(parentNavBackStackEntry)
    val startActivityTypesFlow = startActivityScreenViewModel.startActivityTypes
    val accessStateFlow = startActivityScreenViewModel.accessStateFlow
    val hthInTrialWindowFlow = startActivityScreenViewModel.hthInTrialWindowFlow
    val hthAppStateFlow = startActivityScreenViewModel.hthAppStateFlow
    val hthAppRequiredFlow = startActivityScreenViewModel.hthAppRequired
    val hasDeviceStateFlow = startActivityScreenViewModel.hasDeviceState
    val hasDevicesFlow = startActivityScreenViewModel.hasDevices
    val deviceNameData = startActivityScreenViewModel.deviceNameFlow
    val skipBeginnerFeatureWarning = startActivityScreenViewModel.skipBeginnerFeatureWarning
    val beginnerWarningLiveDataRef = startActivityScreenViewModel.beginnerWarningLiveDataRef

    // Holds the streams and references themselves rather than their current values, so nothing is
    // collected in this composable.
    val startActivityScreenData = StartActivityScreenData(
        windowSizeClass = windowSizeClass,
        startActivityTypes = startActivityTypesFlow,
        hthAccess = accessStateFlow,
        hthAppIsNew = hthInTrialWindowFlow,
        hthAppState = hthAppStateFlow,
        hthShowOpenButton = hthAppRequiredFlow,
        hasLaunchMonitorRegistered = hasDeviceStateFlow,
        hasRegisteredDevices = hasDevicesFlow,
        registeredBeginnerDeviceDisplayName = deviceNameData,
        skipBeginnerFeatureWarning = skipBeginnerFeatureWarning,
        shouldShowErrorDialog = beginnerWarningLiveDataRef
    )

    val activity = LocalActivity.current
    // Scoped to the activity from LocalActivity rather than the graph entry, so this model
    // outlives the start-activity graph's back-stack entry.
    val activityViewModel: ActivityViewModel = viewModel(
        viewModelStoreOwner = activity,
        factory = ActivityViewModelFactory(ActivityFilterType.ALL),
        extras = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    )

    // Dismissing the beginner warning posts false to the LiveData, so the change may land after
    // this frame. Choosing a type routes through navigateToStartActivityType with the access state
    // the screen supplies.
    StartActivityScreen(
        data = startActivityScreenData,
        closeScreen = { navController.popBackStack() },
        navigateToEditScreen = {
            navController.navigateToStartActivityEditScreen()
        },
        navigateToStartActivityType = { activityType, state ->
            navigateToStartActivityType(context, navController, activityType, state)
        },
        onResumeActivity = { info -> activityViewModel.resumeActivity(info) },
        onSaveActivity = { info -> activityViewModel.saveActivity(info) },
        onDeleteActivity = { info -> activityViewModel.discardActivity(info) },
        onDismissBeginnerWarningErrorDialog = { startActivityScreenViewModel.beginnerWarningLiveData.postValue(false) },
        refreshHthData = { startActivityScreenViewModel.refreshHthState() },
        onSkipBeginnerFeatureWarning = { startActivityScreenViewModel.dismissBeginnerFeatureWarning() },
    )
}
