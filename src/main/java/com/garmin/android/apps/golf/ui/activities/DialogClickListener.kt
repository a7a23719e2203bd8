/*
 * Turns one dialog button press into screen-specific work: the integer action picks a branch, and
 * target and argument are cast to the types that branch expects, so each caller must pair an
 * action with matching objects or the cast throws ClassCastException. The branches switch course
 * layout versions or log a failed switch, open Bluetooth settings, apply round privacy, test a
 * stored Wi-Fi network, apply picker values to settings, set handicaps, or record a
 * do-not-show-again choice. Branches 1, 4, 7 and 8 dismiss the dialog themselves, 0, 2 and 3 hand
 * it to the called method, and 5, 6 and the fallback do not touch it.
 */
package com.garmin.android.apps.golf.ui.activities

import android.content.Context
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.NumberPicker
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.newBundleWithPair
import com.garmin.android.apps.golf.biz.managers.LogHelpers
import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorUserResponse
import com.garmin.android.apps.golf.dto.gcs.RoundHandicapDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCourseStatsDetailsActivity
import com.garmin.android.apps.golf.ui.activities.leaderboard.ScorecardSettingsActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseConfigOptionsActivity
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment
import com.garmin.android.apps.golf.ui.fragments.playcourse.PlayScorecardSummaryFragment
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.devicewifisettings.ui.WiFiAddNetworksFragment
import com.garmin.androiddynamicsettings.app.onclickviews.MenstrualCyclePicker
import com.garmin.androiddynamicsettings.app.onclickviews.SingleNumberPicker
import com.garmin.fit.GolfRoundPrivacyType
import com.garmin.proto.generated.WifiSetup
import kotlin.jvm.internal.Ref

/**
 * Dialog click listener shared by several screens; [action] selects the handler,
 * [target] and [argument] are the objects it works on.
 */
