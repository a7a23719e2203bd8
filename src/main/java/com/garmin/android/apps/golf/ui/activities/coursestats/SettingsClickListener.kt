/*
 * Routes clicks from settings screens, and from one course-stats overlay, to sixteen branches
 * picked by the integer caseIndex in onClick. Every branch receives its inputs through the same
 * four untyped slots and casts them to the types it needs. Each caller must therefore fill target,
 * payload, data and attributes in the exact order that branch reads them, and a mismatch surfaces
 * only as a ClassCastException at click time. Most branches check the device connection through
 * NetworkValidator, build a picker view object for the row, read that row's options from the
 * SettingsViewModel, set up NumberPickers or a framework date or time dialog, and show it through
 * UserDialogsHelper. The picked value is then handled by the dialog's positive-button listener,
 * while the toggle, selection, action and navigation branches apply or forward the click
 * themselves.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.view.View
import android.view.WindowManager
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.clicks.ClickDispatcher
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.FullscreenActivityTransparentDialogBinding
import com.garmin.android.apps.golf.ui.activities.settings.SettingsDateSetListener
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.apps.golf.v3.playcourse.PlayCourseDeferredAction
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.android.library.mobileauth.ui.PickerDialogClickListener
import com.garmin.androiddynamicsettings.app.baseviews.views.SwitchView
import com.garmin.androiddynamicsettings.app.onclickviews.DialogEnterKeyListener
import com.garmin.androiddynamicsettings.app.onclickviews.DialogOnShowListener
import com.garmin.androiddynamicsettings.app.onclickviews.HeightPickerListener
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.SelectionItemTransform as DynamicSelectionItemTransform
import com.garmin.androiddynamicsettings.app.transforms.custom.SwitchViewTransform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel as DynamicSettingsViewModel
import com.garmin.realtimesettings.app.baseviews.action.ActionClickHelper
import com.garmin.realtimesettings.app.baseviews.action.ActionConfirmationOptions
import com.garmin.realtimesettings.app.baseviews.action.ConfirmationDisplayUtil
import com.garmin.realtimesettings.app.baseviews.doublelabel.DoubleLabelPickerDisplayInformation
import com.garmin.realtimesettings.app.baseviews.doublelabel.datepicker.DatePickerTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.datepicker.DatePickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker.DecimalPickerChangeListener
import com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker.FloatPickerTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker.FloatPickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker.NumberPickerChangeListener
import com.garmin.realtimesettings.app.baseviews.doublelabel.heightpicker.HeightPickerTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.heightpicker.HeightPickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput.IntegerInputTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput.IntegerInputView
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput.IntegerInputTextWatcher
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerpicker.IntegerPickerTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerpicker.IntegerPickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.selection.SelectionClickHelper
import com.garmin.realtimesettings.app.baseviews.doublelabel.timepicker.TimeData
import com.garmin.realtimesettings.app.baseviews.doublelabel.timepicker.TimePickerTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.timepicker.TimePickerValueChangeListener
import com.garmin.realtimesettings.app.baseviews.doublelabel.timepicker.TimePickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.todpicker.TODPickerTransform
import com.garmin.realtimesettings.app.baseviews.doublelabel.todpicker.TODPickerView
import com.garmin.realtimesettings.app.baseviews.multiselectionitem.MultiSelectionItemTransform
import com.garmin.realtimesettings.app.baseviews.selectionitem.SelectionItemTransform
import com.garmin.realtimesettings.app.baseviews.singlelabel.SingleLabelViewWithAccessory
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.BasicClickHelper
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.realtimesettings.app.baseviews.viewcoordinator.ViewCoordinatorUtility
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.AlertVolumeTransform
import com.garmin.realtimesettings.app.transforms.base.Transform
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.garmin.realtimesettings.app.util.setText
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import java.util.Locale
import org.joda.time.DateTime
import app.golf.accountsetup.SleepTimePickerListener
import app.golf.click.DialogClickListener2

/**
 * One listener type serves many row kinds: the instance carries no behaviour of its own beyond the
 * stored index, so two listeners with different caseIndex values and the same four objects do
 * entirely different things.
 */
class SettingsClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 14 each have a branch of their own, and any other
     * value, including the 15 set by the internal constructor, falls through to
     * handleSingleLabelClick.
     */
    val caseIndex: Int
    /**
     * The meaning of each slot depends on caseIndex. Most branches expect the fragment here, but
     * navigateToExternal expects the SettingsViewModel, handleDynamicSelectionClick and
     * handleToggleViewClick expect a transform, and dismissStatsOverlay expects a ScrollView.
     */
    val target: Any?
    val payload: Any?
    val data: Any?
    val attributes: Any?

    constructor(
        caseIndex: Int,
        target: Any?,
        payload: Any?,
        data: Any?,
        attributes: Any?,
    ) {
        // Values are stored as given, with no check that their types fit caseIndex; the casts in
        // the chosen handler are the only place a wrong combination is detected.
        this.caseIndex = caseIndex
        this.target = target
        this.payload = payload
        this.data = data
        this.attributes = attributes
    }

    /**
     * Builds a listener for a single-label row with an accessory. The stored slot order (fragment,
     * accessory view, view model, attribute map) is the order in which handleSingleLabelClick
     * casts them, so the two must be changed together.
     */
    internal constructor(
        fragment: SettingsDeviceFragment,
        transform: AlertVolumeTransform,
        accessoryView: SingleLabelViewWithAccessory,
        viewModel: SettingsViewModel,
        viewAttrs: Map<*, *>,
    ) {
        // 15 has no branch of its own in onClick, so this listener always reaches the else branch.
        this.caseIndex = 15
        this.target = fragment
        this.payload = accessoryView
        this.data = viewModel
        this.attributes = viewAttrs
    }

    /**
     * Builds the hours, minutes and seconds columns from the row's time-picker options. It fills
     * them with the full ranges, then narrows minutes and seconds when the selected hour sits at a
     * bound, attaches change listeners to hours and minutes, and shows an OK/Cancel dialog.
     */
    private fun showTimePicker(view: View) {
        val fragment = target as SettingsDeviceFragment
        val transform = payload as TimePickerTransform
        val model = data as SettingsViewModel
        // Unchecked cast: the row is the attribute map of the settings row, and the same map is
        // handed on to the picker view and to getTimePickerOptions.
        val row = attributes as Map<String, Any>
        val nonNullContext = fragment
        // When the device check fails, no view is built and no dialog appears.
        if (NetworkValidator.checkDeviceConnected(nonNullContext)) {
            val timePickerView = TimePickerView(nonNullContext, transform, model, row)
            val pickerContext = timePickerView.context
            val viewLayout = View.inflate(pickerContext, R.layout.rts_time_picker_dialog, null)

            // Each column layout contains a picker with the same id single_number_picker_1, so
            // every picker must be looked up inside its own column view; a lookup on viewLayout
            // would find only the first one.
            timePickerView.hoursView = viewLayout.findViewById(R.id.hours_picker)
            timePickerView.hoursPicker =
                timePickerView.hoursView.findViewById(R.id.single_number_picker_1)
            timePickerView.minutesView = viewLayout.findViewById(R.id.minutes_picker)
            timePickerView.minutesPicker =
                timePickerView.minutesView.findViewById(R.id.single_number_picker_1)
            timePickerView.secondsView = viewLayout.findViewById(R.id.seconds_picker)
            timePickerView.secondsPicker =
                timePickerView.secondsView.findViewById(R.id.single_number_picker_1)

            // Options may be null. Every value below then falls back to a default: granularity 1,
            // selected and minimum 0:00:00, maximum 23:59:59.
            val timePickerOptions = model.getTimePickerOptions(row)
            // A missing, zero or negative granularity becomes 1, and a positive Long is narrowed
            // to Int; for example 0 gives 1 and 300 gives 300.
            val granularity = timePickerOptions?.granularity?.takeIf { it > 0L }?.toInt() ?: 1

            // Each bound and the selection are turned into TimeData through
            // TimePickerTransform.toTimeData; only absent values take the literal defaults.
            val selectedValue = timePickerOptions?.seconds?.let {
                TimePickerTransform.toTimeData(it.toLong())
            } ?: TimeData(0, 0, 0)

            val minimumValue = timePickerOptions?.minimum?.let {
                TimePickerTransform.toTimeData(it.toLong())
            } ?: TimeData(0, 0, 0)

            val maximumValue = timePickerOptions?.maximum?.let {
                TimePickerTransform.toTimeData(it.toLong())
            } ?: TimeData(23, 59, 59)

            // The values are written into the view's attribute map under these exact keys and read
            // straight back below, so renaming a key here without changing the reads silently
            // drops to the defaults.
            timePickerView.viewAttributeData = hashMapOf<String, Any>(
                "MINIMUM_VALUE" to minimumValue,
                "MAXIMUM_VALUE" to maximumValue,
                "GRANULARITY" to granularity,
                "SELECTED_VALUE" to selectedValue,
            )
            // The as? casts fall back to the same defaults as above when an entry is absent or not
            // a TimeData; the !! uses further down rely on these assignments having just stored
            // non-null values.
            timePickerView.minimumTime =
                timePickerView.viewAttributeData!!["MINIMUM_VALUE"] as? TimeData ?: TimeData(
                    0,
                    0,
                    0,
                )
            timePickerView.maximumTime =
                timePickerView.viewAttributeData!!["MAXIMUM_VALUE"] as? TimeData
                    ?: TimeData(23, 59, 59)
            timePickerView.currentTime =
                timePickerView.viewAttributeData!!["SELECTED_VALUE"] as? TimeData ?: TimeData(
                    0,
                    0,
                    0,
                )
            // secondStep holds the granularity in seconds and is later used as the step of the
            // seconds column.
            timePickerView.secondStep = timePickerView.viewAttributeData!!["GRANULARITY"] as? Int ?: 1

            // A granularity of a minute or more hides the seconds column
            timePickerView.minuteStep =
                if (timePickerView.secondStep > 59) {
                    timePickerView.secondsView.visibility = View.GONE
                    // Integer division turns whole seconds into a minute step. For example
                    // granularity 300 gives secondStep 300, the seconds column hidden and
                    // minuteStep 5. Granularity 90 also hides seconds but gives minuteStep 1, and
                    // granularity 30 keeps seconds visible with minuteStep 1.
                    timePickerView.secondStep / 60
                } else {
                    1
                }

            // Splits the three TimeData values into per-column bounds and starting positions on
            // the view. The hours column is framed from minHour to maxHour below, while minutes
            // and seconds start from the full 0 to 59 and are narrowed afterwards.
            timePickerView.minHour = timePickerView.minimumTime!!.hours
            timePickerView.maxHour = timePickerView.maximumTime!!.hours
            timePickerView.initialHour = timePickerView.currentTime!!.hours
            timePickerView.minMinute = timePickerView.minimumTime!!.minutes
            timePickerView.maxMinute = timePickerView.maximumTime!!.minutes
            timePickerView.initialMinute = timePickerView.currentTime!!.minutes
            timePickerView.minSecond = timePickerView.minimumTime!!.seconds
            timePickerView.maxSecond = timePickerView.maximumTime!!.seconds
            timePickerView.initialSecond = timePickerView.currentTime!!.seconds

            // Set values for hours
            timePickerView.framePicker(
                timePickerView.hoursPicker,
                timePickerView.minHour,
                timePickerView.maxHour,
                timePickerView.initialHour,
                1,
                timePickerView.hoursValues,
            )

            // Set values for minutes
            timePickerView.framePicker(
                timePickerView.minutesPicker,
                0,
                59,
                timePickerView.initialMinute,
                timePickerView.minuteStep,
                timePickerView.minutesValues,
            )

            // Set values for seconds
            timePickerView.framePicker(
                timePickerView.secondsPicker,
                0,
                59,
                timePickerView.initialSecond,
                timePickerView.secondStep,
                timePickerView.secondsValues,
            )

            // framePicker fills hoursValues, and the NumberPicker's value is an index into that
            // list, so the real hour is read from the list rather than from the picker.
            val selectedHour = timePickerView.hoursValues[timePickerView.hoursPicker.value].toInt()

            // When the minimum and maximum share the selected hour, minutes are limited at both
            // ends. For example, bounds 0:10:00 and 0:45:00 with hour 0 give minutes 10 to 45. The
            // minute already selected by the first framing is passed as the start value.
            if (selectedHour == timePickerView.minHour && selectedHour == timePickerView.maxHour) {
                timePickerView.framePicker(
                    timePickerView.minutesPicker,
                    timePickerView.minMinute,
                    timePickerView.maxMinute,
                    timePickerView.minutesValues[timePickerView.minutesPicker.value].toInt(),
                    timePickerView.minuteStep,
                    timePickerView.minutesValues,
                )
                // As with hours, the minute value is read from minutesValues through the picker's
                // index.
                val selectedMinute = timePickerView.minutesValues[timePickerView.minutesPicker.value].toInt()
                // Seconds are narrowed by the same rule one level down: both bounds when the
                // minute equals both limits, only the lower or only the upper bound when it equals
                // one, and otherwise they keep 0 to 59.
                if (selectedMinute == timePickerView.minMinute && selectedMinute == timePickerView.maxMinute) {
                    timePickerView.framePicker(
                        timePickerView.secondsPicker,
                        timePickerView.minSecond,
                        timePickerView.maxSecond,
                        timePickerView.initialSecond,
                        timePickerView.secondStep,
                        timePickerView.secondsValues,
                    )
                } else if (selectedMinute == timePickerView.minMinute) {
                    // At the minimum minute only the lower seconds bound applies, so the top stays
                    // 59.
                    timePickerView.framePicker(
                        timePickerView.secondsPicker,
                        timePickerView.minSecond,
                        59,
                        timePickerView.initialSecond,
                        timePickerView.secondStep,
                        timePickerView.secondsValues,
                    )
                } else if (selectedMinute == timePickerView.maxMinute) {
                    // At the maximum minute the seconds start from 0 and end at maxSecond.
                    timePickerView.framePicker(
                        timePickerView.secondsPicker,
                        0,
                        timePickerView.maxSecond,
                        timePickerView.initialSecond,
                        timePickerView.secondStep,
                        timePickerView.secondsValues,
                    )
                }
            } else {
                // An hour equal to only one bound is narrowed by the view's own helpers. An hour
                // strictly between the bounds leaves both columns at 0 to 59.
                if (selectedHour == timePickerView.minHour) {
                    timePickerView.frameMinimumHourPickers()
                } else if (selectedHour == timePickerView.maxHour) {
                    timePickerView.frameMaximumHourPickers()
                }
            }

            // The hours column gets a TimePickerValueChangeListener built with the shared
            // TimePickerView and 0.
            timePickerView.hoursPicker.setOnValueChangedListener(
                TimePickerValueChangeListener(
                    timePickerView,
                    0,
                ),
            )

            // The minutes column gets one built with 1, and the seconds column gets no listener.
            timePickerView.minutesPicker.setOnValueChangedListener(
                TimePickerValueChangeListener(
                    timePickerView,
                    1,
                ),
            )

            // The options are read a second time, now through the view's settingsViewModel and
            // viewAttributeMap, to obtain the picker title and the formatted value.
            val labelOptions =
                timePickerView.settingsViewModel.getTimePickerOptions(timePickerView.viewAttributeMap)
            val titleBundle = labelOptions?.pickerTitle

            // Both labels go through the transform's getTranslatedString, which is also given the
            // null bundle when options are missing.
            val convertedTitle: String = timePickerView.transform.getTranslatedString(titleBundle)
            val convertedDescription: String = timePickerView.transform.getTranslatedString(labelOptions?.formattedValue)

            // The constructor takes the description first and the title second; only displayTitle
            // is used for the dialog.
            val pickerDisplayInformation =
                DoubleLabelPickerDisplayInformation(
                    convertedDescription,
                    convertedTitle,
                )

            // OK hands the TimePickerView to DialogClickListener2 built with 10. Cancel has no
            // listener, so it only closes the dialog, and column changes made before Cancel are
            // not applied here.
            val builder = AlertDialog.Builder(pickerContext, R.style.RTSBaseDialogStyle)
                .setTitle(pickerDisplayInformation.displayTitle)
                .setPositiveButton(
                    pickerContext.getString(R.string.lbl_ok),
                    DialogClickListener2(
                        timePickerView,
                        10,
                    ),
                )
                .setNegativeButton(
                    pickerContext.getString(R.string.lbl_cancel),
                    null,
                )
                .setView(viewLayout)

            val dialog = builder.create()
            // Shown through UserDialogsHelper with the picker's context instead of by calling show
            // on the dialog directly.
            UserDialogsHelper.showDialog(dialog, pickerContext)
        }
    }

    /**
     * A row with a destination page opens a screen supplied by the host app. A row without one is
     * treated as a selection, applied in place, and then the page is left.
     */
    private fun navigateToExternal(view: View) {
        val model = target as SettingsViewModel
        val fragment = payload as SettingsDeviceFragment
        val row = data as Map<String, Any?>
        val multiTransform = attributes as SelectionItemTransform

        // destPage is read from the model's dataModel, not from the row, so every row shown by
        // this model takes the same path.
        val externalViewType = model.dataModel.destPage
        if (externalViewType != null) {
            // This path checks network availability rather than the device connection, and it
            // ignores rows whose view state is exactly "DISABLED".
            if (NetworkValidator.checkNetworkAvailable(
                    fragment,
                ) && model.getViewState(row) != "DISABLED"
            ) {

                // Passcode confirmation gets its own request code
                val requestCode = when (externalViewType) {
                    "CONFIRM_PASSCODE" -> 567
                    else -> -1
                }
                // The row is stored on the fragment before the activity is launched, so it is
                // already set when any result comes back.
                fragment.pendingSettingsMap.set(row as Map<String, Any>)
                ViewCoordinatorUtility.logger.logVerbose("navigateToExternalForResult: External $externalViewType")
                val titleText = (row["title"] as? Map<*, *>)?.get("text").toString()

                val intentToRedirect =
                    RealTimeSettingsInitializer.requireConsumerAppTunnel().getCustomAppSettingsIntent(
                        fragment.requireContext(),
                        externalViewType,
                    )

                if (intentToRedirect != null) {
                    // Android delivers onActivityResult only for a request code of zero or more.
                    // Passcode confirmation uses 567 and gets a result, while the -1 used for
                    // every other page starts the activity without one.
                    fragment.startActivityForResult(intentToRedirect, requestCode)
                } else {
                    // A null intent only logs a warning; no dialog or toast is shown from here.
                    ViewCoordinatorUtility.logger.logWarning(
                        "Did not get the intent from the consuming App. Consuming App might have shown a relevant error message",
                    )
                }
            }
        } else {
            // Without a destination page the device must be connected. The selection is then
            // applied with an empty string value before the fragment pops its back stack if
            // needed.
            if (NetworkValidator.checkDeviceConnected(fragment)) {
                multiTransform.applySelection(
                    model,
                    row,
                    "",
                )
                fragment.popBackStackIfNeeded()
            }
        }
    }

    /**
     * Opens the selection list for a double-label row, provided the device is connected and the
     * row carries at least one option.
     */
    private fun handleSelectionClick(view: View) {
        val fragment = target as SettingsDeviceFragment
        val model = payload as SettingsViewModel
        val row = data as Map<String, Any?>
        val jsonKey = attributes as String?

        val context = fragment

        if (NetworkValidator.checkDeviceConnected(context)) {
            // getRows is cast with as?, so a missing value or one of another type gives null,
            // which is handled like an empty list and only logged.
            val selectionOptions = SettingsViewModel.getRows(row) as? List<Map<String, Any?>>
            if (selectionOptions?.isNotEmpty() == true) {
                // The selection value is read only for the verbose log line.
                val rowId = model.getSelectionValue(row)
                SelectionClickHelper.logger.logVerbose("setDoubleLabelSelectionClickListener: at index $rowId")
                // jsonKey may be null and is passed to the helper unchanged.
                SelectionClickHelper.setSelectionClickListener(
                    context,
                    selectionOptions,
                    model,
                    row as Map<String, Any>,
                    jsonKey,
                )
            } else {
                SelectionClickHelper.logger.logErrorDetailed(
                    "setDoubleLabelSelectionClickListener: Did not get selection options for $row.",
                    null,
                )
            }
        }
    }

    /**
     * The clicked view is forwarded to every branch. Case 10 is handled inline, and every other
     * case delegates to a private method.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> dismissStatsOverlay(view)
            1 -> handleDynamicSelectionClick(view)
            2 -> handleToggleViewClick(view)
            3 -> handleActionClick(view)
            4 -> showDatePicker(view)
            5 -> showFloatPicker(view)
            6 -> showHeightPicker(view)
            7 -> handleViewOptions(view)
            8 -> showIntegerPicker(view)
            9 -> showTimePicker(view)

            // Time-of-day picker using the framework TimePickerDialog. The stored seconds are
            // split into hour and minute and any remaining seconds are dropped; for example 27000
            // gives 27000 / 3600 = 7 and (27000 % 3600) / 60 = 30, so 7:30.
            10 -> {
                val fragment = target as SettingsDeviceFragment
                val transform = payload as TODPickerTransform
                val viewModel = data as SettingsViewModel
                val row = attributes as Map<String, Any>
                val context = fragment
                if (NetworkValidator.checkDeviceConnected(context)) {
                    val todPickerView = TODPickerView(context, transform, viewModel, row)
                    val outputData = viewModel.getTodPickerOptions(row)
                    // Missing options give 0 seconds, which opens the dialog at 0:00.
                    val selectedDuration = outputData?.seconds ?: 0L
                    val hour = (selectedDuration / 3600).toInt()
                    val minute =
                        ((selectedDuration % 3600) / 60).toInt()
                    // Missing options or a missing flag default to the 24-hour format.
                    val format = outputData?.is24Hours ?: true
                    val metadata = hashMapOf<String, Any>(
                        "SELECTED_HOURS" to hour,
                        "SELECTED_MINUTES" to minute,
                        "timeFormat" to format,
                    )

                    // The hard casts match the types stored in the map just above, so they cannot
                    // fail.
                    val selHour = metadata["SELECTED_HOURS"] as Int
                    val selMin = metadata["SELECTED_MINUTES"] as Int
                    val is24HoursFormat = metadata["timeFormat"] as Boolean

                    // The result goes to SleepTimePickerListener, built with the TODPickerView and
                    // 2.
                    val timePickerDialog = TimePickerDialog(
                        todPickerView.context,
                        R.style.RTSTimePickerDialogStyle,
                        SleepTimePickerListener(
                            todPickerView,
                            2,
                        ),
                        selHour,
                        selMin,
                        is24HoursFormat,
                    )
                    UserDialogsHelper.showDialog(timePickerDialog, todPickerView.context)
                }
            }

            11 -> showMultiChoiceSettingsPage(view)
            12 -> navigateToExternal(view)
            13 -> handleBasicClick(view)
            14 -> handleSelectionClick(view)
            else -> handleSingleLabelClick(view)
        }
    }

    /**
     * Closes the full-screen stats overlay (case 0). It makes the scroll view and toolbar
     * reachable by accessibility services again, hides the overlay root and makes the stats header
     * clickable again.
     */
    private fun dismissStatsOverlay(view: View) {
        val scrollView = target as ScrollView
        val toolbar = payload as Toolbar
        val overlayBinding = data as FullscreenActivityTransparentDialogBinding
        val activity = attributes as PlayedCourseStatsDetailsActivity

        scrollView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        toolbar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        overlayBinding.root.visibility = View.GONE
        activity.binding.statsHeader.root.isClickable = true
    }

    /**
     * Applies the tapped option of a dynamic-settings selection list with a null value and reads
     * the model's data value back through the base Transform.
     */
    private fun handleDynamicSelectionClick(view: View) {
        val transform = target as DynamicSelectionItemTransform
        val viewModel = payload as DynamicSettingsViewModel
        val row = data as Map<String, Any?>
        val fragment = attributes as SettingsFragment

        // The value is applied before the page may be popped below, so it reaches the model while
        // the fragment is still attached.
        transform.applyValue(viewModel, row, null)
        com.garmin.androiddynamicsettings.app.transforms.base.Transform.getDataValue(viewModel, row)
        // Leaves the selection page unless several values may be picked (the child's
        // persistOnSelection, which ViewCoordinatorUtility stores in the model's searchEnabled)
        if (!fragment.settingsDataModel.searchEnabled) {
            fragment.activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * Runs a device action for the row. When the row's actionOptions yield confirmation options,
     * the action is confirmed first; otherwise it starts at once.
     */
    private fun handleActionClick(view: View) {
        val model = target as SettingsViewModel
        val row = payload as Map<String, Any?>
        val fragment = data as SettingsDeviceFragment
        val transform = attributes as Transform

        val actionLog = ActionClickHelper.log
        // The row id is looked up for the log line even when the device check below then fails.
        actionLog.logVerbose("setActionClickListener: User clicked on Action View ${SettingsViewModel.getRowId(row)}")
        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val rowId = SettingsViewModel.getRowId(row)
            // A row without an id only logs a warning, and no action or confirmation follows.
            if (rowId != null) {
                // A missing or non-map actionOptions entry gives null confirmation options, so the
                // action starts without asking.
                val actionOptions = row["actionOptions"] as? Map<String, Any?>
                val confirmationOptions: ActionConfirmationOptions? =
                    actionOptions?.let { SettingsViewModel.getConfirmationOptions(it) }
                if (confirmationOptions != null) {
                    // The confirmation call also receives the model's compositionId together with
                    // the row id.
                    ConfirmationDisplayUtil.showConfirmationMessage(
                        fragment,
                        ActionClickHelper.confirmationMessageAction,
                        model,
                        transform,
                        model.dataModel.compositionId,
                        rowId,
                        confirmationOptions,
                    )
                } else {
                    ActionClickHelper.initiateDeviceAction(fragment, model, rowId)
                }
            } else {
                actionLog.logWarning("No row id for $row")
            }
        }
    }

    /**
     * Opens a framework DatePickerDialog limited to the row's minimum and maximum dates. When the
     * device reports no date options at all, an "unable to update settings" dialog appears
     * instead.
     */
    private fun showDatePicker(view: View) {
        val fragment = target as SettingsDeviceFragment
        val transform = payload as DatePickerTransform
        val model = data as SettingsViewModel
        val row = attributes as Map<String, Any>

        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val datePickerView = DatePickerView(fragment, transform, model, row)
            val pickerLog = DatePickerView.log
            // Null options log an error and produce null metadata, which leads to the error dialog
            // below.
            val dateOptions = model.getDatePickerOptions(row)
            val metaData: HashMap<String, DateTime>? = if (dateOptions != null) {
                val dates = HashMap<String, DateTime>()
                dateOptions.minimumDate?.let {
                    // Each option date becomes a Joda DateTime at midnight in the default time
                    // zone. Absent dates are left out of the map rather than given defaults.
                    dates["MINIMUM_VALUE"] = DateTime(it.year, it.month, it.day, 0, 0)
                }
                dateOptions.maximumDate?.let {
                    dates["MAXIMUM_VALUE"] = DateTime(it.year, it.month, it.day, 0, 0)
                }
                dateOptions.selectedDate?.let {
                    dates["SELECTED_VALUE"] = DateTime(it.year, it.month, it.day, 0, 0)
                }
                dates
            } else {
                transform.log.logErrorDetailed(
                    "getMetaDataFromDataModel: Unable to get date options from device.",
                    null,
                )
                null
            }

            val context = datePickerView.context
            if (metaData != null) {
                // A missing selection starts the dialog at the current date and time; missing
                // bounds leave the DatePicker's own limits untouched.
                val selectedDate = metaData["SELECTED_VALUE"] ?: DateTime.now()
                val minimumDate = metaData["MINIMUM_VALUE"]
                val maximumDate = metaData["MAXIMUM_VALUE"]
                // The picked date is handled by SettingsDateSetListener, built with the
                // DatePickerView and 2.
                val dateSetListener = SettingsDateSetListener(datePickerView, 2)
                // DatePickerDialog counts months from 0
                val dialog = DatePickerDialog(
                    datePickerView.context,
                    R.style.RTSDatePickerDialogStyle,
                    dateSetListener,
                    selectedDate.year,
                    selectedDate.monthOfYear - 1,
                    selectedDate.dayOfMonth,
                )
                // The DatePicker takes bounds in epoch milliseconds, so the midnight timestamps
                // set the first and last selectable days. Months are already converted above, with
                // Joda month 3 passed as 2.
                if (minimumDate != null) {
                    dialog.datePicker.minDate = minimumDate.millis
                }
                if (maximumDate != null) {
                    dialog.datePicker.maxDate = maximumDate.millis
                }
                UserDialogsHelper.showDialog(dialog, context)
            } else {
                pickerLog.logErrorDetailed("showDatePicker: Did not get date picker values", null)
                // The error dialog's OK action is an ActivityListActionDispatcher built with 24,
                // and the two trailing arguments are null.
                UserDialogsHelper.createDialog(
                    context,
                    context.getString(R.string.unable_to_update_settings),
                    context.getString(R.string.unable_to_update_settings_description),
                    Pair(
                        fragment.requireContext().getString(R.string.lbl_ok),
                        ActivityListActionDispatcher(24),
                    ),
                    null,
                    null,
                ).show()
            }
        }
    }

    /**
     * Forwards the click unchanged to the BasicClickHelper instance held in target. No connection
     * check is made here, and the row is re-cast to a non-null value map.
     */
    private fun handleBasicClick(view: View) {
        val helper = target as BasicClickHelper
        val fragment = payload as SettingsDeviceFragment
        val model = data as SettingsViewModel
        val row = attributes as Map<String, Any?>

        helper.handleClickEvent(fragment, model, row as Map<String, Any>)
    }

    /**
     * Builds the integer input dialog (case 7) from rts_integer_input_view: a text field with
     * title, information text, error text and a use-default button, configured from the row's
     * integer input options.
     */
    private fun handleViewOptions(view: View) {
        val fragment = target as SettingsDeviceFragment
        val transform = payload as IntegerInputTransform
        val model = data as SettingsViewModel
        val row = attributes as Map<String, Any>

        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val customView = IntegerInputView(fragment, transform, model, row)
            customView.rootView = View.inflate(fragment.requireContext(), R.layout.rts_integer_input_view, null)
            customView.inputField = customView.rootView.findViewById(R.id.input_view_edit_text)
            customView.titleView = customView.rootView.findViewById(R.id.input_view_title_text_view)
            customView.useDefaultButton = customView.rootView.findViewById(R.id.input_view_use_default_button)
            customView.informationView = customView.rootView.findViewById(R.id.usage_description_text_view)
            customView.errorMessageText = customView.rootView.findViewById(R.id.input_view_error_text_view)

            // Missing options give null metadata, and the user gets a "something went wrong" toast
            // instead of a dialog.
            val inputOptions = model.getIntegerInputOptions(row)
            val metaData = inputOptions?.let {
                hashMapOf<String, Any?>(
                    "title" to transform.getTranslatedString(it.title),
                    "minimumValue" to it.minimum,
                    "maximumValue" to it.maximum,
                    "SELECTED_VALUE" to it.integerValue,
                    "defaultValue" to it.default,
                    "informationMessage" to transform.getTranslatedString(it.informationMessage),
                    "errorMessage" to transform.getTranslatedString(it.errorMessage),
                )
            }

            if (metaData != null) {
                val title = metaData["title"] as? String
                // Each value goes through toString before Conversions.parseToInt, so an absent
                // entry reaches the parser as the text "null".
                customView.minimumValue = Conversions.parseToInt(metaData["minimumValue"].toString())
                customView.maximumValue = Conversions.parseToInt(metaData["maximumValue"].toString())
                customView.defaultValue = Conversions.parseToInt(metaData["defaultValue"].toString())
                customView.currentValue = Conversions.parseToInt(metaData["SELECTED_VALUE"].toString())
                val informationMessage = metaData["informationMessage"] as? String
                val errorMessage = metaData["errorMessage"] as? String

                // An empty or missing title hides the title view instead of showing a blank line.
                if (!title.isNullOrEmpty()) {
                    customView.titleView.text = title
                } else {
                    customView.titleView.visibility = View.GONE
                }

                // The use-default button shows only for a default of zero or more; a default of
                // -1, for example, hides it.
                if (customView.defaultValue >= 0) {
                    customView.useDefaultButton.visibility = View.VISIBLE
                } else {
                    customView.useDefaultButton.visibility = View.GONE
                }

                if (!informationMessage.isNullOrEmpty()) {
                    customView.informationView.visibility = View.VISIBLE
                    customView.informationView.text = informationMessage
                } else {
                    customView.informationView.visibility = View.GONE
                }

                if (!errorMessage.isNullOrEmpty()) {
                    customView.errorMessageText.visibility = View.GONE
                    customView.errorMessageText.text = errorMessage
                } else {
                    customView.errorMessageText.visibility = View.GONE
                }

                val useDefaultButton = customView.useDefaultButton
                useDefaultButton.text = useDefaultButton.context.getString(R.string.common_use_default)
                // The button click goes to a ClickDispatcher built with the input view and 20.
                useDefaultButton.setOnClickListener(ClickDispatcher(customView, 20))

                // Done is created without a listener here; the dialog and input view are then
                // given to the key and show listeners below.
                val builder = AlertDialog.Builder(fragment.requireContext(), R.style.RTSBaseDialogStyle)
                    .setPositiveButton(fragment.requireContext().getString(R.string.lbl_done), null)
                    .setNegativeButton(fragment.requireContext().getString(R.string.lbl_cancel), null)
                val dialog: Dialog = builder.setView(customView.rootView).create()

                // A negative current value leaves the field empty. A value such as 25 is shown as
                // "25" and fully selected by setSelection(0, 2), so typing replaces it.
                val selectedText = if (customView.currentValue >= 0) {
                    customView.currentValue.toString()
                } else {
                    ""
                }
                val inputField = customView.inputField
                inputField.setText(selectedText)
                inputField.requestFocus()
                inputField.setSelection(0, selectedText.length)
                // The Enter key listener receives the view, the field and the dialog.
                inputField.setOnKeyListener(DialogEnterKeyListener(customView, inputField, dialog, 1))
                // Each text change is passed to IntegerInputTextWatcher with the input view.
                inputField.addTextChangedListener(IntegerInputTextWatcher(customView))
                // The soft keyboard is requested to show when the dialog window appears; the safe
                // call skips this if the dialog has no window.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                // The show listener is attached before showDialog, so it runs when the dialog
                // first appears.
                dialog.setOnShowListener(DialogOnShowListener(dialog, customView, 1))
                UserDialogsHelper.showDialog(dialog, fragment.requireContext())
            } else {
                UserDialogsHelper.showToast(
                    fragment.requireActivity(),
                    fragment.getString(R.string.txt_something_went_wrong_try_again),
                )
            }
        }
    }

    /**
     * Builds a single-column integer picker (case 8) whose entries run from the row's minimum to
     * its maximum in steps of the granularity, with the unit label beside it.
     */
    private fun showIntegerPicker(view: View) {
        val fragment = target as SettingsDeviceFragment
        val transform = payload as IntegerPickerTransform
        val model = data as SettingsViewModel
        val row = attributes as Map<String, Any>

        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val integerPickerView = IntegerPickerView(fragment, transform, model, row)
            val pickerLog = integerPickerView.log
            val pickerContext = integerPickerView.context
            integerPickerView.view = View.inflate(pickerContext, R.layout.rts_integer_picker_view, null)
            integerPickerView.numberView = integerPickerView.view.findViewById(R.id.number_picker)
            integerPickerView.numberPicker =
                integerPickerView.numberView.findViewById(R.id.single_number_picker_1)
            integerPickerView.numberPickerUnit =
                integerPickerView.view.findViewById(R.id.integer_picker_unit)
            val numberPicker = integerPickerView.numberPicker

            val pickerOptions = model.getIntegerPickerOptions(row)
            // A missing, zero or negative granularity becomes 1.
            val granularity = pickerOptions?.granularity?.takeIf { it > 0 } ?: 1
            val metaData = pickerOptions?.let {
                hashMapOf<String, Any?>(
                    "MINIMUM_VALUE" to it.minimum,
                    "MAXIMUM_VALUE" to it.maximum,
                    "SELECTED_VALUE" to it.integerValue,
                    "GRANULARITY" to granularity,
                )
            }

            // Null options hide the picker and log a warning, but the dialog is still built and
            // shown below with whatever title the options give.
            if (metaData != null && metaData.isNotEmpty()) {
                val values = integerPickerView.values
                if (metaData.containsKey("GRANULARITY")) {
                    var currentValue = Conversions.parseToInt(metaData["MINIMUM_VALUE"].toString())
                    val maximumValue = Conversions.parseToInt(metaData["MAXIMUM_VALUE"].toString())
                    val step = Conversions.parseToInt(metaData["GRANULARITY"].toString())
                    // The picker shows indices mapped to text entries. For example minimum 10,
                    // maximum 30 and step 5 give lastIndex (30 - 10) / 5 = 4 and size 5, so the
                    // entries are 10, 15, 20, 25 and 30 at indices 0 to 4.
                    val lastIndex = (maximumValue - currentValue) / step
                    val size = lastIndex + 1
                    // A maximum far enough below the minimum gives a size of zero or less. For
                    // example minimum 10, maximum 5 and step 5 give lastIndex -1 and size 0, so
                    // the picker is hidden.
                    if (size > 0) {
                        val displayedValues = arrayOfNulls<String>(size)
                        var index = 0
                        while (currentValue <= maximumValue) {
                            displayedValues[index] = currentValue.toString()
                            // values keeps the same strings as displayedValues and is used below
                            // to turn the selected number back into an index.
                            values.add(currentValue.toString())
                            index++
                            currentValue += step
                        }
                        numberPicker.minValue = 0
                        numberPicker.maxValue = lastIndex
                        numberPicker.displayedValues = displayedValues
                    } else {
                        pickerLog.logErrorDetailed(
                            "Size for the integer array is less than 0. Mininum value is greater than maximum value.",
                            null,
                        )
                        numberPicker.visibility = View.GONE
                    }
                } else {
                    numberPicker.minValue = Conversions.parseToInt(metaData["MINIMUM_VALUE"].toString())
                    numberPicker.maxValue = Conversions.parseToInt(metaData["MAXIMUM_VALUE"].toString())
                }

                // With entries present, the selected number is matched by its text; for example 20
                // in the list above gives index 2. Without entries, the raw number is used as the
                // picker value.
                if (metaData.containsKey("SELECTED_VALUE")) {
                    val selectedValue = metaData["SELECTED_VALUE"] as Int
                    if (values.size > 0) {
                        numberPicker.value = values.indexOf(selectedValue.toString())
                    } else {
                        numberPicker.value = selectedValue
                    }
                }
            } else {
                pickerLog.logWarning("frameNumberPicker: Missing a necessary value")
                numberPicker.visibility = View.GONE
            }

            // Options are read again for the title, the measurement unit and the formatted value,
            // all passed through the transform's translation.
            val labelOptions = model.getIntegerPickerOptions(row)
            val title = transform.getTranslatedString(labelOptions?.pickerTitle)
            val units = transform.getTranslatedString(labelOptions?.measurementUnit)
            transform.getTranslatedString(labelOptions?.formattedValue)
            // The unit string is written to the label next to the picker with the settings setText
            // helper.
            setText(integerPickerView.numberPickerUnit, units)

            // OK passes the picker view to DialogClickListener2 built with 9; Cancel only closes
            // the dialog.
            val builder = AlertDialog.Builder(pickerContext, R.style.RTSBaseDialogStyle)
                .setTitle(title)
                .setPositiveButton(
                    pickerContext.getString(R.string.lbl_ok),
                    DialogClickListener2(integerPickerView, 9),
                )
                .setNegativeButton(pickerContext.getString(R.string.lbl_cancel), null)
            val dialog = builder.setView(integerPickerView.view).create()
            UserDialogsHelper.showDialog(dialog, pickerContext)
        }
    }

    /**
     * Applies the opposite of the switch's current checked state; a switch shown on applies false.
     * The switch itself is not toggled here.
     */
    private fun handleToggleViewClick(view: View) {
        val transform = target as SwitchViewTransform
        val viewModel = payload as DynamicSettingsViewModel
        val row = data as Map<String, Any?>
        val switchView = attributes as SwitchView

        transform.applyValue(
            viewModel,
            row,
            !switchView.getSwitchView().isChecked,
        )
    }

    /**
     * Runs the single-label row action through a PlayCourseDeferredAction only when
     * BasicClickHelper finds the network available. The clicked view, the fragment, the accessory
     * view, the model and the row are all handed to the action.
     */
    private fun handleSingleLabelClick(view: View) {
        val fragment = target as SettingsDeviceFragment
        val accessoryView = payload as SingleLabelViewWithAccessory
        val model = data as SettingsViewModel
        val row = attributes as Map<String, Any?>

        BasicClickHelper.runIfNetworkAvailable(
            fragment,
            PlayCourseDeferredAction(view, null, fragment, accessoryView, model, row),
        )
    }

    /**
     * Builds a two-column picker for decimal values (case 5): one column for the integer part and
     * one for the decimal digits. The decimal entries depend on which integer is selected, so
     * every reachable value is grouped by its integer part first.
     */
    private fun showFloatPicker(view: View) {
        val fragment = target as SettingsDeviceFragment
        val transform = payload as FloatPickerTransform
        val model = data as SettingsViewModel
        val row = attributes as Map<String, Any?>

        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val dlView = FloatPickerView(fragment, transform, model, row)
            val viewLayout = View.inflate(
                fragment.requireContext(),
                R.layout.rts_float_picker,
                null,
            )

            dlView.numberContainer = viewLayout.findViewById(R.id.number_picker)
            dlView.numberPicker = dlView.numberContainer.findViewById(R.id.single_number_picker_1)
            dlView.decimalContainer = viewLayout.findViewById(R.id.decimal_picker)
            dlView.decimalPicker = dlView.decimalContainer.findViewById(R.id.single_number_picker_1)
            dlView.valueLabel = viewLayout.findViewById(R.id.float_picker_unit)

            FloatPickerTransform.log.logVerbose("getMetaDataFromDataModel: for $row")
            val outputData = model.getFloatPickerOptions(row)
            val metaData = outputData?.let {
                val minimumValue = it.minimum
                val maximumValue = it.maximum
                val granularity = it.granularity

                val precision = it.precision
                // The format keeps exactly precision decimals; for example precision 1 gives
                // "%.1f".
                val format = "%." + precision + "f"

                // The step is rounded to the same precision before use; for example granularity
                // 0.5 with precision 1 gives "0.5", so the step is 0.5.
                val defaultString = String.format(Locale.ENGLISH, format, granularity)
                val defaultValue = defaultString.toDouble()

                // Decimal parts grouped under their integer part
                val integerValue: MutableMap<Int, MutableList<String>> =
                    LinkedHashMap<Int, MutableList<String>>()
                lateinit var decimalList: MutableList<String>

                var currentValue: Double = minimumValue

                // Each value is rounded and re-parsed before the step is added, so floating-point
                // error does not build up across steps. For example minimum 1.0, maximum 2.0, step
                // 0.5 and precision 1 give 1.0, 1.5 and 2.0, stored as {1: ["0", "5"], 2: ["0"]}.
                while (currentValue <= maximumValue) {
                    val numberString = String.format(
                        Locale.ENGLISH,
                        format,
                        currentValue,
                    )

                    val numberDouble = numberString.toDouble()
                    val integerValue2 = numberDouble.toInt()

                    // The map starts empty, so the first pass always creates decimalList before it
                    // is used. LinkedHashMap keeps the integer keys in the ascending order in
                    // which the loop reaches them.
                    if (!integerValue.containsKey(integerValue2)) {
                        decimalList = ArrayList<String>()
                        integerValue[integerValue2] = decimalList
                    }

                    val str = String.format(
                        Locale.ENGLISH,
                        "%." + precision + "f",
                        numberDouble,
                    )

                    // The decimal digits are the text after the point; for example "1.5" gives
                    // "5".
                    val decimalPart = str.substring(str.indexOf(".") + 1, str.length)
                    decimalList.add(decimalPart)
                    currentValue = numberDouble + defaultValue
                }

                // The selected value uses the same format, so its decimal digits match entries in
                // the lists; for example 1.5 gives "1.5".
                val selectedValue = String.format(
                    Locale.ENGLISH,
                    format,
                    it.floatValue,
                )

                hashMapOf<String, Any?>(
                    "FLOAT_PICKER" to integerValue,
                    "SELECTED_VALUE" to selectedValue,
                )
            }

            val pickerLog = dlView.log
            if (metaData != null && !metaData.isEmpty()) {
                val integerPicker = dlView.numberPicker
                val decimalPicker = dlView.decimalPicker

                if (metaData.containsKey("FLOAT_PICKER")) {
                    val values = metaData["FLOAT_PICKER"]
                    val intDecimalMap = values as? MutableMap<Int, MutableList<String>>

                    if (intDecimalMap != null && !intDecimalMap.isEmpty()) {
                        val keys = intDecimalMap.keys.toIntArray()
                        if (keys.isEmpty()) {
                            pickerLog.logErrorDetailed(
                                "Did not get the integer values.",
                                null,
                            )
                        } else {
                            // The integer column shows the map keys as text, at indices 0 to size
                            // - 1 in key order.
                            dlView.numberValues = Array(keys.size) { "" }

                            for (index in keys.indices) {
                                dlView.numberValues[index] = keys[index].toString()
                            }

                            integerPicker.minValue = 0
                            integerPicker.maxValue = dlView.numberValues.size - 1
                            integerPicker.displayedValues = dlView.numberValues

                            var intValue: Int
                            val decimalString: String

                            val firstValue: String? = dlView.numberValues[0]
                            var currentIntegerValue: Int = firstValue?.toInt() ?: 0
                            var currentIntegerIndex = 0

                            if (metaData.containsKey("SELECTED_VALUE")) {
                                val selectedFullValue =
                                    metaData["SELECTED_VALUE"] as? String

                                // A missing selection, or one with no point, is read as "0.0".
                                // With precision 0, for example, "%.0f" writes "2" with no point,
                                // so the selection is treated as 0.0.
                                val components = (
                                    if (selectedFullValue.isNullOrEmpty() || !selectedFullValue.contains(
                                            ".",
                                        )
                                    ) {
                                        "0.0"
                                    } else {
                                        selectedFullValue
                                    }
                                    ).toString().split(".")
                                // The integer part of the selection picks the integer-column index
                                // by matching its text; for example "1.5" against ["1", "2"] gives
                                // index 0 and decimal string "5".
                                currentIntegerValue = components[0].toInt()

                                if (components.isEmpty()) {
                                    decimalString = "0"
                                } else {
                                    // Obtain current value's index
                                    intValue = dlView.numberValues.indexOf(components[0])
                                    if (intValue < 0) {
                                        val temp = dlView.numberValues[0]
                                        intValue = temp?.toInt() ?: 0
                                    }
                                    currentIntegerIndex = intValue
                                    integerPicker.value = intValue
                                    decimalString = components[1]
                                }
                            } else {
                                decimalString = "0"
                            }

                            // The decimal list is looked up first with the selected integer as the
                            // key, and then with the integer index as the key.
                            var decimalList = intDecimalMap[currentIntegerValue]
                            if (decimalList == null) {
                                decimalList = intDecimalMap[currentIntegerIndex]
                            }

                            if (decimalList != null) {
                                dlView.decimalValues = Array(decimalList.size) { "" }

                                for (index in decimalList.indices) {
                                    dlView.decimalValues[index] = decimalList.get(index)
                                }

                                decimalPicker.minValue = 0
                                decimalPicker.maxValue = dlView.decimalValues.size - 1
                                decimalPicker.displayedValues = dlView.decimalValues
                                // The decimal column is set to the position of the selected
                                // digits; for example "5" in ["0", "5"] gives 1.
                                decimalPicker.value = dlView.decimalValues.indexOf(decimalString)
                            } else {
                                pickerLog.logErrorDetailed(
                                    "Did not get the decimal values.",
                                    null,
                                )
                                // Without a decimal list the decimal picker is left unconfigured;
                                // only the view's values are set to the single entry "0".
                                dlView.decimalValues = arrayOf("0")
                            }
                        }
                    } else {
                        pickerLog.logErrorDetailed(
                            "Did not receive number picker values",
                            null,
                        )
                    }
                }
                // The maximum is read again for the change listeners and becomes 0.0 if the
                // options are null.
                val outputRow =
                    model.getFloatPickerOptions(row)
                val maximumValue = outputRow?.maximum ?: 0.0

                pickerLog.logVerbose(
                    "addLimit: maxValue - $maximumValue",
                )

                // The integer column's listener gets the whole metadata map, including the
                // integer-to-decimals map, together with the maximum. The decimal column's
                // listener gets only the view and the maximum.
                dlView.numberPicker.setOnValueChangedListener(
                    NumberPickerChangeListener(
                        metaData,
                        dlView,
                        maximumValue,
                    ),
                )

                dlView.decimalPicker.setOnValueChangedListener(
                    DecimalPickerChangeListener(
                        dlView,
                        maximumValue,
                    ),
                )
            } else {
                pickerLog.logWarning(
                    "configurePickers: Unable to get picker information.",
                )

                Toast.makeText(
                    fragment.requireContext(),
                    R.string.txt_something_went_wrong_try_again,
                    Toast.LENGTH_SHORT,
                ).show()
            }

            FloatPickerTransform.log.logWarning(
                "getDisplayFromDataModel:",
            )
            val floatPickerOptions = model.getFloatPickerOptions(row)

            // Title and unit come from a third read of the options and are translated through the
            // transform; the unit is written to valueLabel.
            val title = transform.getTranslatedString(floatPickerOptions?.pickerTitle)
            val units = transform.getTranslatedString(floatPickerOptions?.measurementUnit)
            transform.getTranslatedString(floatPickerOptions?.formattedValue)

            setText(dlView.valueLabel, units)

            // OK passes the picker view to DialogClickListener2 built with 8; Cancel only closes
            // the dialog.
            val pickerDialog = AlertDialog.Builder(
                viewLayout.context,
                R.style.RTSBaseDialogStyle,
            ).setTitle(title).setPositiveButton(
                fragment.requireContext().getString(
                    R.string.lbl_ok,
                ),
                DialogClickListener2(
                    dlView,
                    8,
                ),
            )
                .setNegativeButton(
                    viewLayout.context.getString(
                        R.string.lbl_cancel,
                    ),
                    null,
                )
                .setView(viewLayout).create()

            UserDialogsHelper.showDialog(
                pickerDialog,
                fragment.requireContext(),
            )
        }
    }

    /**
     * Builds the two-column height picker (case 6) and shows it before the second column's limit
     * is set.
     */
    private fun showHeightPicker(view: View) {
        val fragment = target as SettingsDeviceFragment
        val transform = payload as HeightPickerTransform
        val viewModel = data as SettingsViewModel
        val row = attributes as Map<String, Any?>

        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val heightPickerView = HeightPickerView(fragment, transform, viewModel, row)
            val context = heightPickerView.context
            val pickerLayout = View.inflate(
                context,
                R.layout.rts_height_picker,
                null,
            )

            val firstNumberPicker = pickerLayout.findViewById<NumberPicker>(R.id.double_number_picker_1)
            val firstLabelTextView = pickerLayout.findViewById<StyledTextView>(R.id.double_label_1)
            // setupPicker is told which column it configures, 1 or 2, together with that column's
            // picker and label.
            heightPickerView.setupPicker(
                1,
                firstNumberPicker,
                firstLabelTextView,
            )

            val secondNumberPicker = pickerLayout.findViewById<NumberPicker>(R.id.double_number_picker_2)
            val secondLabelTextView = pickerLayout.findViewById<StyledTextView>(R.id.double_label_2)
            heightPickerView.setupPicker(
                2,
                secondNumberPicker,
                secondLabelTextView,
            )

            // The title is the row's translated value. OK passes the view and both pickers to
            // PickerDialogClickListener built with 5.
            val pickerDialog = AlertDialog.Builder(context, R.style.RTSBaseDialogStyle)
                .setTitle(transform.getTranslatedValue(viewModel, row))
                .setPositiveButton(
                    context.getString(R.string.lbl_ok),
                    PickerDialogClickListener(
                        heightPickerView,
                        firstNumberPicker,
                        secondNumberPicker,
                        5,
                    ),
                )
                .setNegativeButton(
                    context.getString(R.string.lbl_cancel),
                    null,
                )
                .setView(pickerLayout)
                .create()
            // The limit below is set after the dialog is shown, so the picker's first frame is the
            // one built by setupPicker.
            UserDialogsHelper.showDialog(pickerDialog, context)

            // Sets the initial limit on the second column. Below the first column's maximum it
            // may reach maxValue2, and at the maximum only maxValueForDependency. The listener
            // below keeps this rule as the first column changes.
            if (firstNumberPicker.value < heightPickerView.maxValue1) {
                secondNumberPicker.maxValue = heightPickerView.maxValue2
            } else {
                secondNumberPicker.maxValue = heightPickerView.maxValueForDependency
            }

            // The listener gets both pickers and the view, so it can reapply the rule whenever the
            // first column changes.
            firstNumberPicker.setOnValueChangedListener(
                HeightPickerListener(
                    firstNumberPicker,
                    heightPickerView,
                    secondNumberPicker,
                    1,
                ),
            )
        }
    }

    /**
     * Opens the multi-selection list for the row (case 11) by asking the model to update and
     * notify its observers with VIEW_MULTI_SELECTION_LIST.
     */
    private fun showMultiChoiceSettingsPage(view: View) {
        val fragment = target as SettingsDeviceFragment
        val transform: Transform = payload as MultiSelectionItemTransform
        val model = data as SettingsViewModel
        val row = attributes as Map<String, Any?>

        if (NetworkValidator.checkDeviceConnected(fragment)) {
            val rowId = SettingsViewModel.getRowId(row)
            // A row without an id does nothing.
            if (rowId != null) {
                // The row's "index" entry is converted to text before parsing, so an absent entry
                // reaches parseToInt as "null".
                val index = Conversions.parseToInt(row["index"].toString())

                // The transform supplies only the context, and the call also carries a
                // PickerDispatchFunction built with 18.
                model.updateAndNotifyObservers(
                    transform.context,
                    ViewType.VIEW_MULTI_SELECTION_LIST,
                    rowId,
                    index,
                    PickerDispatchFunction(18),
                )
            }
        }
    }
}
