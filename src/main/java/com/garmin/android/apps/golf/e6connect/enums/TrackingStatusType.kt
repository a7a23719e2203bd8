/*
 * Tracking readiness state, decoded from "Error", "Ready" or "Warning".
 */
package com.garmin.android.apps.golf.e6connect.enums

import com.google.gson.annotations.SerializedName

enum class TrackingStatusType {
    @SerializedName("Error")
    ERROR,

    @SerializedName("Ready")
    READY,

    @SerializedName("Warning")
    WARNING
}
