/*
 * Deserializes the payload JSON into a Course3dUsage using the activity's shared Gson instance.
 */
package com.garmin.unity.apps.golf

import com.garmin.unity.apps.golf.model.Course3dUsage

class Course3dUsageParser(val activity: GolfSimulatorActivity, val payloadJson: String) {

    suspend fun parse() = activity.gson.fromJson(payloadJson, Course3dUsage::class.java)
}
