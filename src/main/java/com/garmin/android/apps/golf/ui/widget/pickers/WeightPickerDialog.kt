package com.garmin.android.apps.golf.ui.widget.pickers

import android.view.LayoutInflater
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.UnitConversion
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Weight dialog.
 * Takes a NumberPicker and sets up the values based on the
 * user's measurement system.
 *
 * Dialog returns weight value with decimal to 1 place - [####.#]
 *
 *
 * @param context The activity context
 * @param listener Called with the new weight when you click "Done".
 * @param userMeasurementSystem The user measurement system - ["metric" for kilograms, otherwise pounds]
 * @param currentWeight The user's current weight in kilograms or null
 */
class WeightPickerDialog(context: FragmentActivity,
                         internal val listener: OnWeightChangedListener?,
                         internal val userMeasurementSystem: String,
                         currentWeight: Double?) {

	internal lateinit var pickerWholeView: NumberPicker

	internal lateinit var pickerTenthView: NumberPicker

	// entry shown when no weight is set
	internal val noValueEntries: ArrayList<String>

	// conditionals
	internal val wholeValuesTStart: Double = if (userMeasurementSystem == "metric") 0.9 else 2.0
	/**
	 * Only the whole parts of these bounds become picker rows: metric rows run 0..453, pound rows
	 * 2..999. The fractional bounds still limit which starting weights are shown.
	 */
	internal val wholeValuesTEnd: Double = if (userMeasurementSystem == "metric") 453.1 else 999.0

	/**
	 * A stored kilogram weight is shown in pounds rounded to one place, e.g. 70 kg gives 154.3 lb.
	 */
	init {
		//convert weight if needed
		// force pound conversions to 1 decimal place
		val weight = currentWeight?.takeIf { userMeasurementSystem == "metric" }
				?: currentWeight?.let { UnitConversion.run { (it * 2.20462).roundToDecimals(1) } }

		val weightLabel = when (userMeasurementSystem) {
			"metric" -> context.getString(R.string.golf_lbl_kilograms)
			else -> context.getString(R.string.golf_lbl_pounds)
		}

		//first option
		noValueEntries = arrayListOf(context.getString(R.string.no_value))

		// inflate view
		val numberPickerView = LayoutInflater.from(context).inflate(R.layout.weight_picker_layout, null)
		val isMeasurementSystemMetric = "metric" == userMeasurementSystem

		(numberPickerView.findViewById<TextView>(R.id.decimal_char)).text = DecimalFormatSymbols(Locale.getDefault()).decimalSeparator.toString()
		numberPickerView.findViewById<TextView>(R.id.weight_label).apply {
			setText(when (isMeasurementSystemMetric) {
				true -> R.string.lbl_kg
				else -> R.string.lbl_lbs
			})
			contentDescription = weightLabel
		}

		pickerWholeView = numberPickerView.findViewById(R.id.number_picker_weight_whole)
		pickerTenthView = numberPickerView.findViewById(R.id.number_picker_weight_tenth)

		// Without wrapping, scrolling past the top value cannot land back on the no-value row at
		// index 0.
		pickerWholeView.wrapSelectorWheel = false

		pickerWholeView.minValue = 0 //start with zero
		// One row per whole value plus the no-value rows. For metric, 453 - 0 + 1 = 454, so
		// indices 0..454 match the 455 displayed strings.
		pickerWholeView.maxValue = wholeValuesTEnd.toInt() - wholeValuesTStart.toInt() + (noValueEntries.size)

		pickerTenthView.minValue = 0
		pickerTenthView.maxValue = 9

		var listValues = ArrayList<String>()

		listValues.addAll(noValueEntries)

		// fill list - need toint for range to work
		listValues.addAll((wholeValuesTStart.toInt()..wholeValuesTEnd.toInt()).map { it.toString() })
		pickerWholeView.displayedValues = listValues.toTypedArray()
		pickerWholeView.wrapSelectorWheel = false

		listValues = ArrayList((0..9).map { it.toString() })

		pickerTenthView.displayedValues = listValues.toTypedArray()

		when {
			// check if valid weight to set, otherwise show no value
			(weight != null && weight in wholeValuesTStart..wholeValuesTEnd) || noValueEntries.isEmpty() -> {
				// The 0.0 fallback is reached only when there are no no-value rows.
				val wholePartOfWeight = weight?.let { UnitConversion.run { it.roundToDecimals(1) } } ?: 0.0

				// number Picker will start at index of zero
				// need to adjust for first number starting value
				// else will be off by the amount range is started.
				pickerWholeView.value = wholePartOfWeight.toInt() - (wholeValuesTStart.toInt()) + (noValueEntries.size)

				listValues = ArrayList((0..9).map { it.toString() })

				pickerTenthView.displayedValues = listValues.toTypedArray()

				// The fraction becomes the tenth digit: 70.4 % 1 * 10 rounds to 4.
				pickerTenthView.value = Math.round(wholePartOfWeight % 1 * 10.0).toInt()
			}
			else -> {
				// With no weight, the tenth picker holds only the no-value entry at index 0.
				pickerTenthView.minValue = 0
				pickerTenthView.maxValue = 0

				listValues = ArrayList(noValueEntries)
				pickerTenthView.displayedValues = listValues.toTypedArray()
				pickerTenthView.value = 0
			}
		}
		// switch the tenth picker between digits and the no value entry
		pickerWholeView.setOnValueChangedListener { _, _, newVal ->
			listValues = if (newVal < noValueEntries.size) ArrayList(noValueEntries) else ArrayList((0..9).map { it.toString() })
			// Cleared first, because raising maxValue to 9 while the one-entry array is still set
			// would index past its end.
			pickerTenthView.displayedValues = null
			pickerTenthView.maxValue = listValues.size - 1
			pickerTenthView.displayedValues = listValues.toTypedArray()
		}
		// keep the tenth at zero while no value is shown
		pickerTenthView.setOnValueChangedListener { picker, _, _ ->
			if (listValues.size <= noValueEntries.size) {
				picker.value = 0
			}
		}

		// On Done, row 71 with tenth 4 gives 70 + 0 + 0.4 = 70.4 in the shown unit. Any no-value
		// row gives null.
		AlertDialogADABuilder(context, R.style.AlertDialogTheme).setTitle(R.string.lbl_weight)
				.setView(numberPickerView)
				.setCancelable(true)
				.setPositiveButton(R.string.lbl_done) { _, _ ->
					val wholeIndex = pickerWholeView.value - noValueEntries.size

					// no value selected gives null
					val inValue: Double? = if (wholeIndex < 0) null
							else wholeIndex + wholeValuesTStart.toInt() + pickerTenthView.value / 10.0

					// The listener always gets kilograms, so a pound value is converted back, e.g.
					// 154.3 lb gives 70.0 kg.
					if (userMeasurementSystem == "metric") {
						listener?.onWeightChanged(inValue)
					} else {// if we have value convert to kilogram
						listener?.onWeightChanged(inValue?.let { UnitConversion.run { (it / 2.20462).roundToDecimals(1) } })
					}
				}
				.show()
	}

	interface OnWeightChangedListener {

		/**
		 * weight is null when the no-value row was picked.
		 */
		fun onWeightChanged(weight: Double?)
	}
}
