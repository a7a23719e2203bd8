package com.garmin.androiddynamicsettings.app.onclickviews

import android.widget.NumberPicker
import com.garmin.realtimesettings.app.baseviews.doublelabel.heightpicker.HeightPickerView

/**
 * callerType: 0 - HeightPicker
 *             1 - HeightPickerView
 */
class HeightPickerListener(val fp: NumberPicker, val callerClass: Any, val ip: NumberPicker, val callerType: Int) : NumberPicker.OnValueChangeListener {
    /**
     * newVal is compared with fp's maximum, so this listener belongs on the feet picker fp and
     * limits the inches picker ip.
     */
    override fun onValueChange(np: NumberPicker?, oldVal: Int, newVal: Int) {
        if (callerType == 0) {
            // callerType must match callerClass, otherwise the cast throws ClassCastException.
            val heightPicker = callerClass as HeightPicker
            if (newVal == fp.maxValue) {
                // if we are on the last feet value, we must use the dependency value to adjust inches
                heightPicker.logger.message("Maximum height selector, adjusting the inches")
                ip.maxValue = heightPicker.dependencyMaxValue
            } else {
                // Moving off the top feet value restores the normal inches maximum.
                ip.maxValue = heightPicker.secondMaxValue
            }
        } else {
            val heightPicker = callerClass as HeightPickerView
            if (newVal == fp.maxValue) {
                // if we are on the last feet value, we must use the dependency value to adjust inches
                heightPicker.logger.message("Maximum height selector, adjusting the inches")
                ip.maxValue = heightPicker.maxValueForDependency
            } else {
                // Moving off the top feet value restores the default inches maximum.
                ip.maxValue = heightPicker.maxValue2
            }
        }
    }
}
