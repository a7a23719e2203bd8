package com.garmin.androiddynamicsettings.app.onclickviews

import android.widget.NumberPicker
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.pickers.HeightPickerDialog
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * callerType 0 expects a StyledTextView and a MenstrualCyclePicker. Any other value expects a
 * HeightPickerDialog and a shared Ref list.
 */
class PickerRangeListener(val callerType: Int, val callerObject: Any, val additional: Any ) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // The plural form is chosen by newVal, for example 1 day or 5 days.
        if (callerType == 0) {
            (callerObject as StyledTextView).text = (additional as MenstrualCyclePicker)
                .context
                .resources
                .getQuantityText(R.plurals.number_of_days_without_value, newVal)
        } else {
            // The list is replaced through the shared Ref, so every holder of the Ref sees the
            // same digits.
            val minimumDigits = additional as Ref.ObjectRef<ArrayList<String>>
            val hp = callerObject as HeightPickerDialog
            // At the first whole value, the tenth picker shows the leading values, so 3 leading
            // values give range 0..2.
            if ((newVal == 0) && (hp.leadingValues.isNotEmpty())) {
                // we are on first ft level and the leading values could be applied
                hp.pickerTenthView.minValue = 0
                hp.pickerTenthView.maxValue = hp.leadingValues.size - 1
                minimumDigits.element = ArrayList()
                minimumDigits.element.addAll(hp.leadingValues)
                hp.pickerTenthView.displayedValues = minimumDigits.element.toTypedArray()
                hp.pickerTenthView.value = 0
            } else if (newVal == hp.pickerWholeView.maxValue) {
                // remember the 10th value
                val tenth:Int = hp.pickerTenthView.value
                hp.pickerTenthView.value = 0
                // before changing the number of displayed values, zero the tenth level to see the 0.#
                // how many digits to display for a full picker at this level
                val max:Int = 0.0.roundToInt()
                hp.pickerTenthView.minValue = 0
                // rebuild the array that will be displayed
                hp.pickerTenthView.maxValue = max
                minimumDigits.element = ArrayList()
                minimumDigits.element.addAll(IntRange(0, max).map { it.toString() })
                hp.pickerTenthView.displayedValues = minimumDigits.element.toTypedArray()

                // set the tenth level to last remembered value
                hp.pickerTenthView.value = if (tenth > hp.pickerTenthView.maxValue) {
                    hp.pickerTenthView.maxValue
                } else tenth
            } else {
                // no leading values to apply, build standard digits for the 10th slot (0-11)
                minimumDigits.element = ArrayList()
                // The tenth picker gets twelve labels, "0" to "11". Each value from minValue to
                // maxValue needs one displayed entry.
                minimumDigits.element.addAll(IntRange(0, 11).map { it.toString() })
                hp.pickerTenthView.displayedValues = minimumDigits.element.toTypedArray()
                hp.pickerTenthView.minValue = 0
                hp.pickerTenthView.maxValue = 11
            }
        }
    }
}
