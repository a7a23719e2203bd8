/*
 * Presents a bottom-time duration as text and as a three-column hours, minutes and seconds picker,
 * and writes the picker's choice back as a total number of seconds. getDisplay and createStateMap
 * both read the stored value through getDataValue and hand it to TimeInterval to split. applyValue
 * goes the other way with plain arithmetic. Picker states 1, 2 and 3 match positions 0, 1 and 2 of
 * the list that applyValue receives.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.TimeInterval
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

/**
 * Class that will hold the state for the total bottom time
 */
class TotalBottomTimeTransform(context: Context): Transform(context)
{
    private val logger = LogUtil("TotalBottomTimeTransform", "BOTTOM_TIME")

    override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String
    {
        var displayString : String
        val bottomTimeDataValue = getDataValue(settingsViewModel, viewAttributeMap)
        logger.verboseMessage("Got data value: $bottomTimeDataValue")
        // An empty value shows "--"; otherwise TimeInterval parses the string and produces the
        // text.
        displayString = if (bottomTimeDataValue.isNotEmpty()) {
            val timeInterval = TimeInterval(bottomTimeDataValue)

            timeInterval.toString()
        }else {
            "--"
        }

        return displayString
    }

    override suspend fun createStateMap(
        model: SettingsViewModel,
        attributes: Map<String, Any?>,
        currentState: Int
    ): Map<String, Any?> {
        val value = getDataValue(model, attributes)
        // The value is reformatted once with Conversions.oneDecimalFormat, then reused by
        // whichever state is built below.
        val doubleValue = Conversions.formatDecimal(value, Conversions.oneDecimalFormat)
        // States: 1 = hours, 2 = minutes, 3 = seconds
        return when(currentState)
        {
            1 ->{

                val label = getStringResource(this, R.string.lbl_hour)
                // Hours run up to 9999, so the picker is not limited to a single day.
                val map = hashMapOf("MINIMUM_VALUE" to 0,
                    "MAXIMUM_VALUE" to 9999,
                    "LABEL_VALUE" to label)

                // SELECTED_VALUE is left out when there is no stored value, so the picker gets
                // only the range and the label.
                if (doubleValue.isNotEmpty()) {
                    val timeInterval = TimeInterval(doubleValue)
                    map["SELECTED_VALUE"] = timeInterval.hours
                }
                map
            }
            2 ->{
                val label = getStringResource(this, R.string.common_min_abbreviated_without_period)
                // Minutes and seconds share the 0 to 59 range and differ only in their label and
                // the TimeInterval field they select.
                val map = hashMapOf("MINIMUM_VALUE" to 0,
                    "MAXIMUM_VALUE" to 59,
                    "LABEL_VALUE" to label)

                if (doubleValue.isNotEmpty()) {
                    val timeInterval = TimeInterval(doubleValue)
                    map["SELECTED_VALUE"] = timeInterval.minutes
                }
                map
            }
            3 ->{
                val label = getStringResource(this, R.string.lbl_second)
                val map = hashMapOf("MINIMUM_VALUE" to 0,
                    "MAXIMUM_VALUE" to 59,
                    "LABEL_VALUE" to label)

                if (doubleValue.isNotEmpty()) {
                    val timeInterval = TimeInterval(doubleValue)
                    map["SELECTED_VALUE"] = timeInterval.seconds
                }
                map
            }
            else -> {
                // Any state other than 1 to 3 gets an empty map.
                hashMapOf()
            }
        }

    }

    override fun applyValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>, value: Any?) {
        val valueId = viewAttributeMap["valueId"]
        // A list of [hours, minutes, seconds] becomes total seconds; for example, [1, 2, 3] gives
        // 3600 + 120 + 3 = 3723. Any other value becomes an empty string.
        val valueString = (value as? List<*>)?.let {valueList ->
            val hours = (valueList[0] as Number).toInt()
            val minutes = (valueList[1] as Number).toInt()
            val seconds = (valueList[2] as Number).toInt()

            TimeInterval(hours, minutes, seconds)
            // Total time in seconds
            minutes * 60 + hours * 3600 + seconds
        } ?: ""

        // The update is posted even for a non-list input, in which case it carries an empty
        // string.
        settingsViewModel.updateAndNotifyObservers(valueString, valueId.toString())
    }
}
