/*
 * Turns a numeric picker setting into display text, picker state and stored updates. getDisplay
 * formats the stored value to one decimal, swaps it for a matching valuesBefore or valuesAfter
 * display string, and appends the localized label through a value-with-unit string. createStateMap
 * builds a display-to-value map from valuesBefore, the start..end range, valuesAfter and list
 * values, in that order. A later entry with the same display key overwrites an earlier one. The
 * state map also carries the raw label and the current selection, and applyValue writes the picked
 * value back under the view's valueId.
 */
package com.garmin.androiddynamicsettings.app.transforms.custom

import android.content.Context
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.StringUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class NumberPickerTransform(context: Context) : Transform(context) {
    override fun getDisplay(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>): String {
        val dataValue = getDataValue(settingsViewModel, viewAttributeMap)
        // This formatted string is only the default, because the override checks below compare
        // entries against the raw dataValue, not against this text.
        var display = Conversions.formatDecimal(
            dataValue, Conversions.oneDecimalFormat
        )

        logger.log { "Number picker data value $display" }
        val viewAttributes = settingsViewModel.getPickerComponent(viewAttributeMap)

        // Check for display string overrides
        val valuesBefore = viewAttributes["range"]?.let { (it as? MutableMap<String, Any?>)?.get("valuesBefore") } as? List<Map<String, String>>
        val valuesAfter = viewAttributes["range"]?.let { (it as? MutableMap<String, Any?>)?.get("valuesAfter") } as? List<Map<String, String>>

        // valuesAfter is scanned after valuesBefore, so a value listed in both takes its
        // valuesAfter display. These display strings are used as stored, without localization.
        valuesBefore?.forEach {
            if (dataValue == it["value"].toString()) {
                display = it["display"].toString()
            }
        }
        valuesAfter?.forEach {
            if (dataValue == it["value"].toString()) {
                display = it["display"].toString()
            }
        }


        // An empty display becomes "--". Without a label map the bare value is returned, and a
        // label without a display key still goes through the unit string, with an empty unit.
        return if (display.isNotEmpty()) {
            viewAttributes["label"]?.let { it as? MutableMap<String, Any?> }?.let { label ->
                context.getString(
                    R.string.generic_value_with_unit_string,
                    display,
                    ((label["display"] as? String)?.let { StringUtil.getLocalizedString(context, it, null) } ?: "")
                )
            } ?: display
        } else "--"
    }

    override suspend fun createStateMap(model: SettingsViewModel, view: Map<String, Any?>, index: Int): HashMap<String, Any?> {
        val viewAttributes = model.getPickerComponent(view)
        var rangeMap: Map<String, Any?>? = mutableMapOf()
        var valuesBefore: List<Map<String, Any?>>? = emptyList()
        var valuesAfter: List<Map<String, Any?>>? = emptyList()

        // With no range key both value lists stay empty. With a range that is not a map they
        // become null, and the loops below skip them.
        if (viewAttributes.containsKey("range")) {
            rangeMap = viewAttributes["range"] as? MutableMap<String, Any?>
            valuesBefore = rangeMap?.get("valuesBefore") as? List<Map<String, Any?>>
            valuesAfter = rangeMap?.get("valuesAfter") as? List<Map<String, Any?>>
        }

        val valuesMap = if (viewAttributes.containsKey("list")) {
            val listMap = viewAttributes["list"] as? MutableMap<String, Any?>
            listMap?.get("values") as? List<Map<String, Any?>>
        } else {
            emptyList()
        }

        val stateMap = hashMapOf<String, Any?>()

        if (viewAttributes.containsKey("label")) {
            (viewAttributes["label"] as? HashMap<*, *>)?.let { label ->
                label["display"]?.let {
                    // The label's display key is stored unlocalized; getDisplay localizes it only
                    // when it builds its own text.
                    stateMap.put("LABEL_VALUE", it)
                }
            }
        }

        // Map of display string -> data value pairs
        val dataDisplayValueMap = mutableMapOf<String, String?>()
        // Keys are localized display strings, so two entries that localize to the same text keep
        // only the later value.
        valuesBefore?.forEach {
            (it["display"] as String?)?.let { displayKey ->
                dataDisplayValueMap[getLocalizedString(this, displayKey)] = it["value"]?.toString()
            }
        }
        // The range is expanded only when start, end and step are all present. For example, start
        // 0, end 10 and step 3 adds "0", "3", "6" and "9", because the end is not reached. A step
        // of 0 or less fails the require with IllegalArgumentException.
        val start = rangeMap?.get("start") as Int?
        val end = rangeMap?.get("end") as Int?
        val step = rangeMap?.get("step") as Int?
        if (start != null && end != null && step != null) {
            require(step > 0) { "Step must be positive, was: $step." }
            (start..end step step).forEach {
                dataDisplayValueMap[it.toString()] = it.toString()
            }
        }
        valuesAfter?.forEach {
            (it["display"] as String?)?.let { displayKey ->
                dataDisplayValueMap[getLocalizedString(this, displayKey)] = it["value"]?.toString()
            }
        }
        // Unlike the valuesBefore and valuesAfter keys, list display keys are used as given and
        // are not passed through getLocalizedString.
        valuesMap?.forEach {
            (it["display"] as String?)?.let { displayKey ->
                dataDisplayValueMap[displayKey] = it["value"]?.toString()
            }
        }
        // The key is left out entirely when no source produced an entry, rather than being stored
        // as an empty map.
        if (dataDisplayValueMap.isNotEmpty()) {
            stateMap["DATA_DISPLAY_VALUE_MAP"] = dataDisplayValueMap
        }

        val dataValue = getDataValue(model, view)
        if (dataValue.isNotEmpty()) {
            // Values that parse above zero are stored as the parsed int's string, so "07" becomes
            // "7". Values at or below zero keep the raw text, for example "0".
            val value = Conversions.parseIntOrMinusOne(dataValue)
            if (value > 0) {
                stateMap["SELECTED_VALUE"] = value.toString()
            } else {
                stateMap["SELECTED_VALUE"] = dataValue
            }
        }

        return stateMap
    }

    override fun applyValue(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<String, Any?>, newValue: Any?) {
        // Both the value and the valueId are converted with toString, so the model always receives
        // strings.
        val valueId = viewAttributeMap["valueId"].toString()
        settingsViewModel.updateAndNotifyObservers(newValue.toString(), valueId)
    }

    private val logger = LogUtil(this::class.java.simpleName, "")
}
