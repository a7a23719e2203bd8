/*
 * Converts critical swim speed between a biometric JSON object and a bare numeric string. encode
 * reads the "criticalSwimSpeed" number out of the object and returns it as text. decode wraps such
 * text in a new biometric object stamped with the current time and the source "MANUAL". Both
 * methods return their input unchanged when JSON handling throws, and decode also returns an empty
 * input as is.
 */
package com.garmin.androiddynamicsettings.networklayer.datatransforms

import com.garmin.androiddynamicsettings.app.util.Conversions
import com.garmin.androiddynamicsettings.app.util.DateUtil
import com.garmin.androiddynamicsettings.app.util.LogUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONException
import org.json.JSONObject
import java.util.ConcurrentModificationException

/**
 * CriticalSwimSpeed data biometric transform
 */
class CriticalSwimSpeedDataTransform : DataTransform {
    private val log = LogUtil("DSL-CriticalSwimSpeedDataTransform", "CRITICAL_SWIM_SPEED")

    /**
     * encode critical swim speed
     * @param inputJson jsonString to translate
     * @return the critical swim speed value, or the input json if it can't be parsed
     */
    override fun encode(inputJson: String): String {
        return try {
            val jsonObject = JSONObject(inputJson)
            log.logDebug("encoded Critical Swim Speed.")
            // optDouble yields NaN when the key is missing or not numeric, so encode then returns
            // "NaN" instead of falling back to the input.
            val swimSpeed = jsonObject.optDouble("criticalSwimSpeed")
            swimSpeed.toString()
        } catch (e: JSONException) {
            log.logException("encode Critical Swim Speed failed with $e.")
            inputJson
        } catch (e: ConcurrentModificationException) {
            log.logException("encode Critical Swim Speed failed with $e.")
            inputJson
        }
    }

    /**
     * Format Critical Swim Speed value as a biometric json
     * @param output critical swim speed value
     * @return biometric json
     */
    override fun decode(output: String): String {
        // An empty string returns early, so no biometric object is built for an absent value.
        if (output.isEmpty()) {
            return output
        }
        // A single DateTime feeds both timestamps, so the local and UTC fields describe the same
        // instant.
        val currDate = DateTime()
        val currDateGmt = DateUtil.formatIsoDateTime(currDate, null)
        val currDateTimeZoneUtc = DateUtil.formatIsoDateTime(currDate, DateTimeZone.UTC)

        return try {
            val biometricJson = JSONObject().apply {
                // Putting null removes the key, so the resulting object carries no "version"
                // field.
                put("version", null)
                // When parsing yields null, for example for "abc", the speed is stored as 0.0;
                // "1.25" is stored as 1.25.
                put("criticalSwimSpeed", Conversions.parseDoubleOrNull(output) ?: 0.0)
                put("measurementTimestampLocal", currDateGmt)
                put("measurementTimestampGMT", currDateTimeZoneUtc)
                put("biometricSourceType", "MANUAL")
            }
            log.logDebug("decoded Critical Swim Speed.")
            biometricJson.toString()
        } catch (e: JSONException) {
            log.logException("decode Critical Swim Speed failed with $e.")
            output
        } catch (e: ConcurrentModificationException) {
            log.logException("decode Critical Swim Speed failed with $e.")
            output
        }
    }
}
