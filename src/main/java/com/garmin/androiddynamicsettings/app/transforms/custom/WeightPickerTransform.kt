/*
 * Formats a stored weight for display, builds the number-picker state for it, and turns the
 * picker's selection back into a stored value. The stored value is treated as grams: it is divided
 * by 1000 for kilograms and passed to Conversions.toPoundsString for pounds. Each method reads the
 * unit from the model under the valueId of the first dependency, and the strings "metric",
 * "statute_us" and "statute_uk" choose the branch. The picker has two columns: width 1 holds the
 * whole part and width 2 the first decimal digit. applyValue joins the two selected integers back
 * into one number.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import java.util.HashMap
import kotlin.math.roundToInt

class WeightPickerTransform(context: Context) : Transform(context) {
    companion object {
        internal val LOG = LogUtil("WeightPickerTransform", "WEIGHT")
    }

    /**
     * Returns "--" when there are no dependencies or no stored value, and just the number to one
     * decimal place when the unit is empty. Example: 70000 with "metric" gives "70" and the kg
     * label; with "statute_us" it gives 70 × 2.20462 = 154.3234, shown as "154.3" with the lbs
     * label.
     */
    override fun getDisplay(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>
    ): String {

        val dependents = settingsViewModel.getDependencies(viewAttributeMap)
        val dataValue = getDataValue(settingsViewModel, viewAttributeMap)
        LOG.checkMessage("Weight data value $dataValue")

        if(dependents==null || dataValue.isEmpty()){
            return "--"
        }
        else {

            val measurementUnit =
                getDataValueFromModel(settingsViewModel, dependents[0]["valueId"].toString())


            if(measurementUnit.isNotEmpty()) {
                // An unknown unit is logged and still shown in pounds, with an empty unit label.
                var (unit_temp, value_temp) = when (measurementUnit) {
                    "metric" -> {
                        val kgStr = context.getString(R.string.lbl_kg)
                        var unit_temp = kgStr
                        var value_temp = Conversions.oneDecimalFormat.format(dataValue.toDouble()/1000.0)
                        Pair(unit_temp, value_temp)
                    }
                    "statute_us", "statute_uk" -> {
                        val lbsStr = context.getString(R.string.lbl_lbs)
                        var unit_temp = lbsStr
                        var value_temp = Conversions.toPoundsString(dataValue.toDouble())
                        Pair(unit_temp, value_temp)
                    }
                    else -> {
                        LOG.logException("Unknown MeasurementUnit: $measurementUnit", null)
                        var unit_temp = ""
                        var value_temp = Conversions.toPoundsString(dataValue.toDouble())
                        Pair(unit_temp, value_temp)
                    }
                }
                // generic_value_with_unit_string receives the value first and the unit second.
                val result = context.getString( R.string.generic_value_with_unit_string, value_temp, unit_temp)
                return result
            } else{
                return Conversions.formatDecimal(dataValue, Conversions.oneDecimalFormat)

            }
        }
    }

    /**
     * Returns an empty map when there are no dependencies, when width is neither 1 nor 2, or when
     * the unit is not one of the three known strings; otherwise it fills MINIMUM_VALUE,
     * MAXIMUM_VALUE, LABEL_VALUE and usually SELECTED_VALUE.
     */
    override suspend fun createStateMap(
        model: SettingsViewModel,
        spInfo: Map<String, Any?>,
        width: Int
    ): Map<String, Any?> {
        val dependents = model.getDependencies(spInfo)
        var dataValue: String = getDataValue(model, spInfo)
        LOG.checkMessage("Weight Meta Data $dataValue")

        var dataRangeMap: MutableMap<String, Any?> = HashMap()
        if (dependents != null) {

            // An empty stored value starts as 0.0, so the decimal column below selects 0, while
            // the whole-number column leaves SELECTED_VALUE unset.
            var selected = if (dataValue.isNotEmpty()) dataValue.toDouble() else 0.0
            when (width) {
                // Whole part of the value
                1 ->{
                    val measurementUnit =
                        getDataValueFromModel(model, dependents[0]["valueId"].toString())

                    if (measurementUnit == "metric") {
                        dataRangeMap["MINIMUM_VALUE"] = 1
                        dataRangeMap["MAXIMUM_VALUE"] = 453
                        try {
                            if(dataValue.isNotEmpty()){
                                // Rounds to one decimal before dropping the fraction, so the whole
                                // part agrees with the decimal column: 70460 becomes "70.5" and
                                // then 70, and 70960 becomes 71 with decimal 0 rather than 70.
                                selected = Conversions.oneDecimalFormat.format(selected/1000.0).toDouble().toInt().toDouble();
                                dataRangeMap["SELECTED_VALUE"] = selected.toInt()
                            }
                        } catch (e: NumberFormatException) {
                            LOG.logException("Number format exception $selected", null)
                        }
                        // The whole-number column is labelled with a decimal point.
                        dataRangeMap["LABEL_VALUE"] = "."

                    } else if (measurementUnit == "statute_us" || measurementUnit == "statute_uk") {
                        // Pounds use a range of 2 to 999; 70000 gives "154.3" and so selects 154.
                        dataRangeMap["MINIMUM_VALUE"] = 2
                        dataRangeMap["MAXIMUM_VALUE"] = 999
                        try {
                            if(dataValue.isNotEmpty()){
                                selected = Conversions.toPoundsString(selected).toDouble().toInt().toDouble();
                                dataRangeMap["SELECTED_VALUE"] = selected.toInt()
                            }
                        } catch (e: NumberFormatException) {
                            LOG.logException("Number format exception $selected", null)
                        }
                        dataRangeMap["LABEL_VALUE"] = "."
                    }
                }
                // First decimal digit with the unit label
                2 -> {
                    val measurementUnit =
                        getDataValueFromModel(model, dependents[0]["valueId"].toString())

                    if (measurementUnit == "metric") {
                        dataRangeMap["MINIMUM_VALUE"] = 0
                        dataRangeMap["MAXIMUM_VALUE"] = 9
                        try {
                            selected = Conversions.oneDecimalFormat.format(selected/1000.0).toDouble();
                            // Takes the tenths digit of the rounded value: 70.5 gives (70.5 − 70)
                            // × 10 = 5, and roundToInt absorbs floating-point error such as
                            // 4.9999.
                            dataRangeMap["SELECTED_VALUE"] = (((selected - selected.toInt()) * 10.0).roundToInt())
                        } catch (e: NumberFormatException) {
                            LOG.logException("Number format exception $selected", null)
                        }
                        val kgStr = context.getString(R.string.lbl_kg)
                        dataRangeMap["LABEL_VALUE"] = kgStr

                    } else if (measurementUnit == "statute_us" || measurementUnit == "statute_uk" ) {
                        dataRangeMap["MINIMUM_VALUE"] = 0
                        dataRangeMap["MAXIMUM_VALUE"] = 9
                        try {
                            // 70000 becomes 154.3 pounds, so the decimal column selects 3.
                            selected = Conversions.toPoundsString(selected).toDouble();
                            dataRangeMap["SELECTED_VALUE"] = (((selected - selected.toInt()) * 10.0).roundToInt())
                        } catch (e: NumberFormatException) {
                            LOG.logException("Number format exception $selected", null)
                        }
                        val lbsStr = context.getString(R.string.lbl_lbs)
                        dataRangeMap["LABEL_VALUE"] = lbsStr

                    }
                }

            }

            }

        return dataRangeMap

    }

    /**
     * Does nothing when data is not a List, and stores an empty string for an empty list. With one
     * element, or with no dependencies, it stores the first element's whole-number value
     * unchanged. The first element must be a Number, or the cast throws.
     */
    override fun applyValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        data: Any?
    ) {
        val selectList = data as? List<*>  // Selected value data

        if (selectList != null) {
            val dependents = settingsViewModel.getDependencies(viewAttributeMap)
            if (selectList.isNotEmpty()) {
                var weightData = (selectList[0] as Number).toInt().toString()
                if (dependents != null && selectList.size > 1) {
                    // Both elements must be integer types for %d; [70, 5] gives "70.5".
                    val decimalData = String.format("%d.%d", selectList[0], selectList[1])
                    LOG.checkMessage("Weight display value $decimalData")
                    var selected = decimalData.toDouble()

                    val measurementUnit =
                            getDataValueFromModel(settingsViewModel, dependents[0]["valueId"].toString())
                    // Converts back to grams: "metric" turns 70.5 into "70500.0", and the pound
                    // units turn 154.3 into 154.3 / 2.20462 × 1000, about 69989.4. An unknown unit
                    // stores an empty string.
                    weightData = when (measurementUnit) {
                        "metric" -> (selected * 1000).toString()
                        "statute_us",
                        "statute_uk" -> (selected / 2.20462 * 1000).toString()
                        else -> {
                            LOG.logException("Unknown MeasurementUnit: $measurementUnit", null)
                            ""
                        }
                    }
                }
                settingsViewModel.updateAndNotifyObservers(
                    weightData,
                    viewAttributeMap["valueId"].toString()
                )
            } else {
                LOG.logException("Data object empty to save", null)
                settingsViewModel.updateAndNotifyObservers(
                    "",
                    viewAttributeMap["valueId"].toString()
                )
            }
        }
    }


}
