/*
 * Routes a dialog click to one of many screens, fragments, pickers or callbacks. The integer kind
 * chosen at construction decides how the untyped target is cast and what runs, and which is passed
 * through as the pressed button or list position. Most branches either forward the click to a
 * handler the target owns or read the target's pickers and post the chosen value. None of the
 * branches keep state in this listener; each one works on fields of its target and often dismisses
 * the dialog.
 */
package app.golf.click

import android.content.DialogInterface
import android.os.Bundle
import app.dialog.ScorecardPrivacyDialogListener
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.firebase.ButtonAnalytics
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.BaseLocationDependentActivity
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.activities.consent.DeviceUploadConsentLambda
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.ui.activities.leaderboard.NinePlusNineScorecardSettingsActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseConfigOptionsActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardActivity
import com.garmin.android.apps.golf.ui.activities.playcourse.ScorecardDialogClickListener
import com.garmin.android.apps.golf.ui.activities.scorecards.ScorecardDetailsActivity
import com.garmin.android.apps.golf.ui.activities.tournament.TournamentSettingsActivity
import com.garmin.android.apps.golf.ui.adapters.courses.CoursesAdapter
import com.garmin.android.apps.golf.ui.fragments.accountsetup.DOBSetupFragment
import com.garmin.android.apps.golf.ui.fragments.consent.location.CountryListFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.DeclineTournamentDialogFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.LaunchMonitorWakeUpInfoDialog
import com.garmin.android.apps.golf.ui.fragments.dialog.NinePlusNineWarningDialogFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptInstallGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptUpgradeGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.SingleActionDialog
import com.garmin.android.apps.golf.ui.widget.pickers.WeightPickerDialog
import com.garmin.android.apps.golf.util.PlayStoreUtil
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.androiddynamicsettings.app.onclickviews.IntensityZoneDialog
import com.garmin.androiddynamicsettings.app.onclickviews.TimePicker
import com.garmin.androiddynamicsettings.app.onclickviews.TotalBottomTimePicker
import com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker.FloatPickerTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker.FloatPickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerpicker.IntegerPickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.timepicker.TimePickerView
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * Dispatches a dialog button click to the handler selected by [kind].
 */
