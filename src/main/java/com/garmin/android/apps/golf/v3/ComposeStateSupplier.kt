/*
 * Produces one value or one side effect for a Compose screen, chosen by the selector given at
 * construction and applied to the single target object. Some branches wrap an initial value in
 * mutableStateOf or build a state map, some read a current number such as an orientation, scroll
 * value, sheet offset or page, and the rest call an action on a view model, activity, launcher or
 * state and mostly return Unit. The target's type depends wholly on the selector, and a mismatch
 * fails with ClassCastException only when invoke runs. Nothing is cached, so each call builds a
 * fresh state object.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.golf.v3

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.location.LocationManagerCompat
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.deviceInteraction.DeviceSyncUtility
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.util.pushnotifications.SubscriptionNotificationHandler
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.activity.data.BeginnerHoleScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecard
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import com.garmin.android.apps.golf.v3.activity.leaderboard.FullLeaderboardViewModel
import com.garmin.android.apps.golf.v3.playcourse.RoundScreenFinisher
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo
import com.garmin.android.apps.golf.v3.profile.mybag.viewmodels.MyBagViewModel
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingViewModel
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.AppDiagnosticViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.MembershipFeatureLink
import com.garmin.android.apps.golf.v3.startActivity.data.StartARoundSettingData
import com.garmin.android.apps.golf.v3.subscription.SubscriptionPurchaseActivity
import com.garmin.android.apps.golf.v3.ui.common.ShotMapSnapshotterViewModel
import com.garmin.android.apps.ui.catalog.library.help.HelpActivity
import com.garmin.android.apps.ui.catalog.library.search.SearchComponentsViewModel
import com.google.accompanist.permissions.MutablePermissionState
import compatUtils.AndroidCompatUtils
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
internal class ComposeStateSupplier(
    private val target: Any?,
    private val selector: Int
) : Function0<Any> {

    override fun invoke(): Any =
        when (selector) {
            // On API 33 and above the extra is read through a compat helper, and older releases
            // use the untyped getSerializableExtra. In both cases the safe cast gives null when
            // the extra is missing or of another type, so the state then starts as null.
            0 -> mutableStateOf(
                if (Build.VERSION.SDK_INT >= 33) {
                    AndroidCompatUtils.getSubscriptionClickAction((target as MainActivity).intent)
                }
                else {
                    (target as MainActivity).intent.getSerializableExtra("EXTRA_SUBSCRIPTION_ACTION")
                } as? SubscriptionNotificationHandler.ClickAction
            )

            1 -> mutableStateOf((target as ActivityScreenData).currentFilter)
            2 -> {
                (target as StartARoundSettingData).onPermissionNeededBannerDismissed()
                Unit
            }
            3 -> mutableStateOf(target as MapSettingMapTypeOption)
            4 -> mutableStateOf(target as MapSettingGreenContourOption)
            // This is true when at least one hole is scored in beginner form; an empty hole list
            // gives false.
            5 -> (target as PlayerRoundScoringData).holeScoringList.any { it is BeginnerHoleScoringData }

            // Only the holes of firstHalfData are checked here.
            6 ->
                (target as PlayerScorecard).firstHalfData.holeScoringList.any { it is BeginnerHoleScoringData }

            7 -> (target as Activity).requestedOrientation
            // The intent is started from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to be allowed.
            8 -> {
                val practice = target as ActivityDataPractice
                val context = GarminGolfApplication.getAppContext()
                val intent = Intent(context, SolriNoActivity::class.java)
                intent.putExtra("EXTRA_CLIENT_KEY", practice.clientKey)
                intent.putExtra("EXTRA_SHOT_COUNT", practice.numShots)
                intent.putExtra("EXTRA_DRIVING_RANGE_COURSE_ID", practice.id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                Unit
            }

            9 -> {
                (target as FullLeaderboardViewModel).loadNextLeaderboardPage()
                Unit
            }
            10 -> {
                // One entry per scorecard, keyed by map key followed by the scorecard's index
                val stateMap = mutableStateMapOf<String, Boolean>()
                // The unchecked cast needs an actual LinkedHashMap, whose insertion order sets the
                // order of the entries. For example, key "r1" with three scorecards adds "r10",
                // "r11" and "r12", all set to false.
                for ((key, scorecardsForActivity) in target as LinkedHashMap<String, List<PlayerScorecard>>) {
                    scorecardsForActivity.forEachIndexed { index, _ ->
                        stateMap[key + index] = false
                    }
                }
                stateMap
            }
            // The location setting is read once when the state is made; the state does not follow
            // later changes to the setting by itself.
            11 -> mutableStateOf(LocationManagerCompat.isLocationEnabled(target as LocationManager))
            12 -> {
                (target as RoundScreenFinisher).invoke()
                Unit
            }
            // requireOffset throws IllegalStateException while the sheet's offset is not yet
            // known, for example before layout, and that case is read as offset 0.
            13 -> try {
                (target as BottomSheetScaffoldState).bottomSheetState.requireOffset()
            } catch (ignored: IllegalStateException) {
                0f
            }

            14 -> {
                DeviceSyncUtility.startSync((target as DeviceInfo).macAddress)
                Unit
            }
            15 -> {
                (target as MyBagViewModel).selectedClubIds.value = emptySet()
            }
            16 -> {
                (target as DeveloperSettingViewModel).setLocalFeedbackLoopToTrue()
                Unit
            }
            17 -> {
                (target as AppDiagnosticViewModel).createZipFileAndShare()
                Unit
            }
            18 -> {
                (target as MutablePermissionState).launchPermissionRequest()
                Unit
            }
            19 -> {
                (target as MembershipFeatureLink).onClick()
                Unit
            }
            20 -> (target as ScrollState).value
            21 -> mutableStateOf((target as Long?))
            // The launcher is started with null input, so its contract must accept null; launch
            // returns Unit, and that is the branch's value.
            22 -> (target as ManagedActivityResultLauncher<Any?, *>).launch(null)
            23 ->
                with(target as SubscriptionPurchaseActivity) {
                    // RESULT_OK is set only if the subscription status is active at the moment of
                    // finishing. Otherwise the activity finishes with whatever result was set
                    // before, which is RESULT_CANCELED if none was.
                    if (SubscriptionProvider.generateSubscriptionStatus() is ActiveSubscription) {
                        setResult(Activity.RESULT_OK)
                    }
                    finish()
                }

            24 -> {
                // A null scroll behavior gives 0. The 0.01 cut-off turns the overlap into two
                // levels: 0.005 gives 0f and 0.3 gives 1.0f.
                val fraction =
                    (target as TopAppBarScrollBehavior?)?.state?.overlappedFraction ?: 0f
                if (fraction > 0.01f) 1.0f else 0f
            }

            25 -> {
                (target as ShotMapSnapshotterViewModel).satelliteUnavailable.value = false
            }
            26 -> (target as SnackbarData).performAction()
            27 -> {
                (target as HelpActivity).onBackPressedDispatcher.onBackPressed()
                Unit
            }
            // The total is the sum of three lists, for example 5 screens, 12 components and 3
            // initial examples give 20: the view model's examples hold exactly these three.
            28 -> (target as SearchComponentsViewModel).examples.value.size

            else -> (target as PagerState).currentPage
        }
}
