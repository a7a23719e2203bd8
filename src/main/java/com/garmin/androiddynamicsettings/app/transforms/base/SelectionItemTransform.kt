/*
 * Writes selection values to the view model, either for each entry of a "values" list or as one
 * value looked up from the view's own attributes. In both paths an entry without a value Id is
 * logged and skipped rather than written. applyValue is final, so subclasses keep this write path.
 */
package com.garmin.androiddynamicsettings.app.transforms.base

import android.content.Context

import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

open class SelectionItemTransform(context: Context) : Transform(context) {

    val selectionLogger = LogUtil("SelectionItemTransform", "")

    // The initial base implementation for applying value
    @Suppress("UNCHECKED_CAST")
    final override fun applyValue(
        settingsViewModel: SettingsViewModel,
        viewAttributeMap: Map<String, Any?>,
        value: Any?
    ) {

        val values = viewAttributeMap["values"]
        // The written values come from the attribute map, not from the value parameter.
        if (values is List<*>) {
            val valuesList = values as? List<MutableMap<String, Any?>>
            valuesList?.let { valueMaps ->
                for (valueMap in valueMaps) {
                    // An entry without a "value" key writes null for its record.
                    val value = valueMap["value"]?.toString()
                    val recordId = valueMap["valueId"]?.toString()
                    if (recordId != null) {
                        settingsViewModel.updateAndNotifyObservers(value, recordId)
                    } else {
                        // Only this entry is skipped; the loop goes on with the rest.
                        selectionLogger.logException("There is no value Id for this display", null)
                    }
                }
            }
        } else {
            // Without a list of values, the single value comes from the attribute map
            @Suppress("UNCHECKED_CAST")
            val valueObject = settingsViewModel.getValue(viewAttributeMap as Map<String, Any?>)
            // Unlike BaseNumberInputTransform, a missing or non-String Id is logged instead of
            // throwing.
            val recordId = viewAttributeMap["valueId"] as? String
            if (recordId != null) {
                settingsViewModel.updateAndNotifyObservers(valueObject, recordId)
            } else {
                selectionLogger.logException("There is no value Id for this display", null)
            }
        }
    }
}
