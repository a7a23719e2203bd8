/*
 * Registers the in-round screen under "round_route" and wires the round view model, a map view
 * model and, once a scorecard ID exists, a scorecard details view model into ActivityRoundScreen.
 * Tapping a hole score launches refreshAndSelectHole, which sets selectedHole to open
 * EditScorecardDialog or sets showError to open the error alert; each dialog clears its own flag.
 * Launched effects copy the player's score, hole counts and subscription flags back into
 * roundData. A changed roundScore or hole count then refreshes the scorecard; because each effect
 * restarts only when its key changes, this loop stops once the score stays the same.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.activity.EditScorecardDialog
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.viewmodels.golfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreen
import com.garmin.android.apps.golf.v3.playcourse.effects.LocalHoleOrientation
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.subscription.navigateToSubscriptionGraph
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.devicewifisettings.Glog
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.interact.AnimationType
import kotlinx.coroutines.launch

/**
 * Adds the activity round route to the navigation graph.
 */
fun NavGraphBuilder.activityRoundScreen(
    navController: NavController,
    windowSizeClass: WindowSizeClass,
    onRoundEnded: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The back stack entry given to this lambda is passed on to the details view model factory
    // below.
    composable(route = "round_route") { backStackEntry ->
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Scoped to whatever owner is current here, while the round view model below is scoped to
        // the activity, so round state is shared with any other screen that asks the activity for
        // it.
        val mapViewModel: MapViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
        val context = LocalContext.current
        val holeOrientation = LocalHoleOrientation.current
        val activity = LocalActivity.current
        val activityRoundViewModel: ActivityRoundViewModel = viewModel(activity)

        // Null until the LiveData holds a value, which is why every use below is null-guarded;
        // assigning roundData.value in the effects below recomposes this route with the new value.
        val golfRoundData = activityRoundViewModel.roundData.observeAsState().value
        val subscriptionStatus by activityRoundViewModel.subscriptionState
            .collectAsStateWithLifecycle()
        // The screen writes this flag back through setShouldShowKeepDeviceOnSheet, and the new
        // value comes back here through the collected state.
        val keepDeviceOnEnabled by activityRoundViewModel.shouldShowKeepDeviceOnSheet.collectAsStateWithLifecycle()

        // Held with remember, so an open error alert is lost on recreation, while selectedHole
        // below uses rememberSaveable and keeps the edit dialog open.
        val showError = remember { mutableStateOf(false) }
        // Coroutines launched here are cancelled when the route leaves composition, so a refresh
        // in progress stops with it.
        val scope = rememberCoroutineScope()

        // The details view model can only be created once the round has a scorecard ID
        val golfDetailsViewModel = golfRoundData?.scorecardId?.let { scorecardId ->
            golfActivityDetailsViewModel(
                backStackEntry = backStackEntry,
                navController = navController,
                activityLaunchData = ActivityLaunchData(
                    isRoundActive = true,
                    scorecardId = scorecardId,
                    leaderboardId = golfRoundData?.leaderboardId,
                    startTime = null
                ),
                fitScorecardWrapper = activityRoundViewModel.wrapperFlow.value
            )
        } ?: run {
            // This branch runs on every recomposition while the scorecard ID is missing, so the
            // warning repeats.
            Glog.warn5(
                "ActivityRoundNavigation",
                "No scorecard ID for initializing GolfActivityDetailsViewModel."
            )
            // With no details view model, holeScores and playerScorecard are null and the score
            // effects below do nothing.
            null
        }

        // Restarts only when the ID differs from the one in the last run, not on each
        // recomposition.
        LaunchedEffect(key1 = golfRoundData?.scorecardId) {
            debug("ActivityRoundNavigation", "golfRoundData.scorecardId changed: ${golfRoundData?.scorecardId}")
            golfRoundData?.scorecardId?.let { scorecardId ->
                golfDetailsViewModel?.updateScorecardId(scorecardId)
            }
        }

        // A null state here is treated as an empty list by the dialog and as an error by
        // refreshAndSelectHole.
        val holeScores = golfDetailsViewModel?.holeScores?.collectAsState()

        val playerScorecard = golfDetailsViewModel?.playerScorecard?.collectAsState()

        // Holds a hole number, not a list index; null means no edit dialog, and setting it is what
        // opens the dialog.
        val selectedHole = rememberSaveable { mutableStateOf<Short?>(null) }

        Box(modifier = Modifier.addStandardNavPadding(), contentAlignment = Alignment.TopStart) {
            // Callbacks mix inline lambdas, view model method references and action objects; the
            // lambdas read golfRoundData and golfDetailsViewModel as they stood at this
            // composition.
            ActivityRoundScreen(
                windowSizeClass = windowSizeClass,
                viewModel = activityRoundViewModel,
                mapViewModel = mapViewModel,
                // The phone's location is asked for while the round is being played live.
                locationPermissionEnabled = activityRoundViewModel.isRoundActive,
                keepDeviceOnEnabled = keepDeviceOnEnabled,
                onChangeTournamentMode = { enabled ->
                    activityRoundViewModel.tournamentModeSet(enabled, mapViewModel)
                },
                // Nothing kept to save: back out at once; a kept round shows the loading state until
                // the end-round result arrives.
                onEndRound = ActivityNavigationAction(activityRoundViewModel, onNavigateBack, { kept: Boolean -> if (kept) onRoundEnded() }, 1),
                onNavigateBack = onNavigateBack,
                // Find my gear opens FindMyGearActivity (NavigationActionFunction's first kind),
                // which asks for the location permissions it lacks itself.
                onNavigateToFindMyGear = { _ -> NavigationActionFunction(0).invoke(context) },
                onNavigateToScorecard = {
                    golfRoundData?.scorecardId?.let { scorecardId ->
                        navController.navigateToFullScorecard(
                            ActivityLaunchData(
                                isRoundActive = true,
                                scorecardId = scorecardId,
                                leaderboardId = golfRoundData.leaderboardId,
                                startTime = null
                            ),
                            showScore = activityRoundViewModel.showScore.value ?: true
                        )
                    }
                },
                onNavigateToLeaderboard = ActivityNavigationAction(golfRoundData, navController, null, 0),
                onCourseScoreClick = { hole ->
                    // Refresh the scorecard before opening the edit dialog for the hole
                    scope.launch {
                        // Suspends inside the composition scope, so the refresh finishes before
                        // the hole is selected or the error is shown.
                        refreshAndSelectHole(
                            activityRoundViewModel,
                            golfDetailsViewModel,
                            holeScores,
                            showError,
                            selectedHole,
                            hole.toShort()
                        )
                    }
                },
                onLocationClick = {
                    activityRoundViewModel.handleLocationButtonClick(mapViewModel, holeOrientation)
                },
                onCompassClick = HoleOrientationAction(activityRoundViewModel, mapViewModel, holeOrientation, 1),
                onMapViewSwitch = { viewMode ->
                    activityRoundViewModel.switchViewMode(mapViewModel, viewMode, AnimationType.DEFAULT, holeOrientation, null)
                },
                onSwitchHole = HoleSwitchingAction(activityRoundViewModel, mapViewModel, holeOrientation, 0),
                onChangeMapType = activityRoundViewModel::mapTypeSet,
                onChangeBriviVan = activityRoundViewModel::briviVanSet,
                onSetShouldShowKeepDeviceOnSheet = activityRoundViewModel::setShouldShowKeepDeviceOnSheet,
                // The in-round report opens the course report form, as the round menu's and the
                // help screen's map error reports do (NavigationActionHandler's map error kind).
                onClickReportMapError = { _ ->
                    NavigationActionHandler(context, 0).invoke(context.getString(R.string.url_report_golf_course_form))
                },
                onNavigateToSubscriptionPurchase = { navController.navigateToSubscriptionGraph(null) }
            )
        }
        // Both the dismiss path and the save path set the hole back to null, which removes the
        // dialog.
        selectedHole.value?.let { hole ->
            val holeScoresList = holeScores?.value ?: emptyList()
            // Index of the selected hole in the score list, first hole if it is not found
            val initialHoleIndex = remember(holeScoresList) {
                // indexOfFirst gives -1 for a missing hole. With holes 10 to 18 loaded and hole 12
                // tapped, the index is 2; with hole 3 tapped, -1 becomes 0. The index is
                // recomputed only when the list changes.
                holeScoresList.indexOfFirst { it.holeNumber == hole }.coerceAtLeast(0)
            }
            // Saving hands the edited holes to the details view model; without one, save only
            // closes the dialog.
            EditScorecardDialog(
                initialHole = initialHoleIndex,
                isEditable = true,
                onDismiss = { selectedHole.value = null },
                onSaveClick = { editedHoles ->
                    golfDetailsViewModel?.editScorecardHoles(editedHoles)
                    selectedHole.value = null
                },
                holesList = holeScoresList
            )
        }
        // Shown until OK is pressed, which is the only place in this route where the flag is
        // cleared.
        if (showError.value) {
            Dialog.simpleAlertDialog(
                title = stringResource(R.string.dialog_title_error),
                message = stringResource(R.string.golf_general_error_message),
                confirmButtonText = stringResource(R.string.lbl_ok),
                onConfirm = { showError.value = false }
            )
        }
        // Copies the scorecard's score into roundData; the changed roundScore then keys the
        // refresh effect at the end.
        val roundScoreWithoutHandicap = playerScorecard?.value?.roundScoreWithoutHandicap
        // When roundData is null, the copy yields null, so nothing beyond the current null is
        // written.
        LaunchedEffect(key1 = roundScoreWithoutHandicap) {
            roundScoreWithoutHandicap?.let { score ->
                activityRoundViewModel.roundData.value =
                    activityRoundViewModel.roundData.value?.copy(roundScore = score)
            }
        }
        val holesList = playerScorecard?.value?.scoreList
        LaunchedEffect(key1 = holesList) {
            if (holesList != null) {
                // A hole with a null stroke counts as unplayed. With 18 holes and 5 stroked, 13
                // are unplayed. scoredHoleCount gets 18 - 13 = 5, and remainingHolesInTurn gets 13
                // % 9 = 4.
                val holesRemaining = holesList.filter { it.stroke == null }.size // If played we have strokes
                // scoredHoleCount counts the holes that have a stroke; remainingHolesInTurn keeps
                // only the part of the unplayed count beyond whole nines.
                activityRoundViewModel.scoredHoleCount.value = holesList.size - holesRemaining
                activityRoundViewModel.remainingHolesInTurn.value = holesRemaining % 9
            }
        }

        // Restarts each time the collected subscription state changes, and reads the state flow's
        // current value directly rather than the collected one.
        LaunchedEffect(key1 = subscriptionStatus) {
            // A premium subscriber in the preferences cache gets both map flags, whatever the
            // subscription state holds.
            val hasPartnerMembership = PreferencesCacheHelper.isPremiumSubscriber()
            val activeSubscription = activityRoundViewModel.subscriptionState.value as? ActiveSubscription
            // Any state other than ActiveSubscription counts as no features. Example: an active
            // subscription with GREEN_CONTOURS only and no premium flag gives
            // hasBriviVanMembership true and hasSatelliteMembership false.
            val hasSatelliteContoursSub = if (activeSubscription != null) {
                activeSubscription.activeFeatures.contains(SubscriptionFeature.GREEN_CONTOURS)
            } else {
                false
            }
            val hasSatelliteSub = if (activeSubscription != null) {
                activeSubscription.activeFeatures.contains(SubscriptionFeature.AERIAL_MAP)
            } else {
                false
            }
            // Green contours drive hasBriviVanMembership and the satellite map view drives
            // hasSatelliteMembership. Nothing is written while round data is null.
            activityRoundViewModel.roundData.value = activityRoundViewModel.roundData.value?.copy(
                hasBriviVanMembership = hasSatelliteContoursSub || hasPartnerMembership,
                hasSatelliteMembership = hasSatelliteSub || hasPartnerMembership
            )
        }

        val roundScore = golfRoundData?.roundScore
        // Keyed on the score and the number of holes, so either change refreshes the scorecard
        // once the score is known; a null score skips the refresh.
        LaunchedEffect(key1 = roundScore, key2 = golfRoundData?.holes?.size) {
            if (roundScore != null) {
                golfDetailsViewModel?.refreshScorecard()
            }
        }
    }
}
