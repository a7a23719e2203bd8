package com.garmin.androiddynamicsettings.networklayer.datatransforms

import com.garmin.androiddynamicsettings.app.util.LogUtil
import org.json.JSONException
import org.json.JSONObject
import java.util.ConcurrentModificationException

/**
 * Steps data transform
 */
class StepsDataTransform : DataTransform {

    companion object {
        private val log = LogUtil("DSL-StepsDataTransform", "")
    }

    /**
     * Adds the auto goal flag to the steps data
     * @param inputJson steps json
     * @return updated json for steps
     */
    override fun encode(inputJson: String): String {
        return try {
            val stepsJsonObject = JSONObject(inputJson)
            // A missing or zero userGoal counts as auto goal: userGoal 0 gives true, while 8000
            // gives false.
            stepsJsonObject.put("isAutoGoalEnabled", stepsJsonObject.optInt("userGoal") == 0)
            log.logDebug("Encoded Steps Data.")
            stepsJsonObject.toString()
        } catch (e: JSONException) {
            log.logException("encode failed with $e.")
            inputJson
        } catch (e: ConcurrentModificationException) {
            log.logException("encode failed with $e.")
            inputJson
        }
    }

    /**
     * Resolves the auto goal flag back into the user goal
     * @param outputJson steps json
     * @return updated json for steps
     */
    override fun decode(outputJson: String): String {
        return try {

            val stepsJsonObject = JSONObject(outputJson)
            // Only a true flag rewrites userGoal to 0; when the flag is false or missing, the
            // existing userGoal is kept.
            if (stepsJsonObject.optBoolean("isAutoGoalEnabled")) {
                stepsJsonObject.put("userGoal", 0)
            }
            // The flag is removed in either case, so it never reaches the decoded json.
            stepsJsonObject.remove("isAutoGoalEnabled")
            log.logDebug("Decoded Steps Data.")
            stepsJsonObject.toString()
        } catch (e: JSONException) {
            log.logException("decode failed with $e.")
            outputJson
        } catch (e: ConcurrentModificationException) {
            log.logException("decode failed with $e.")
            outputJson
        }
    }
}
