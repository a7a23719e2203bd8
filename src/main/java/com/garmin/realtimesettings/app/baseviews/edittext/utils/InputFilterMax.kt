package com.garmin.realtimesettings.app.baseviews.edittext.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * The sign of limit picks the range. With limit 100, only 0..100 passes. With limit -10, only
 * -10..0 passes. With limit 0, only 0 passes. An empty field, or a lone minus with a negative
 * limit, is let through but flagged as an error.
 */
class InputFilterMax(
    private val limit: Double,
    private val enabled: Boolean,
    private val onValidationChanged: (Boolean) -> Unit,
) : InputFilter {

    var maxDecimals = 2

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (enabled.not()) return null

        try {
            // text as it would read after the edit
            var input = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length)
            input = input.substring(0, dstart) + source + input.substring(dstart, input.length)

            // For "1.234", 5 - 1 - 1 = 3 decimals, so it is rejected when maxDecimals is 2.
            if (input.indexOf('.') != -1 && input.length - input.indexOf('.') - 1 > maxDecimals) {
                onValidationChanged(true)
                return ""
            }
            // an empty field, or a lone minus when the range is negative, is not a value yet but may be typed
            if (input.isEmpty() || (input == "-" && limit < 0)) {
                onValidationChanged(true)
                return null
            }
            val result = input.toDouble()
            if ((limit > 0 && result in 0.0..limit)
                || (limit <= 0 && result in limit..0.0)) {
                onValidationChanged(false)
                return null
            }
        } catch (ignored: NumberFormatException) { }

        onValidationChanged(true)
        return ""
    }
}
