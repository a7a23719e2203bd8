/*
 * Handles taps on settings rows in one of two modes, chosen by which constructor built the
 * listener. A listener built with a SettingsDeviceFragment is for a device switch. On a click it
 * checks that the device is connected, then sends the negation of the switch's checked state
 * through the switch transform. A listener built with a SettingsFragment is for a double-label
 * row. It first checks the internet connection through the hosting activity, then acts on the
 * first match among an external key, a child list and a section label. If none of these exist, it
 * falls back to handleTransformAction, which maps the transform type string to a dialog or picker.
 * Each constructor sets only the lateinit fields of its own mode, so code for one mode must never
 * read the other mode's fields.
 */
package com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator

import android.app.AlertDialog
import android.view.View
import android.widget.CompoundButton
import android.widget.NumberPicker
import androidx.appcompat.widget.SwitchCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.ui.PickerDialogClickListener
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.onclickviews.CriticalSwimSpeedPicker
import com.garmin.androiddynamicsettings.app.onclickviews.CustomStrideDistanceDialog
import com.garmin.androiddynamicsettings.app.onclickviews.CustomStrideStepsDialog
import com.garmin.androiddynamicsettings.app.onclickviews.DatePicker
import com.garmin.androiddynamicsettings.app.onclickviews.FloorsClimbedGoalsDialog
import com.garmin.androiddynamicsettings.app.onclickviews.HeightPicker
import com.garmin.androiddynamicsettings.app.onclickviews.HeightPickerListener
import com.garmin.androiddynamicsettings.app.onclickviews.HydrationContainerPopup
import com.garmin.androiddynamicsettings.app.onclickviews.HydrationDailyGoalDialog
import com.garmin.androiddynamicsettings.app.onclickviews.IntensityMinutesGoalDialog
import com.garmin.androiddynamicsettings.app.onclickviews.IntensityZoneDialog
import com.garmin.androiddynamicsettings.app.onclickviews.MenstrualCyclePicker
import com.garmin.androiddynamicsettings.app.onclickviews.SingleNumberPicker
import com.garmin.androiddynamicsettings.app.onclickviews.StepsGoalDialog
import com.garmin.androiddynamicsettings.app.onclickviews.TimePicker
import com.garmin.androiddynamicsettings.app.onclickviews.TotalBottomTimePicker
import com.garmin.androiddynamicsettings.app.onclickviews.TotalStepsDialog
import com.garmin.androiddynamicsettings.app.onclickviews.WeightPicker
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.realtimesettings.app.baseviews.switch_.SwitchViewTransform
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.NetworkValidator
import listeners.SharedPickerListeners

/**
 * Click Listener for views
 *
 * Either passes a Double Label View click on to open the correct dialog
 * or to other actions, or toggles a device switch view.
 */
class ViewClickListener : View.OnClickListener {
    /**
     * viewModel, transform and transformType are set only by the double-label constructor. Reading
     * them on a switch listener throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SettingsViewModel
    lateinit var transform: Transform
    lateinit var transformType: String
    /**
     * viewAttrs is the only lateinit field that both constructors set. It is passed unchanged to
     * every lookup, dialog and send call.
     */
    lateinit var viewAttrs: Map<String, Any?>
    /**
     * Non-null only for a switch listener. onClick tests this first, so its presence alone decides
     * which mode a click takes.
     */
    private var secondaryFragment: SettingsDeviceFragment? = null
    /**
     * Non-null only for a double-label listener. onClick reaches it only when secondaryFragment is
     * null.
     */
    private var secondaryFragment2: SettingsFragment? = null
    /**
     * viewModel2, viewModel3 and viewSwitch3 are assigned only by the switch constructor and are
     * read only on the switch path of onClick.
     */
    private lateinit var viewModel2: SwitchViewTransform
    private lateinit var viewModel3: com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
    private lateinit var viewSwitch3: CompoundButton

    /**
     * Listener for a double label view
     */
    constructor(
            fragment: SettingsFragment,
            viewModel: SettingsViewModel,
            viewAttrs: Map<String, Any?>,
            transform: Transform,
            transformType: String
    ) {
        // Leaves secondaryFragment null, which routes every click through the double-label branch
        // of onClick.
        this.secondaryFragment2 = fragment
        this.viewModel = viewModel
        this.transform = transform
        this.viewAttrs = viewAttrs
        this.transformType = transformType
    }

