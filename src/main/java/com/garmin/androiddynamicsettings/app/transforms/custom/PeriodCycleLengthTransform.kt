/*
 * Shows a period cycle length as a plural count of days and bounds its picker by another setting.
 * getDisplay formats the stored value to one decimal, parses it to an int and picks the days
 * plural, or returns "--" when nothing is stored. createStateMap reads the first dependency's
 * valueId. Only when that value exists does it set a minimum one above it, a fixed maximum and the
 * current selection. applyValue stores the picked value as a string.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class PeriodCycleLengthTransform(context: Context) : Transform(context) {
    override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        val dataValue = getDataValue(settingsViewModel, viewAttributeMap)
        logger.log { "Period cycle length transform $dataValue" }
        if (dataValue.isNotEmpty()) {
            // For example, a stored "28" yields the quantity 28, which selects both the plural
            // form and the number shown.
            val value = Conversions.parseIntOrMinusOne(Conversions.formatDecimal(dataValue, Conversions.oneDecimalFormat))
            return context.resources.getQuantityString(R.plurals.number_of_days_with_value, value, value)
        }
        return "--"
    }

    override suspend fun createStateMap(model: SettingsViewModel, view: Map<String, Any?>, index: Int): HashMap<String, Any?> {
        val dependencies = model.getDependencies(view)
        val stateMap = hashMapOf<String, Any?>()

        // With no dependencies, no valueId on the first one, or no value in the model, the map
        // stays empty and the picker gets no bounds or selection.
        dependencies?.firstOrNull()?.get("valueId")?.let {
            val inputValue = (it as? String)?.let { it1 ->
                getDataValueFromModel(model, it1)
            }
            inputValue?.let {
                if (it.isNotEmpty()) {
                    // For example, a dependency value of "5" gives a minimum of 6, so the cycle
                    // length is kept above that setting. An empty value falls back to 1.
                    val value = Conversions.parseIntOrMinusOne(it) + 1
                    logger.log { "Period cycle length minimum value $value" }
                    stateMap["MINIMUM_VALUE"] = value
                } else {
                    stateMap["MINIMUM_VALUE"] = 1
                }
                // The upper bound is always 365, whatever the dependency holds.
                stateMap["MAXIMUM_VALUE"] = 365

                val dataValue = getDataValue(model, view)
                if (dataValue.isNotEmpty()) {
                    // SELECTED_VALUE is an Int here, whereas NumberPickerTransform stores it as a
                    // string.
                    val value = Conversions.parseIntOrMinusOne(dataValue)
                    stateMap["SELECTED_VALUE"] = value
                }
            }
        }

        return stateMap
    }

    override fun applyValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>, newValue: Any?) {
        val valueId = viewAttributeMap["valueId"].toString()
        settingsViewModel.updateAndNotifyObservers(newValue.toString(), valueId)
    }

    private val logger = LogUtil(this::class.java.simpleName, "MCT")
}
