package app.picker.dialog

import android.content.DialogInterface
import com.garmin.android.apps.golf.ui.widget.pickers.HeightPickerDialog

/**
 * OnClickListener for the height picker.  Calls the height listener with a double representing
 * the metric height.  If the first entry is selected while leading entries exist, calls back with null.
 */
class HeightPickerClickListener(val dialog: HeightPickerDialog, val metric: Boolean) : DialogInterface.OnClickListener {

    /**
     * Reads the height from the pickers and reports it in metric units.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        val wholePicker = dialog.pickerWholeView
        val leadingValues = dialog.leadingValues

        // Index 0 means a leading entry only when leadingValues exist; in that case null is
        // reported instead of a height.
        val height = if (wholePicker.value == 0 && leadingValues.isNotEmpty()) {
            null
        } else if (metric) {
            // the first entry after the leading entries is 92 cm
            (wholePicker.value * 1.0 + 92 - leadingValues.size)
        } else {
            // feet and inches to centimetres; the first entry after the leading entries is 3 feet
            val inchHeight = (
                    (
                            (wholePicker.value + 3.0 - leadingValues.size) * 12 +
                                    dialog.pickerTenthView.value
                            ).toFloat() * 2.54
                    ).toFloat().toDouble()
            // Example: value 2, one leading entry and tenthPicker 5 give (2+3-1)*12+5 = 53 in,
            // which is about 134.62 cm. The Float conversions limit the precision.
            inchHeight
        }
        // The listener is called before the dialog is dismissed.
        dialog.heightChangedListener!!.onHeightChanged(height)
        di.dismiss()
    }
}
