/*
 * Serves settings views from a shared data model. It writes edited values back into the model's
 * nested map by dotted key and republishes that map through LiveData, and it reads values back as
 * strings. It also pulls navigation, picker, transform, display and dependency details out of each
 * view's attribute map. The attribute helpers only read the map they are given, except the
 * checked-state and dependency checks, which also consult the data model. checkDependencies
 * compares model values against a view's enabled rules to decide whether that view is enabled.
 */
package com.garmin.androiddynamicsettings.app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.LogUtil
import java.util.Locale

class SettingsViewModel(settingsDataModel: SettingsDataModel) : ViewModel() {

    val dataModel = settingsDataModel

    val logger = LogUtil("SettingsViewModel", "")

    /**
     * Receives the model's value map after every call to updateAndNotifyObservers, including calls
     * that changed nothing.
     */
    val settingsValues = MutableLiveData<MutableMap<String, Any?>>()

    var context: Context? = null

    /**
     * Walks key parts from the model's root map. For "a.0.b" with a list under "a", the part "a"
     * finds the list, "0" is consumed as its index so element 0 becomes current, and "b" is
     * written into that element; only the last part is ever written.
     */
    fun updateAndNotifyObservers(value: Any?, key: String) {
        logger.debug("updateAndNotifyObservers: key=$key, value=$value")
        val modelLogger = dataModel.log
        modelLogger.info("updateDataValue: jsonKey=$key")
        // An empty model skips the write but still notifies observers below.
        if (dataModel.dataValues.isEmpty()) {
            modelLogger.warn("Data Value is empty")
        } else {
            // Walk the dotted key path; a part after an array is its index
            var current: MutableMap<String, Any?>? = dataModel.dataValues as MutableMap<String, Any?>
            val iterator = key.split(".").iterator()
            while (iterator.hasNext()) {
                val part = iterator.next()
                if (iterator.hasNext()) {
                    val child = current?.get(part)
                    if (child != null) {
                        if (child is MutableMap<*, *>) {
                            current = child as? MutableMap<String, Any?>
                        } else if (child is ArrayList<*>) {
                            if (iterator.hasNext()) {
                                // Consumes the next part as the list index; a non-numeric part
                                // throws NumberFormatException, an out-of-range index throws, and
                                // an element that is not a map fails the cast.
                                current = child.get(iterator.next().toInt()) as MutableMap<String, Any?>?
                            } else {
                                modelLogger.warn("Something is wrong with the array in JSON")
                            }
                        } else {
                            modelLogger.warn("Unable to update data value for $key to $value")
                            // Clearing current turns all remaining steps, including the final put,
                            // into no-ops through the safe calls.
                            current = null
                        }
                    } else {
                        // A missing intermediate key likewise drops the write rather than creating
                        // a map.
                        current = null
                    }
                } else {
                    modelLogger.debug("Updated data value for $key to $value")
                    current?.put(part, value)
                }
            }
        }
        // Set even when nothing was written, so observers fire on every call; LiveData's value
        // setter must run on the main thread.
        settingsValues.value = dataModel.dataValues as MutableMap<String, Any?>
    }

    fun getDataValue(jsonKey: String): String? {
        // A null model value stays null rather than becoming the text "null".
        val value = dataModel.getDataValue(jsonKey)?.toString()
        logger.verbose("getDataValue: returning [$value] for key: [$jsonKey]")
        return value
    }

    /////////////////////////////////////////
    // Logic that goes outside of the Data Model
    /////////////////////////////////////////

    fun getValue(viewAttrs: Map<String, Any?>): String? {
        val value = viewAttrs["value"]
        // Hands the attribute's string form, or null when it is absent, to
        // Conversions.toNumberString.
        return Conversions.toNumberString(value?.toString())
    }

    fun getExternal(viewAttrs: Map<String, Any?>): String? {
        // getExternal and getSection return null when navigation is missing or is not a map.
        val navMap = viewAttrs["navigation"] as? Map<String, Any?>
        val external = navMap?.get("external")?.toString()
        logger.info("getExternal: [$external]")
        return external
    }

    fun getSection(viewAttrs: Map<String, Any?>): String? {
        val navMap = viewAttrs["navigation"] as? Map<String, Any?>
        val section = navMap?.get("section")?.toString()
        logger.info("getSection: $section")
        return section
    }

    /**
     * Returns null when navigation or its data entry is missing or not a map; each watch-face
     * field and the type are null unless stored as a String.
     */
    fun getNavigationAttribute(viewAttrs: Map<String, Any?>): ControlsMenuViewAttribute? {
        val navMap = viewAttrs["navigation"] as? Map<String, Any?>

        navMap?.let {
            var nav = navMap["data"] as? Map<String, Any?>
            nav?.let {
                logger.info("getNavigationData: $nav")
                val type = nav["type"] as? String?
                val preview = nav["watchFace"] as? String?
                val overflow = nav["watchFaceOverflow"] as? String?
                val fallback = nav["watchFaceFallback"] as? String?
                val fallbackOverflow = nav["watchFaceOverflowFallback"] as? String?
                return ControlsMenuViewAttribute(preview, overflow, fallback, fallbackOverflow, type)
            }
            return null
        }
        return null
    }

