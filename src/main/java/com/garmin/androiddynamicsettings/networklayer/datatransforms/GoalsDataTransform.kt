/*
 * Converts goals between a list of goalType/goalValue entries and one object with a camel-case
 * field per goal. Only intensity minutes, floors climbed and hydration are handled. encode drops
 * other goal types. decode emits only the fields that are present, in the fixed order intensity,
 * floors, hydration. On a JSON error either direction returns its input unchanged.
 */
package com.garmin.androiddynamicsettings.networklayer.datatransforms

import com.garmin.androiddynamicsettings.app.util.LogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ConcurrentModificationException

/**
 * goals dataTransform
 */
class GoalsDataTransform : DataTransform {
    companion object {
        internal val log = LogUtil("DSL-GoalsDataTransform", "")
    }

    /**
     * encode function for goals
     * i.e. Translate [{"goalType":"INTENSITY_MINUTES", "goalValue":356.0},...]
     * into: {"intensityMinutes":356.0,...}
     * @param inputJson goals json
     * @return updated goals json
     */
    override fun encode(inputJson: String): String {
        try {
            val goalsJsonObject = JSONObject()
            val goalsJsonArray = JSONArray(inputJson)
            // An entry without goalType or a numeric goalValue throws, which discards every goal
            // already converted and returns the original input.
            for (i in 0 until goalsJsonArray.length()) {
                val jsonGoal = goalsJsonArray.getJSONObject(i)
                val goalType = jsonGoal.getString("goalType")
                val goalValue = jsonGoal.getDouble("goalValue")
                // Repeated types overwrite, so two HYDRATION entries of 2000.0 and 2500.0 give
                // {"hydration":2500.0}. Unknown types such as "STEPS" are skipped silently.
                when (goalType) {
                    "INTENSITY_MINUTES" -> goalsJsonObject.put("intensityMinutes", goalValue)
                    "FLOORS_CLIMBED" -> goalsJsonObject.put("floorsClimbed", goalValue)
                    "HYDRATION" -> goalsJsonObject.put("hydration", goalValue)
                }
            }
            log.logDebug("encoded goal settings.")
            return goalsJsonObject.toString()
        } catch (e: JSONException) {
            log.logException("encode failed with $e.")
        } catch (e: ConcurrentModificationException) {
            log.logException("encode failed with $e.")
        }
        // This line is reached only after one of the exceptions above was caught and logged.
        return inputJson
    }

    /**
     * decode function for goals
     * i.e. Translate {"intensityMinutes":356.0,...}
     * into: [{"goalType":"INTENSITY_MINUTES", "goalValue":356.0},...]
     * @param outputJson goals json
     * @return updated goals json
     */
    override fun decode(outputJson: String): String {
        try {
            val goalsJsonObject = JSONObject(outputJson)
            val goalsJsonArray = JSONArray()
            // has() is true even when the value can't be read as a number; getDouble then throws,
            // and the untouched input is returned.
            if (goalsJsonObject.has("intensityMinutes")) {
                val intensityJson = JSONObject().apply {
                    put("goalType", "INTENSITY_MINUTES")
                    put("goalValue", goalsJsonObject.getDouble("intensityMinutes"))
                }
                goalsJsonArray.put(intensityJson)
            }
            if (goalsJsonObject.has("floorsClimbed")) {
                val intensityJson = JSONObject().apply {
                    put("goalType", "FLOORS_CLIMBED")
                    put("goalValue", goalsJsonObject.getDouble("floorsClimbed"))
                }
                goalsJsonArray.put(intensityJson)
            }
            if (goalsJsonObject.has("hydration")) {
                val intensityJson = JSONObject().apply {
                    put("goalType", "HYDRATION")
                    put("goalValue", goalsJsonObject.getDouble("hydration"))
                }
                goalsJsonArray.put(intensityJson)
            }
            log.logDebug("decoded goal settings.")
            // For example, {"hydration":2000.0} gives
            // [{"goalType":"HYDRATION","goalValue":2000.0}], and an object with none of the three
            // keys gives "[]".
            return goalsJsonArray.toString()
        } catch (e: JSONException) {
            log.logException("decode failed with $e.")
        } catch (e: ConcurrentModificationException) {
            log.logException("decode failed with $e.")
        }
        return outputJson
    }
}
