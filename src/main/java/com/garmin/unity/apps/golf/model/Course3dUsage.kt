/*
 * Holds a course's global id, a provider id and an optional leaderboard id; Gson maps
 * courseGlobalId to the JSON key courseId and demProviderId to providerId.
 */
package com.garmin.unity.apps.golf.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
data class Course3dUsage(
    @SerializedName("courseId")
    val courseGlobalId: Int,
    @SerializedName("providerId")
    val demProviderId: Int,
    val golfSimLeaderboardId: Long?,
)