class DialogClickListener(
    val action: Int,
    val target: Any?,
    val argument: Any?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which argument is only forwarded in branches 0 and 2.
        when (action) {
            0 -> (target as BaseGolfActivity).launchMonitorResponseAction(argument as LaunchMonitorErrorUserResponse, dialog, which)
            // course layout version change
            1 -> {
                val activity = argument as PlayedCourseStatsDetailsActivity

                // The BooleanRef marks a failed version change: when set, this branch only logs an
                // analytics event and leaves the selected version as it was.
                if ((target as Ref.BooleanRef).element) {
                    val courseName = activity.selectedCourseStats?.courseName
                    val courseId = activity.selectedCourseStats?.courseGlobalId.toString()
                    val context = GarminGolfApplication.getAppContext()
                    if (courseName != null) {
                        // The event is logged only when a course name is known, and the item id
                        // comes from the currently selected stats.
                        val bundle = newBundleWithPair(3, "content_type", "Course Version Change", "item_id", courseId)
                        bundle.putString("item_name", courseName)
                        FirebaseLogger.getInstance(context).logAnalyticsEvent(context, FirebaseEvent.CustomFirebaseEventNames.COURSE_CHANGE_FAILURE_EVENT, bundle)
                    } else {
                        warn(FirebaseEvent.TAG, "onCourseVersionChangeFailureEvent : incomplete arguments. Will not log.")
                    }
                } else {
                    val versions = activity.availableCourseLayoutVersions
                    val stats = activity.courseStatsByIndex
                    LogHelpers.logWithNumber(versions.indexOf(activity.selectedCourseLayoutVersion), "mAvailableCourseLayoutVersions.indexOf(mSelectedCourseLayoutVersion)=", "PlayedCourseStats")
                    // Caches the stats of the version being left at that version's position in the
                    // available list, so switching back later can reuse them without a reload.
                    stats[versions.indexOf(activity.selectedCourseLayoutVersion)] = activity.selectedCourseStats
                    // The old version is saved as the fallback before the pending one becomes
                    // selected; this order matters because the next line overwrites the selection.
                    activity.fallbackVersion = activity.selectedCourseLayoutVersion
                    activity.selectedCourseLayoutVersion = activity.pendingCourseLayoutVersion
                    val index = activity.availableCourseLayoutVersions.indexOf(activity.selectedCourseLayoutVersion)
                    // On a cache miss the stats are loaded for the same course global id; on a hit
                    // the stored stats are reused and the views are only refreshed.
                    if (stats[index] == null) {
                        activity.loadCourseStats(activity.selectedCourseStats?.courseGlobalId, activity.courseStatsRequestParams)
                    } else {
                        activity.selectedCourseStats = stats[index]
                        activity.refreshCourseStats()
                    }
                }

                // Runs on both paths, so the pending version and the dialog reference are cleared
                // whether the change went ahead or failed.
                activity.pendingCourseLayoutVersion = null
                dialog.dismiss()
                activity.versionChangeDialog = null
            }
            2 -> DeviceDashboardViewModel.dismissInvokeAndOpenBluetoothSettings(target as (() -> Unit), argument as Context, dialog, which)
            // apply privacy change
            3 -> (target as PlayScorecardSummaryFragment).applyPrivacyChange(argument as GolfRoundPrivacyType, dialog)
            4 -> {
                val fragment = target as WiFiAddNetworksFragment
                val config = argument as WifiSetup.StoredAccessPoint
                // Tests the chosen stored access point through the fragment's view model, then
                // closes the dialog.
                fragment.wifiNetworksViewModel.testNetworkConnection(config)
                dialog.dismiss()
            }
            5 -> {
                val picker = target as MenstrualCyclePicker
                // The picker's current value goes straight to the setting transform, and the
                // dialog is left open.
                val i = (argument as NumberPicker).value
                picker.transform.applyValue(picker.settingsViewModel, picker.viewAttrs, i)
            }
            6 -> {
                val widget = target as SingleNumberPicker
                val secondPicker = argument as NumberPicker
                var key = ""
                try {
                    // Picker value N selects the N-th key in the map's iteration order; for
                    // example, value 2 picks the third key, and the value mapped to it is then
                    // applied.
                    key = widget.displayedValueMap.keys.toTypedArray()[secondPicker.value]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // an out-of-range selection falls back to the empty key
                }
                widget.transform.applyValue(widget.settingsViewModel, widget.viewAttrs, widget.displayedValueMap[key])
            }
            // handicap
            7 -> {
                val activity = target as ScorecardSettingsActivity
                val picker = argument as NumberPicker
                // picker value 0 stands for a handicap of -10
                activity.mCourseHandicap = picker.value - 10
                activity.updateViews()
                dialog.dismiss()
            }
            8 -> {
                val activity = target as PlayCourseConfigOptionsActivity
                val picker = argument as NumberPicker
                // The handicap object is created on demand so it can be set before the activity
                // has one, and the activity's current handicap type is stored with it.
                if (activity.roundHandicap == null) {
                    activity.roundHandicap = RoundHandicapDTO()
                }
                // picker value 0 stands for a handicap of -10
                activity.roundHandicap!!.handicap = picker.value - 10
                activity.roundHandicap!!.handicapType = activity.handicapType
                activity.updateHandicapView()
                dialog.dismiss()
            }
            else -> {
                // Every action not listed above, negatives included, ends up here.
                val fragment = target as DoNotShowAgainDialogFragment
                val cb = argument as CheckBox
                // The choice is saved under the fragment's message resource id in the dialogs
                // preferences only when the box is checked; an unchecked box writes nothing, and
                // the confirmation listener runs either way.
                if (cb.isChecked) {
                    PreferencesCacheHelper.setPreferenceStringByKey(fragment.messageResId, "dialogs", cb.isChecked.toString())
                }
                fragment.confirmationListener?.onConfirmed()
            }
        }
    }
}
