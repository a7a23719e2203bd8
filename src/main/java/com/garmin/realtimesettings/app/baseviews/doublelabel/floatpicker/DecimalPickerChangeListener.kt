package com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker

import android.widget.NumberPicker

/**
 * Listener for the decimal part picker.
 * It keeps the combined value within the limit by lowering the integer part.
 */
class DecimalPickerChangeListener(private val view: FloatPickerView, val limit: Double) :
    NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        //If this value exceeds the limit, then number decrement by 1.
        val int = view.numberValues[view.numberPicker.value]
        val decimal = view.decimalValues[view.decimalPicker.value]

        val value = "$int.$decimal".toDouble()
        val comment = "addLimit-decimalPicker - $value"
        view.log.logVerbose(comment)
        if (value > limit) {
            // The decimal stays. For example, with limit 10.0, choosing 10.5 moves the integer
            // picker to its previous entry.
            view.numberPicker.value = view.numberPicker.value - 1
        }
    }

}
