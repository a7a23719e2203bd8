/*
 * Keeps a paired picker within bounds when another picker's value changes, using one of two rules
 * chosen by callerType.
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.widget.NumberPicker

/**
 * Generalized minutes/seconds synchronization
 */
class MinutesSecondsSyncListener(val minutePicker: NumberPicker, val callerType: Int) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(np: NumberPicker?, oldVal: Int, newVal: Int) {
        if (callerType == 0) {
            // Mode 0: selecting 5 resets the paired picker to 0, and selecting 0 raises it to 50
            // if it is lower.
            if (newVal == 5) {
                minutePicker.value = 0
            } else if (newVal == 0 && minutePicker.value < 50) {
                minutePicker.value = 50
            }
        } else {
            // Other modes: a paired value of 5 drops to 4 when newVal is positive, and a paired
            // value of 0 rises to 1 when newVal is below 50.
            if (newVal > 0 && minutePicker.value == 5) {
                minutePicker.value = 4
            } else if (newVal < 50 && minutePicker.value == 0) {
                minutePicker.value = 1
            }
        }
    }
}
