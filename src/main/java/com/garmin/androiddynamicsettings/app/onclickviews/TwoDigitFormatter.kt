/*
 * Formats picker values. Types 0 and 1 zero-pad to two digits, so 7 shows as "07", and other types
 * show value minus 10, so 12 shows as "2".
 */
package com.garmin.androiddynamicsettings.app.onclickviews

import android.widget.NumberPicker

class TwoDigitFormatter(val callerType: Int) : NumberPicker.Formatter {
    override fun format(value: Int): String {
        return when (callerType) {
            0 -> String.format("%02d", value)
            1 -> String.format("%02d", value)
            else -> (value - 10).toString()
        }
    }
}