    /**
     * Builds one entry per recognised component type ("range", "label", "list"). A later component
     * of the same type overwrites the earlier one, other types are skipped, and no components
     * yields an empty map.
     */
    fun getPickerComponent(viewAttrs: Map<String, Any?>): MutableMap<String, Any?> {
        logger.trace("getPickerComponent: ")
        val map: MutableMap<String, Any?> = mutableMapOf()
        val components = viewAttrs["transform"] as? Map<String, Any?>
        val componentsList = components?.get("components") as? List<Map<String, Any?>>
        componentsList?.forEach { component ->
            when (component["type"]) {
                "range" -> {
                    val range: MutableMap<String, Any?> = mutableMapOf()

                    with (Conversions) {
                        // A missing bound reaches the parser as the string "null".
                        range["start"] = parseIntOrMinusOne(component["start"].toString())
                        range["end"] = parseIntOrMinusOne(component["end"].toString())
                        range["step"] = parseIntOrMinusOne(component["step"].toString())
                    }
                    range["valuesBefore"] = component["valuesBefore"] as? List<*>
                    range["valuesAfter"] = component["valuesAfter"] as? List<*>
                    map["range"] = range
                }
                "label" -> {
                    val label: MutableMap<String, Any?> = mutableMapOf()
                    // A missing display becomes the text "null".
                    label["display"] = component["display"].toString()
                    map["label"] = label
                }
                "list" -> {
                    val list: MutableMap<String, Any?> = mutableMapOf()
                    list["values"] = component["values"] as? List<*>
                    map["list"] = list
                }
            }
        }
        return map
    }

    fun getTransformType(viewAttrs: Map<String, Any?>): String? {
        val attrs = viewAttrs["transform"] as? Map<String, Any?>
        val type = attrs?.get("type")?.toString()
        logger.info("getTransformType: [$type]")
        return type
    }

    fun getChild(viewAttrs: Map<String, Any?>): Map<String, Any?>? {
        val child = viewAttrs["child"] as? Map<String, Any?>
        logger.info("getChild: Found map of size ${child?.size ?: "null"}")
        return child
    }

    fun getDependencies(viewAttrs: Map<String, Any?>): List<Map<String, Any?>>? {
        logger.trace("getDependencies: ")
        val attrs = viewAttrs["transform"] as? Map<String, Any?>
        return attrs?.get("dependencies") as? List<Map<String, Any?>>
    }

    @Suppress("UNCHECKED_CAST")
    fun getDisplayArgs(attributeMap: Map<String, Any?>): ArrayList<String?>? {
        // displayArgs wins; textArgs is used only when displayArgs is absent or not an ArrayList.
        return (attributeMap["displayArgs"] as? ArrayList<String?>) ?: (attributeMap["textArgs"] as? ArrayList<String?>)
    }

    fun isCheckedStatus(viewAttrs: Map<String, Any?>): Boolean {
        val valueId: String? = viewAttrs["valueId"]?.toString()

        val value = dataModel.getDataValue(valueId)

        // Without onValue, a view is checked when the stored value prints as "true"; an onValue
        // key holding null compares against "null".
        val onValue = if(viewAttrs.containsKey("onValue")) viewAttrs["onValue"].toString() else "true"

        // A null data value prints as "null", so under the default onValue it is unchecked.
        val returnVal = value.toString() == onValue

        logger.info("isCheckedStatus: returning $returnVal")
        return returnVal
    }

    /**
     * Same lookup as getDependencies, without the trace log.
     */
    fun getTransformDependencies(viewAttrs: Map<String, Any?>): List<Map<String, Any?>>? {
        return (viewAttrs["transform"] as? Map<String, Any?>)?.get("dependencies") as? List<Map<String, Any?>>
    }

    /**
     * [checks] if the dependency is valid and returns the result
     */
    fun checkDependencies(dependencies: Map<String, Any?>?):Boolean {
        // With no dependencies the view is enabled
        var result = true

        // Null rules, a missing type, or a type other than "all" or "any" leave the result true.
        if (dependencies != null) {
            val type = dependencies["type"]?.toString()
            val jsonDepList = dependencies["dependencies"] as? List<Map<String, Any?>>
            if (type != null) {
                if (type == "all") {
                    // every dependency must hold
                    jsonDepList?.let { listOfDepMaps ->
                        for (depMap in listOfDepMaps) {
                            // Comparisons ignore case using the default locale, so a rule value
                            // "True" matches a stored "true".
                            val current = getDataValue(depMap["valueId"].toString())?.lowercase(Locale.getDefault())
                            val expected = depMap["value"]?.toString()?.lowercase(Locale.getDefault())
                            val hasNotValue = depMap.containsKey("notValue")
                            val notValue = depMap["notValue"]?.toString()?.lowercase(Locale.getDefault())
                            // A rule fails when its value is given and differs, or when notValue
                            // is present and equals the current value; an empty or missing list
                            // passes.
                            if ((expected != null && current != expected) || (hasNotValue && current == notValue)) {
                                result = false
                                break
                            }
                        }
                    }
                } else if (type == "any") {
                    // one matching dependency is enough
                    jsonDepList?.let { listOfDepMaps ->
                        var yes = false
                        for (depMap in listOfDepMaps) {
                            val current = getDataValue(depMap["valueId"].toString())?.lowercase(Locale.getDefault())
                            val expected = depMap["value"]?.toString()?.lowercase(Locale.getDefault())
                            val hasNotValue = depMap.containsKey("notValue")
                            val notValue = depMap["notValue"]?.toString()?.lowercase(Locale.getDefault())
                            // A rule passes when its value matches, or when notValue is present
                            // and differs; for example, notValue "off" passes for current "on".
                            if ((expected != null && current == expected) || (hasNotValue && current != notValue)) {
                                yes = true
                                break
                            }
                        }
                        // An empty list under "any" sets false, while a missing list leaves the
                        // result true.
                        result = yes
                    }
                }

                logger.verbose("isDependentViewEnabled: returning [$result]")
            }
        }
        return result
    }

    fun isDependentViewEnabled(viewAttrs: Map<String, Any?>):Boolean {
        logger.trace("isDependentViewEnabled:")
        // Views whose enabled entry is absent or not a map are enabled.
        return checkDependencies(viewAttrs["enabled"] as? Map<String, Any?>)
    }
}