    /**
     * Listener for a device switch view
     */
    constructor(
            fragment: SettingsDeviceFragment,
            viewModel2: SwitchViewTransform,
            viewModel3: com.garmin.realtimesettings.app.viewmodel.SettingsViewModel,
            viewAttrs: Map<String, Any?>,
            viewSwitch: SwitchCompat
    ) {
        // Leaves secondaryFragment2 null and the double-label lateinit fields unset, so
        // handleTransformAction must never run for this instance.
        this.secondaryFragment = fragment
        this.viewModel2 = viewModel2
        this.viewModel3 = viewModel3
        this.viewAttrs = viewAttrs
        // The SwitchCompat is kept as a CompoundButton because only its isChecked state is read.
        this.viewSwitch3 = viewSwitch
    }

    /**
     * The clicked view argument is ignored. Everything needed comes from the fields set at
     * construction.
     */
    override fun onClick(view: View?) {
        // The elvis operator runs the double-label branch only when secondaryFragment is null.
        // When the device is not connected, the click is simply dropped.
        secondaryFragment?.let { fragment ->
            if (NetworkValidator.checkDeviceConnected(fragment)) {
                // The value sent is the inverse of isChecked as read at click time. For example, a
                // checked switch sends false.
                viewModel2.sendSwitchValue(viewModel3, viewAttrs, viewSwitch3.isChecked.not())
            }
        } ?: secondaryFragment2?.let { fragment ->
            //check for an active internet connection before activating any selection or submission.
            val activity = fragment.activity as? SettingsBaseActivity
            // The safe cast yields null when the host activity is not a SettingsBaseActivity. When
            // validation returns false on a valid activity, no branch runs and the click is
            // dropped.
            if (activity != null && activity.validateInternetConnectionAndShowRelevantMessage()) {
                // The lookups form a priority chain. A later lookup runs only when every earlier
                // one gave null. So a row that has both an external key and children is treated as
                // external.
                viewModel.getExternal(viewAttrs)?.let { externalKey ->
                    DoubleLabelClickHelper.logUtil.debug("setDoubleLabelClickListener: External $externalKey clicked")
                    // The external key, the row attributes, the view model and the fragment are
                    // all handed to the utility, which decides what the external action does.
                    ViewCoordinatorUtility.setExternalClickListener(externalKey, viewAttrs, viewModel, fragment)
                } ?: viewModel.getChild(viewAttrs)?.let {
                    DoubleLabelClickHelper.logUtil.debug("setDoubleLabelClickListener: view with children clicked")
                    // it holds the child value returned by getChild. It is passed along so the
                    // utility can navigate to that child set.
                    ViewCoordinatorUtility.navigateToChildren(fragment, viewModel, viewAttrs, it)
                } ?: viewModel.getSection(viewAttrs)?.let { sectionLabel ->
                    DoubleLabelClickHelper.logUtil.debug("setDoubleLabelClickListener: Section $sectionLabel clicked")
                    // Only the section label and the fragment are needed to handle a section
                    // click.
                    ViewCoordinatorUtility.setSectionClickListener(sectionLabel, fragment)
                } ?: run {
                    DoubleLabelClickHelper.logUtil.debug("setDoubleLabelClickListener: View with transform type $transformType was clicked")
                    // Reached only when the row has no external key, no children and no section,
                    // so the transform type alone decides the action.
                    handleTransformAction(fragment)
                }
            } else if (activity == null) {
                // With no SettingsBaseActivity host, the only step is the non-null assertion on
                // appTunnel. It throws a NullPointerException if appTunnel is unset, and otherwise
                // does nothing.
                DynamicSettingsInitializer.appTunnel!!
            }
        }
    }