class DialogClickListener2(
    val target: Any,
    val kind: Int
): DialogInterface.OnClickListener {

    /**
     * The dialog is nullable, yet most branches dereference it with !!, so those kinds need a real
     * dialog. Branches that ignore which act the same for any button.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Kind and target must match, because a target of another type makes the cast throw
        // ClassCastException. Any kind outside 0 to 25 falls to the weight picker branch.
        when (kind) {
            // Hands both the dialog and the button index unchanged to the location handler.
            0 -> {
                (target as LocationDialogHandler).invoke(dialog!!, which )
            }
            // Only positions 0 and 1 do anything here, and any other which value is ignored.
            1 -> {
                (target as SearchForCourseActivity).let {
                    when(which) {
                        // Position 0 logs the nine-hole analytics event and opens tournament
                        // creation with the selected course and the current tournament.
                        0 -> {
                            ButtonAnalytics.logEvent(ButtonAnalytics.StartActivityStartTournament9x9Play9, SearchForCourseActivity::class.java.simpleName, null)
                            TournamentSettingsActivity.startCreateActivity(
                                it,
                                it.mSelectedGolfCourseDTO,
                                it.mTournamentDTO
                            )
                        }
                        // Position 1 shows the loading indicator before starting an asynchronous
                        // same-club course search. It keeps the request id in mSameClubRequestId,
                        // and the result reaches mSearchCourseInSameClubBizOpListener.
                        1 -> {
                            ButtonAnalytics.logEvent(ButtonAnalytics.StartActivityStartTournament9x9Play18, SearchForCourseActivity::class.java.simpleName, null)
                            it.showLoadingIndicator(0);
                            it.mSameClubRequestId = it.mGolfCourseBizMgr.searchCoursesInSameClubByLocationAndCourseID(
                                it,
                                BaseLocationDependentActivity.lastLocation,
                                it.mSelectedGolfCourseDTO.BuildId,
                                it.mSelectedGolfCourseDTO.GlobalLayoutId,
                                9,
                                BizOperation.Priority.UI_PRIORITY,
                                it.mSearchCourseInSameClubBizOpListener
                            )

                        }
                    }

                }
            }
            // Only clears the adapter's reference to its icon dialog, without dismissing anything,
            // so the adapter can treat the dialog as gone.
            2 -> {
                (target as CoursesAdapter).mIconClickDialog = null
            }
            // The target is an unchecked cast to a one-argument function, which always receives
            // true whichever button was pressed.
            3 -> {
                (target as (Boolean) -> Unit).let {
                    it.invoke(true)
                }
            }
            // The dialog is dismissed before the consent lambda runs, so the lambda works after
            // the dialog has closed.
            4 -> {
                (target as DeviceUploadConsentLambda).let {
                    dialog!!.dismiss()
                    it.invoke()
                }
            }
            // Applies the number picker's current index through the dialog's own transform,
            // together with its view model and attributes.
            5 -> {
                (target as IntensityZoneDialog).transform.applyValue(
                        target.viewModel,
                        target.attributes,
                        target.numberPicker!!.value
                )
            }
            // The three picker values are passed in hour, minute, meridies order, and the
            // transform relies on that order.
            6 -> {
                (target as TimePicker).let {
                    it.transform.applyValue(
                        it.settingsViewModel, it.viewAttributeMap, listOf(
                            it.hoursPicker!!.value,
                            it.minutesPicker!!.value,
                            it.meridiesPicker!!.value
                        )
                    )
                }
            }
            // Passes the first, second and third picker values, in that order, to the transform.
            7 -> {
                (target as TotalBottomTimePicker).let {
                    it.transform.applyValue(
                        it.viewModel,
                        it.viewAttributes,
                        listOf(it.firstPicker.value, it.secondPicker.value, it.thirdPicker.value)
                    )
                }
            }
            // If the device check fails, nothing is posted and the click has no effect.
            8 -> {
                (target as FloatPickerView).let {
                    if (NetworkValidator.checkDeviceConnected(it.fragment)) {
                        // The whole part comes from numberValues at the picker index. The decimal
                        // part is the decimalValues entry, or the picker index as text when that
                        // lookup gives null. These go to d.b with a dot between them.
                        val gotoValueString: String = androidx.compose.material3.d.b(
                            it.numberValues[it.numberPicker!!.value],
                            ".", (it.decimalValues.get(it.decimalPicker!!.value)) ?: it.decimalPicker!!.value.toString())
                        val logger = FloatPickerTransform.log
                        // The row id is looked up from the view attributes, and the value is
                        // posted only when that lookup succeeds.
                        val rowId: Int? = SettingsViewModel.getRowId(it.viewAttributeMap)
                        if (rowId != null) {
                            logger.logDebug("postDataValueFromDisplay: for rowID $rowId")
                            // The string is parsed with toFloat, so a result that cannot be parsed
                            // throws NumberFormatException before any update happens.
                            it.settingsViewModel.updateAndNotifyObservers(
                                it.transform.context,
                                ViewType.VIEW_FLOAT_PICKER,
                                rowId,
                                gotoValueString.toFloat(),
                                PickerDispatchFunction(18)
                            )
                        } else {
                            // A missing row id is only logged, and the selection is dropped.
                            logger.logError("postDataValueFromDisplay: rowID is null for ${it.viewAttributeMap} ")
                        }
                    }
                }
            }
            9 -> {
                (target as IntegerPickerView).let {
                    if (NetworkValidator.checkDeviceConnected(it.fragment)) {
                        // With values ["5","10","15"] and index 2, 15 is sent. With an empty
                        // values list the raw index itself is the value. The value is posted as a
                        // string.
                        val selectedValue: Int =
                            if (it.values.isNotEmpty()) it.values[it.numberPicker!!.value].toInt() else it.numberPicker!!.value
                        val rowId: Int? = SettingsViewModel.getRowId(it.viewAttributeMap)
                        // When the row id is null this branch drops the value silently, unlike the
                        // float branch, which logs an error.
                        if (rowId != null) {
                            it.settingsViewModel.updateAndNotifyObservers(
                                it.transform.context,
                                ViewType.VIEW_INTEGER_PICKER,
                                rowId,
                                selectedValue.toString(),
                                PickerDispatchFunction(18)
                            )
                        }
                    }
                }
            }
            10 -> {
                (target as TimePickerView).let {
                    if (NetworkValidator.checkDeviceConnected(it.fragment)) {
                        // Each unit maps its index through its value list when that list is not
                        // empty, and otherwise uses the index itself.
                        val selectedHour: Int = if (it.hoursValues.isNotEmpty()) it.hoursValues[it.hoursPicker!!.value].toInt() else it.hoursPicker!!.value
                        val selectedMinute: Int = if (it.minutesValues.isNotEmpty()) it.minutesValues[it.minutesPicker!!.value].toInt() else it.minutesPicker!!.value
                        val selectedSecond: Int = if (it.secondsValues.isNotEmpty()) it.secondsValues[it.secondsPicker!!.value].toInt() else it.secondsPicker!!.value
                        val timeParams = listOf(
                            selectedHour,
                            selectedMinute,
                            selectedSecond)
                        // The list is never null, so this block always runs.
                        timeParams?.let { timeParams ->
                            val hour: Int = timeParams[0]
                            val minute: Int = timeParams[1]
                            val second: Int = timeParams[2]
                            // The value is converted to total seconds. For example, 1 h 2 min 3 s
                            // gives 3600 + 120 + 3 = 3723.
                            val totalTimeInSecs = (java.util.concurrent.TimeUnit.HOURS.toSeconds(hour.toLong()) +
                                    java.util.concurrent.TimeUnit.MINUTES.toSeconds(minute.toLong()) + second)
                            val rowId: Int? = SettingsViewModel.getRowId(it.viewAttributeMap)
                            if (rowId != null) {
                                // The time is posted as a Long count of seconds, not as separate
                                // fields.
                                it.settingsViewModel.updateAndNotifyObservers(
                                    it.transform.context,
                                    ViewType.VIEW_TIME_PICKER,
                                    rowId,
                                    totalTimeInSecs,
                                    PickerDispatchFunction(18)
                                )
                            }
                        }
                    }
                }
            }
            11 -> {
                (target as NinePlusNineScorecardSettingsActivity).let {
                    // The tapped list position is stored directly as the back-nine tee box index,
                    // and the views are refreshed before the dialog is dismissed.
                    it.backNineTeeBoxIndex = which
                    it.updateViews()
                    dialog!!.dismiss()
                }
            }
            12 -> {
                // The screen's own round-type listener sets ALL, FRONT_9 or BACK_9 for buttons 0, 1
                // and 2, shows it and dismisses.
                (target as PlayCourseConfigOptionsActivity).RoundTypeDialogClickListener().onClick(dialog!!, which)
            }
            // Logs the event on every click, but builds and shows the warning only while no
            // warning is stored. Storing it in the activity stops repeated clicks from showing it
            // twice.
            13 -> {
                (target as PlayScorecardActivity).let {
                    ButtonAnalytics.logEvent(ButtonAnalytics.StartActivityStartTournament9x9Play9, PlayScorecardActivity::class.java.simpleName, null)
                    if (it.ninePlusNineWarningDialog == null) {
                        // The warning's positive button is handled by a scorecard listener built
                        // with the activity and kind 3.
                        val clickListener =
                            ScorecardDialogClickListener(
                                it,
                                3
                            )
                        val f = NinePlusNineWarningDialogFragment()
                        val args: Bundle = Bundle(2)
                        // The title and body are passed as string resource ids under the keys the
                        // fragment reads.
                        args.putInt("dialog_title", R.string.golf_score_editing_title)
                        args.putInt(
                            "dialog_main_text",
                            R.string.golf_score_editing_unavailable_message
                        )
                        f.setArguments(args)
                        f.positiveClickListener = clickListener
                        it.ninePlusNineWarningDialog = f
                        f.show(it.getSupportFragmentManager(), "9+9WarningDialogFrag")

                    }
                }
            }
            14 -> {
                (target as ScorecardDetailsActivity).let {
                    // The dialog is dismissed before the delete request is started.
                    dialog!!.dismiss()
                    // Only the first details entry is used. An empty list throws, while a null
                    // entry or scorecard skips the delete.
                    val scorecardDto: ScorecardDetailDTO? =
                        it.scorecardDetailsJson!!.scorecardDetails[0]?.scorecard

                    if (scorecardDto != null) {
                        // Starts an asynchronous delete and keeps its operation id in deleteOpId,
                        // and the result reaches mDeleteScorecardByIdOpListener. The summary id
                        // and the course global id must not be null.
                        it.deleteOpId = ScorecardBizMgr.getInstance().deleteScorecardById(
                            it,
                            it.scorecardSummary!!.id!!,
                            scorecardDto.courseGlobalId!!,
                            BizOperation.Priority.UI_PRIORITY,
                            it.mDeleteScorecardByIdOpListener
                        )
                    }
                }
            }
            // Kinds 15 to 18 behave the same, each forwarding the dialog and which unchanged to
            // the privacy listener.
            15 -> {
                val  target = (target as ScorecardPrivacyDialogListener)
                target.invoke(dialog!!, which)
            }
            16 -> {
                val  target = (target as ScorecardPrivacyDialogListener)
                target.invoke(dialog!!, which)
            }
            17 -> {
                val  target = (target as ScorecardPrivacyDialogListener)
                target.invoke(dialog!!, which)
            }
            18 -> {
                val  target = (target as ScorecardPrivacyDialogListener)
                target.invoke(dialog!!, which)
            }
            // Calls showBirthDate with null for any button.
            19 -> {
                (target as DOBSetupFragment).showBirthDate(null)
            }
            20 -> {
                (target as CountryListFragment).let {
                    // The fragment's host must be a BaseGolfActivity or the cast throws. The
                    // consent screen is started before the host finishes its affinity.
                    val activity = it.activity as BaseGolfActivity
                    GDPRConsentActivity.start(activity, null, GDPRConsentActivity.RedirectType.DEFAULT)
                    activity.finishGolfAffinity()
                }
            }
            21 -> {
                (target as DeclineTournamentDialogFragment).dismiss()
            }
            // The dismiss is skipped when the fragment holds no dialog.
            22 -> {
                (target as LaunchMonitorWakeUpInfoDialog).dialog?.dismiss()
            }
            // Kinds 23 and 24 both open the same store listing from the fragment's activity, and
            // requireActivity throws if the fragment is detached.
            23 -> {
                (target as PromptInstallGCMFragment).let {
                    PlayStoreUtil.openPlayStore(it.requireActivity(), PlayStoreUtil.AppLinkInfo.GARMIN_CONNECT)
                }
            }
            24 -> {
                (target as PromptUpgradeGCMFragment).let {
                    PlayStoreUtil.openPlayStore(it.requireActivity(), PlayStoreUtil.AppLinkInfo.GARMIN_CONNECT)
                }
            }
            25 -> {
                (target as SingleActionDialog).let {
                    val shownDialog = it.dialog
                    // The callback fires only while the fragment still holds its dialog, and
                    // dismissal follows the callback; a dialog the system made again has none.
                    if (shownDialog != null) {
                        // The callback is optional and receives the fragment's title.
                        it.callback?.onPositiveButtonSelected(it.title)
                        shownDialog.dismiss()
                    }
                }
            }
            else -> {
                (target as WeightPickerDialog).let {

                    // An index of 0 with a non-empty noValueEntries list yields null, so the listener
                    // gets no weight. Otherwise the result is in kilograms, whichever measurement
                    // system is shown.
                    var gotoValueAsDouble = if (it.pickerWholeView!!.value == 0 && it.noValueEntries.isNotEmpty()) null else {
                        // Only the exact string "metric" selects kilograms, and any other value is
                        // read as pounds.
                        if ("metric" == it.userMeasurementSystem) {
                            // The metric index acts as an offset from noValueEntries.size. For
                            // example, with 20 entries, whole index 90 and tenth index 5 give 0.5
                            // + 90 - 20 = 70.5. Whole index 1 with tenth below 9 clamps to
                            // wholeValuesTStart, and the top whole index with tenth above 1 clamps to
                            // wholeValuesTEnd.
                            if (it.pickerWholeView!!.value == 1 && it.pickerTenthView!!.value < 9) it.wholeValuesTStart else {
                                // At the top whole index, tenths above 1 are clamped, so only .0
                                // and .1 are computed there.
                                if((it.pickerWholeView!!.value == it.pickerWholeView!!.maxValue) && it.pickerTenthView!!.value > 1) {
                                    // In the pounds branch, for example with 1 no-value entry, a
                                    // start of 50, whole index 150 and tenth index 5, the result
                                    // is 0.5 + 150 + 50 − 1 = 199.5 lb. Dividing by 2.20462 gives
                                    // about 90.49 kg. At the top whole index any nonzero tenth
                                    // clamps to the end value divided by 2.20462.
                                    it.wholeValuesTEnd
                                } else {
                                    ((it.pickerTenthView!!.value * 1.0/10) + ((it.pickerWholeView!!.value * 1.0 ) - (it.noValueEntries.size)))
                                }

                            }
                        } else {
                            // Pounds are converted to kilograms
                            if((it.pickerWholeView!!.value == it.pickerWholeView!!.maxValue) && it.pickerTenthView!!.value > 0) {
                                (it.wholeValuesTEnd)/(2.20462)
                            } else {
                                (((it.pickerTenthView!!.value * 1.0/10) + ((it.pickerWholeView!!.value * 1.0 ) + it.wholeValuesTStart - (it.noValueEntries.size))))/2.20462
                            }
                        }
                    }

                    // The listener is optional, and it may receive null when the no-value entry
                    // was picked.
                    it.listener?.onWeightChanged(gotoValueAsDouble)
                    // The dialog is dismissed after the listener has been told, so the listener
                    // runs while the dialog is still open.
                    dialog!!.dismiss()
                }
            }
        }
    }
}
