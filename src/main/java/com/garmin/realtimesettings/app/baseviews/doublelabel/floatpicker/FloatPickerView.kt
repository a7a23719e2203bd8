package com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker

import android.view.View
import android.widget.NumberPicker

import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * Holds the views and state of a float picker: one NumberPicker for the integer part,
 * one for the decimal part, and the values each of them displays.
 */
class FloatPickerView(
    val fragment: SettingsDeviceFragment,
    val transform: FloatPickerTransform,
    val settingsViewModel: SettingsViewModel,
    val viewAttributeMap: Map<String, Any?>
) {
    val log: LogUtil = LogUtil("FloatPickerView")
    /**
     * These must be assigned before any listener runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var valueLabel: StyledTextView
    lateinit var numberPicker: NumberPicker
    lateinit var decimalPicker: NumberPicker
    lateinit var numberContainer: View
    lateinit var decimalContainer: View
    /**
     * Each array holds the strings for its picker, indexed by that picker's value. Replace an
     * array whenever its picker's range changes.
     */
    var decimalValues: Array<String> = arrayOf()
    var numberValues: Array<String> = arrayOf()
}
