/*
 * Shows a period duration as a plural count of days and caps its picker by the value of the first
 * dependency. getDisplay works like the cycle-length display: it formats to one decimal, parses to
 * an int, picks the days plural, and returns "--" when nothing is stored. createStateMap runs only
 * when the dependency value exists. It then fixes the minimum at 1 and sets the maximum to the
 * dependency minus one, capped at 100, or to 100 when that value is empty. applyValue writes the
 * picked value back as a string under valueId.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class PeriodDurationTransform(context: Context) : Transform(context) {
    override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        val dataValue = getDataValue(settingsViewModel, viewAttributeMap)
        logger.log { "Period period duration transform $dataValue" }
        if (dataValue.isNotEmpty()) {
            val value = Conversions.parseIntOrMinusOne(Conversions.formatDecimal(dataValue, Conversions.oneDecimalFormat))
            return context.resources.getQuantityString(R.plurals.number_of_days_with_value, value, value)
        }
        return "--"
    }

    override suspend fun createStateMap(model: SettingsViewModel, view: Map<String, Any?>, index: Int): HashMap<String, Any?> {
        val dependencies = model.getDependencies(view)
        val stateMap = hashMapOf<String, Any?>()

        // If any link in this chain is missing, for example there is no dependency, no valueId or
        // no stored value, an empty map is returned with no bounds.
        dependencies?.firstOrNull()?.get("valueId")?.let {
            val inputValue = (it as? String)?.let { it1 ->
                getDataValueFromModel(model, it1)
            }
            inputValue?.let {
                stateMap["MINIMUM_VALUE"] = 1
                if (it.isNotEmpty()) {
                    // period duration should be less than period cycle length and not exceed 100 days
                    val value = Conversions.parseIntOrMinusOne(it).minus(1)
                    val boundedNumOfDays = minOf(value, 100)
                    logger.log { "Period cycle length maximum value $boundedNumOfDays" }
                    stateMap["MAXIMUM_VALUE"] = boundedNumOfDays
                } else {
                    logger.warn("Period cycle maximum not found - set to default 100")
                    stateMap["MAXIMUM_VALUE"] = 100
                }

                // The selection is added only inside this branch, so a stored duration is not
                // preselected when the dependency value is missing.
                val dataValue = getDataValue(model, view)
                if (dataValue.isNotEmpty()) {
                    val value = Conversions.parseIntOrMinusOne(dataValue)
                    stateMap["SELECTED_VALUE"] = value
                }
            }
        }

        return stateMap
    }

    /**
     * The model receives the picked value and the valueId as strings, through toString.
     */
    override fun applyValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>, newValue: Any?) {
        val valueId = viewAttributeMap["valueId"].toString()
        settingsViewModel.updateAndNotifyObservers(newValue.toString(), valueId)
    }

    private val logger = LogUtil(this::class.java.simpleName, "MCT")
}
