/*
 * Handles clicks from several dialogs, picking the behaviour by variant and casting the three
 * untyped constructor arguments to the types that variant expects. Variant 0 applies an
 * environment choice. Variants 1, 2 and 4 pass two NumberPicker values to the subject's transform,
 * and 3 passes an EditText string plus an entry from the popup's possible values. Any other
 * variant writes a height setting straight to the settings view model. A mismatch between variant
 * and argument types throws ClassCastException when the button is clicked, not when the listener
 * is built.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.DialogInterface
import android.widget.EditText
import android.widget.NumberPicker
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.androiddynamicsettings.app.onclickviews.CriticalSwimSpeedPicker
import com.garmin.androiddynamicsettings.app.onclickviews.HeightPicker
import com.garmin.androiddynamicsettings.app.onclickviews.HydrationContainerPopup
import com.garmin.androiddynamicsettings.app.onclickviews.WeightPicker
import com.garmin.realtimesettings.app.baseviews.doublelabel.heightpicker.HeightPickerView
import com.garmin.realtimesettings.app.baseviews.doublelabel.heightpicker.HeightValue
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.util.NetworkValidator
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * subject, auxiliary and auxiliaryTwo carry no types; their meaning depends entirely on variant,
 * so callers must pass them in the order each branch casts them.
 */
internal class PickerDialogClickListener(
    private val subject: Any,
    private val auxiliary: Any,
    private val auxiliaryTwo: Any,
    private val variant: Int,
) : DialogInterface.OnClickListener {
    /**
     * which is read only by branch 0, as an index into the environment names; every other branch
     * ignores it.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (variant) {
            0 -> {
                val currentEnv = subject as GarminEnvironment
                // The dialog's names are CharSequences; they are read as the environments' names.
                val envNames = (auxiliary as Array<*>).map { it?.toString() }
                val callback = auxiliaryTwo as MobileAuthSwitchEnvironmentDialog.Companion.DialogCallback
                // Choosing the environment that is already current does nothing; otherwise the
                // name is turned back into the enum with valueOf, which throws for a name matching
                // no constant.
                if (currentEnv.name != envNames[which]) {
                    callback.onEnvironmentSelected(GarminEnvironment.valueOf(envNames[which]!!))
                }
            }
            1 -> {
                val picker = subject as CriticalSwimSpeedPicker
                val firstPicker = auxiliary as NumberPicker
                val secondPicker = auxiliaryTwo as NumberPicker
                // The two picker values go to the transform in picker order, first then second;
                // branches 2 and 4 use the same shape.
                picker.transform.applyValue(picker.settingsViewModel, picker.viewAttrs, listOf(firstPicker.value, secondPicker.value))
            }
            2 -> {
                val picker = subject as HeightPicker
                val firstPicker = auxiliary as NumberPicker
                val secondPicker = auxiliaryTwo as NumberPicker
                picker.transform.applyValue(picker.settingsViewModel, picker.viewAttrs, listOf(firstPicker.value, secondPicker.value))
            }
            3 -> {
                val popup = subject as HydrationContainerPopup
                val text = auxiliary as EditText
                val picker = auxiliaryTwo as NumberPicker
                val textValues = popup.possibleValues
                // With no possible values nothing is applied; otherwise the picker's value is used
                // as an index, so value 1 selects textValues[1], paired with the typed text.
                if (textValues != null) {
                    popup.transform.applyValue(popup.settingsViewModel, popup.viewAttrs, listOf(text.text.toString(), textValues[picker.value]))
                }
            }
            4 -> {
                val picker = subject as WeightPicker
                val firstPicker = auxiliary as NumberPicker
                val secondPicker = auxiliaryTwo as NumberPicker
                picker.transform.applyValue(picker.settingsViewModel, picker.viewAttrs, listOf(firstPicker.value, secondPicker.value))
            }
            else -> {
                val heightPickerView = subject as HeightPickerView
                val firstPicker = auxiliary as NumberPicker
                val secondPicker = auxiliaryTwo as NumberPicker
                // The height is written only when NetworkValidator reports the device connected;
                // otherwise the click is dropped.
                if (NetworkValidator.checkDeviceConnected(heightPickerView.fragment)) {
                    val transform = heightPickerView.transform
                    val settingsViewModel = heightPickerView.settingsViewModel
                    val viewAttributeMap = heightPickerView.viewAttrs
                    val values = arrayOf(firstPicker.value, secondPicker.value)
                    // A missing row id, missing options or missing measurement unit each end the
                    // branch without an update.
                    val settingId = SettingsViewModel.getRowId(viewAttributeMap)
                    if (settingId != null) {
                        val id = settingId.toInt()
                        val options = settingsViewModel.getHeightPickerOptions(viewAttributeMap)
                        if (options != null) {
                            val unitSystem = options.measurementUnit
                            if (unitSystem != null) {
                                // METRIC sends only the first picker's value, STATUTE combines
                                // both, and any other unit sends nothing.
                                if (unitSystem == "METRIC") {
                                    settingsViewModel.updateAndNotifyObservers(
                                        transform.context,
                                        ViewType.VIEW_HEIGHT_PICKER,
                                        id,
                                        HeightValue(values[0], unitSystem),
                                        PickerDispatchFunction(18)
                                    )
                                } else if (unitSystem == "STATUTE") {
                                    // feet and inches are sent as total inches
                                    val totalInches = values[1] + values[0] * 12
                                    // For 5 feet and 11 inches the values are [5, 11], so 11 + 5 *
                                    // 12 = 71 is sent.
                                    settingsViewModel.updateAndNotifyObservers(
                                        transform.context,
                                        ViewType.VIEW_HEIGHT_PICKER,
                                        id,
                                        HeightValue(totalInches, unitSystem),
                                        PickerDispatchFunction(18)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
