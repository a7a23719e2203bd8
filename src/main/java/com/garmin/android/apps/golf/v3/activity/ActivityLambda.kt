/*
 * Implements one Function1 that holds a selector and two captured values, and on each call runs
 * one of thirty callbacks picked by the selector. Each branch casts the captures and the single
 * input to the types it expects, so a selector paired with captures of other types fails with a
 * ClassCastException at the first cast. Branches change state only through the objects passed in:
 * MutableState, LiveData, StateFlow, view models, navigation controllers and the Android
 * framework. Most branches return Unit, the two swipe branches return false, and a few return an
 * effect object or a draw result for the caller to keep.
 */
package com.garmin.android.apps.golf.v3.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Picture
import android.graphics.PointF
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativePaint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.enums.ShaftFlexType
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.activity.data.ActivityLaunchData
import com.garmin.android.apps.golf.v3.activity.data.ActivityRoundSettingData
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.activity.data.HoleScoreData
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecard
import com.garmin.android.apps.golf.v3.activity.data.getFairwayDescription
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoTableViewModel
import com.garmin.android.apps.golf.v3.activity.navigation.ObserverRemovalEffect
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge
import com.garmin.android.apps.golf.v3.badge.navigation.navigateToBadgeDetail
import com.garmin.android.apps.golf.v3.badge.viewmodel.BadgeViewModel
import com.garmin.android.apps.golf.v3.childaccounts.navigateToChildProfile
import com.garmin.android.apps.golf.v3.course.downloaded.data.RowState
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.UserDirectionSensorListener
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.UserDirectionDisposableEffect
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.profile.mybag.AddOrEditClubInterface
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperRemoteConfigViewModel
import com.garmin.android.apps.golf.v3.profile.settings.navigation.notificationsScreen
import com.garmin.android.apps.golf.v3.profile.settings.notifications.AppInfo
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.ageconfirmation.CMCPortalViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.navigation.membershipDetailsTabScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.navigation.membershipFeedbackScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.FinishActivityAction
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.MembershipDetailsTabScreenActivity
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModel
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartActivityScreenViewModel
import com.garmin.android.apps.ui.patterns.TwoLineInputOnDispose
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import com.garmin.android.gncs.GNCSApplicationInfo
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.fit.GolfFairwayType

import kotlin.NoWhenBranchMatchedException
import kotlin.collections.asList
import kotlin.enums.EnumEntries

import kotlinx.coroutines.flow.update

/**
 * Shared body of several single-argument lambdas; [selector] picks which one runs.
 */
