package com.garmin.realtimesettings.app.baseviews.doublelabel.floatpicker

import android.widget.NumberPicker

import com.garmin.realtimesettings.app.constants.ViewKeys

/**
 * Listener for the integer part picker.
 * It reloads the decimal values for the selected integer part and keeps the value within the limit.
 */
class NumberPickerChangeListener(
    private val attributes: HashMap<String, Any?>,
    private val view: FloatPickerView,
    private val limit: Double
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Integer part pressed
        val map =
            attributes[ViewKeys.FLOAT_PICKER.name] as? MutableMap<Int, List<String>> ?: return
        val int = view.numberValues[view.numberPicker.value]
        // Read before decimalValues is replaced, because this index points into the old array.
        val prevDecimal = view.decimalValues[view.decimalPicker.value]
        val newDecimal = map[view.numberPicker.value]
        newDecimal ?: return
        view.decimalValues = newDecimal.toTypedArray()
        // Recreate the list of visibles string values
        view.decimalPicker.displayedValues = null
        view.decimalPicker.minValue = 0
        view.decimalPicker.maxValue = view.decimalValues.size - 1
        view.decimalPicker.displayedValues = view.decimalValues
        //Check if the number is above the limit.
        val value = "$int.$prevDecimal".toDouble()
        val comment = "addLimit-numberPicker - $value"
        view.log.logVerbose(comment)
        if (value > limit) {
            view.decimalPicker.value = 0
        } else {
            // If the previous decimal is in the new list it stays selected. Otherwise the first
            // entry is used.
            val previousIndex =
                view.decimalValues.indexOf(prevDecimal)
            if (previousIndex >= 0) {
                view.decimalPicker.value = previousIndex
            } else view.decimalPicker.value = 0
        }
    }
}
