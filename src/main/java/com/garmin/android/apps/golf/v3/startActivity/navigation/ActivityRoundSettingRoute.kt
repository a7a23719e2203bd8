/*
 * Builds the round-settings screen shown before a round starts. It gets the activity-scoped
 * StartARoundViewModel and ActivityViewModel, turns the round view model's LiveData and StateFlow
 * into Compose state, and passes that state with a set of remembered callback objects to
 * ActivityRoundSettingScreen. A resume effect runs a lambda built from the round view model each
 * time the screen resumes. The course-download and tee-box routes get the same view model instance
 * from the same activity, so values they write show up here.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.a_2
import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.ActivityRoundSettingScreen
import com.garmin.android.apps.golf.v3.activity.ActivityViewModel
import com.garmin.android.apps.golf.v3.activity.ActivityViewModelFactory
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.shotMap.StateInitializer
import com.garmin.android.apps.golf.v3.startActivity.StartActivityLambda
import com.garmin.android.apps.golf.v3.startActivity.data.StartARoundSettingData
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModel
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModelFactory
import com.garmin.fit.GolfScoringType

@Composable
internal fun ActivityRoundSettingRoute(navController: NavController) {
    val activity = LocalActivity.current
    val factory = StartARoundViewModelFactory()
    // With no activity, the view model is created with empty creation extras.
    val extras = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    // Scoping to the activity means a later route asking for the same class gets the existing
    // instance, and the factory is only used the first time.
    val viewModel = viewModel<StartARoundViewModel>(
        viewModelStoreOwner = activity,
        factory = factory,
        extras = extras
    )

    // The Unit key keeps the effect from restarting on recomposition, so it only runs on lifecycle
    // resume, and its result runs on pause or dispose.
    LifecycleResumeEffect(
        key1 = Unit,
        effects = remember(viewModel) {
            // The cast gives the lambda the scope-receiver type that LifecycleResumeEffect
            // expects; remember keeps one instance per view model.
            StartARoundSettingsLambda(viewModel, 0) as LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult
        }
    )

    // A second activity-scoped view model, created with the ALL filter type.
    val factory2 = ActivityViewModelFactory(ActivityFilterType.ALL)
    val extras2 = activity?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    val activityViewModel = viewModel<ActivityViewModel>(
        viewModelStoreOwner = activity,
        factory = factory2,
        extras = extras2
    )
    // Each initial value holds until the LiveData first emits: no course name, not saving, and
    // ready (the tee-box route starts not ready instead).
    val buttonText by viewModel.courseName.observeAsState(null)
    val isSaving by viewModel.isSaving.observeAsState(false)
    val isReady by viewModel.isReady.observeAsState(true)
    val roundSettings by viewModel.roundSettingData.observeAsState(ActivityRoundSettingData())
    // The start action receives the State holder itself, not a snapshot of its value
    val startSettingsState = viewModel.startRoundSettingData.observeAsState(StartARoundSettingData())
    // The delegated value is what the screen displays.
    val startSettings by startSettingsState
    // collectAsState with no initial value reads the flow's current value directly.
    val subscriptionStatus by viewModel.subscriptionStatus.collectAsState()

    // Logs the screen view once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        ScreenViewAnalytics.logScreenView(ScreenViewAnalytics.ActivityRoundSettings, "ActivityRoundSettingScreen")
    }

    // Player count is hidden for SCRAMBLE scoring, and the import button needs the
    // forward-or-personal-par flag to be false and an ActiveSubscription.
    ActivityRoundSettingScreen(
        isReady = isReady,
        isSaving = isSaving,
        roundSettings = roundSettings,
        startActivitySettings = startSettings,
        buttonText = buttonText,
        showPlayerCount = roundSettings.scoreType != GolfScoringType.SCRAMBLE,
        showImportButton = roundSettings.isForwardOrPersonalParEnabled == false && subscriptionStatus is ActiveSubscription,
        navigateBack = remember(viewModel) {
            // The same action class is built here with selector 0 and for navigationActions with
            // selector 1, so the two are separate instances.
            StartARoundNavigationAction(viewModel, 0)
        },
        getScorecardTemplate = remember { StateInitializer(16) },
        navigateToActivityHistory = {
            navController.popBackStack()
        },
        getAvailableRounds = remember { StateInitializer(17) },
        navigateForward = remember(navController) { a_2(navController, 26) },
        saveStartSettings = remember(viewModel) { StartARoundSettingsLambda(viewModel, 4) },
        saveEnableSyncToUltra = remember(viewModel) { StartARoundSettingsLambda(viewModel, 2) },
        switchScorerType = remember(viewModel) { StartARoundSettingsLambda(viewModel, 3) },
        addTemplate = remember { StartActivityLambda(16) },
        saveHoleSettings = remember(viewModel) { StartARoundSettingsLambda(viewModel, 1) },
        saveTeeBoxSettings = remember(viewModel) { StartARoundSettingsLambda(viewModel, 5) },
        navigateToSelectTeeBox = remember(viewModel) { StartARoundSettingsLambda(viewModel, 6) },
        deleteTemplate = remember { StartActivityLambda(17) },
        exitScreen = remember(viewModel, navController) {
            // This exit callback passes the nav controller first, and startRound below passes the
            // view model first, so each uses a different constructor.
            StartARoundExitLambda(navController, viewModel)
        },
        startRound = remember(navController, startSettingsState, activityViewModel, viewModel) {
            // Because the keys include startSettingsState and activityViewModel, a new instance is
            // built if either one changes, even though only viewModel and navController go to the
            // constructor.
            StartARoundExitLambda(viewModel, navController)
        },
        navigationActions = remember(viewModel) { StartARoundNavigationAction(viewModel, 1) }
    )
}
