/*
 * Turns a stored setting into a whole-number display string and state map, and writes user-entered
 * numbers back. Each read goes through the shared getDataValue lookup on the "valueId" attribute,
 * so an empty stored value gives "--" on display and an empty state map. applyValue parses the
 * input as a long before handing it to the view model under the same "valueId" key.
 */
package com.garmin.androiddynamicsettings.app.transforms.base

import android.content.Context

import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

open class BaseNumberInputTransform(context: Context) : Transform(context) {

    open val inputLogger: LogUtil = LogUtil("BaseNumberInputTransform", "")

    override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        val dataValue = getDataValue(settingsViewModel, viewAttributeMap)
        val responseValue = dataValue

        inputLogger.checkMessage("getDisplayFromDataModel: $responseValue")

        // Shown when the stored value is empty; unlike the base getDisplay, no "display" format is
        // applied.
        var result = "--"

        if (responseValue.isNotEmpty()) {
            val doubleValue = Conversions.parseIntOrMinusOne(responseValue)
            val stringValue = doubleValue.toInt().toString()
            result = stringValue
        }
        return result
    }


    override suspend fun createStateMap(
        model: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        id: Int
    ): Map<String, Any?> {
        val dataValue = getDataValue(model, viewAttributeMap)
        val responseValue = dataValue
        val map = HashMap<String, Any?>()

        if (responseValue.isNotEmpty()) {
            val valueInt = Conversions.parseIntOrMinusOne(responseValue)
            // Set only for a non-empty stored value, so callers must allow the key to be absent.
            map["SELECTED_VALUE"] = valueInt
        }
        return map
    }


    override fun applyValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        value: Any?
    ) {
        // A null value becomes the text "null" before parsing.
        val dValue = Conversions.parseLongOrMinusOne(value.toString())
        // Find the record Id in the view attributes
        val recordId = viewAttributeMap["valueId"] as String
        // Save the value to the data store
        settingsViewModel.updateAndNotifyObservers(dValue, recordId)

    }
}
