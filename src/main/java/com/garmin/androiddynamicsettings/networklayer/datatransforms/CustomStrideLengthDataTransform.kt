/*
 * Converts a custom stride-length object to and from a wrapper under the key "walking" that
 * carries an "isEnabled" flag. encode wraps the flat object, marking it disabled when any field is
 * null and defaulting a null unit to "meter". decode unwraps it: when it is enabled, stepLength is
 * recomputed as distance divided by steps; otherwise it is replaced by an object whose fields are
 * all null. Both methods return their input when parsing throws.
 */
package com.garmin.androiddynamicsettings.networklayer.datatransforms

import com.garmin.androiddynamicsettings.app.util.LogUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.ConcurrentModificationException

/**
 * Common data transform class for CustomStrideLength
 */
class CustomStrideLengthDataTransform : DataTransform {
    companion object {
        private val log = LogUtil("DSL-CustomStrideLengthDataTransform", "")
        /**
         * JSONObject.NULL is used instead of a Kotlin null so that the five fields serialize as
         * explicit nulls rather than being dropped.
         */
        fun frameEmptyCustomStrideObject(): JSONObject {
            log.logDebug("frameEmptyCustomStrideObject: Empty custom stride.")
            val rootJsonNode = JSONObject()
            rootJsonNode.put("unitKey", JSONObject.NULL)
            rootJsonNode.put("userID", JSONObject.NULL)
            rootJsonNode.put("distance", JSONObject.NULL)
            rootJsonNode.put("steps", JSONObject.NULL)
            rootJsonNode.put("stepLength", JSONObject.NULL)
            return rootJsonNode
        }
    }

    /**
     * encode CustomStrideLengthDataTransform
     * @param inputJson Custom Stride Length Json
     * @return CSL Json
     */
    override fun encode(inputJson: String): String {
        try {
            val rootJsonNode = JSONObject()
            val inputJsonObject = JSONObject(inputJson)
            val itr = inputJsonObject.keys()
            while (itr.hasNext()) {
                val key = itr.next()
                // any null value marks the custom stride as disabled
                if (inputJsonObject.isNull(key)) {
                    // The object is changed here but the method returns at once, so the key
                    // iterator is never advanced after the change, and later keys are not scanned.
                    inputJsonObject.put("isEnabled", false)
                    if (inputJsonObject.isNull("unitKey")) {
                        // For example, {"distance":null,"unitKey":null} is encoded with unitKey
                        // "meter" and isEnabled false.
                        inputJsonObject.put("unitKey", "meter")
                    }
                    rootJsonNode.put("walking", inputJsonObject)
                    return rootJsonNode.toString()
                }
            }
            // This point is reached only when no value in the input is null.
            inputJsonObject.put("isEnabled", true)
            rootJsonNode.put("walking", inputJsonObject)
            log.logDebug("encoded walking custom stride.")
            return rootJsonNode.toString()
        } catch (e: JSONException) {
            log.logException("encode failed with $e.")
            return inputJson
        } catch (e: ConcurrentModificationException) {
            log.logException("encode failed with $e.")
            return inputJson
        }
    }

    /**
     * Format the walking custom stride json
     * @param outputJson settings data
     * @return custom stride json
     */
    override fun decode(outputJson: String): String {
        var resultString = outputJson
        try {
            // A missing "walking" key throws and the input is returned. A non-object value casts
            // to null, which skips the branch below and also returns the input.
            val jsonObject = JSONObject(outputJson).get("walking") as? JSONObject
            if (jsonObject != null) {
                val isEnabled = jsonObject.optBoolean("isEnabled", false)
                if (isEnabled) {
                    val distance = jsonObject.optDouble("distance", -1.0)
                    val steps = jsonObject.optDouble("steps", -1.0)
                    // Missing distance or steps default to -1.0 and fail this check. For example,
                    // distance 75.0 and steps 100.0 give a stepLength of 0.75.
                    if (distance > 0 && steps > 0) {
                        val stepLength = distance / steps
                        jsonObject.put("stepLength", stepLength)
                    } else {
                        return frameEmptyCustomStrideObject().toString()
                    }
                } else {
                    return frameEmptyCustomStrideObject().toString()
                }
            }
            // The flag is stripped so that the decoded object holds only the stride fields.
            jsonObject?.remove("isEnabled")
            log.logDebug("decoded walking custom stride.")
            resultString = jsonObject?.toString() ?: resultString
        } catch (e: JSONException) {
            log.logException("decode failed with $e.")
        } catch (e: ConcurrentModificationException) {
            log.logException("decode failed with $e.")
        }
        return resultString
    }
}
