/*
 * Reacts to value changes on the weight dialog's pickers, with mode choosing between two
 * behaviours. In mode 0, newVal is taken as the whole value and the tenth picker is rebuilt: it
 * gets the digits 0 to 9, or the dialog's noValueEntries when the whole value is 0 and such
 * entries exist. In any other mode, a wrap of the tenth picker between 9 and 0 is treated as a
 * borrow or carry that steps the whole picker down or up by one, clamped to its range. Each
 * rebuilt list is stored in the shared Ref, so anything holding that Ref sees the current
 * displayed values.
 */
package app.picker.dialog

import android.widget.NumberPicker
import com.garmin.android.apps.golf.ui.widget.pickers.WeightPickerDialog
import kotlin.jvm.internal.Ref

/**
 * Listens for changes in the weight picker.  Special case for decimal.
 */
class WeightPickerChangeListener(val dialog: WeightPickerDialog, val list: Ref.ObjectRef<ArrayList<String>>, val mode: Int) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val values: ArrayList<String>
        var currentValue: Int

        when (mode) {
            0 -> when {
                newVal != 0 -> {
                    // A fresh list is assigned rather than the old one cleared, so the Ref always
                    // points at the list now shown.
                    list.element = ArrayList()
                    list.element.addAll((0..9).map { it.toString() })
                    dialog.pickerTenthView.displayedValues = list.element.toTypedArray()
                    dialog.pickerTenthView.minValue = 0
                    dialog.pickerTenthView.maxValue = 9
                }
                // Whole value 0 with noValueEntries present makes the tenth picker list those values,
                // starting again at 0.
                dialog.noValueEntries.isNotEmpty() -> {
                    dialog.pickerTenthView.minValue = 0
                    dialog.pickerTenthView.maxValue = if (dialog.noValueEntries.isEmpty()) 0 else dialog.noValueEntries.size - 1
                    list.element = ArrayList()
                    list.element.addAll(dialog.noValueEntries)
                    dialog.pickerTenthView.displayedValues = list.element.toTypedArray()
                    // Resetting to 0 puts the tenth picker on the first no-value entry.
                    dialog.pickerTenthView.value = 0
                }
                else -> {
                    list.element = ArrayList()
                    list.element.addAll((0..9).map { it.toString() })
                    dialog.pickerTenthView.displayedValues = list.element.toTypedArray()
                    dialog.pickerTenthView.minValue = 0
                    dialog.pickerTenthView.maxValue = 9
                }
            }
            else -> {
                // A jump from 0 to 9 means the tenth picker scrolled backwards past its start. For
                // example, a whole value of 5 becomes 4.
                if (oldVal == 0 && newVal == 9) {
                    values = dialog.noValueEntries
                    currentValue = dialog.pickerWholeView.value - 1
                    // make sure we stay in bounds, don't subtract if we're at end of range.
                    if (currentValue < dialog.pickerWholeView.minValue) {
                        currentValue = dialog.pickerWholeView.minValue
                    } else if (currentValue > dialog.pickerWholeView.maxValue) {
                        currentValue = dialog.pickerWholeView.maxValue
                    }
                    // the new whole value falls within the leading values: show those in the tenth picker
                    if (currentValue < values.size) {
                        dialog.pickerTenthView.minValue = 0
                        dialog.pickerTenthView.maxValue = if (values.size == 0) 0 else values.size - 1
                        list.element = ArrayList()
                        list.element.addAll(values)
                        dialog.pickerTenthView.displayedValues = list.element.toTypedArray()
                        dialog.pickerTenthView.value = 0
                    }
                    // The whole picker is moved only after the tenth picker has been rebuilt.
                    dialog.pickerWholeView.value = currentValue
                }
                // A jump from 9 to 0 carries forward, so a whole value of 5 becomes 6, or stays
                // put at maxValue. The tenth picker is not rebuilt here.
                if (oldVal == 9 && newVal == 0) {
                    currentValue = dialog.pickerWholeView.value + 1
                    // make sure we stay in bounds, don't add if we're at end of range.
                    if (currentValue < dialog.pickerWholeView.minValue) {
                        currentValue = dialog.pickerWholeView.minValue
                    } else if (currentValue > dialog.pickerWholeView.maxValue) {
                        currentValue = dialog.pickerWholeView.maxValue
                    }
                    dialog.pickerWholeView.value = currentValue
                }
            }
        }
    }
}