class ActivityLambda(
    val selector: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function1<Any?, Any?> {

    /**
     * Stores the name as firstCapture and the scorecard as secondCapture under selector 8, which
     * is why branch 8 reads its captures in that swapped order.
     */
    constructor(scorecard: PlayerScorecard, name: String) : this(8, name, scorecard)

    /**
     * Keeps no state between calls; every branch re-reads its captures and input, so values behind
     * a captured State are read at call time, not at capture time.
     */
    override fun invoke(input: Any?): Any? {
        when (selector) {
            // Joins the two captured strings with no separator, so "Hole" and "3" give the
            // description "Hole3".
            0 -> {
                val prefix = firstCapture as String
                val suffix = secondCapture as String
                val receiver = input as SemanticsPropertyReceiver
                receiver.contentDescription = prefix + suffix
                return Unit
            }

            1 -> {
                val launchData = firstCapture as ActivityLaunchData
                val activity = secondCapture as GolfActivityDetailsScreenActivity
                val isDeleted = input as Boolean
                // The result intent always carries is_scorecard_deleted, and carries
                // deleted_scorecard_id only when that flag is true, so a receiver should check the
                // flag before reading the id.
                val intent = Intent()
                intent.putExtra("is_scorecard_deleted", isDeleted)
                if (isDeleted) {
                    intent.putExtra("deleted_scorecard_id", launchData.scorecardId)
                }
                // The result is set before finish is called, so it is attached when the activity
                // closes.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return Unit
            }

            2 -> {
                val onScorecardSelected = firstCapture as (Any?) -> Any?
                val entries = secondCapture as EnumEntries<*>
                val index = input as Int
                // The analytics event is logged before the entry lookup, so an index outside the
                // entries range still logs and then throws IndexOutOfBoundsException.
                ButtonAnalytics.logEvent(
                    ButtonAnalytics.LiveRoundShareScorecardPicker,
                    "ShareScorecardPickerDialog",
                    null
                )
                // The input is a zero-based index into the captured enum entries, for example 1
                // selecting the second entry.
                onScorecardSelected(entries[index])
                return Unit
            }

            3 -> {
                val viewModel = firstCapture as SolriNoTableViewModel
                val isDialogOpen = secondCapture as MutableState<Boolean>
                val updatedList = input as List<HeaderType>
                // Saves the new header order first and only then closes the dialog by clearing its
                // flag.
                viewModel.saveDataTableHeaders(updatedList)
                isDialogOpen.value = false
                return Unit
            }

            4 -> {
                val context = firstCapture as Context
                val hole = secondCapture as HoleScoreData
                val receiver = input as SemanticsPropertyReceiver
                // Builds the label text, a space, then the stroke count, so a label of "Score" and
                // a stroke of 5 give "Score 5".
                receiver.contentDescription =
                    context.getString(R.string.lbl_score) + " " + hole.holeStrokePar.stroke
                return Unit
            }

            5 -> {
                val viewModel = firstCapture as ActivityRoundViewModel
                val mapViewModel = secondCapture as MapViewModel
                val firstPersonMode = input as Boolean
                // The round view model's only (Boolean, MapViewModel) setter: the round screen's
                // onChangeTournamentMode, as ActivityRoundNavigation wires it.
                viewModel.tournamentModeSet(
                    firstPersonMode,
                    mapViewModel
                )
                return Unit
            }

            6 -> {
                val lifecycleOwner = firstCapture as LifecycleOwner
                val activityDetailsViewModel = secondCapture as GolfActivityDetailsViewModel
                // Each call builds a new observer from the details view model and adds it to the
                // owner's lifecycle at once, so invoking this twice registers two observers.
                val lifecycleObserver = androidx.navigation.internal.c(activityDetailsViewModel, 2)
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                // The observer added above is the instance passed, with its owner, to
                // ObserverRemovalEffect.
                return ObserverRemovalEffect(lifecycleOwner, lifecycleObserver)
            }

            7 -> {
                val shotMapRoundData = firstCapture as State<GolfRoundData?>
                val shotMapViewModel = secondCapture as ShotMapViewModel
                val shotId = input as Long
                // The hole number comes from the round state's value at the moment of the call.
                val value = shotMapRoundData.value
                // When the round data is still null, the delete is skipped and nothing is reported
                // back.
                if (value != null) {
                    shotMapViewModel.deleteShotById(
                        hole = value.currentHoleNumber,
                        shotId = shotId
                    )
                }
                return Unit
            }

            8 -> {
                val scorecard = secondCapture as PlayerScorecard
                val name = firstCapture as String
                val receiver = input as SemanticsPropertyReceiver
                // Uses the scorecard's name, a space, then the captured name, so "Alex" and "Front
                // 9" give "Alex Front 9".
                receiver.contentDescription = scorecard.name + " " + name
                return Unit
            }

            9 -> {
                val fairwayDelivery = firstCapture as GolfFairwayType
                val context = secondCapture as Context
                val receiver = input as SemanticsPropertyReceiver
                // The description text comes from the fairway type's extension, resolved against
                // the captured context.
                receiver.contentDescription = fairwayDelivery.getFairwayDescription(context)
                return Unit
            }

            10 -> {
                val onDeletePlayerClick = firstCapture as (PlayerInvitationData) -> Unit
                val playerInvite = secondCapture as PlayerInvitationData
                val dismissValue = input as SwipeToDismissBoxValue
                // Only an EndToStart swipe deletes the invitation. StartToEnd and Settled do
                // nothing.
                if (dismissValue == SwipeToDismissBoxValue.EndToStart) {
                    onDeletePlayerClick(playerInvite)
                }
                // Returns false for every swipe value, including the one that triggers the delete.
                return false
            }

            11 -> {
                val picture = firstCapture as Picture
                val isBackgroundErasable = secondCapture as MutableState<Boolean>
                val cacheDrawScope = input as CacheDrawScope
                // The size is truncated to whole pixels for the recording bounds, so a width of
                // 320.7 becomes 320.
                val width = cacheDrawScope.size.width.toInt()
                val height = cacheDrawScope.size.height.toInt()
                // Records the content into the picture while the flag is set, as the badge share
                // card does, and draws the content on screen either way.
                return cacheDrawScope.onDrawWithContent {
                    if (isBackgroundErasable.value) {
                        // Wraps the Android canvas returned by beginRecording in a Compose Canvas,
                        // so the content's draw calls land in the picture. Each recording replaces
                        // the previous one.
                        val pictureCanvas = Canvas(picture.beginRecording(width, height))
                        draw(this, layoutDirection, pictureCanvas, size) {
                            this@onDrawWithContent.drawContent()
                        }
                        // endRecording must close the recording begun above before the picture is
                        // drawn or shared elsewhere.
                        picture.endRecording()
                    }
                    // Runs after any recording, so the content is drawn on screen whether or not
                    // the flag is set.
                    drawContent()
                }
            }

            12 -> {
                val badgeViewModel = firstCapture as BadgeViewModel
                val controller = secondCapture as NavController
                val badgeId = input as Int
                val earnedBadgesState = badgeViewModel.earnedBadgesState
                val earnedBadges = earnedBadgesState.value
                // Builds a new list in which every badge with the given id is copied with isViewed
                // set to true. Other badges are kept as the same instances.
                val updatedEarnedBadges = earnedBadges.map { badge ->
                    if (badge.id == badgeId) {
                        EarnedBadge(
                            name = badge.name,
                            imageUrl = badge.imageUrl,
                            isViewed = true,
                            id = badge.id,
                            timesEarned = badge.timesEarned
                        )
                    } else badge
                }
                // A new list is assigned even when no badge matched, and navigation below happens
                // in either case.
                earnedBadgesState.value = updatedEarnedBadges
                controller.navigateToBadgeDetail(badgeId)
                return Unit
            }

            13 -> {
                val viewModel = firstCapture as CMCPortalViewModel
                val controller = secondCapture as NavController
                val it = viewModel.managedAccount
                // With no managed account loaded, the call does nothing and no navigation happens.
                it?.let { controller.navigateToChildProfile(it) }
                return Unit
            }

            14 -> {
                val onRemove = firstCapture as ((Int) -> Unit)?
                val rowState = secondCapture as RowState
                val dismissValue = input as SwipeToDismissBoxValue
                // Removes only on a StartToEnd swipe and only when a remove callback was supplied.
                // The row's course id is passed to that callback.
                if (dismissValue == SwipeToDismissBoxValue.StartToEnd && onRemove != null) {
                    onRemove(rowState.courseId)
                }
                // Like the invitation swipe branch, it answers false for every value.
                return false
            }

            15 -> {
                val observeCompanionDevice = firstCapture as String
                val onLinkResult = secondCapture as () -> Unit
                val result = input as ActivityResult
                // Any other result code, such as RESULT_CANCELED, skips both the observation and
                // the callback. On success, observing starts before the callback runs.
                if (result.resultCode == Activity.RESULT_OK) {
                    CompanionDeviceUtils.startObservingDevice(observeCompanionDevice)
                    onLinkResult()
                }
                return Unit
            }

            16 -> {
                val sensorManager = firstCapture as SensorManager
                val mUserDirection = secondCapture as MutableFloatState
                val rotationSensor =
                    sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                // The listener writes into the captured float state, so readers of that state see
                // direction updates as sensor events arrive.
                val directionListener = UserDirectionSensorListener(mUserDirection)
                // Registers at the SENSOR_DELAY_UI rate. Each call registers a new listener on the
                // default rotation-vector sensor.
                sensorManager.registerListener(
                    directionListener,
                    rotationSensor,
                    SensorManager.SENSOR_DELAY_UI
                )
                // The registered listener is passed, with its manager, to UserDirectionDisposableEffect.
                return UserDirectionDisposableEffect(sensorManager, directionListener)
            }

            17 -> {
                val isSelectStiffnessOpen = firstCapture as MutableState<Boolean>
                val addOrEditClub = secondCapture as AddOrEditClubInterface
                val it = input as Int
                // Maps the picker index to a flex type, for example 2 to EXTRA_STIFF and 5 to
                // STIFF_REGULAR. Any index outside 0 to 5 gives null.
                val value: ShaftFlexType? = when (it) {
                    0 -> ShaftFlexType.REGULAR
                    1 -> ShaftFlexType.STIFF
                    2 -> ShaftFlexType.EXTRA_STIFF
                    3 -> ShaftFlexType.SENIOR
                    4 -> ShaftFlexType.LADIES
                    5 -> ShaftFlexType.STIFF_REGULAR
                    else -> null
                }
                // A null mapping leaves the club's flex type unchanged, but the picker is still
                // closed below.
                if (value != null) {
                    addOrEditClub.getShaftFlexType().value = value
                }
                isSelectStiffnessOpen.value = false
                return Unit
            }

            18 -> {
                val onNewRoundClick = firstCapture as () -> Unit
                val isDataLoading = secondCapture as MutableState<Boolean>
                val it = input as Boolean
                // True runs the new-round callback at once. False only raises the loading flag and
                // does not run the callback.
                if (it) {
                    onNewRoundClick()
                } else {
                    isDataLoading.value = true
                }
                return Unit
            }

            19 -> {
                val label = firstCapture as String
                val count = secondCapture as Int?
                val receiver = input as SemanticsPropertyReceiver
                // Builds the label, a space, then the count, so "Rounds" and 3 give "Rounds 3".
                receiver.contentDescription = label + " " + count
                return Unit
            }

            20 -> {
                val onRerunDialogShow = firstCapture as () -> Unit
                val viewModel = secondCapture as DeveloperRemoteConfigViewModel
                val it = input as Boolean
                // True opens the rerun dialog. False clears the stored release date by setting it
                // to null.
                if (it) {
                    onRerunDialogShow()
                } else {
                    viewModel.setHthAppReleaseDate(null)
                }
                return Unit
            }

            21 -> {
                val activity = firstCapture as AppCompatActivity
                val showNotificationPermissionDialog = secondCapture as MutableState<Boolean>
                val isGranted = input as Boolean
                // Raises the dialog flag only when the permission was denied and the activity
                // reports that no rationale should be shown. A denial that still allows a
                // rationale leaves the flag alone.
                if (!isGranted &&
                    !activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    showNotificationPermissionDialog.value = true
                }
                return Unit
            }

            22 -> {
                val notificationViewModel = firstCapture as NotificationViewModel
                val badgeApps = secondCapture as List<AppInfo>
                val isEnable = input as Boolean
                // The loading flag takes the toggle's value, true when enabling and false when
                // disabling.
                notificationViewModel.isLoading.value = isEnable
                val appList = notificationViewModel.apps
                // Pushes the new enabled state for each app to the GNCS settings before the local
                // list is rebuilt.
                appList.forEach {
                    GNCSSettings.getInstance()
                        .updateApplicationState(GNCSApplicationInfo(it.packageName, isEnable))
                }
                // Copies every app with the new enabled value, then replaces the list's contents
                // in place, so the view model keeps the same list instance.
                val updatedList = appList.map { it.copy(enabled = isEnable) }
                appList.clear()
                appList.addAll(updatedList)
                // The badge count is 0 when disabling. Otherwise it is the size of the captured
                // badge list, for example 3 for three badge apps, whatever the size of the apps
                // list.
                if (!isEnable) {
                    notificationViewModel.badgeCount.value = 0
                } else {
                    notificationViewModel.badgeCount.value = badgeApps.size
                }
                return Unit
            }

            23 -> {
                val viewModel = firstCapture as ProfileScreenViewModel
                val isImageBeingEdited = secondCapture as MutableState<Boolean>
                val uri = input as Uri
                // postValue hands the URI to LiveData for delivery on the main thread, while the
                // editing flag below is cleared at once.
                viewModel.getProfileImageUriLiveData().postValue(uri)
                isImageBeingEdited.value = false
                return Unit
            }

            24 -> {
                val navHostController = firstCapture as NavHostController
                val activity = secondCapture as MembershipDetailsTabScreenActivity
                val navGraphBuilder = input as NavGraphBuilder
                // Registers three destinations on the graph, each sharing the captured host
                // controller.
                navGraphBuilder.notificationsScreen(navController = navHostController)
                navGraphBuilder.membershipDetailsTabScreen(
                    navController = navHostController,
                    onBack = { FinishActivityAction(activity, 1).invoke() }
                )
                navGraphBuilder.membershipFeedbackScreen(navController = navHostController)
                return Unit
            }

            25 -> {
                val viewModel = firstCapture as StartActivityScreenViewModel
                val controller = secondCapture as NavController
                val it = input as List<StartActivityType>
                // Saves the new order before popping, so the previous screen sees the saved order
                // when it returns.
                viewModel.setOrderList(it)
                controller.popBackStack()
                return Unit
            }

            26 -> {
                val gender = firstCapture as String?
                val startARoundViewModel = secondCapture as StartARoundViewModel
                val courseDetails = input as GolfCourseDetailsDTO
                // Filters the course's tee boxes by the captured gender, which may be null.
                val updatedRoundSettings =
                    ActivityRoundSettingData.filterTeeBoxes(gender, courseDetails.Teeboxes.asList())
                val startRoundSettingLiveData = startARoundViewModel.startRoundSettingData
                val startRoundSetting = startRoundSettingLiveData.value
                // A null current setting stays null, because copy runs only on a present value.
                // validHoleRange takes each hole's Number in course order, for example holes 1 to 18
                // giving [1, ..., 18].
                startRoundSettingLiveData.value = startRoundSetting?.copy(
                    validHoleRange = courseDetails.Holes.map { it.Number.toInt() }
                )
                val roundSettingLiveData = startARoundViewModel.roundSettingData
                val roundSetting = roundSettingLiveData.value
                // Replaces the tee box list and clears the selected tee name. A null current
                // setting stays null, as above.
                roundSettingLiveData.value = roundSetting?.copy(
                    selectedTeeBoxName = null,
                    teeBoxes = updatedRoundSettings
                )
                // Stores the course details only after both settings objects have been updated.
                startARoundViewModel.courseDetails = courseDetails
                return Unit
            }

            27 -> {
                val lineStart = firstCapture as PointF
                val lineEnd = secondCapture as PointF
                val drawScope = input as DrawScope
                val canvas = drawScope.drawContext.canvas
                // Uses a fresh Paint on every draw. The stroke is white with a round cap.
                val paint = Paint()
                paint.color = Color.White
                // Converts 2 dp with the draw scope's density, so a density of 3 gives a 6 px
                // stroke.
                paint.strokeWidth = with(drawScope) { 2.dp.toPx() }
                paint.style = PaintingStyle.Stroke
                paint.strokeCap = StrokeCap.Round
                // The shadow has a radius of 1, an x offset of 2 and a y offset of 0, in black at
                // 16 percent alpha, set through the platform paint.
                paint.nativePaint
                    .setShadowLayer(1.0f, 2.0f, 0.0f, Color.Black.copy(alpha = 0.16f).toArgb())
                // Draws straight from the two captured points, so the points are used as given.
                canvas.drawLine(
                    Offset(lineStart.x, lineStart.y),
                    Offset(lineEnd.x, lineEnd.y),
                    paint
                )
                return Unit
            }

            28 -> {
                val text = firstCapture as String
                val actionState = secondCapture as MutableState<TextFieldValue>
                val currentText = actionState.value.text
                // Updates only when the text differs, so an unchanged value keeps the user's
                // current selection.
                if (text != currentText) {
                    // Puts the cursor at the end of the new text, so "abc" gives TextRange(3).
                    actionState.value = actionState.value.copy(
                        text = text,
                        selection = TextRange(text.length)
                    )
                }
                // Returns a new TwoLineInputOnDispose whether or not the text changed.
                return TwoLineInputOnDispose()
            }

            else -> {
                // Any selector outside 0 to 28 lands here, including values no branch was written
                // for.
                val passcode = firstCapture as String
                val viewModel = secondCapture as DevicePasscodeViewModel
                val digit = input as Char
                // The length check reads the captured passcode, not the field inside the flow
                // state, so input stops once that captured string reaches 4 characters.
                if (passcode.length < 4) {
                    val newPasscodeDigit = digit.toString()
                    // Append the digit to the passcode field that belongs to the current step
                    viewModel.passcodeUIStateFlow.update { state ->
                        when (state.passcodeScreen.ordinal) {
                            // Screens with ordinal 0 or 4 write to currentPasscode. Every accepted
                            // digit also clears the error flag.
                            0, 4 -> state.copy(
                                currentPasscode = androidx.compose.foundation.text.contextmenu.internal.p.n(
                                    state.currentPasscode,
                                    newPasscodeDigit
                                ),
                                error = false
                            )

                            // Screens with ordinal 1 or 2 write to newPasscode.
                            1, 2 -> state.copy(
                                newPasscode = androidx.compose.foundation.text.contextmenu.internal.p.n(
                                    state.newPasscode,
                                    newPasscodeDigit
                                ),
                                error = false
                            )

                            // Screen ordinal 3 writes to confirmedPasscode. Any other ordinal
                            // throws inside the update.
                            3 -> state.copy(
                                confirmedPasscode = androidx.compose.foundation.text.contextmenu.internal.p.n(
                                    state.confirmedPasscode,
                                    newPasscodeDigit
                                ),
                                error = false
                            )

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return Unit
            }
        }
    }
}
