package com.garmin.android.apps.golf.ui.widget.pickers

import android.view.View
import android.widget.NumberPicker

import androidx.fragment.app.FragmentActivity

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.androiddynamicsettings.app.onclickviews.PickerRangeListener
import app.picker.dialog.HeightPickerClickListener

import kotlin.jvm.internal.Ref

/**
 * A class that handles the creation and display of a Height popup
 * @param [context] (must be FragmentActivity)
 * @param [heightChangedListener] to notify when the Height has changed
 * @param [userMeasurementSystem] "metric" shows a centimeter picker, anything else a feet and inches picker
 * @param [initialHeight] in centimeters (if null, displays a "no value" in the picker)
 */
class HeightPickerDialog(
    context: FragmentActivity,
    val heightChangedListener: OnHeightChangedListener?,
    userMeasurementSystem: String,
    val initialHeight: Double?
) {

    /**
     * A list that will have the "no value" (to display at the top of the number picker)
     */
    val leadingValues: ArrayList<String> = arrayListOf<String>().apply {
        // Index 0 of every picker is this "no value" entry, so every value-to-index mapping adds
        // leadingValues.size.
        add(context.getString(R.string.no_value))
    }

    /**
     * The Number Picker for cm and, in statute mode, feet
     */
    lateinit var pickerWholeView: NumberPicker

    /**
     * The Number Picker for inches
     */
    lateinit var pickerTenthView: NumberPicker

    // Init
    init {
        val view: View?

        if ("metric" == userMeasurementSystem) {

            // Inflate view
            view = View.inflate(context, R.layout.height_picker_metric_layout, null)

            pickerWholeView = view.findViewById(R.id.number_picker_height)
            pickerWholeView.minValue = 0
            // One leading entry plus 183 centimetre entries gives indices 0..183.
            pickerWholeView.maxValue = leadingValues.size + 274 -
                    92 // one entry per centimeter from 92 to 274
            val displayedValues: ArrayList<String> = arrayListOf()
            displayedValues.addAll(leadingValues)

            for (index: Int in 92..274) { // Height is limited to 92..274 cm
                displayedValues.add(index.toString())
            }
            pickerWholeView.displayedValues = displayedValues.toTypedArray()
            val initialHeight_ = initialHeight
            pickerWholeView.value = if (null == initialHeight_) {
                // A null height selects the "no value" entry. 176 cm is used only when there is no
                // leading entry.
                if (leadingValues.isEmpty()) 176 else 0
            } else if ((initialHeight_ < 92.0)) { // Below the lowest selectable height
                // minValue is the "no value" entry, not 92 cm.
                pickerWholeView.minValue
            } else if ((initialHeight_ > 274.0)) { // Above the highest selectable height
                pickerWholeView.maxValue
            } else {
                // The fraction of a centimetre is dropped: 176.6 cm gives index 1 + 84 = 85, shown
                // as "176".
                leadingValues.size + (initialHeight_.toInt() - 92)
            }

        } else {

            // Get the initial feet && inches
            val initialFeetInches: IntArray? = initialHeight?.let {
                // Zero or negative heights are treated like null and show "no value".
                if (it > 0) {
                    // Centimeters to total inches, split into feet and remaining inches
                    val totalInches = (it / 2.54).toFloat()
                    // For example, 180 cm is 70.87 in, giving 5 ft and 10 in; both parts truncate.
                    intArrayOf(totalInches.toInt() / 12, (totalInches % 12).toInt())
                } else {
                    null
                }
            }?.takeIf { it.size == 2 }

            view = View.inflate(context, R.layout.height_picker_statute_layout, null)
            pickerWholeView = view.findViewById(R.id.number_picker_feet)
            pickerTenthView = view.findViewById(R.id.number_picker_inches)

            // Feet
            pickerWholeView.wrapSelectorWheel = false
            pickerWholeView.minValue = 0
            // Indices 0..7: "no value" followed by 3..9 ft.
            pickerWholeView.maxValue = leadingValues.size + 9 - 3 // Height is limited to 3..9 ft
            // Values currently displayed by the inches picker, shared with the feet change listener
            val displayedValuesRef = Ref.ObjectRef<ArrayList<String>>()
            val displayedFeet: ArrayList<String> = arrayListOf()
            // Each inches branch below replaces this element. The listener is given the ref rather
            // than a list, so it holds the inches list that was assigned last.
            displayedValuesRef.element = displayedFeet
            displayedFeet.addAll(leadingValues)
            for (index: Int in 3..9) { // Height is limited to 3..9 ft
                displayedFeet.add(index.toString())
            }
            pickerWholeView.displayedValues = displayedFeet.toTypedArray()
            pickerWholeView.wrapSelectorWheel = false
            pickerWholeView.value = if (null == initialFeetInches) 0 else initialFeetInches[0].let {
                if (it < 3) { // Below the lowest selectable height
                    pickerWholeView.minValue
                } else if (it > 9) { // Above the highest selectable height
                    pickerWholeView.maxValue
                } else {
                    // For example, 5 ft maps to index 5 - 3 + 1 = 3.
                    it - 3 + leadingValues.size
                }
            }

            // Inches
            val noValue = null == initialFeetInches || initialFeetInches[0] < 3 || initialFeetInches[0] > 9 // Feet outside 3..9
            // With no height or feet outside 3..9, the inches picker holds only the "no value"
            // entry. This happens even when feet above 9 were clamped to 9 ft.
            if (noValue && leadingValues.isNotEmpty()) {
                with(pickerTenthView) {
                    minValue = 0
                    maxValue = leadingValues.size - 1
                    val displayedInches: ArrayList<String> = arrayListOf()
                    displayedValuesRef.element = displayedInches
                    displayedInches.addAll(leadingValues)
                    displayedValues = displayedInches.toTypedArray()
                    value = 0
                }
            } else {
                var smallValue = if (null == initialFeetInches) 0 else initialFeetInches[1]
                pickerTenthView.value = 0
                // At 9 ft only 0 in is offered, which caps the statute height at 9 ft 0 in.
                val maxInch = if (pickerWholeView.value == pickerWholeView.maxValue) {
                    0
                } else {
                    11
                }
                with(pickerTenthView) {
                    minValue = 0
                    maxValue = maxInch
                    val displayedInches: ArrayList<String> = arrayListOf()
                    displayedValuesRef.element = displayedInches
                    for (index: Int in 0..maxInch) {
                        displayedInches.add(index.toString())
                    }
                    displayedValues = displayedInches.toTypedArray()
                    // For example, an initial 9 ft 5 in is shown as 9 ft 0 in.
                    if (smallValue > pickerTenthView.maxValue) {
                        smallValue = pickerTenthView.maxValue
                    }
                    value = smallValue
                }
            }

            pickerWholeView.setOnValueChangedListener(
                PickerRangeListener(
                    1,
                    this,
                    displayedValuesRef
                )
            )
        }

        AlertDialogADABuilder(context, R.style.AlertDialogTheme)
            .setTitle(R.string.lbl_height)
            .setView(view)
            .setCancelable(true)
            .setPositiveButton(
                R.string.lbl_done,
                HeightPickerClickListener(this@HeightPickerDialog, "metric" == userMeasurementSystem)
            ).show()
    }

    /**
     * When the Height changes, this call back notifies of it
     */
    interface OnHeightChangedListener {
        fun onHeightChanged(heightInCentimeters: Double?)
    }
}
