package com.garmin.androiddynamicsettings.networklayer.datatransforms

import com.garmin.androiddynamicsettings.app.util.LogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Controls menu reset common data transform
 */
class ControlsMenuResetDataTransform : DataTransform {

    companion object {
        private val log = LogUtil("DSL-ControlsMenuResetDataTransform", "")
    }

    /**
     * encode ControlsMenuResetDataTransform
     * @param inputJson controls menu pages
     * @return controlsMenu pages json, or an empty string if the input can't be parsed
     */
    override fun encode(inputJson: String): String {
        return try {
            // The input must be a JSON array; an object or malformed text throws, and the result
            // is an empty string rather than the input.
            val itemsList = JSONArray(inputJson)
            val output = JSONObject().apply {
                // The array is wrapped under one key, e.g. [a,b] becomes
                // {"controlsMenuReset":[a,b]}; decode does not unwrap it.
                put("controlsMenuReset", itemsList)
            }
            log.logDebug("encoded controls menu reset.")
            output.toString()
        } catch (e: JSONException) {
            log.logError("encode failed with $e.")
            ""
        }
    }

    /**
     * the output json is passed on unchanged
     * @param outputJson controls menu pages configured by sdk
     * @return outputJson without any change
     */
    override fun decode(outputJson: String): String {
        // controls menu data transform is unchanged
        return outputJson
    }
}