    /**
     * Opens the dialog or picker that belongs to the transform type of the clicked view.
     */
    private fun handleTransformAction(fragment: SettingsFragment) {
        // Every branch that builds a dialog calls requireContext, which throws
        // IllegalStateException if the fragment is not attached at click time.
        val logUtil = ViewCoordinatorUtility.log
        logUtil.debug("handleTransformAction: for transform $transformType")
        // Matching is exact and case-sensitive on the transform type string. Several types share
        // one branch, and any unmatched type is only logged as an error with no dialog shown.
        when (transformType) {
            "customStrideDistance" -> {
                val context = fragment.requireContext()
                CustomStrideDistanceDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "customStrideSteps" -> {
                val context = fragment.requireContext()
                CustomStrideStepsDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "dailySteps" -> {
                val context = fragment.requireContext()
                StepsGoalDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "birthdate", "datePicker" -> {
                val context = fragment.requireContext()
                DatePicker(context, transform, viewModel, viewAttrs).showDatePicker()
            }
            "default" -> {
                // Navigates only when getChild returns a value for these attributes. Otherwise the
                // click has no visible effect.
                viewModel.getChild(viewAttrs)?.let {
                    ViewCoordinatorUtility.navigateToChildren(fragment, viewModel, viewAttrs, it)
                }
            }
            "dailyFloorsClimbed" -> {
                val context = fragment.requireContext()
                FloorsClimbedGoalsDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "totalSteps" -> {
                val context = fragment.requireContext()
                TotalStepsDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "pickerLabel", "picker" -> {
                val context = fragment.requireContext()
                // pickerLabel and picker both open the same single number picker, so the two types
                // differ only in how the row is shown elsewhere.
                SingleNumberPicker(context, transform, viewModel, viewAttrs).showNumberPicker()
            }
            "heightPicker" -> {
                val context = fragment.requireContext()
                // The height dialog is assembled here rather than inside HeightPicker. The picker
                // frames two NumberPickers from the shared double-picker layout, indexed 1 and 2,
                // each with its own label.
                val picker = HeightPicker(context, transform, viewModel, viewAttrs)
                picker.logger.verbose("showHeightPicker: ")
                val pickerView = View.inflate(context, R.layout.dsl_double_number_picker, null)
                val numberPicker1 = pickerView.findViewById<NumberPicker>(R.id.double_number_picker_1)
                val label1 = pickerView.findViewById<StyledTextView>(R.id.double_label_1)
                picker.frameHeightPicker(1, numberPicker1, label1)
                val numberPicker2 = pickerView.findViewById<NumberPicker>(R.id.double_number_picker_2)
                val label2 = pickerView.findViewById<StyledTextView>(R.id.double_label_2)
                picker.frameHeightPicker(2, numberPicker2, label2)
                // The positive button hands both pickers and the number 2 to
                // PickerDialogClickListener, which handles the selection when OK is tapped. Cancel
                // has a null listener, so it only dismisses the dialog.
                val dialog = AlertDialog.Builder(context, R.style.DSLBaseDialogStyle)
                        .setTitle(transform.getTitle(viewModel, viewAttrs))
                        .setPositiveButton(
                                context.getString(R.string.lbl_ok),
                                PickerDialogClickListener(picker, numberPicker1, numberPicker2, 2)
                        )
                        .setNegativeButton(context.getString(R.string.lbl_cancel), null)
                        .setView(pickerView)
                        .create()
                // The dialog is shown before the second picker's maximum is adjusted. That
                // adjustment only changes the range of views already inflated above.
                UserDialogsHelper.showInContext(dialog, context)
                // the second picker's range depends on the value of the first one
                if (numberPicker1.value >= picker.firstMaxValue) {
                    // For example, if firstMaxValue were 7, a first value of 7 caps the second
                    // picker at dependencyMaxValue, while a first value of 6 caps it at
                    // secondMaxValue.
                    numberPicker2.maxValue = picker.dependencyMaxValue
                } else {
                    numberPicker2.maxValue = picker.secondMaxValue
                }
                // The check above covers only the starting value, because a value-change listener
                // fires only on later changes. HeightPickerListener then keeps the second picker's
                // range in step whenever the first picker moves.
                numberPicker1.setOnValueChangedListener(HeightPickerListener(numberPicker1, picker, numberPicker2, 0))
            }
            "hydrationDailyGoal" -> {
                val context = fragment.requireContext()
                HydrationDailyGoalDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "intensityMinutes" -> {
                val context = fragment.requireContext()
                IntensityMinutesGoalDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "moderateIntensityZone", "vigorousIntensityZone" -> {
                val context = fragment.requireContext()
                IntensityZoneDialog(context, transform, viewModel, viewAttrs).showDialog()
            }
            "weightPicker" -> {
                val context = fragment.requireContext()
                // Weight uses the same two-picker layout as height, but with the number 4 for the
                // OK listener. It has no dependency between the pickers and no value-change
                // listener.
                val picker = WeightPicker(context, transform, viewModel, viewAttrs)
                picker.logUtil.verbose("showWeightPicker: ")
                val pickerView = View.inflate(context, R.layout.dsl_double_number_picker, null)
                val numberPicker1 = pickerView.findViewById<NumberPicker>(R.id.double_number_picker_1)
                val label1 = pickerView.findViewById<StyledTextView>(R.id.double_label_1)
                picker.frameWeightPicker(1, numberPicker1, label1)
                val numberPicker2 = pickerView.findViewById<NumberPicker>(R.id.double_number_picker_2)
                val label2 = pickerView.findViewById<StyledTextView>(R.id.double_label_2)
                picker.frameWeightPicker(2, numberPicker2, label2)
                val dialog = AlertDialog.Builder(context, R.style.DSLBaseDialogStyle)
                        .setTitle(transform.getTitle(viewModel, viewAttrs))
                        .setPositiveButton(
                                context.getString(R.string.lbl_ok),
                                PickerDialogClickListener(picker, numberPicker1, numberPicker2, 4)
                        )
                        .setView(pickerView)
                        .setNegativeButton(context.getString(R.string.lbl_cancel), null)
                        .create()
                // Unlike height, nothing is adjusted after showing, so both pickers keep the
                // ranges set by frameWeightPicker.
                UserDialogsHelper.showInContext(dialog, context)
            }
            "sleepBedTimePicker", "sleepWakeTimePicker", "timePicker" -> {
                val context = fragment.requireContext()
                TimePicker(context, transform, viewModel, viewAttrs).showDialog()
            }
            "totalBottomTimePicker" -> {
                val context = fragment.requireContext()
                // The three sub-layouts reuse the ids single_number_picker_1 and single_label_1.
                // Each lookup is therefore scoped to its own container view (hours, minutes,
                // seconds). Searching pickerView directly would return the first match each time.
                val picker = TotalBottomTimePicker(context, transform, viewModel, viewAttrs)
                val pickerView = View.inflate(context, R.layout.dsl_total_bottom_time_dialog, null)
                picker.firstView = pickerView.findViewById(R.id.hours_picker)
                picker.firstPicker = picker.firstView.findViewById(R.id.single_number_picker_1)
                picker.firstLabel = picker.firstView.findViewById(R.id.single_label_1)
                picker.secondView = pickerView.findViewById(R.id.minutes_picker)
                picker.secondPicker = picker.secondView.findViewById(R.id.single_number_picker_1)
                picker.secondLabel = picker.secondView.findViewById(R.id.single_label_1)
                picker.thirdView = pickerView.findViewById(R.id.seconds_picker)
                picker.thirdPicker = picker.thirdView.findViewById(R.id.single_number_picker_1)
                picker.thirdLabel = picker.thirdView.findViewById(R.id.single_label_1)
                // The pickers are started with indices 1, 2 and 3, in the same order as the hours,
                // minutes and seconds containers assigned above.
                picker.startPicker(1, picker.firstPicker, picker.firstLabel)
                picker.startPicker(2, picker.secondPicker, picker.secondLabel)
                picker.startPicker(3, picker.thirdPicker, picker.thirdLabel)
                // Here the OK action goes through SharedPickerListeners with the number 7, instead
                // of PickerDialogClickListener as in the two-picker dialogs.
                val dialog = AlertDialog.Builder(context, R.style.DSLBaseDialogStyle)
                        .setTitle(transform.getTitle(viewModel, viewAttrs))
                        .setPositiveButton(context.getString(R.string.lbl_ok), SharedPickerListeners(picker, 7))
                        .setNegativeButton(context.getString(R.string.lbl_cancel), null)
                        .setView(pickerView)
                        .create()
                UserDialogsHelper.showInContext(dialog, context)
            }
            "periodDuration", "periodCycleLength" -> {
                val context = fragment.requireContext()
                // periodDuration and periodCycleLength share one picker class, which receives the
                // same transform and attributes and so can tell the two apart.
                MenstrualCyclePicker(context, transform, viewModel, viewAttrs).showMenstrualCyclePicker()
            }
            "hydrationContainer" -> {
                val context = fragment.requireContext()
                HydrationContainerPopup(context, transform, viewModel, viewAttrs).showHydrationPopup()
            }
            "criticalSwimSpeedPicker" -> {
                val context = fragment.requireContext()
                // The remaining branches delegate entirely to their dialog or popup class, passing
                // the same four arguments used by every other branch.
                CriticalSwimSpeedPicker(context, transform, viewModel, viewAttrs).show()
            }
            else -> logUtil.error("setDoubleLabelClickListener: unknown transform type $transformType")
        }
    }
}
